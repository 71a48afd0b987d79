package com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion;

/**
 * Twopxmobcoreservicescrosspromotion request.
 */
public abstract class TwopxmobcoreservicescrosspromotionRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param method HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public TwopxmobcoreservicescrosspromotionRequest(Twopxmobcoreservicescrosspromotion client, String method, String uriTemplate, Object content, Class<T> responseClass) {
    // A null content means no request body; every call in this client passes null.
    super(client, method, uriTemplate, content, responseClass);
  }

  /** Data format for the response. */
  @com.google.api.client.util.Key
  private String alt;

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public TwopxmobcoreservicescrosspromotionRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** Selector specifying which fields to include in a partial response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public TwopxmobcoreservicescrosspromotionRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public TwopxmobcoreservicescrosspromotionRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public TwopxmobcoreservicescrosspromotionRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public TwopxmobcoreservicescrosspromotionRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /**
   * Available to use for quota purposes for server-side applications.
   */
  @com.google.api.client.util.Key
  private String quotaUser;

  /**
   * Available to use for quota purposes for server-side applications.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /**
   * Available to use for quota purposes for server-side applications.
   */
  public TwopxmobcoreservicescrosspromotionRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the end user for whom the API call is being made. */
  @com.google.api.client.util.Key
  private String userIp;

  /** IP address of the end user for whom the API call is being made. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the end user for whom the API call is being made. */
  public TwopxmobcoreservicescrosspromotionRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * The cast always succeeds because the only constructor accepts nothing but a
   * Twopxmobcoreservicescrosspromotion client.
   */
  @Override
  public final Twopxmobcoreservicescrosspromotion getAbstractGoogleClient() {
    return (Twopxmobcoreservicescrosspromotion) super.getAbstractGoogleClient();
  }

  @Override
  public TwopxmobcoreservicescrosspromotionRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    // The cast narrows the return type so chained calls keep this request type; the base call
    // returns the same instance.
    return (TwopxmobcoreservicescrosspromotionRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public TwopxmobcoreservicescrosspromotionRequest<T> setRequestHeaders(com.google.api.client.http.HttpHeaders headers) {
    return (TwopxmobcoreservicescrosspromotionRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public TwopxmobcoreservicescrosspromotionRequest<T> set(String parameterName, Object value) {
    // Any name is accepted here, including ones that collide with the @Key fields above, and it
    // overwrites their value.
    return (TwopxmobcoreservicescrosspromotionRequest<T>) super.set(parameterName, value);
  }

}
