/*
 * Stand-in for the offerwall SDK's connection (not served here): it connects the app by its id
 * and secret key, keeps the awards of the offers the user finished (completeOffer, the host's
 * part) and tells the earned-points notifier of each award once, when the app asks for its points.
 * No offerwall server is asked.
 */
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TapjoyConnect {
	private static TapjoyConnect instance;

	private final String appID;
	private final List<Integer> unreported = new ArrayList<Integer>();
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private boolean resumed = true;

	private TapjoyConnect(String appID) {
		this.appID = appID;
	}

	public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
		if (appID == null || appID.isEmpty() || secretKey == null || secretKey.isEmpty()) {
			throw new IllegalArgumentException("The offerwall needs an app id and a secret key.");
		}
		instance = new TapjoyConnect(appID);
	}

	/** The connected instance, or null before requestTapjoyConnect. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public String getAppID() {
		return appID;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	/** Asks for the user's points: each award not yet told goes to the earned-points notifier. */
	public synchronized void getTapPoints() {
		while (earnedPointsNotifier != null && !unreported.isEmpty()) {
			earnedPointsNotifier.earnedTapPoints(unreported.remove(0));
		}
	}

	/** The user finished an offer worth the given points. */
	public synchronized void completeOffer(int points) {
		unreported.add(points);
	}

	public void appResume() {
		resumed = true;
	}

	public void appPause() {
		resumed = false;
	}

	public boolean isResumed() {
		return resumed;
	}
}
