/*
 * Runs the score, user, cross-promotion and multiplayer bridges against the test back end,
 * checking that each value written through the bridge reads back and that each call answers its
 * own callback with the request id it was given. Data comes back as JSON strings, or as an empty
 * string when there is nothing to return or the call fails; boolean calls answer true or false.
 * The last test stops the back end and checks that every callback still arrives once, in call
 * order.
 */
package com.elnetix.coreservices;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion.model.AdsItem;
import com.elnetix.host.Host;
import com.elnetix.host.NativeGame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudServicesTest {
	/**
	 * The game activity's package, sent as the game id in every back-end call.
	 */
	private static final String GAME = "com.elnetix.game.chickenegg";

	@Before
	public void setUp() throws Exception {
		Host.prepare();
		Host.start();
	}

	@After
	public void tearDown() {
		Host.shutdown();
	}

	private static Object[] answer(String name) {
		// Null when the callback never came, so a test can tell a missing answer from an empty
		// one.
		NativeGame.Callback callback = NativeGame.last(name);
		return callback == null ? null : callback.args;
	}

	@Test
	public void crossPromotionCountsRequestsAndClicks() throws Exception {
		// Two requests and one click for the same pair of games; reading the item back with the
		// API client directly shows the counts the bridge stored, and a pair never clicked reads 0
		// clicks.
		Host.call("CoreServicesManager", "requestAds", asList(GAME, "other.game"));
		Host.call("CoreServicesManager", "requestAds", asList(GAME, "other.game"));
		Host.call("CoreServicesManager", "clickAds", asList(GAME, "other.game"));
		AdsItem item = AppConstants.getCrossPromotionApiServiceHandle().showGameAds(GAME, "other.game").execute();
		assertEquals(Long.valueOf(2), item.getRequests());
		assertEquals(Long.valueOf(1), item.getClicks());
		assertEquals(Long.valueOf(0), AppConstants.getCrossPromotionApiServiceHandle().showGameAds(GAME, "third.game").execute().getClicks());
	}

	@Test
	public void scoreServiceKeepsUsersAndScores() throws Exception {
		Host.call("CoreServicesManager", "createUser", asList("1", GAME, "u1", "Ann Lee", "ann@example.com"));
		Host.call("CoreServicesManager", "createUser", asList("2", GAME, "u2", "Bob", "bob@example.com"));
		// Only the latest create-user callback is checked, so this covers the call with id 2.
		assertArrayEquals(new Object[] {2L, true}, answer("CoreServicesManager.nativeCreateUserCallback"));
		Host.call("CoreServicesManager", "getUser", asList("3", GAME, "u1"));
		// The second callback argument is the user as a JSON string.
		JSONObject user = new JSONObject((String) answer("CoreServicesManager.nativeGetUserCallback")[1]);
		assertEquals("Ann Lee", user.getString("fullname"));
		assertEquals("ann@example.com", user.getString("email"));
		// Ids go in comma-separated and come back in the order asked for: u2 before u1.
		Host.call("CoreServicesManager", "getUsers", asList("4", GAME, "u2,u1"));
		JSONObject users = new JSONObject((String) answer("CoreServicesManager.nativeGetUsersCallback")[1]);
		assertEquals("u2", users.getJSONArray("items").getJSONObject(0).getString("userId"));
		assertEquals(2, users.getJSONArray("items").length());

		// The arguments are request id, game, user, level and score.
		Host.call("CoreServicesManager", "postScoreAtLevel", asList("5", GAME, "u1", "1", "1500"));
		assertArrayEquals(new Object[] {5L, true}, answer("CoreServicesManager.nativePostScoreAtLevelCallback"));
		Host.call("CoreServicesManager", "getScoreAtLevel", asList("6", GAME, "u1", "1"));
		assertEquals("1500", new JSONObject((String) answer("CoreServicesManager.nativeGetScoreAtLevelCallback")[1]).getString("score"));
		// Levels and scores are paired by position, so level 2 gets 2400 and level 3 gets 3100, as
		// the read of level 3 confirms.
		Host.call("CoreServicesManager", "postScores", asList("7", GAME, "u1", "2,3", "2400,3100"));
		assertArrayEquals(new Object[] {7L, true}, answer("CoreServicesManager.nativePostScoresCallback"));
		Host.call("CoreServicesManager", "getScoreAtLevel", asList("8", GAME, "u1", "3"));
		assertEquals("3100", new JSONObject((String) answer("CoreServicesManager.nativeGetScoreAtLevelCallback")[1]).getString("score"));
	}

	@Test
	public void unknownUserOrLevelAnswersEmpty() throws Exception {
		// An unknown user, or a level with no score, answers an empty string in place of JSON, in
		// both managers.
		Host.call("CoreServicesManager", "getUser", asList("1", GAME, "nobody"));
		assertArrayEquals(new Object[] {1L, ""}, answer("CoreServicesManager.nativeGetUserCallback"));
		Host.call("CoreServicesManager", "createUser", asList("2", GAME, "u1", "Ann", "ann@example.com"));
		Host.call("CoreServicesManager", "getScoreAtLevel", asList("3", GAME, "u1", "9"));
		assertArrayEquals(new Object[] {3L, ""}, answer("CoreServicesManager.nativeGetScoreAtLevelCallback"));
		Host.call("multiplayer.CoreServicesManager", "getUser", asList("4", GAME, "nobody"));
		assertArrayEquals(new Object[] {4L, ""}, answer("multiplayer.CoreServicesManager.nativeGetUserCallback"));
	}

	@Test
	public void multiplayerKeepsEachStat() throws Exception {
		Host.call("multiplayer.CoreServicesManager", "createUser", asList("1", GAME, "p1", "Ann", "1", "0", "100", "0", "0", "android"));
		assertArrayEquals(new Object[] {1L, true}, answer("multiplayer.CoreServicesManager.nativeCreateUserCallback"));
		// Each stat has its own post method, all sent with id 2; the read-back shows each one
		// stored separately, and the platform kept from creation: 5 250 340 3 2 android.
		String[][] posts = {{"postRank", "5"}, {"postExp", "250"}, {"postCoins", "340"}, {"postWin", "3"}, {"postLose", "2"}};
		for (String[] post : posts) {
			Host.call("multiplayer.CoreServicesManager", post[0], asList("2", GAME, "p1", post[1]));
		}
		Host.call("multiplayer.CoreServicesManager", "getUser", asList("3", GAME, "p1"));
		JSONObject player = new JSONObject((String) answer("multiplayer.CoreServicesManager.nativeGetUserCallback")[1]);
		assertEquals("5 250 340 3 2 android", player.getString("rank") + " " + player.getString("exp") + " " + player.getString("coins")
				+ " " + player.getString("win") + " " + player.getString("lose") + " " + player.getString("platform"));
		// postUser sets all five stats at once; the first value, 6, lands in rank and the last, 1,
		// in lose.
		Host.call("multiplayer.CoreServicesManager", "postUser", asList("4", GAME, "p1", "6", "300", "400", "4", "1"));
		assertArrayEquals(new Object[] {4L, true}, answer("multiplayer.CoreServicesManager.nativePostUserCallback"));
		Host.call("multiplayer.CoreServicesManager", "getUser", asList("5", GAME, "p1"));
		player = new JSONObject((String) answer("multiplayer.CoreServicesManager.nativeGetUserCallback")[1]);
		assertEquals("6 1", player.getString("rank") + " " + player.getString("lose"));
		// This method answers through Host.call's return value, not through a callback.
		assertEquals(Boolean.TRUE, Host.call("multiplayer.CoreServicesManager", "isNetworkAvailable", asList()));
	}

	@Test
	public void unreachableBackEndAnswersEveryCallbackWithTheFailure() throws Exception {
		// With the back end stopped, boolean calls answer false and data calls an empty string;
		// postWin answers through the post-user callback.
		Host.backend.stop();
		Host.call("CoreServicesManager", "createUser", asList("1", GAME, "u1", "Ann", "ann@example.com"));
		Host.call("CoreServicesManager", "getUser", asList("2", GAME, "u1"));
		Host.call("CoreServicesManager", "getUsers", asList("3", GAME, "u1"));
		Host.call("CoreServicesManager", "postScoreAtLevel", asList("4", GAME, "u1", "1", "10"));
		Host.call("CoreServicesManager", "getScoreAtLevel", asList("5", GAME, "u1", "1"));
		Host.call("CoreServicesManager", "postScores", asList("6", GAME, "u1", "1", "10"));
		Host.call("multiplayer.CoreServicesManager", "createUser", asList("7", GAME, "p1", "Ann", "1", "0", "0", "0", "0", "android"));
		Host.call("multiplayer.CoreServicesManager", "getUser", asList("8", GAME, "p1"));
		Host.call("multiplayer.CoreServicesManager", "postWin", asList("9", GAME, "p1", "1"));
		assertEquals("[native CoreServicesManager.nativeCreateUserCallback[1, false], native CoreServicesManager.nativeGetUserCallback[2, ], "
				+ "native CoreServicesManager.nativeGetUsersCallback[3, ], native CoreServicesManager.nativePostScoreAtLevelCallback[4, false], "
				+ "native CoreServicesManager.nativeGetScoreAtLevelCallback[5, ], native CoreServicesManager.nativePostScoresCallback[6, false], "
				+ "native multiplayer.CoreServicesManager.nativeCreateUserCallback[7, false], native multiplayer.CoreServicesManager.nativeGetUserCallback[8, ], "
				+ "native multiplayer.CoreServicesManager.nativePostUserCallback[9, false]]", NativeGame.callbacks().toString());
	}
}
