/*
 * Stand-in for AdMob's InterstitialAd (Google Play services ads, not served here): it is loaded
 * once an ad request is loaded into it, is used up when shown, and tells its listener when the
 * user closes it (close(), the host's part). No ad server is asked.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;
	private boolean showing;
	private int loads;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Loads without an ad unit ID; AdMob's throws IllegalStateException then.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		loads++;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			showing = true;
		}
	}

	/** How many ad requests were loaded into it. */
	public int getLoadCount() {
		return loads;
	}

	/** The user closes the shown ad. */
	public void close() {
		if (showing) {
			showing = false;
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}
	}
}
