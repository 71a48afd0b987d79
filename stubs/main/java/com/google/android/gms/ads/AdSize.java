/*
 * Stand-in for AdMob's AdSize (Google Play services ads, not served here): a banner's size in dp;
 * the smart banner fills the screen's width.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final int FULL_WIDTH = -1;
	/**
	 * Fixed at 50 dp; AdMob's smart banner height follows the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
