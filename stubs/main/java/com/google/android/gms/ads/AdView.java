/*
 * Stand-in for AdMob's AdView (Google Play services ads, not served here): a real view of the
 * banner's size that shows a plain placeholder ad once an ad request is loaded into it. No ad
 * server is asked.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	private AdSize adSize;
	private String adUnitId;
	private TextView ad;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		if (adSize == null || adUnitId == null) {
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		}
		if (ad == null) {
			ad = new TextView(getContext());
			ad.setText("Ad");
			ad.setGravity(Gravity.CENTER);
			ad.setTextColor(Color.WHITE);
			ad.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0xa0));
			int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
			// Always full width: the size's width goes unused, unlike AdMob's view.
			addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}
	}
}
