/*
 * Hosts the game on Android and ties the bridge managers to it: onCreate hands this activity to
 * the social, services, ad and in-app managers, and the later lifecycle callbacks are passed on to
 * the managers that take them. Activity results go to the billing helper first and reach the
 * superclass and the social manager only when the helper does not claim them. As the IAdNetwork it
 * gives the ad code this activity and a bottom banner position.
 */
package com.elnetix.game.chickenegg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnetix.coreads.CoreAdNetwork;
import com.elnetix.coreads.IAdNetwork;
import com.elnetix.coreinapp.CoreAdNetworkManager;
import com.elnetix.coreinapp.CoreIAPManager;
import com.elnetix.coreservices.multiplayer.CoreServicesManager;
import com.elnetix.coresocial.CoreSocialManager;

/**
 * The game's Activity: it joins every bridge manager to itself and passes them its lifecycle, so
 * that the native game's calls find their activity.
 */
public class GameActivity extends Activity implements IAdNetwork {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoreSocialManager.setActivity(this);
		CoreSocialManager.onCreate(savedInstanceState);
		CoreServicesManager.setActivity(this);
		CoreAdNetwork.setAdNetwork(this);
		CoreAdNetworkManager.setActivity(this);
		// onActivityResult calls CoreIAPManager.mHelper, so billing has to be set up here before
		// any result can arrive.
		CoreIAPManager.setupIAP(this, getString(R.string.billing_key));
	}

	@Override
	protected void onStart() {
		super.onStart();
		CoreSocialManager.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CoreSocialManager.onResume();
		CoreAdNetworkManager.onResumeTapJoy();
	}

	@Override
	protected void onPause() {
		// The offerwall is paused before the superclass pauses, mirroring onResume, where it
		// resumes after.
		CoreAdNetworkManager.onPauseTapJoy();
		super.onPause();
	}

	@Override
	protected void onStop() {
		CoreSocialManager.onStop();
		super.onStop();
	}

	/**
	 * The billing helper takes its purchase results first; Facebook gets every other result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!CoreIAPManager.mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
			CoreSocialManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CoreSocialManager.onSaveInstanceState(outState);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public int getBannerPosition() {
		// CoreAdNetworkTest expects the banner laid out with ALIGN_PARENT_BOTTOM, which follows
		// from this value.
		return CoreAdNetwork.BANNER_POSITION_BOTTOM;
	}
}
