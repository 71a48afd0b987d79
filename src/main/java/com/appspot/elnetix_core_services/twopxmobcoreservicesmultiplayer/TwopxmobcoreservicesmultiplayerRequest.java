package com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Base class for all Twopxmobcoreservicesmultiplayer requests.
 */
public abstract class TwopxmobcoreservicesmultiplayerRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * The client must be a Twopxmobcoreservicesmultiplayer, because getAbstractGoogleClient casts
   * back to that type.
   */
  public TwopxmobcoreservicesmultiplayerRequest(Twopxmobcoreservicesmultiplayer client, String method,
      String uriTemplate, Object content, Class<T> responseClass) {
    super(client, method, uriTemplate, content, responseClass);
  }

  /**
   * Final and narrowed so subclasses always see the multiplayer client; the cast holds because the
   * constructor only accepts that client.
   */
  @Override
  public final Twopxmobcoreservicesmultiplayer getAbstractGoogleClient() {
    return (Twopxmobcoreservicesmultiplayer) super.getAbstractGoogleClient();
  }

  /**
   * Each override exists only to narrow the return type, so a chain such as
   * setDisableGZipContent(true).setKey(k) stays typed as this request.
   */
  @Override
  public TwopxmobcoreservicesmultiplayerRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (TwopxmobcoreservicesmultiplayerRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public TwopxmobcoreservicesmultiplayerRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (TwopxmobcoreservicesmultiplayerRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public TwopxmobcoreservicesmultiplayerRequest<T> set(String parameterName, Object value) {
    return (TwopxmobcoreservicesmultiplayerRequest<T>) super.set(parameterName, value);
  }

  /** Data format for the response. */
  @Key
  private String alt;

  /** Data format for the response. */
  public String getAlt() {
    return alt;
  }

  /** Data format for the response. */
  public TwopxmobcoreservicesmultiplayerRequest<T> setAlt(String alt) {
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
  public TwopxmobcoreservicesmultiplayerRequest<T> setFields(String fields) {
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
  public TwopxmobcoreservicesmultiplayerRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    // Serialized under the query name oauth_token, not oauthToken, because of the @Key value.
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public TwopxmobcoreservicesmultiplayerRequest<T> setOauthToken(String oauthToken) {
    // A null value leaves the oauth_token parameter out of the request.
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks. */
  public Boolean getPrettyPrint() {
    // A null value leaves the parameter unset, so the server default applies.
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public TwopxmobcoreservicesmultiplayerRequest<T> setPrettyPrint(Boolean prettyPrint) {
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
  public TwopxmobcoreservicesmultiplayerRequest<T> setQuotaUser(String quotaUser) {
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
  public TwopxmobcoreservicesmultiplayerRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

}
