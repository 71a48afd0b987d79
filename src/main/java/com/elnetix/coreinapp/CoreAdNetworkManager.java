package com.elnetix.coreinapp;

import android.app.Activity;

public class CoreAdNetworkManager {
    private static boolean isInitialized = false;
    
    /**
     * The stored activity is held in a static field for the process lifetime.
     */
    public static void setActivity(Activity act) {
        activity = act;
    }
    
    public static void initTapJoy(String appID, String secretKey) {
    }
    
	/**
	 * Only stores the callback address; nothing here calls nativeFreeCoinCallback, so the native
	 * side gets no reply from this method.
	 */
	public static void getFreeCoin(long callbackAddr) {
		freeCoinsCallbackAddr = callbackAddr;
	}

	public static void onResumeTapJoy() {
	}
	public static void onPauseTapJoy() {
	}
    
    /* Native implementation */
    private static native void nativeFreeCoinCallback(long callbackAddr, int amount);
    
    private static Activity activity = null;
    
    /**
     * Zero means no getFreeCoin call has been made yet.
     */
    private static long freeCoinsCallbackAddr = 0L;
}
