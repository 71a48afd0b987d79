package com.appspot.elnetix_core_services.twopxmobcoreservicesscore;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Base class for all Twopxmobcoreservicesscore requests.
 */
public abstract class TwopxmobcoreservicesscoreRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * The client must be a Twopxmobcoreservicesscore, since getAbstractGoogleClient casts back to
   * that type.
   */
  public TwopxmobcoreservicesscoreRequest(Twopxmobcoreservicesscore client, String method,
      String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  /**
   * Final and narrowed so every score request exposes the score client; the cast cannot fail
   * because of the constructor's parameter type.
   */
  @Override
  public final Twopxmobcoreservicesscore getAbstractGoogleClient() {
    return (Twopxmobcoreservicesscore) super.getAbstractGoogleClient();
  }

  @Override
  public TwopxmobcoreservicesscoreRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (TwopxmobcoreservicesscoreRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public TwopxmobcoreservicesscoreRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (TwopxmobcoreservicesscoreRequest<T>) super.setRequestHeaders(headers);
  }

  /**
   * The covariant overrides only keep fluent chains typed as TwopxmobcoreservicesscoreRequest, and
   * all work is left to the superclass.
   */
  @Override
  public TwopxmobcoreservicesscoreRequest<T> set(String parameterName, Object value) {
    return (TwopxmobcoreservicesscoreRequest<T>) super.set(parameterName, value);
  }

  /** Data format for the response. */
  @Key
  private String alt;

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public TwopxmobcoreservicesscoreRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @Key
  private String fields;

  /** Selector specifying which fields to include in a partial response. */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public TwopxmobcoreservicesscoreRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @Key
  private String key;

  /** API key. */
  public String getKey() {
    return key;
  }

  /** API key. */
  public TwopxmobcoreservicesscoreRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    // Sent as the oauth_token query parameter because of the @Key value.
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public TwopxmobcoreservicesscoreRequest<T> setOauthToken(String oauthToken) {
    // Passing null drops oauth_token from the request.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    // Null means the parameter is not sent and the server default is used.
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public TwopxmobcoreservicesscoreRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user. */
  @Key
  private String quotaUser;

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user. */
  public String getQuotaUser() {
    return quotaUser;
  }

  /** Available to use for quota purposes for server-side applications. Can be any arbitrary string assigned to a user. */
  public TwopxmobcoreservicesscoreRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @Key
  private String userIp;

  /** IP address of the site where the request originates. */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public TwopxmobcoreservicesscoreRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

}
