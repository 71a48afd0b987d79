/*
 * Stand-in for AdMob's AdListener (Google Play services ads, not served here): what an ad tells
 * its app; only the close of an interstitial is used.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
