/*
 * Drives the ad bridge through Host as the native game does, calling CoreAdNetwork methods by name
 * with string arguments, and checks the banner view and the interstitial callbacks that come back.
 * Each test starts a fresh Host in setUp and shuts it down in tearDown.
 */
package com.elnetix.coreads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.RelativeLayout;

import com.elnetix.host.Host;
import com.elnetix.host.NativeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreAdNetworkTest {
	@Before
	public void setUp() throws Exception {
		Host.prepare();
		Host.start();
	}

	@After
	public void tearDown() {
		Host.shutdown();
	}

	private static Object[] displayed() {
		// The arguments of the latest displayed callback; its first value, 1L, matches the fourth
		// initAd argument.
		return NativeGame.last("CoreAdNetwork.nativeInterstitialAdDiplayedCallback").args;
	}

	@Test
	public void bannerAtTheBottomShowsAndHides() throws Exception {
		// An empty interstitial unit leaves no interstitial, so only the banner exists, attached
		// to the activity's window.
		Host.call("CoreAdNetwork", "initAd", asList("banner-unit", "", "", "1", "2", "3"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Host.banner().getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(Host.activity.getWindow().getDecorView().getRootView(), Host.banner().getRootView());
		Host.call("CoreAdNetwork", "hideBannerAd", asList());
		assertEquals(View.GONE, Host.banner().getVisibility());
		Host.call("CoreAdNetwork", "showBannerAd", asList());
		assertEquals(View.VISIBLE, Host.banner().getVisibility());
		assertNull(Host.interstitial());
	}

	@Test
	public void interstitialShowsClosesAndLoadsTheNext() throws Exception {
		// The last three initAd arguments come back as callback ids: 1 with each displayed
		// callback and 3 with the closed callback.
		Host.call("CoreAdNetwork", "initAd", asList("", "interstitial-unit", "", "1", "2", "3"));
		assertNull(Host.banner());
		Host.call("CoreAdNetwork", "showInterstitialAd", asList());
		// The first show reports true; a second show before the ad is closed reports false.
		assertArrayEquals(new Object[] {1L, true}, displayed());
		Host.call("CoreAdNetwork", "showInterstitialAd", asList());
		assertArrayEquals(new Object[] {1L, false}, displayed());
		Host.interstitial().close();
		Host.settle();
		assertArrayEquals(new Object[] {3L}, NativeGame.last("CoreAdNetwork.nativeInterstitialAdClosedCallback").args);
		// Closing loads a second ad, so the load count is 2 and the next show reports true again.
		assertEquals(2, Host.interstitial().getLoadCount());
		Host.call("CoreAdNetwork", "showInterstitialAd", asList());
		assertArrayEquals(new Object[] {1L, true}, displayed());
	}
}
