/*
 * Checks the offerwall and the purchase flow through the bridge: offerwall awards are answered to
 * the game once each, pause and resume of the activity reach the offerwall, and purchases that are
 * unpaid or fail verification answer false with an empty string.
 */
package com.elnetix.coreinapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elnetix.host.Host;
import com.elnetix.host.NativeGame;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferwallAndPurchaseTest {
	@Before
	public void setUp() throws Exception {
		Host.prepare();
		Host.start();
	}

	@After
	public void tearDown() {
		Host.shutdown();
	}

	@Test
	public void offerwallAnswersEachAwardOnce() throws Exception {
		Host.call("CoreAdNetworkManager", "initTapJoy", asList("offerwall-app", "offerwall-key"));
		assertEquals("offerwall-app", TapjoyConnect.getTapjoyConnectInstance().getAppID());
		Host.call("CoreAdNetworkManager", "getFreeCoin", asList("1"));
		// Before any offer is completed, getFreeCoin answers nothing.
		assertEquals(0, NativeGame.callbacks().size());
		TapjoyConnect.getTapjoyConnectInstance().completeOffer(25);
		TapjoyConnect.getTapjoyConnectInstance().completeOffer(10);
		// Both awards, 25 and 10, go to the first getFreeCoin after them (id 2) and the call with
		// id 3 gets nothing, so each award is answered once.
		Host.call("CoreAdNetworkManager", "getFreeCoin", asList("2"));
		Host.call("CoreAdNetworkManager", "getFreeCoin", asList("3"));
		assertEquals("[native CoreAdNetworkManager.nativeFreeCoinCallback[2, 25], native CoreAdNetworkManager.nativeFreeCoinCallback[2, 10]]",
				NativeGame.callbacks().toString());
		// Pausing and resuming the activity reaches the offerwall through GameActivity's onPause
		// and onResume.
		Host.controller.pause();
		assertFalse(TapjoyConnect.getTapjoyConnectInstance().isResumed());
		Host.controller.resume();
		assertTrue(TapjoyConnect.getTapjoyConnectInstance().isResumed());
	}

	@Test
	public void unpaidPurchaseAnswersFalse() throws Exception {
		Host.call("CoreIAPManager", "buyProductByID", asList("7", "coins_100"));
		// The purchase screen is started through an intent sender with request code 10001.
		assertEquals(10001, shadowOf(Host.activity).getLastIntentSenderRequest().requestCode);
		Host.billing.answerPurchaseScreen(Host.activity);
		Host.settle();
		assertArrayEquals(new Object[] {7L, false, ""}, NativeGame.last("CoreIAPManager.nativeTransactionCallback").args);
	}

	@Test
	public void paidAnswerThatTheKeyDoesNotVerifyAnswersFalse() throws Exception {
		// Even a paid answer ends in false and an empty string, because the key the game was set
		// up with does not verify it.
		Host.billing.setPaid(true);
		Host.call("CoreIAPManager", "buyProductByID", asList("8", "coins_100"));
		Host.billing.answerPurchaseScreen(Host.activity);
		Host.settle();
		assertArrayEquals(new Object[] {8L, false, ""}, NativeGame.last("CoreIAPManager.nativeTransactionCallback").args);
	}
}
