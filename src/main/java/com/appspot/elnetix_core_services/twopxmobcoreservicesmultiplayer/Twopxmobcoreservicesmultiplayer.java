/*
 * Builds requests for a remote JSON service that takes per-player values (name, rank, exp, coins,
 * win, lose, platform), each keyed by a game package and a user id, and returns one player as
 * User. Each factory method constructs its request class, whose constructor rejects null
 * arguments. It then passes the request through initialize and returns it unsent, for the caller
 * to execute. Every value travels in the URL path: each request class holds a path template whose
 * placeholders share names with its @Key fields, and the client library fills them from those
 * fields. Only GetUser reads a reply body; the other requests are POSTs typed Void. Clients are
 * made through Builder.build(), which hands the builder to the package-private constructor.
 */
package com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer;

import com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer.model.User;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;

/**
 * Service definition for Twopxmobcoreservicesmultiplayer (v1).
 */
@SuppressWarnings("javadoc")
public class Twopxmobcoreservicesmultiplayer extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://elnetix-core-services.appspot.com/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "twopxmobcoreservicesmultiplayer/v1/";

  /**
   * @param builder builder
   */
  Twopxmobcoreservicesmultiplayer(Builder builder) {
    // The builder carries the transport, the JSON factory, the root URL, the service path and an
    // optional HTTP request initializer, and the library constructor takes them from it.
    super(builder);
  }

  /**
   * Adds nothing to the library method, which applies any client request initializer set on the
   * builder. Every factory method below routes its new request through here before returning it,
   * so setup placed in this override would reach every call.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "createUser".
   */
  public CreateUser createUser(String gamePackage, String userId, String fullname, Long rank, Long exp, Long coins, Long win, Long lose, String platform) throws IOException {
    // A null argument makes the request constructor throw NullPointerException, so the call fails
    // before initialize runs and nothing is sent.
    CreateUser result = new CreateUser(gamePackage, userId, fullname, rank, exp, coins, win, lose, platform);
    // Must run before the request is handed out; skipping it would leave the request without the
    // per-request settings configured on the builder.
    initialize(result);
    return result;
  }

  public class CreateUser extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * Placeholder names must match the field names exactly. For example, createUser("g", "u1",
     * "A", 3L, 120L, 50L, 4L, 2L, "android") expands this to
     * createUser/g/u1/A/3/120/50/4/2/android, which is appended to the root URL and service path.
     */
    private static final String REST_PATH = "createUser/{gamePackage}/{userId}/{fullname}/{rank}/{exp}/{coins}/{win}/{lose}/{platform}";

    protected CreateUser(String gamePackage, String userId, String fullname, Long rank, Long exp, Long coins, Long win, Long lose, String platform) {
      // Passing the enclosing client ties the request to that client's URLs and transport; the
      // null argument means no body object, so the values reach the server only through the path.
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      // checkNotNull returns its argument or throws NullPointerException with the given message,
      // so once construction finishes all nine fields are non-null.
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.fullname = com.google.api.client.util.Preconditions.checkNotNull(fullname, "Required parameter fullname must be specified.");
      this.rank = com.google.api.client.util.Preconditions.checkNotNull(rank, "Required parameter rank must be specified.");
      this.exp = com.google.api.client.util.Preconditions.checkNotNull(exp, "Required parameter exp must be specified.");
      this.coins = com.google.api.client.util.Preconditions.checkNotNull(coins, "Required parameter coins must be specified.");
      this.win = com.google.api.client.util.Preconditions.checkNotNull(win, "Required parameter win must be specified.");
      this.lose = com.google.api.client.util.Preconditions.checkNotNull(lose, "Required parameter lose must be specified.");
      this.platform = com.google.api.client.util.Preconditions.checkNotNull(platform, "Required parameter platform must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private String fullname;

    /**
     * Long values enter the path in decimal form; 120L becomes the segment 120.
     */
    @com.google.api.client.util.Key
    private Long rank;

    @com.google.api.client.util.Key
    private Long exp;

    @com.google.api.client.util.Key
    private Long coins;

    @com.google.api.client.util.Key
    private Long win;

    @com.google.api.client.util.Key
    private Long lose;

    @com.google.api.client.util.Key
    private String platform;
  }

  /**
   * Create a request for the method "getUser".
   */
  public GetUser getUser(String gamePackage, String userId) throws IOException {
    // Follows the same construct, initialize, return sequence as createUser.
    GetUser result = new GetUser(gamePackage, userId);
    initialize(result);
    return result;
  }

  /**
   * The only request in this client that reads a reply: a GET whose JSON body is parsed into the
   * User model.
   */
  public class GetUser extends TwopxmobcoreservicesmultiplayerRequest<User> {

    /**
     * getUser("g", "u1") expands to getUser/g/u1.
     */
    private static final String REST_PATH = "getUser/{gamePackage}/{userId}";

    protected GetUser(String gamePackage, String userId) {
      // User.class tells the library which type to parse the response JSON into.
      super(Twopxmobcoreservicesmultiplayer.this, "GET", REST_PATH, null, User.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;
  }

  /**
   * Create a request for the method "postRank".
   */
  public PostRank postRank(String gamePackage, String userId, Long rank) throws IOException {
    // The new value is checked for null in the constructor, like the two keys.
    PostRank result = new PostRank(gamePackage, userId, rank);
    initialize(result);
    return result;
  }

  /**
   * Sends one counter for one player. PostExp, PostCoins, PostWin and PostLose have the same
   * three-segment shape and differ only in the name of the last segment.
   */
  public class PostRank extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * postRank("g", "u1", 5L) expands to postRank/g/u1/5.
     */
    private static final String REST_PATH = "postRank/{gamePackage}/{userId}/{rank}";

    protected PostRank(String gamePackage, String userId, Long rank) {
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.rank = com.google.api.client.util.Preconditions.checkNotNull(rank, "Required parameter rank must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long rank;
  }

  /**
   * Create a request for the method "postExp".
   */
  public PostExp postExp(String gamePackage, String userId, Long exp) throws IOException {
    PostExp result = new PostExp(gamePackage, userId, exp);
    initialize(result);
    return result;
  }

  public class PostExp extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * postExp("g", "u1", 120L) expands to postExp/g/u1/120.
     */
    private static final String REST_PATH = "postExp/{gamePackage}/{userId}/{exp}";

    protected PostExp(String gamePackage, String userId, Long exp) {
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.exp = com.google.api.client.util.Preconditions.checkNotNull(exp, "Required parameter exp must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long exp;
  }

  /**
   * Create a request for the method "postCoins".
   */
  public PostCoins postCoins(String gamePackage, String userId, Long coins) throws IOException {
    PostCoins result = new PostCoins(gamePackage, userId, coins);
    initialize(result);
    return result;
  }

  public class PostCoins extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * postCoins("g", "u1", 50L) expands to postCoins/g/u1/50.
     */
    private static final String REST_PATH = "postCoins/{gamePackage}/{userId}/{coins}";

    protected PostCoins(String gamePackage, String userId, Long coins) {
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.coins = com.google.api.client.util.Preconditions.checkNotNull(coins, "Required parameter coins must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long coins;
  }

  /**
   * Create a request for the method "postWin".
   */
  public PostWin postWin(String gamePackage, String userId, Long win) throws IOException {
    PostWin result = new PostWin(gamePackage, userId, win);
    initialize(result);
    return result;
  }

  public class PostWin extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * postWin("g", "u1", 4L) expands to postWin/g/u1/4.
     */
    private static final String REST_PATH = "postWin/{gamePackage}/{userId}/{win}";

    protected PostWin(String gamePackage, String userId, Long win) {
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.win = com.google.api.client.util.Preconditions.checkNotNull(win, "Required parameter win must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long win;
  }

  /**
   * Create a request for the method "postLose".
   */
  public PostLose postLose(String gamePackage, String userId, Long lose) throws IOException {
    PostLose result = new PostLose(gamePackage, userId, lose);
    initialize(result);
    return result;
  }

  public class PostLose extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * postLose("g", "u1", 2L) expands to postLose/g/u1/2.
     */
    private static final String REST_PATH = "postLose/{gamePackage}/{userId}/{lose}";

    protected PostLose(String gamePackage, String userId, Long lose) {
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.lose = com.google.api.client.util.Preconditions.checkNotNull(lose, "Required parameter lose must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long lose;
  }

  /**
   * Create a request for the method "postUser".
   */
  public PostUser postUser(String gamePackage, String userId, Long rank, Long exp, Long coins, Long win, Long lose) throws IOException {
    // All five Long counters share a type, so swapping two of them still compiles, but each value
    // then lands in the wrong path segment.
    PostUser result = new PostUser(gamePackage, userId, rank, exp, coins, win, lose);
    initialize(result);
    return result;
  }

  /**
   * Sends all five counters in one POST. Unlike CreateUser, it carries neither fullname nor
   * platform.
   */
  public class PostUser extends TwopxmobcoreservicesmultiplayerRequest<Void> {

    /**
     * postUser("g", "u1", 3L, 120L, 50L, 4L, 2L) expands to postUser/g/u1/3/120/50/4/2; the order
     * of the segments follows the order of the template.
     */
    private static final String REST_PATH = "postUser/{gamePackage}/{userId}/{rank}/{exp}/{coins}/{win}/{lose}";

    protected PostUser(String gamePackage, String userId, Long rank, Long exp, Long coins, Long win, Long lose) {
      super(Twopxmobcoreservicesmultiplayer.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.rank = com.google.api.client.util.Preconditions.checkNotNull(rank, "Required parameter rank must be specified.");
      this.exp = com.google.api.client.util.Preconditions.checkNotNull(exp, "Required parameter exp must be specified.");
      this.coins = com.google.api.client.util.Preconditions.checkNotNull(coins, "Required parameter coins must be specified.");
      this.win = com.google.api.client.util.Preconditions.checkNotNull(win, "Required parameter win must be specified.");
      this.lose = com.google.api.client.util.Preconditions.checkNotNull(lose, "Required parameter lose must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long rank;

    @com.google.api.client.util.Key
    private Long exp;

    @com.google.api.client.util.Key
    private Long coins;

    @com.google.api.client.util.Key
    private Long win;

    @com.google.api.client.util.Key
    private Long lose;
  }

  /**
   * Builder for {@link Twopxmobcoreservicesmultiplayer}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The false argument is the library's legacy data-wrapper flag, so JSON is not wrapped in an
      // outer data object. The two DEFAULT constants decide where requests go unless the builder's
      // root URL or service path setters replace them.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Twopxmobcoreservicesmultiplayer}. */
    @Override
    public Twopxmobcoreservicesmultiplayer build() {
      // Hands the builder itself to the package-private constructor; this is the way to obtain a
      // client from outside the package.
      return new Twopxmobcoreservicesmultiplayer(this);
    }
  }
}
