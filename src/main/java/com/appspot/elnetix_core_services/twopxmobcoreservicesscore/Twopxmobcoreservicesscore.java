/*
 * Builds requests for a second remote JSON service under the same root URL. It sends player
 * details and per-level scores, each keyed by game package and user id, and reads players and
 * scores back. The flow matches the multiplayer client: a factory method constructs the request,
 * the constructor rejects null arguments, initialize applies the client's request setup, and the
 * unsent request goes back to the caller. Each path template is filled from the @Key fields of the
 * same name, so every argument ends up as a URL path segment. Three GETs parse their replies into
 * User, UserCollection and Score; three POSTs are typed Void.
 */
package com.appspot.elnetix_core_services.twopxmobcoreservicesscore;

import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model.Score;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model.User;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model.UserCollection;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;

/**
 * Service definition for Twopxmobcoreservicesscore (v1).
 */
@SuppressWarnings("javadoc")
public class Twopxmobcoreservicesscore extends AbstractGoogleJsonClient {

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://elnetix-core-services.appspot.com/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "twopxmobcoreservicesscore/v1/";

  /**
   * @param builder builder
   */
  Twopxmobcoreservicesscore(Builder builder) {
    // The builder carries the transport, the JSON factory, the URLs and the optional initializer
    // that the library constructor reads.
    super(builder);
  }

  /**
   * Defers entirely to the library, which applies any client request initializer from the builder;
   * each factory method here calls it before returning its request.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "createUser".
   */
  public CreateUser createUser(String gamePackage, String userId, String fullname, String email) throws IOException {
    // Throws NullPointerException from the constructor if any of the four strings is null, before
    // anything is sent.
    CreateUser result = new CreateUser(gamePackage, userId, fullname, email);
    initialize(result);
    return result;
  }

  /**
   * Registers a player with a name and an email. Unlike the multiplayer CreateUser, it carries no
   * counters.
   */
  public class CreateUser extends TwopxmobcoreservicesscoreRequest<Void> {

    /**
     * createUser("g", "u1", "A", "e") expands to createUser/g/u1/A/e; each value occupies exactly
     * one path segment.
     */
    private static final String REST_PATH = "createUser/{gamePackage}/{userId}/{fullname}/{email}";

    protected CreateUser(String gamePackage, String userId, String fullname, String email) {
      // The null argument means no body object, so the four strings reach the server only through
      // the path.
      super(Twopxmobcoreservicesscore.this, "POST", REST_PATH, null, Void.class);
      // checkNotNull either returns the argument or throws with this message, so every field is
      // non-null after construction.
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.fullname = com.google.api.client.util.Preconditions.checkNotNull(fullname, "Required parameter fullname must be specified.");
      this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private String fullname;

    @com.google.api.client.util.Key
    private String email;
  }

  /**
   * Create a request for the method "getUser".
   */
  public GetUser getUser(String gamePackage, String userId) throws IOException {
    GetUser result = new GetUser(gamePackage, userId);
    initialize(result);
    return result;
  }

  /**
   * A GET whose JSON reply is parsed into this package's User model, which holds email, fullname,
   * gamePackage and userId.
   */
  public class GetUser extends TwopxmobcoreservicesscoreRequest<User> {

    /**
     * getUser("g", "u1") expands to getUser/g/u1.
     */
    private static final String REST_PATH = "getUser/{gamePackage}/{userId}";

    protected GetUser(String gamePackage, String userId) {
      super(Twopxmobcoreservicesscore.this, "GET", REST_PATH, null, User.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;
  }

  /**
   * Create a request for the method "getUsers".
   */
  public GetUsers getUsers(String gamePackage, String userIds) throws IOException {
    // userIds is a single String, not a list; whatever it holds is sent as one path segment.
    GetUsers result = new GetUsers(gamePackage, userIds);
    initialize(result);
    return result;
  }

  /**
   * A GET that returns several players at once, parsed into UserCollection, whose items field
   * holds a list of User.
   */
  public class GetUsers extends TwopxmobcoreservicesscoreRequest<UserCollection> {

    /**
     * The whole userIds string fills one placeholder, so its format is whatever the server expects
     * for that segment.
     */
    private static final String REST_PATH = "getUsers/{gamePackage}/{userIds}";

    protected GetUsers(String gamePackage, String userIds) {
      super(Twopxmobcoreservicesscore.this, "GET", REST_PATH, null, UserCollection.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userIds = com.google.api.client.util.Preconditions.checkNotNull(userIds, "Required parameter userIds must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userIds;
  }

  /**
   * Create a request for the method "postScoreAtLevel".
   */
  public PostScoreAtLevel postScoreAtLevel(String gamePackage, String userId, Long level, Long score) throws IOException {
    // level and score are Long objects, so passing null throws in the constructor rather than
    // sending an empty segment.
    PostScoreAtLevel result = new PostScoreAtLevel(gamePackage, userId, level, score);
    initialize(result);
    return result;
  }

  /**
   * A POST that sends one score for one level of one player; the reply is typed Void.
   */
  public class PostScoreAtLevel extends TwopxmobcoreservicesscoreRequest<Void> {

    /**
     * postScoreAtLevel("g", "u1", 3L, 900L) expands to postScoreAtLevel/g/u1/3/900.
     */
    private static final String REST_PATH = "postScoreAtLevel/{gamePackage}/{userId}/{level}/{score}";

    protected PostScoreAtLevel(String gamePackage, String userId, Long level, Long score) {
      super(Twopxmobcoreservicesscore.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.level = com.google.api.client.util.Preconditions.checkNotNull(level, "Required parameter level must be specified.");
      this.score = com.google.api.client.util.Preconditions.checkNotNull(score, "Required parameter score must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long level;

    @com.google.api.client.util.Key
    private Long score;
  }

  /**
   * Create a request for the method "getScoreAtLevel".
   */
  public GetScoreAtLevel getScoreAtLevel(String gamePackage, String userId, Long level) throws IOException {
    // Builds a GET for a single player's score at one level.
    GetScoreAtLevel result = new GetScoreAtLevel(gamePackage, userId, level);
    initialize(result);
    return result;
  }

  /**
   * The reply is parsed into Score, which holds gamePackage, level, score and userId.
   */
  public class GetScoreAtLevel extends TwopxmobcoreservicesscoreRequest<Score> {

    /**
     * getScoreAtLevel("g", "u1", 3L) expands to getScoreAtLevel/g/u1/3.
     */
    private static final String REST_PATH = "getScoreAtLevel/{gamePackage}/{userId}/{level}";

    protected GetScoreAtLevel(String gamePackage, String userId, Long level) {
      super(Twopxmobcoreservicesscore.this, "GET", REST_PATH, null, Score.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      this.level = com.google.api.client.util.Preconditions.checkNotNull(level, "Required parameter level must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private Long level;
  }

  /**
   * Create a request for the method "postScores".
   */
  public PostScores postScores(String gamePackage, String userId, String levels, String scores) throws IOException {
    // levels and scores are plain Strings, unlike the Long values of postScoreAtLevel.
    PostScores result = new PostScores(gamePackage, userId, levels, scores);
    initialize(result);
    return result;
  }

  /**
   * Sends several scores in one POST, with levels and scores each carried as a single path
   * segment.
   */
  public class PostScores extends TwopxmobcoreservicesscoreRequest<Void> {

    /**
     * The levels and scores strings are inserted as they are, so the caller must give them in the
     * format the server parses.
     */
    private static final String REST_PATH = "postScores/{gamePackage}/{userId}/{levels}/{scores}";

    protected PostScores(String gamePackage, String userId, String levels, String scores) {
      super(Twopxmobcoreservicesscore.this, "POST", REST_PATH, null, Void.class);
      this.gamePackage = com.google.api.client.util.Preconditions.checkNotNull(gamePackage, "Required parameter gamePackage must be specified.");
      this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      // Both batch strings are required; a null in either throws NullPointerException.
      this.levels = com.google.api.client.util.Preconditions.checkNotNull(levels, "Required parameter levels must be specified.");
      this.scores = com.google.api.client.util.Preconditions.checkNotNull(scores, "Required parameter scores must be specified.");
    }

    @com.google.api.client.util.Key
    private String gamePackage;

    @com.google.api.client.util.Key
    private String userId;

    @com.google.api.client.util.Key
    private String levels;

    @com.google.api.client.util.Key
    private String scores;
  }

  /**
   * Builder for {@link Twopxmobcoreservicesscore}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The false argument is the library's legacy data-wrapper flag; the DEFAULT constants point
      // requests at this service unless the builder's setters change them.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link Twopxmobcoreservicesscore}. */
    @Override
    public Twopxmobcoreservicesscore build() {
      // Passes the builder to the package-private constructor, which is how callers outside the
      // package obtain a client.
      return new Twopxmobcoreservicesscore(this);
    }
  }
}
