/*
 * Starts the game's activity through the Host helpers under Robolectric and checks that its own
 * strings and the Facebook library's strings resolve, that it serves as its own ad network's
 * activity, that the billing helper and a Facebook session exist, and that the multiplayer network
 * check answers true.
 */
package com.elnetix.game.chickenegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.elnetix.coreads.IAdNetwork;
import com.elnetix.coreinapp.CoreIAPManager;
import com.elnetix.host.Host;
import com.facebook.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void startsWithItsResourcesAndJoinsTheManagers() throws Exception {
		Host.prepare();
		GameActivity activity = Host.start();
		assertEquals("1234567890", activity.getString(R.string.facebook_app_id));
		assertNotNull(activity.getString(com.facebook.android.R.string.com_facebook_loginview_log_in_button));
		assertSame(activity, ((IAdNetwork) activity).getActivity());
		assertNotNull(CoreIAPManager.mHelper);
		assertNotNull(Session.getActiveSession());
		assertEquals(Boolean.TRUE, Host.call("multiplayer.CoreServicesManager", "isNetworkAvailable", java.util.Arrays.<String>asList()));
	}

	@After
	public void tearDown() {
		// JUnit runs this after each test even when an assertion fails, so the host is always shut
		// before the next test starts.
		Host.shutdown();
	}
}
