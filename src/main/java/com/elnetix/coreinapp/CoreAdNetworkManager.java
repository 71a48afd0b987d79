/*
 * Bridges a native game layer to the Tapjoy offerwall: an activity is stored, Tapjoy is connected
 * with it and given a points listener, and point awards are forwarded to native code with the
 * callback address last saved by getFreeCoin. setActivity must run before initTapJoy, since the
 * connect call reads the stored activity. Until initTapJoy has run, the resume, pause and
 * points-query calls do nothing.
 */
package com.elnetix.coreinapp;

import android.app.Activity;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;

public class CoreAdNetworkManager {
    private static boolean isInitialized = false;
    
    public static void setActivity(Activity act) {
        activity = act;
    }
    
    public static void initTapJoy(String appID, String secretKey) {
        TapjoyConnect.requestTapjoyConnect(activity, appID, secretKey);
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
            public void earnedTapPoints(int amount) {
                // Uses whatever address is stored when the award arrives, which is 0 if
                // getFreeCoin has not yet been called.
                nativeFreeCoinCallback(freeCoinsCallbackAddr, amount);
            }
        });
        isInitialized = true;
    }
    
	/**
	 * Stores the callback address and asks the offerwall for the user's points; each award not yet
	 * told reaches the native side through nativeFreeCoinCallback, once.
	 */
	public static void getFreeCoin(long callbackAddr) {
		freeCoinsCallbackAddr = callbackAddr;
		if (isInitialized) {
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints();
		}
	}

	public static void onResumeTapJoy() {
		if (isInitialized) {
			TapjoyConnect.getTapjoyConnectInstance().appResume();
		}
	}
	public static void onPauseTapJoy() {
		if (isInitialized) {
			TapjoyConnect.getTapjoyConnectInstance().appPause();
		}
	}
    
    /* Native implementation */
    private static native void nativeFreeCoinCallback(long callbackAddr, int amount);
    
    private static Activity activity = null;
    
    private static long freeCoinsCallbackAddr = 0L;
}
