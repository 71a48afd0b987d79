/*
 * Bridges native code to AdMob on Android, with a banner pinned to the top or bottom of the
 * activity and a full-screen interstitial ad. All state is static, so setAdNetwork must be called
 * first, because every other method reads the activity and banner position from the stored
 * IAdNetwork. initAd stores three native callback handles and starts loading both ads. The show
 * and hide methods post their work to the UI thread, and InterstitialAdListener loads a new
 * interstitial after each close.
 */
package com.elnetix.coreads;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CoreAdNetwork {
	/**
	 * Supplies the activity and banner position. It is null until setAdNetwork runs, and every
	 * method here dereferences it.
	 */
	static IAdNetwork adNetwork;
	
	public static void setAdNetwork(IAdNetwork adNetwork)	{
		CoreAdNetwork.adNetwork = adNetwork;
	}
	
	
	/**
	 * Compared with IAdNetwork.getBannerPosition. Any value other than BANNER_POSITION_BOTTOM puts
	 * the banner at the top.
	 */
	public static final int BANNER_POSITION_TOP = 0;
	public static final int BANNER_POSITION_BOTTOM = 1;
	
	// AdMob
	static AdView adView;
	static InterstitialAd interstitialAd;	
	
	/**
	 * Opaque handles from native code, stored by initAd and passed back unchanged to the native
	 * callbacks. They stay zero until initAd runs.
	 */
	static long interstitialAdDisplayedCallback = 0;
	static long interstitialAdClosedCallback = 0;
	static long interstitialAdClickedCallback = 0;	
	
	/**
	 * A null or empty id skips that ad type and leaves its static field null, so the show and hide
	 * methods do nothing for it. The banner is built on the UI thread, so it may not exist yet
	 * when initAd returns.
	 */
	public static void	initAd(final String admobBannerId, final String admobInterstitialId, final String mcId, final long adDisplayedCb, final long adClickedCb, final long adClosedCb) {
		Log.i("CORE_AD", "INIT AD");
		CoreAdNetwork.interstitialAdDisplayedCallback = adDisplayedCb;	
		CoreAdNetwork.interstitialAdClickedCallback = adClickedCb;	
		CoreAdNetwork.interstitialAdClosedCallback = adClosedCb;
		
		// init admob
		if (admobBannerId != null && !admobBannerId.isEmpty()) {
			CoreAdNetwork.adNetwork.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {	
					// The banner gets its own RelativeLayout, added through addContentView, so the
					// alignment rule positions it against the activity's content area rather than
					// inside the existing layout.
					RelativeLayout layout = new RelativeLayout(adNetwork.getActivity());
					RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					if (CoreAdNetwork.adNetwork.getBannerPosition() == CoreAdNetwork.BANNER_POSITION_BOTTOM)		{
						adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);	
					}
					else		{
						adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					}
					
					// init admob
					adView = new AdView(adNetwork.getActivity());
					// SMART_BANNER lets the ad size follow the screen width.
					adView.setAdSize(AdSize.SMART_BANNER);
					adView.setAdUnitId(admobBannerId);
					
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		    																   .addTestDevice("A35A2E3B5B87BEE2269B09F8F7DEC3D7")
		    																   .addTestDevice("4BE69CDE0A373A0AD6A4B459BBB972CB")
		    																   .addTestDevice("E89EDE57BF446F1CDC8AFC80CD21F9DA")
		    																   .build();			
		    		adView.setLayoutParams(adParams);
		    		adView.loadAd(adRequest);
		    		adView.setBackgroundColor(Color.BLACK);
		    		adView.setBackgroundColor(Color.TRANSPARENT);
		    		layout.addView(adView, adParams);		    		
					
		            adNetwork.getActivity().addContentView(layout, adParams);					
				}				
			});			
		}	
		
		// init interstitial
		if (admobInterstitialId != null && !admobInterstitialId.isEmpty()) {
			// The object is created on the calling thread, but its first load is posted to the UI
			// thread below.
			interstitialAd = new InterstitialAd(adNetwork.getActivity());
			if (interstitialAd != null)	{
				interstitialAd.setAdUnitId(admobInterstitialId);							
				// The listener starts a new load after each close, so a later showInterstitialAd
				// can find a loaded ad again.
				interstitialAd.setAdListener(new InterstitialAdListener());			
				
				CoreAdNetwork.adNetwork.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {								
						AdRequest wallAdRequest = new AdRequest.Builder()  
			    																			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    																			.addTestDevice("A35A2E3B5B87BEE2269B09F8F7DEC3D7")
			    																			.addTestDevice("4BE69CDE0A373A0AD6A4B459BBB972CB")
			    																			.addTestDevice("E89EDE57BF446F1CDC8AFC80CD21F9DA")
			    																			.build();	
			    			interstitialAd.loadAd(wallAdRequest);						
					}				
				});
			}
		}	
	}
	
	
	public static void	showBannerAd() {		
		CoreAdNetwork.adNetwork.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				Log.i("CORE_AD", "SHOW BANNER AD");
				// no banner exists when initAd got no banner id
				if (adView != null) {
					adView.setVisibility(View.VISIBLE);
				}
			}				
		});	
	}
	
	
	public static void	hideBannerAd() {		
		CoreAdNetwork.adNetwork.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				Log.i("CORE_AD", "HIDE BANNER AD");				
				if (adView != null) {
					adView.setVisibility(View.GONE);
				}
			}				
		});		
	}
	
	
	/**
	 * Tells native code the outcome through the displayed callback: true after show, or false if
	 * no ad has finished loading. If initAd never created an interstitial, nothing is reported.
	 */
	public static void	showInterstitialAd() {
		CoreAdNetwork.adNetwork.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				if (interstitialAd != null)	{
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();									
						nativeInterstitialAdDiplayedCallback(interstitialAdDisplayedCallback, true);
						Log.i("CORE_AD", "SHOW ADMOB INTERSTITIAL AD");
					}
					else {
						Log.i("CORE_AD", "NO INTERSTITIAL AD DISPLAYED");				
						nativeInterstitialAdDiplayedCallback(interstitialAdDisplayedCallback, false);
					}
				}						
			}				
		});	
	}	
	
	
	/**
	 * Implemented in native code. The callback argument is the handle that was given to initAd.
	 */
	private static native void	nativeInterstitialAdDiplayedCallback(long callback, boolean success);
	/**
	 * Package-private so that InterstitialAdListener can report closes.
	 */
	static native void	nativeInterstitialAdClosedCallback(long callback);
	
}
