/*
 * Sends cross-promotion and score requests to the cloud back end off the UI thread and hands
 * results back to native code. Each public method starts an AsyncTask whose doInBackground builds
 * a fresh client from AppConstants and runs one call, catching only IOException. onPostExecute
 * then runs on the UI thread and calls the matching native method with the caller's callback
 * address unchanged. Boolean tasks report true only when execute returned without an IOException,
 * and object tasks report the result's toString text or an empty string. The ad methods report
 * nothing back.
 */
package com.elnetix.coreservices;

import android.os.AsyncTask;
import android.util.Log;

import com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion.Twopxmobcoreservicescrosspromotion;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.Twopxmobcoreservicesscore;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model.Score;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model.User;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.model.UserCollection;

import java.io.IOException;

public class CoreServicesManager {
	/**
	 * Arguments go through execute as varargs, so params[0] is gamePackage and params[1] is
	 * adsPackage; the captured finals themselves are not read.
	 */
	public static void requestAds(final String gamePackage, final String adsPackage) {
		class PostTask extends AsyncTask<String, Void, Boolean> {
			@Override
			protected Boolean doInBackground(String... params) {
				Twopxmobcoreservicescrosspromotion apiServiceHandle = AppConstants.getCrossPromotionApiServiceHandle();
				try {
					Twopxmobcoreservicescrosspromotion.RequestAds cmd = apiServiceHandle.requestAds(params[0], params[1]);
					cmd.execute();
					// True here only means the call completed without an IOException; the response
					// is not inspected.
					return true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean isCalledAPI) {}
		}

		PostTask task = new PostTask();
		// A new task is built on each call because an AsyncTask instance can run only once.
		task.execute(gamePackage, adsPackage); 
	}
	
	/**
	 * Mirrors requestAds but calls the clickAds endpoint, and likewise no result reaches native
	 * code.
	 */
	public static void clickAds(final String gamePackage, final String adsPackage) {
		class PostTask extends AsyncTask<String, Void, Boolean> {
			@Override
			protected Boolean doInBackground(String... params) {
				Twopxmobcoreservicescrosspromotion apiServiceHandle = AppConstants.getCrossPromotionApiServiceHandle();
				try {
					Twopxmobcoreservicescrosspromotion.ClickAds cmd = apiServiceHandle.clickAds(params[0], params[1]);
					cmd.execute();
					return true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {}
		}

		PostTask task = new PostTask();
		task.execute(gamePackage, adsPackage);
	}   
	
	public static void createUser(final long callbackAddr, final String gamePackage, final String userId, final String fullname, final String email) {
		class PostTask extends AsyncTask<String, Void, Boolean> {
			@Override
			protected Boolean doInBackground(String... params) {
				Twopxmobcoreservicesscore apiServiceHandle = AppConstants.getScoreApiServiceHandle();
				try {
					// The params order matches the execute call below: gamePackage, userId,
					// fullname, email.
					Twopxmobcoreservicesscore.CreateUser cmd = apiServiceHandle.createUser(params[0], params[1], params[2], params[3]);
					// The returned value, if any, is discarded; only success or failure reaches
					// native code.
					cmd.execute();
					return true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {  
				// Called on the UI thread whether or not the request succeeded, with the outcome.
				nativeCreateUserCallback(callbackAddr, result);
			}
		}

		PostTask task = new PostTask();
		task.execute(gamePackage, userId, fullname, email);
	}
	
	public static void getUser(final long callbackAddr, final String gamePackage, final String appID) {
		AsyncTask<String, Void, User> task = new AsyncTask<String, Void, User>() {
			@Override
			protected User doInBackground(String... params) {
				Twopxmobcoreservicesscore apiServiceHandle = AppConstants.getScoreApiServiceHandle();
				// Stays null if the call throws, which onPostExecute turns into an empty string.
				User user = null;
				try {
					Twopxmobcoreservicesscore.GetUser cmd = apiServiceHandle.getUser(params[0], params[1]);
					user = cmd.execute();
					return user;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return user;
			}

			@Override
			protected void onPostExecute(User result) {
				if(result == null){
					// Native code receives an empty string both when the call failed and when no
					// user came back.
					nativeGetUserCallback(callbackAddr, "");
				}else{
					System.out.println("--------" + result.toString());
					nativeGetUserCallback(callbackAddr, result.toString());
				}
			}
		}; 
		task.execute(gamePackage, appID);
	}
	
	public static void getUsers(final long callbackAddr, final String gamePackage, final String userIds) {
		AsyncTask<String, Void, UserCollection> task = new AsyncTask<String, Void, UserCollection>() {
			@Override
			protected UserCollection doInBackground(String... params) {
				Twopxmobcoreservicesscore apiServiceHandle = AppConstants.getScoreApiServiceHandle();
				UserCollection result = null;
				try {
					// params[1] is the userIds string, sent as a single argument to getUsers.
					Twopxmobcoreservicesscore.GetUsers cmd = apiServiceHandle.getUsers(params[0], params[1]);
					result = cmd.execute();
					return result;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(UserCollection result) {
				if(result == null){
					// Uses the same empty-string convention as getUser for a failed or empty
					// lookup.
					nativeGetUsersCallback(callbackAddr, "");
				}else{
					System.out.println("--------" + result.toString());
					nativeGetUsersCallback(callbackAddr, result.toString());
				}
			}
		}; 
		task.execute(gamePackage, userIds);
	}
	
	/**
	 * level need not be final because only this method reads it, converting it to text for
	 * execute; score is passed as text too.
	 */
	public static void postScoreAtLevel(final long callbackAddr, final String gamePackage, final String appID, long level, final long score) {
		class PostTask extends AsyncTask<String, Void, Boolean> {
			@Override
			protected Boolean doInBackground(String... params) {
				Twopxmobcoreservicesscore apiServiceHandle = AppConstants.getScoreApiServiceHandle();
				try {
					// The numbers travel as strings through execute and are parsed back, so a
					// level of 3 and a score of 1500 become "3" and "1500" and then 3L and 1500L
					// again.
					Twopxmobcoreservicesscore.PostScoreAtLevel cmd = apiServiceHandle.postScoreAtLevel(params[0], params[1], Long.valueOf(params[2]), Long.valueOf(params[3]));
					cmd.execute();
					return true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {  
				// Fired whatever the result, and passes it on, same as createUser.
				nativePostScoreAtLevelCallback(callbackAddr, result);
			}
		}

		PostTask task = new PostTask();
		task.execute(gamePackage, appID, String.valueOf(level), String.valueOf(score));
	}
	
	public static void getScoreAtLevel(final long callbackAddr, final String gamePackage, final String appID, final long level) {
		AsyncTask<String, Void, Score> task = new AsyncTask<String, Void, Score>() {
			@Override
			protected Score doInBackground(String... params) {
				Twopxmobcoreservicesscore apiServiceHandle = AppConstants.getScoreApiServiceHandle();
				Score result = null;
				try {
					// level makes the same string round trip as in postScoreAtLevel, arriving as
					// params[2].
					Twopxmobcoreservicesscore.GetScoreAtLevel cmd = apiServiceHandle.getScoreAtLevel(params[0], params[1], Long.valueOf(params[2]));
					result = cmd.execute();
					return result;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(Score result) {
				if(result == null){
					// A missing score is sent as an empty string, matching the user lookups.
					nativeGetScoreAtLevelCallback(callbackAddr, "");
				}else{
					System.out.println("--------" + result.toString());
					nativeGetScoreAtLevelCallback(callbackAddr, result.toString());
				}
			}
		}; 
		task.execute(gamePackage, appID, String.valueOf(level));
	}
	
	/**
	 * levels and scores are passed as strings and sent to the endpoint unchanged, with no parsing
	 * or check of how they line up.
	 */
	public static void postScores(final long callbackAddr, final String gamePackage, final String appID, final String levels, final String scores) {
		class PostTask extends AsyncTask<String, Void, Boolean> {
			@Override
			protected Boolean doInBackground(String... params) {
				Twopxmobcoreservicesscore apiServiceHandle = AppConstants.getScoreApiServiceHandle();
				try {
					Twopxmobcoreservicesscore.PostScores cmd = apiServiceHandle.postScores(params[0], params[1], params[2], params[3]);
					cmd.execute();
					return true;
				} catch (IOException e) {
					Log.e("ERROR", "Exception during API call", e);
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {  
				// Always invoked after the task ends, even when the post failed; result tells which.
				nativePostScoresCallback(callbackAddr, result);
			}
		}

		PostTask task = new PostTask();
		task.execute(gamePackage, appID, levels, scores);
	}
	
	
	/**
	 * Each native method receives back the address its request was started with, so native code
	 * can match a reply to its request.
	 */
	private static native void nativeCreateUserCallback(long callbackAddr, boolean isSuccess);
	
	private static native void nativeGetUserCallback(long callbackAddr, String userInfo);
	
	private static native void nativeGetUsersCallback(long callbackAddr, String userInfo);
	
	private static native void nativePostScoreAtLevelCallback(long callbackAddr, boolean isSuccess);  
	
	private static native void nativeGetScoreAtLevelCallback(long callbackAddr, String score);
	
	private static native void nativePostScoresCallback(long callbackAddr, boolean isSuccess);
}
