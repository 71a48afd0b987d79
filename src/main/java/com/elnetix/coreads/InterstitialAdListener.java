/*
 * Handles the interstitial close event on the UI thread. It notifies native code with the stored
 * closed-callback handle, then requests a new interstitial so one is ready for the next show.
 */
package com.elnetix.coreads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
	@Override
	public void onAdClosed() {	
		CoreAdNetwork.adNetwork.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {				
				Log.i("CORE_AD", "ON ADMOB INTERSTITIAL AD CLOSED");	
				// Native code is notified before the reload starts. The new request uses the same
				// test-device list as initAd.
				CoreAdNetwork.nativeInterstitialAdClosedCallback(CoreAdNetwork.interstitialAdClosedCallback);		
				AdRequest wallAdRequest = new AdRequest.Builder()   
	    																				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    																				.addTestDevice("A35A2E3B5B87BEE2269B09F8F7DEC3D7")
	    																				.addTestDevice("4BE69CDE0A373A0AD6A4B459BBB972CB")
	    																				.addTestDevice("E89EDE57BF446F1CDC8AFC80CD21F9DA")
	    																				.build();	
				CoreAdNetwork.interstitialAd.loadAd(wallAdRequest);				
			}
		});			
	}
}
