/*
 * Stand-in for the native game (not rebuilt): Robolectric shadows of every native callback that
 * the bridge classes declare. Each callback is recorded with its arguments and printed, so that
 * the run shows it and a test can read it.
 */
package com.elnetix.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class NativeGame {
	/** One native callback: the bridge's simple name, the method and its arguments. */
	public static final class Callback {
		public final String name;
		public final Object[] args;

		Callback(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString() {
			return "native " + name + Arrays.deepToString(args);
		}
	}

	private static final List<Callback> callbacks = new ArrayList<Callback>();

	static synchronized void record(String name, Object... args) {
		Callback callback = new Callback(name, args);
		callbacks.add(callback);
		System.out.println(callback);
	}

	public static synchronized List<Callback> callbacks() {
		return new ArrayList<Callback>(callbacks);
	}

	public static synchronized void clear() {
		callbacks.clear();
	}

	/** The last callback of that name ("Class.method"), or null. */
	public static synchronized Callback last(String name) {
		for (int i = callbacks.size() - 1; i >= 0; i--) {
			if (callbacks.get(i).name.equals(name)) {
				return callbacks.get(i);
			}
		}
		return null;
	}

	@Implements(com.elnetix.coreservices.CoreServicesManager.class)
	public static class ScoreServices {
		@Implementation
		protected static void nativeCreateUserCallback(long callbackAddr, boolean isSuccess) {
			record("CoreServicesManager.nativeCreateUserCallback", callbackAddr, isSuccess);
		}

		@Implementation
		protected static void nativeGetUserCallback(long callbackAddr, String userInfo) {
			record("CoreServicesManager.nativeGetUserCallback", callbackAddr, userInfo);
		}

		@Implementation
		protected static void nativeGetUsersCallback(long callbackAddr, String userInfo) {
			record("CoreServicesManager.nativeGetUsersCallback", callbackAddr, userInfo);
		}

		@Implementation
		protected static void nativePostScoreAtLevelCallback(long callbackAddr, boolean isSuccess) {
			record("CoreServicesManager.nativePostScoreAtLevelCallback", callbackAddr, isSuccess);
		}

		@Implementation
		protected static void nativeGetScoreAtLevelCallback(long callbackAddr, String score) {
			record("CoreServicesManager.nativeGetScoreAtLevelCallback", callbackAddr, score);
		}

		@Implementation
		protected static void nativePostScoresCallback(long callbackAddr, boolean isSuccess) {
			record("CoreServicesManager.nativePostScoresCallback", callbackAddr, isSuccess);
		}
	}

	@Implements(com.elnetix.coreservices.multiplayer.CoreServicesManager.class)
	public static class MultiplayerServices {
		@Implementation
		protected static void nativeCreateUserCallback(long callbackAddr, boolean isSuccess) {
			record("multiplayer.CoreServicesManager.nativeCreateUserCallback", callbackAddr, isSuccess);
		}

		@Implementation
		protected static void nativeGetUserCallback(long callbackAddr, String user) {
			record("multiplayer.CoreServicesManager.nativeGetUserCallback", callbackAddr, user);
		}

		@Implementation
		protected static void nativePostUserCallback(long callbackAddr, boolean isSuccess) {
			record("multiplayer.CoreServicesManager.nativePostUserCallback", callbackAddr, isSuccess);
		}
	}

	@Implements(com.elnetix.coreads.CoreAdNetwork.class)
	public static class Ads {
		/**
		 * Robolectric pairs a shadow method with the real one by name and parameter types, so this
		 * name must stay spelled exactly as the bridge declares it; if it differs, the native
		 * method is not replaced and the callback is never recorded.
		 */
		@Implementation
		protected static void nativeInterstitialAdDiplayedCallback(long callback, boolean success) {
			record("CoreAdNetwork.nativeInterstitialAdDiplayedCallback", callback, success);
		}

		@Implementation
		protected static void nativeInterstitialAdClosedCallback(long callback) {
			record("CoreAdNetwork.nativeInterstitialAdClosedCallback", callback);
		}
	}

	@Implements(com.elnetix.coreinapp.CoreAdNetworkManager.class)
	public static class Offerwall {
		@Implementation
		protected static void nativeFreeCoinCallback(long callbackAddr, int amount) {
			record("CoreAdNetworkManager.nativeFreeCoinCallback", callbackAddr, amount);
		}
	}

	@Implements(com.elnetix.coreinapp.CoreIAPManager.class)
	public static class Billing {
		@Implementation
		protected static void nativeTransactionCallback(long callbackAddr, boolean isSuccess, String sku) {
			record("CoreIAPManager.nativeTransactionCallback", callbackAddr, isSuccess, sku);
		}
	}

	@Implements(com.elnetix.coresocial.CoreSocialManager.class)
	public static class Social {
		@Implementation
		protected static void nativeFBSessionCallback(long callbackAddress, int responseCode, String responseMessage, String userID) {
			record("CoreSocialManager.nativeFBSessionCallback", callbackAddress, responseCode, responseMessage, userID);
		}

		@Implementation
		protected static void nativeFBMessageCallback(long callbackAddress, int responseCode, String responseMessage) {
			record("CoreSocialManager.nativeFBMessageCallback", callbackAddress, responseCode, responseMessage);
		}

		@Implementation
		protected static void nativeFBUserDetailsCallback(long callbackAddress, int responseCode, String responseMessage, String userData) {
			record("CoreSocialManager.nativeFBUserDetailsCallback", callbackAddress, responseCode, responseMessage, userData);
		}

		@Implementation
		protected static void nativeFBHighScoreCallback(long callbackAddress, int responseCode, String responseMessage, String highScoreData) {
			record("CoreSocialManager.nativeFBHighScoreCallback", callbackAddress, responseCode, responseMessage, highScoreData);
		}

		@Implementation
		protected static void nativeRequestSentCallback(long callbackAddress, int responseCode, String responseMessage, String friendIDs) {
			record("CoreSocialManager.nativeRequestSentCallback", callbackAddress, responseCode, responseMessage, friendIDs);
		}

		@Implementation
		protected static void nativePhotoPostCallback(long callbackAddress, int responseCode, String responseMessage) {
			record("CoreSocialManager.nativePhotoPostCallback", callbackAddress, responseCode, responseMessage);
		}

		@Implementation
		protected static void nativeFBFriendsRequestCallback(long callbackAddress, int responseCode, String responseMessage, String userData) {
			record("CoreSocialManager.nativeFBFriendsRequestCallback", callbackAddress, responseCode, responseMessage, userData);
		}

		@Implementation
		protected static void nativeFacebookRequestReceived(long callbackAddress, int requestType, String requestID, String message, String senderID, String senderName, String receiverID, String resultString, String responseMessage) {
			record("CoreSocialManager.nativeFacebookRequestReceived", callbackAddress, requestType, requestID, message, senderID, senderName, receiverID, resultString, responseMessage);
		}

		@Implementation
		protected static void nativeIncomingRequestCallback(long callbackAddress, int responseCode, String requestIDs, String responseMessage) {
			record("CoreSocialManager.nativeIncomingRequestCallback", callbackAddress, responseCode, requestIDs, responseMessage);
		}

		@Implementation
		protected static void nativeFBPageLikeCallback(long callbackAddress, int responseCode, String responseMessage) {
			record("CoreSocialManager.nativeFBPageLikeCallback", callbackAddress, responseCode, responseMessage);
		}
	}
}
