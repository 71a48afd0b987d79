/*
 * Bridges native game code to the multiplayer web API. Each public request method starts an
 * AsyncTask that builds a fresh API client from AppConstants, makes one remote call on a
 * background thread, and hands the outcome to a native callback from onPostExecute on the UI
 * thread. The callbackAddr is never interpreted here; it is only passed back so the native side
 * can match each reply to its request. Numeric fields travel into the task as strings and are
 * parsed back to long before the call. isNetworkAvailable reads the activity stored by
 * setActivity, so setActivity must be called before it.
 */
package com.elnetix.coreservices.multiplayer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer.Twopxmobcoreservicesmultiplayer;
import com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer.model.User;

import java.io.IOException;

public class CoreServicesManager {

	/**
	 * Read only by isNetworkAvailable and null until setActivity stores a value.
	 */
	private static Activity activity = null;

	/**
	 * The native callback fires whether or not the request succeeded, with the success flag.
	 */
	public static void createUser(final long callbackAddr,
			String gamePackage, String userId, String fullname, int rank,
			int exp, int coins, int win, int lose, String platform) {

		// The task's parameter type is String, so integer fields are sent as text: rank 7 becomes
		// "7" in the execute call below, and Long.parseLong turns it back into 7L for the API.
		AsyncTask<String, Void, Boolean> createUserTask = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				// A new handle is built for each task, so each request uses the ROOT_URL current
				// when the task runs.
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					Twopxmobcoreservicesmultiplayer.CreateUser createUserCommand = apiServiceHandle
							.createUser(params[0], params[1],
									params[2], Long.parseLong(params[3]),
									Long.parseLong(params[4]),
									Long.parseLong(params[5]),
									Long.parseLong(params[6]),
									Long.parseLong(params[7]), params[8]);

					createUserCommand.execute();
					// This becomes true only when execute returns without throwing IOException. An
					// error response or a network failure leaves it false.
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				// onPostExecute runs on the UI thread, so the native callback is invoked there
				// with the success flag.
				nativeCreateUserCallback(callbackAddr, isCalledAPI);
			}

		};
		// The order of these arguments must match the params indexes 0 to 8 read in
		// doInBackground: package, user id, name, rank, exp, coins, win, lose, platform.
		createUserTask.execute(gamePackage, userId, fullname,
				String.valueOf(rank), String.valueOf(exp),
				String.valueOf(coins), String.valueOf(win),
				String.valueOf(lose), platform);
	}

	public static void getUser(final long callbackAddr, String gamePackage,
			String userId) {
		AsyncTask<String, Void, User> getUserTask = new AsyncTask<String, Void, User>() {

			@Override
			protected User doInBackground(String... params) {
				// User stays null if the call throws, and onPostExecute treats null as failure.
				User user = null;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					Twopxmobcoreservicesmultiplayer.GetUser getUserCommand = apiServiceHandle
							.getUser(params[0], params[1]);

					user = getUserCommand.execute();

				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return user;
				}
				return user;
			}

			protected void onPostExecute(User user) {
				if (user == null) {
					// The empty string is how the native side learns that no user was obtained,
					// whether the call failed or returned nothing.
					nativeGetUserCallback(callbackAddr, "");
				} else {
					System.out.println("--------" + user.toString());
					// The native side receives the text form of the User as produced by its
					// toString.
					nativeGetUserCallback(callbackAddr, user.toString());
				}
			}
		};

		getUserTask.execute(gamePackage, userId);
	}

	public static void postRank(long callbackAddr, String gamePackage,
			String userId, int rank) {
		// This follows the same flow as createUser with one numeric value, which travels as
		// params[2].
		AsyncTask<String, Void, Boolean> postRank = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					Twopxmobcoreservicesmultiplayer.PostRank postRankCommand = apiServiceHandle
							.postRank(params[0], params[1],
									Long.parseLong(params[2]));

					postRankCommand.execute();
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				// All update methods report through nativePostUserCallback, so the native side
				// tells the replies apart only by callbackAddr.
				nativePostUserCallback(callbackAddr, isCalledAPI);
			}

		};
		postRank.execute(gamePackage, userId, String.valueOf(rank));
	}

	public static void postExp(long callbackAddr, String gamePackage,
			String userId, int exp) {
		// postExp, postCoins, postWin and postLose differ only in which API call they make. Each
		// sends package, user id and one value, and reports a boolean.
		AsyncTask<String, Void, Boolean> postExp = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();

				try {

					Twopxmobcoreservicesmultiplayer.PostExp postExpCommand = apiServiceHandle
							.postExp(params[0], params[1],
									Long.parseLong(params[2]));

					postExpCommand.execute();
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				nativePostUserCallback(callbackAddr, isCalledAPI);
			}
		};
		postExp.execute(gamePackage, userId, String.valueOf(exp));
	}

	public static void postCoins(long callbackAddr, String gamePackage,
			String userId, int coins) {
		// The coins total is sent as text and parsed to long in the background.
		AsyncTask<String, Void, Boolean> postCoins = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					Twopxmobcoreservicesmultiplayer.PostCoins postCoinsCommand = apiServiceHandle
							.postCoins(params[0], params[1],
									Long.parseLong(params[2]));

					postCoinsCommand.execute();
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				nativePostUserCallback(callbackAddr, isCalledAPI);
			}

		};
		postCoins.execute(gamePackage, userId, String.valueOf(coins));
	}

	public static void postWin(long callbackAddr, String gamePackage,
			String userId, int win) {
		// The win count is passed as params[2].
		AsyncTask<String, Void, Boolean> postWin = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					Twopxmobcoreservicesmultiplayer.PostWin postWinCommand = apiServiceHandle
							.postWin(params[0], params[1],
									Long.parseLong(params[2]));

					postWinCommand.execute();
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				nativePostUserCallback(callbackAddr, isCalledAPI);
			}
		};
		postWin.execute(gamePackage, userId, String.valueOf(win));
	}

	public static void postLose(long callbackAddr, String gamePackage,
			String userId, int lose) {
		// The lose count is passed as params[2].
		AsyncTask<String, Void, Boolean> postLose = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					Twopxmobcoreservicesmultiplayer.PostLose postLoseCommand = apiServiceHandle
							.postLose(params[0], params[1],
									Long.parseLong(params[2]));

					postLoseCommand.execute();
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				nativePostUserCallback(callbackAddr, isCalledAPI);
			}
		};
		postLose.execute(gamePackage, userId, String.valueOf(lose));
	}

	public static void postUser(long callbackAddr, String gamePackage,
			String userId, int rank, int exp, int coins, int win, int lose) {
		// This sends all five counters in one request instead of five separate ones.
		AsyncTask<String, Void, Boolean> postUser = new AsyncTask<String, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {
				boolean isCalledAPI = false;
				Twopxmobcoreservicesmultiplayer apiServiceHandle = AppConstants.getMultiplayerApiServiceHandle();
				try {

					// params[2] to params[6] are rank, exp, coins, win and lose, in the order the
					// execute call below supplies them.
					Twopxmobcoreservicesmultiplayer.PostUser postUserCommand = apiServiceHandle
							.postUser(params[0], params[1],
									Long.parseLong(params[2]),
									Long.parseLong(params[3]),
									Long.parseLong(params[4]),
									Long.parseLong(params[5]),
									Long.parseLong(params[6]));

					postUserCommand.execute();
					isCalledAPI = true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
					return isCalledAPI;
				}
				return isCalledAPI;
			}

			protected void onPostExecute(Boolean isCalledAPI) {
				nativePostUserCallback(callbackAddr, isCalledAPI);
			}
		};
		postUser.execute(gamePackage, userId, String.valueOf(rank),
				String.valueOf(exp), String.valueOf(coins),
				String.valueOf(win), String.valueOf(lose));
	}

	/**
	 * These native methods are called only from onPostExecute, so they run on the UI thread.
	 */
	private static native void nativeCreateUserCallback(long callbackAddr, boolean isSuccess);

	private static native void nativeGetUserCallback(long callbackAddr,
			String user);

	private static native void nativePostUserCallback(long callbackAddr, boolean isSuccess);

	/**
	 * This stores the activity whose context isNetworkAvailable uses to reach the connectivity
	 * service.
	 */
	public static void setActivity(Activity activity) {
		CoreServicesManager.activity = activity;
	}

	/**
	 * Returns true only when there is an active network that reports itself connected. When there
	 * is no active network, netInfo is null and the method returns false. If setActivity was never
	 * called, activity is null and the getSystemService call throws NullPointerException.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
}
