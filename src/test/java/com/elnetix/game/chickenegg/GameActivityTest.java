package com.elnetix.game.chickenegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.elnetix.coreads.IAdNetwork;
import com.elnetix.coreinapp.CoreIAPManager;
import com.facebook.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void startsWithItsResourcesAndJoinsTheManagers() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals("1234567890", activity.getString(R.string.facebook_app_id));
		assertNotNull(activity.getString(com.facebook.android.R.string.com_facebook_loginview_log_in_button));
		assertSame(activity, ((IAdNetwork) activity).getActivity());
		assertNotNull(CoreIAPManager.mHelper);
		assertNotNull(Session.getActiveSession());
	}
}
