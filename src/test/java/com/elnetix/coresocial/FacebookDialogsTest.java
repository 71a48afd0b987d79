/*
 * Checks the Facebook dialog calls made through the bridge: the feed dialog, the request dialog
 * for the three request types, incoming requests, and opening a page. Each test starts signed in
 * with user_friends and email, answers each dialog through Host, and reads the latest callback of
 * the named method along with the posts and requests the test server holds. Every outcome has its
 * own code, and the test checks that code with the request id and message.
 */
package com.elnetix.coresocial;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.elnetix.host.Host;
import com.elnetix.host.NativeGame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookDialogsTest {
	@Before
	public void setUp() throws Exception {
		Host.prepare();
		// Signing in before start means the session is already open when the game starts.
		Host.signIn(asList("user_friends", "email"));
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
	public void feedDialogPublishesOrIsCancelled() throws Exception {
		call("postMessageOnWall", "1", "Heading", "Caption", "Hello wall", "Desc", "http://example.com/i.png", "http://example.com/");
		// A completed feed dialog answers 15, and the stored post's message is the fourth
		// argument.
		Host.answerDialog(true);
		assertArrayEquals(new Object[] {1L, 15, "Message Published - Success!"}, answer("nativeFBMessageCallback"));
		assertEquals("Hello wall", Host.facebook.posts.values().iterator().next().getString("message"));
		call("postMessageOnWall", "2", "Heading", "Caption", "Again", "Desc", "", "");
		Host.answerDialog(false);
		// A cancelled dialog answers 14 and adds no post, so there is still one.
		assertArrayEquals(new Object[] {2L, 14, "User Cancelled Message Publishing"}, answer("nativeFBMessageCallback"));
		assertEquals(1, Host.facebook.posts.size());
	}

	@Test
	public void requestDialogSendsGiftsChallengesAndInvites() throws Exception {
		// Recipients are comma-separated, the third value is the request type, and the last value
		// holds key,value pairs of request data.
		call("sendRequestToFriends", "1", "100002,100004", "0", "Take these coins", "coins,5,level,3");
		Host.answerDialog(true);
		// Recipients come back separated by semicolons, with a trailing one.
		assertArrayEquals(new Object[] {1L, 26, "Success", "100002;100004;"}, answer("nativeRequestSentCallback"));
		// The fourth entry of the server's request map, in its iteration order, is the first
		// request this call sent.
		JSONObject sent = Host.facebook.requests().get(Host.facebook.requests().keySet().toArray()[3]);
		assertEquals("100002", sent.getJSONObject("to").getString("id"));
		JSONObject data = new JSONObject(sent.getString("data"));
		// The data pairs become JSON fields next to requestType, and the message is kept as sent.
		assertEquals("0 5 3 Take these coins", data.getInt("requestType") + " " + data.getString("coins") + " " + data.getString("level") + " " + sent.getString("message"));
		call("sendRequestToFriends", "2", "100002", "1", "Beat me", "");
		Host.answerDialog(true);
		assertArrayEquals(new Object[] {2L, 29, "Success", "100002;"}, answer("nativeRequestSentCallback"));
		call("sendRequestToFriends", "3", "100003", "2", "Join me", "");
		Host.answerDialog(true);
		assertArrayEquals(new Object[] {3L, 32, "Success", "100003;"}, answer("nativeRequestSentCallback"));
		// Each request type has its own codes: types 0, 1 and 2 answer 26, 29 and 32 when sent,
		// and 25, 28 and 31 when cancelled.
		int[] cancelCodes = {25, 28, 31};
		for (int type = 0; type < 3; type++) {
			call("sendRequestToFriends", "4", "100002", String.valueOf(type), "M", "");
			Host.answerDialog(false);
			assertEquals(cancelCodes[type], answer("nativeRequestSentCallback")[1]);
		}
	}

	@Test
	public void incomingRequestsAreListedReadAndDeleted() throws Exception {
		call("setIncomingRequestCallback", "1", "2");
		call("checkAnyIncomingRequest");
		// The check answers with the id given to setIncomingRequestCallback (1), code 45, and the
		// pending request ids joined by commas.
		assertArrayEquals(new Object[] {1L, 45, "300001,300002,300003", "Success!"}, answer("nativeIncomingRequestCallback"));
		call("processRequestID", "3", "300001");
		// The three stored requests answer 48, 47 and 49, and their data comes back as key;value;
		// pairs, empty when there is none.
		assertArrayEquals(new Object[] {3L, 48, "300001", "A gift for you", "100002", "Bob Ray", "100001", "coins;5;", "Success"}, answer("nativeFacebookRequestReceived"));
		call("processRequestID", "3", "300002");
		assertArrayEquals(new Object[] {3L, 47, "300002", "Beat my score", "100004", "Dee Fox", "100001", "level;3;", "Success"}, answer("nativeFacebookRequestReceived"));
		call("processRequestID", "3", "300003");
		assertArrayEquals(new Object[] {3L, 49, "300003", "Come and play", "100005", "Eve Kim", "100001", "", "Success"}, answer("nativeFacebookRequestReceived"));
		call("deleteRequest", "300001");
		// The server keys each request by request id and recipient id, so deleting 300001 removes
		// 300001_100001; processing it again answers 42.
		assertFalse(Host.facebook.requests().containsKey("300001_100001"));
		call("processRequestID", "4", "300001");
		assertEquals(42, answer("nativeFacebookRequestReceived")[1]);
		call("deleteRequest", "300002");
		call("deleteRequest", "300003");
		call("checkAnyIncomingRequest");
		// With no requests left, the check answers 46 and an empty id list.
		assertArrayEquals(new Object[] {1L, 46, "", "No, new incoming request."}, answer("nativeIncomingRequestCallback"));
	}

	@Test
	public void facebookPageOpensInTheBrowserOrTheApp() throws Exception {
		call("openFacebookPage", "200001");
		Intent started = shadowOf(Host.activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/200001", started.getAction() + " " + started.getDataString());
		PackageInfo app = new PackageInfo();
		app.packageName = "com.facebook.katana";
		shadowOf(Host.activity.getPackageManager()).installPackage(app);
		call("openFacebookPage", "200001");
		assertEquals("fb://profile/200001", shadowOf(Host.activity.getApplication()).getNextStartedActivity().getDataString());
	}
}
