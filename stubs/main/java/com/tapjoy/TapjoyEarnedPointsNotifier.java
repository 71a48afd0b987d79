/*
 * Stand-in for the offerwall SDK's earned-points notifier (not served here).
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
