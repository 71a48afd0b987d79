package com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion;

import com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion.model.AdsItem;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;

/**
 * Service definition for Twopxmobcoreservicescrosspromotion (v1).
 *
 * <p>
 * This service uses {@link TwopxmobcoreservicescrosspromotionRequestInitializer} to initialize global parameters via its
 * {@link Builder}.
 * </p>
 */
@SuppressWarnings("javadoc")
public class Twopxmobcoreservicescrosspromotion extends AbstractGoogleJsonClient {

  static {
    // Fails class loading with IllegalStateException unless the runtime client library is major
    // version 1 and minor version 15 or later, so a mismatched dependency shows up at first use of
    // this class rather than as an obscure error mid-request.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 &&
        com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.19.0 of the twopxmobcoreservicescrosspromotion library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_ROOT_URL = "https://elnetix-core-services.appspot.com/_ah/api/";

  /**
   * The default encoded service path of the service. This is determined when the library is
   * generated and normally should not be changed.
   */
  public static final String DEFAULT_SERVICE_PATH = "twopxmobcoreservicescrosspromotion/v1/";

  /**
   * The default encoded base URL of the service. This is determined when the library is generated
   * and normally should not be changed.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public Twopxmobcoreservicescrosspromotion(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Delegates to the Builder so this constructor and Builder.build() produce identically
    // configured clients with the default root URL and service path.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  Twopxmobcoreservicescrosspromotion(Builder builder) {
    // The builder carries transport, JSON factory, URLs, initializers and check flags; the client
    // takes them as they stand at build time.
    super(builder);
  }

  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    // Runs any request initializer set on the Builder; every request factory below calls this
    // right after construction, so skipping it would send requests without those global
    // parameters.
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "clickAds".
   *
   * This request holds the parameters needed by the twopxmobcoreservicescrosspromotion server.  After setting any optional
   * parameters, call the {@link ClickAds#execute()} method to invoke the remote operation.
   *
   * @param gamePackage
   * @param adsPackage
   * @return the request
   */
  public ClickAds clickAds(String gamePackage, String adsPackage) throws IOException {
    // The constructor rejects a null gamePackage or adsPackage with NullPointerException, so the
    // request is never initialized with a missing path segment.
    ClickAds result = new ClickAds(gamePackage, adsPackage);
    initialize(result);
    return result;
  }

  public class ClickAds extends TwopxmobcoreservicescrosspromotionRequest<Void> {

    private static final String REST_PATH = "clickAds/{gamePackage}/{adsPackage}";

    /**
     * Create a request for the method "clickAds".
     *
     * This request holds the parameters needed by the twopxmobcoreservicescrosspromotion server.  After setting any
     * optional parameters, call the {@link ClickAds#execute()} method to invoke the remote operation.
     * <p> {@link
     * Twopxmobcoreservicescrosspromotion#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param gamePackage
     * @param adsPackage
     */
    protected ClickAds(String gamePackage, String adsPackage) {
      // POST with no body and a Void response: callers get null from execute() and only learn of
      // failure through an exception.
      super(Twopxmobcoreservicescrosspromotion.this, "POST", REST_PATH, null, Void.class);
      // Checked here, but the setters below accept null later, so non-null holds only until a
      // setter is called.
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.adsPackage = com.google.api.client.util.Preconditions.checkNotNull(adsPackage, "Required parameter adsPackage must be specified.");
    }

    @Override
    public ClickAds setAlt(String alt) {
      return (ClickAds) super.setAlt(alt);
    }

    @Override
    public ClickAds setFields(String fields) {
      return (ClickAds) super.setFields(fields);
    }

    @Override
    public ClickAds setKey(String key) {
      return (ClickAds) super.setKey(key);
    }

    @Override
    public ClickAds setOauthToken(String oauthToken) {
      return (ClickAds) super.setOauthToken(oauthToken);
    }

    @Override
    public ClickAds setPrettyPrint(Boolean prettyPrint) {
      return (ClickAds) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ClickAds setQuotaUser(String quotaUser) {
      return (ClickAds) super.setQuotaUser(quotaUser);
    }

    @Override
    public ClickAds setUserIp(String userIp) {
      return (ClickAds) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    public String getGamePackage() {
      return gamePackage;
    }

    /**
     * Stores null without checking, unlike the constructor.
     */
    public ClickAds setGamePackage(String gamePackage) {
      this.gamePackage = gamePackage;
      return this;
    }

    @com.google.api.client.util.Key
    private String adsPackage;

    public String getAdsPackage() {
      return adsPackage;
    }

    public ClickAds setAdsPackage(String adsPackage) {
      this.adsPackage = adsPackage;
      return this;
    }

    /**
     * Extra parameters not matching a path placeholder are sent as query parameters.
     */
    @Override
    public ClickAds set(String parameterName, Object value) {
      return (ClickAds) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "requestAds".
   *
   * This request holds the parameters needed by the twopxmobcoreservicescrosspromotion server.  After setting any optional
   * parameters, call the {@link RequestAds#execute()} method to invoke the remote operation.
   *
   * @param gamePackage
   * @param adsPackage
   * @return the request
   */
  public RequestAds requestAds(String gamePackage, String adsPackage) throws IOException {
    RequestAds result = new RequestAds(gamePackage, adsPackage);
    initialize(result);
    return result;
  }

  public class RequestAds extends TwopxmobcoreservicescrosspromotionRequest<Void> {

    /**
     * Same two placeholders as clickAds; only the path prefix differs, so the two calls are
     * distinguished solely by the server route.
     */
    private static final String REST_PATH = "requestAds/{gamePackage}/{adsPackage}";

    /**
     * Create a request for the method "requestAds".
     *
     * This request holds the parameters needed by the twopxmobcoreservicescrosspromotion server.  After setting any
     * optional parameters, call the {@link RequestAds#execute()} method to invoke the remote
     * operation. <p> {@link
     * Twopxmobcoreservicescrosspromotion#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param gamePackage
     * @param adsPackage
     */
    protected RequestAds(String gamePackage, String adsPackage) {
      // Also a bodiless POST with a Void response, so a successful call returns null.
      super(Twopxmobcoreservicescrosspromotion.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.adsPackage = com.google.api.client.util.Preconditions.checkNotNull(adsPackage, "Required parameter adsPackage must be specified.");
    }

    @Override
    public RequestAds setAlt(String alt) {
      return (RequestAds) super.setAlt(alt);
    }

    @Override
    public RequestAds setFields(String fields) {
      return (RequestAds) super.setFields(fields);
    }

    @Override
    public RequestAds setKey(String key) {
      return (RequestAds) super.setKey(key);
    }

    @Override
    public RequestAds setOauthToken(String oauthToken) {
      return (RequestAds) super.setOauthToken(oauthToken);
    }

    @Override
    public RequestAds setPrettyPrint(Boolean prettyPrint) {
      return (RequestAds) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public RequestAds setQuotaUser(String quotaUser) {
      return (RequestAds) super.setQuotaUser(quotaUser);
    }

    @Override
    public RequestAds setUserIp(String userIp) {
      return (RequestAds) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    public String getGamePackage() {
      return gamePackage;
    }

    public RequestAds setGamePackage(String gamePackage) {
      this.gamePackage = gamePackage;
      return this;
    }

    @com.google.api.client.util.Key
    private String adsPackage;

    public String getAdsPackage() {
      return adsPackage;
    }

    public RequestAds setAdsPackage(String adsPackage) {
      this.adsPackage = adsPackage;
      return this;
    }

    @Override
    public RequestAds set(String parameterName, Object value) {
      return (RequestAds) super.set(parameterName, value);
    }
  }

  /**
   * Create a request for the method "showGameAds".
   *
   * This request holds the parameters needed by the twopxmobcoreservicescrosspromotion server.  After setting any optional
   * parameters, call the {@link ShowGameAds#execute()} method to invoke the remote operation.
   *
   * @param gamePackage
   * @param adsPackage
   * @return the request
   */
  public ShowGameAds showGameAds(String gamePackage, String adsPackage) throws IOException {
    ShowGameAds result = new ShowGameAds(gamePackage, adsPackage);
    initialize(result);
    return result;
  }

  /**
   * The only call here that returns data; the JSON response is parsed into AdsItem.
   */
  public class ShowGameAds extends TwopxmobcoreservicescrosspromotionRequest<AdsItem> {

    private static final String REST_PATH = "showGameAds/{gamePackage}/{adsPackage}";

    /**
     * Create a request for the method "showGameAds".
     *
     * This request holds the parameters needed by the twopxmobcoreservicescrosspromotion server.  After setting any
     * optional parameters, call the {@link ShowGameAds#execute()} method to invoke the remote
     * operation. <p> {@link
     * Twopxmobcoreservicescrosspromotion#initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest)}
     * must be called to initialize this instance immediately after invoking the constructor. </p>
     *
     * @param gamePackage
     * @param adsPackage
     */
    protected ShowGameAds(String gamePackage, String adsPackage) {
      // GET, unlike the other two calls, which is what makes the HEAD variants below meaningful.
      super(Twopxmobcoreservicescrosspromotion.this, "GET", REST_PATH, null, AdsItem.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.adsPackage = com.google.api.client.util.Preconditions.checkNotNull(adsPackage, "Required parameter adsPackage must be specified.");
    }

    /**
     * Sends HEAD instead of GET: returns the raw response with headers only and no parsed AdsItem.
     */
    @Override
    public com.google.api.client.http.HttpResponse executeUsingHead() throws IOException {
      return super.executeUsingHead();
    }

    @Override
    public com.google.api.client.http.HttpRequest buildHttpRequestUsingHead() throws IOException {
      return super.buildHttpRequestUsingHead();
    }

    @Override
    public ShowGameAds setAlt(String alt) {
      return (ShowGameAds) super.setAlt(alt);
    }

    @Override
    public ShowGameAds setFields(String fields) {
      return (ShowGameAds) super.setFields(fields);
    }

    @Override
    public ShowGameAds setKey(String key) {
      return (ShowGameAds) super.setKey(key);
    }

    @Override
    public ShowGameAds setOauthToken(String oauthToken) {
      return (ShowGameAds) super.setOauthToken(oauthToken);
    }

    @Override
    public ShowGameAds setPrettyPrint(Boolean prettyPrint) {
      return (ShowGameAds) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public ShowGameAds setQuotaUser(String quotaUser) {
      return (ShowGameAds) super.setQuotaUser(quotaUser);
    }

    @Override
    public ShowGameAds setUserIp(String userIp) {
      return (ShowGameAds) super.setUserIp(userIp);
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    public String getGamePackage() {
      return gamePackage;
    }

    public ShowGameAds setGamePackage(String gamePackage) {
      this.gamePackage = gamePackage;
      return this;
    }

    @com.google.api.client.util.Key
    private String adsPackage;

    public String getAdsPackage() {
      return adsPackage;
    }

    public ShowGameAds setAdsPackage(String adsPackage) {
      this.adsPackage = adsPackage;
      return this;
    }

    @Override
    public ShowGameAds set(String parameterName, Object value) {
      return (ShowGameAds) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link Twopxmobcoreservicescrosspromotion}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false is passed to the base builder as-is; pattern and required-parameter checks
      // stay on until the setters below change them.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Twopxmobcoreservicescrosspromotion}. */
    @Override
    public Twopxmobcoreservicescrosspromotion build() {
      // Takes a snapshot of this builder's settings; changing the builder afterwards does not
      // affect clients already built.
      return new Twopxmobcoreservicescrosspromotion(this);
    }

    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    /**
     * Turning checks off lets requests go out with values the library would otherwise reject
     * locally, leaving the server to reject them.
     */
    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link TwopxmobcoreservicescrosspromotionRequestInitializer}.
     */
    public Builder setTwopxmobcoreservicescrosspromotionRequestInitializer(
        TwopxmobcoreservicescrosspromotionRequestInitializer twopxmobcoreservicescrosspromotionRequestInitializer) {
      // Stores the initializer in the same slot as setGoogleClientRequestInitializer, so whichever
      // of the two is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(twopxmobcoreservicescrosspromotionRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
