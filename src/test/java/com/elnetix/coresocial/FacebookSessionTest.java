/*
 * Checks the Facebook session and Graph calls made through the bridge: login and logout, user
 * details and friends, scores, wall and photo posts, page likes, and how each call answers when a
 * permission is missing, the app is removed or the server is down. Each test starts the game
 * through start, optionally signed in, and answers login screens through Host. Every outcome is
 * checked by its numeric code and, where fixed, its message.
 */
package com.elnetix.coresocial;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnetix.host.Host;
import com.elnetix.host.NativeGame;
import com.facebook.Session;
import com.facebook.Settings;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookSessionTest {
	/**
	 * The id the test server gives the signed-in user; answers and score keys carry it.
	 */
	private static final String USER = "100001";

	/** The game started, signed in before with these permissions (none: not signed in). */
	private static void start(String... permissions) throws Exception {
		// There is no @Before, so each test must call this before any bridge call.
		Host.prepare();
		if (permissions.length > 0) {
			Host.signIn(asList(permissions));
		}
		Host.start();
	}

	@After
	public void tearDown() {
		Host.shutdown();
	}

	private static Object[] answer(String method) {
		NativeGame.Callback callback = NativeGame.last("CoreSocialManager." + method);
		return callback == null ? null : callback.args;
	}

	private static void call(String method, String... args) throws Exception {
		Host.call("CoreSocialManager", method, asList(args));
	}

	@Test
	public void loginFromAFreshStartThenLogout() throws Exception {
		start();
		call("loginFacebook", "1", "false");
		Host.answerLogin(true);
		// Login answers 8 with the user id; logout answers 10 with an empty id and closes the
		// active session.
		assertArrayEquals(new Object[] {1L, 8, "Login Success!", USER}, answer("nativeFBSessionCallback"));
		call("logoutFacebook", "2");
		assertArrayEquals(new Object[] {2L, 10, "Logout OKIE!!", ""}, answer("nativeFBSessionCallback"));
		assertTrue(Session.getActiveSession().isClosed());
	}

	@Test
	public void cancelledLoginFails() throws Exception {
		start();
		call("loginFacebook", "1", "false");
		Host.answerLogin(false);
		// A refused login answers 9.
		assertEquals(9, answer("nativeFBSessionCallback")[1]);
	}

	@Test
	public void loginFromACachedToken() throws Exception {
		start("user_friends", "email");
		// With a cached sign-in the session is already open at start, yet loginFacebook still
		// answers only after answerLogin.
		assertTrue(Session.getActiveSession().isOpened());
		call("loginFacebook", "1", "false");
		Host.answerLogin(true);
		assertArrayEquals(new Object[] {1L, 8, "Login Success!", USER}, answer("nativeFBSessionCallback"));
	}

	@Test
	public void userDetailsFriendsAndSettings() throws Exception {
		start("user_friends", "email");
		call("getUserDetails", "1", "true");
		// The details come as one flat key;value; string that starts with the session's access
		// token.
		assertArrayEquals(new Object[] {1L, 12, "Success", "token;" + Session.getActiveSession().getAccessToken() + ";user_id;100001;email;ann@example.com;"
				+ "first_name;Ann;last_name;Lee;gender;female;location;Lisbon, Portugal;hometown;Porto, Portugal;"}, answer("nativeFBUserDetailsCallback"));
		call("getFriends", "2", "0", "1", "2");
		// Friends come back as name;user_id;installed; triples; with a first value of 1 every
		// listed friend has installed 1, and with 2 only the one with 0 is listed.
		assertEquals("name;Cid Moe;user_id;100003;installed;0;name;Dee Fox;user_id;100004;installed;1;", answer("nativeFBFriendsRequestCallback")[3]);
		call("getFriends", "3", "1", "1", "2");
		assertEquals("name;Dee Fox;user_id;100004;installed;1;name;Eve Kim;user_id;100005;installed;1;", answer("nativeFBFriendsRequestCallback")[3]);
		call("getFriends", "4", "2", "0", "0");
		assertArrayEquals(new Object[] {4L, 37, "Friend Request - Success!", "name;Cid Moe;user_id;100003;installed;0;"}, answer("nativeFBFriendsRequestCallback"));
		assertEquals(Boolean.TRUE, Host.call("CoreSocialManager", "androidNetworkStatus", asList("0", "graph.facebook.com")));
		// These two calls answer through Host.call's return value; without publish_actions,
		// isPublishGranted is false.
		assertEquals(Boolean.FALSE, Host.call("CoreSocialManager", "isPublishGranted", asList()));
		call("setPlatformCompatibility", "true");
		assertTrue(Settings.getPlatformCompatibilityEnabled());
	}

	@Test
	public void publishingWithThePermissionPostsAtOnce() throws Exception {
		start("user_friends", "publish_actions");
		assertEquals(Boolean.TRUE, Host.call("CoreSocialManager", "isPublishGranted", asList()));
		// The high-score list is read for this app id; with 999 the read fails with 22.
		call("setAppID", Host.facebook.appId());
		call("postScore", "1", "150");
		assertArrayEquals(new Object[] {1L, 19, "Success!"}, answer("nativeFBMessageCallback"));
		call("getHighScores", "2");
		// Scores come back highest first, with the user's new 150 after 4200.
		assertArrayEquals(new Object[] {2L, 23, "Got Score List - Success", "score;4200;name;Bob Ray;user_id;100002;score;150;name;Ann Lee;user_id;100001;"},
				answer("nativeFBHighScoreCallback"));
		call("deleteScore", "3");
		assertArrayEquals(new Object[] {3L, 21, "Success!"}, answer("nativeFBMessageCallback"));
		assertFalse(Host.facebook.scores().containsKey(USER));
		call("autoPostMessageOnWall", "4", "Heading", "Caption", "Hello wall", "Desc", "http://example.com/i.png", "http://example.com/");
		// With the permission granted, the wall post is made with no dialog and answers 17.
		assertArrayEquals(new Object[] {4L, 17, "Success"}, answer("nativeFBMessageCallback"));
		assertEquals("Hello wall", Host.facebook.posts.values().iterator().next().getString("message"));
	}

	@Test
	public void publishingAsksForThePermissionAndReplaysOnGrant() throws Exception {
		start("user_friends");
		call("postScore", "1", "150");
		// Without publish_actions, postScore asks for it and answers nothing; granting it on the
		// login screen replays the post, which answers 19 and stores 150.
		assertEquals(null, answer("nativeFBMessageCallback"));
		Host.answerLogin(true);
		assertArrayEquals(new Object[] {1L, 19, "Success!"}, answer("nativeFBMessageCallback"));
		assertEquals(Long.valueOf(150), Host.facebook.scores().get(USER));
	}

	@Test
	public void refusedPublishPermissionAnswersPermissionError() throws Exception {
		start("user_friends");
		call("deleteScore", "1");
		Host.answerLogin(false);
		// A refused permission answers 2 with a message naming the job; the wall post gets the
		// same code.
		assertArrayEquals(new Object[] {1L, 2, "User didn't give publish permission to delete score"}, answer("nativeFBMessageCallback"));
		call("autoPostMessageOnWall", "2", "H", "C", "M", "D", "", "");
		Host.answerLogin(false);
		assertEquals(2, answer("nativeFBMessageCallback")[1]);
	}

	@Test
	public void pageLikeAndPhoto() throws Exception {
		start("user_friends", "publish_actions");
		call("checkIfUserLikeFacebookPage", "1", "200001");
		// The two pages answer different codes, 35 and 34.
		assertEquals(35, answer("nativeFBPageLikeCallback")[1]);
		call("checkIfUserLikeFacebookPage", "2", "200009");
		assertEquals(34, answer("nativeFBPageLikeCallback")[1]);
		call("postPhoto", "3", new File("stubs/photo.png").getAbsolutePath(), "My photo");
		assertArrayEquals(new Object[] {3L, 52, "Success"}, answer("nativePhotoPostCallback"));
		assertEquals("My photo", Host.facebook.posts.values().iterator().next().getString("message"));
		call("postPhoto", "4", "missing.png", "My photo");
		// A missing file answers 50 with its path in the message.
		assertArrayEquals(new Object[] {4L, 50, "missing.png not found."}, answer("nativePhotoPostCallback"));
	}

	@Test
	public void graphErrorsAnswerEachJobsOwnCode() throws Exception {
		start("user_friends", "publish_actions");
		// Revoking the permission on the server while the session still holds it makes each
		// publish fail with its own code; the failed photo post answers through the message
		// callback.
		Host.facebook.revoke("publish_actions");
		call("postScore", "1", "1");
		assertEquals(18, answer("nativeFBMessageCallback")[1]);
		call("deleteScore", "2");
		assertEquals(20, answer("nativeFBMessageCallback")[1]);
		call("autoPostMessageOnWall", "3", "H", "C", "M", "D", "", "");
		assertEquals(16, answer("nativeFBMessageCallback")[1]);
		call("postPhoto", "4", new File("stubs/photo.png").getAbsolutePath(), "M");
		assertEquals(51, answer("nativeFBMessageCallback")[1]);
		call("setAppID", "999");
		call("getHighScores", "5");
		assertEquals(22, answer("nativeFBHighScoreCallback")[1]);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void removedAppAnswersEachReadsOwnCode() throws Exception {
		Object[][] reads = {{"getUserDetails", asList("1", "true"), "nativeFBUserDetailsCallback", 11},
			{"getFriends", asList("1", "0", "0", "0"), "nativeFBFriendsRequestCallback", 36},
			{"checkIfUserLikeFacebookPage", asList("1", "200001"), "nativeFBPageLikeCallback", 33}};
		// Each read starts and shuts down its own game inside the loop, because the app is removed
		// per run; the reads fail with 11, 36 and 33.
		for (Object[] read : reads) {
			start("user_friends");
			Host.facebook.removeApp();
			Host.call("CoreSocialManager", (String) read[0], (List<String>) read[1]);
			assertEquals(read[3], answer((String) read[2])[1]);
			Host.shutdown();
		}
	}

	@Test
	public void noConnectionAnswersInternetNotAvailable() throws Exception {
		start("user_friends", "publish_actions");
		// With the server stopped, each call answers 0 and an internet error message, which
		// getHighScores prefixes with its name; the data callbacks add an empty fourth argument.
		Host.facebook.stop();
		call("getUserDetails", "1", "true");
		assertArrayEquals(new Object[] {1L, 0, "Internet connection error", ""}, answer("nativeFBUserDetailsCallback"));
		call("setAppID", Host.facebook.appId());
		call("getHighScores", "2");
		assertArrayEquals(new Object[] {2L, 0, "getHighScores: Internet connection error", ""}, answer("nativeFBHighScoreCallback"));
		call("postScore", "3", "1");
		assertArrayEquals(new Object[] {3L, 0, "Internet connection error"}, answer("nativeFBMessageCallback"));
	}
}
