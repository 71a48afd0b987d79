/*
 * Bridges native code to the Facebook SDK for login, wall and photo posts, scores, friend lists,
 * app requests and page likes. Each operation ends by calling a native method with the caller's
 * callback address, a response code from the constants below, a message and usually a
 * semicolon-delimited key;value; string. State is static and shared: the Activity from
 * setActivity, the SDK's active Session, and callback addresses and arguments stashed while
 * publish permission is requested. setActivity and then onCreate must run before other calls,
 * since most methods dereference the activity or active session unchecked. Graph requests start on
 * the UI thread, and their callbacks turn SDK errors into response codes.
 */
package com.elnetix.coresocial;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreSocialManager {
	/**
	 * Read only by getHighScores, which builds the scores path from it, so setAppID has to be
	 * called before high scores are requested.
	 */
	static String appID = null;
	
	/**
	 * Request kinds that sendRequestToFriends writes into each app request's data as requestType
	 * and processRequestID matches again, so sender and receiver must agree on these values: gift
	 * 0, challenge 1, invite 2.
	 */
	private static final int REQUEST_GIFT = 0;
	private static final int REQUEST_CHALLENGE = REQUEST_GIFT + 1;
	private static final int REQUEST_INVITE = REQUEST_CHALLENGE + 1;
	
	/**
	 * Response codes are numbered in sequence from 0. Inserting or reordering a constant shifts
	 * every later value seen by the native side.
	 */
	public static final int ERROR_INTERNET_NOT_AVAILABLE = 0;
	public static final int ERROR_READ_PERMISSION_ERROR = ERROR_INTERNET_NOT_AVAILABLE + 1;
	public static final int ERROR_PUBLISH_PERMISSION_ERROR = ERROR_READ_PERMISSION_ERROR + 1;
	
	public static final int FB_LOGIN_MISSING_IOS_6_ACCOUNT = ERROR_PUBLISH_PERMISSION_ERROR + 1;
	
	public static final int FB_LOGIN_USER_PERMISSION_REVOKED = FB_LOGIN_MISSING_IOS_6_ACCOUNT + 1;
	
	public static final int FB_LOGIN_APP_NOT_ALLOWERD_TO_USE_FB = FB_LOGIN_USER_PERMISSION_REVOKED + 1;
	public static final int FB_LOGIN_FIRST_NEEDS_READ_PERMISSION = FB_LOGIN_APP_NOT_ALLOWERD_TO_USE_FB + 1;
	public static final int FB_LOGIN_PERMISSION_DENIED = FB_LOGIN_FIRST_NEEDS_READ_PERMISSION + 1;
	public static final int FB_LOGIN_SUCCESSFUL = FB_LOGIN_PERMISSION_DENIED + 1;
	
	public static final int FB_LOGIN_FAILED = FB_LOGIN_SUCCESSFUL + 1;
	public static final int FB_LOGOUT_SUCCESSFUL = FB_LOGIN_FAILED + 1;
	public static final int FB_USER_DETAIL_ERROR = FB_LOGOUT_SUCCESSFUL + 1;
	public static final int FB_USER_DETAIL_SUCCESS = FB_USER_DETAIL_ERROR + 1;
	public static final int FB_NORMAL_MESSAGE_ERROR = FB_USER_DETAIL_SUCCESS + 1;
	public static final int FB_NORMAL_MESSAGE_CANCELLED = FB_NORMAL_MESSAGE_ERROR + 1;
	
	public static final int FB_NORMAL_MESSAGE_PUBLISHED = FB_NORMAL_MESSAGE_CANCELLED + 1;
	
	public static final int FB_AUTO_MESSAGE_ERROR = FB_NORMAL_MESSAGE_PUBLISHED + 1;
	
	public static final int FB_AUTO_MESSAGE_PUBLISHED = FB_AUTO_MESSAGE_ERROR + 1;
	public static final int FB_SCORE_POSTING_ERROR = FB_AUTO_MESSAGE_PUBLISHED + 1;
	
	public static final int FB_SCORE_POSTED = FB_SCORE_POSTING_ERROR + 1;
	
	public static final int FB_SCORE_DELETE_ERROR = FB_SCORE_POSTED + 1;
	public static final int FB_SCORE_DELETED = FB_SCORE_DELETE_ERROR + 1;
	public static final int FB_HIGH_SCORE_GET_ERROR = FB_SCORE_DELETED + 1;
	public static final int FB_HIGH_SCORE_SUCCESS = FB_HIGH_SCORE_GET_ERROR + 1;
	public static final int FB_GIFT_SENDING_ERROR = FB_HIGH_SCORE_SUCCESS + 1;
	public static final int FB_GIFT_SENDING_CANCELLED = FB_GIFT_SENDING_ERROR + 1;
	public static final int FB_GIFT_SENT = FB_GIFT_SENDING_CANCELLED + 1;
	public static final int FB_CHALLENGE_SENDING_ERROR = FB_GIFT_SENT + 1;
	public static final int FB_CHALLEGE_CANCELLED = FB_CHALLENGE_SENDING_ERROR + 1;
	public static final int FB_CHALLEGE_SENT = FB_CHALLEGE_CANCELLED + 1;
	public static final int FB_INVITE_SENDING_ERROR = FB_CHALLEGE_SENT + 1;
	public static final int FB_INVITE_CANCELLED = FB_INVITE_SENDING_ERROR + 1;
	public static final int FB_INVITE_SENT = FB_INVITE_CANCELLED + 1;
	public static final int FB_PAGELIKE_ERROR = FB_INVITE_SENT + 1;
	public static final int FB_PAGELIKE_NEGATIVE = FB_PAGELIKE_ERROR + 1;
	public static final int FB_PAGELIKE_POSITIVE = FB_PAGELIKE_NEGATIVE + 1;
	public static final int FB_FRIEND_GET_ERROR = FB_PAGELIKE_POSITIVE + 1;
	public static final int FB_FRIEND_GET_SUCCESS =  FB_FRIEND_GET_ERROR + 1;
	public static final int MAIL_SEND_ERROR =  FB_FRIEND_GET_SUCCESS + 1;
	public static final int MAIL_SEND_SUCCESS =  MAIL_SEND_ERROR + 1;
	public static final int MAIL_SEND_CANCLLED =  MAIL_SEND_SUCCESS + 1;
	public static final int MAIL_SEND_STORED =  MAIL_SEND_CANCLLED + 1;
	public static final int FB_REQUEST_RECEIVE_ALREADY_FETCHED_ERROR = MAIL_SEND_STORED + 1;
	public static final int FB_REQUEST_RECEIVE_SESSION_ERROR   = FB_REQUEST_RECEIVE_ALREADY_FETCHED_ERROR + 1;
	public static final int FB_INCOMING_REQUEST_ERROR = FB_REQUEST_RECEIVE_SESSION_ERROR + 1;
	public static final int FB_INCOMING_REQUEST_NEW = FB_INCOMING_REQUEST_ERROR + 1;
	public static final int FB_NO_NEW_INCOMING_REQUEST =  FB_INCOMING_REQUEST_NEW + 1;
	public static final int FB_CHALLENGE_RECEIVE = FB_NO_NEW_INCOMING_REQUEST + 1;
	public static final int FB_GIFT_RECEIVE = FB_CHALLENGE_RECEIVE + 1;
	public static final int FB_INVITE_RECEIVE = FB_GIFT_RECEIVE + 1;
	public static final int FB_INVALID_IMAGE_FILE = FB_INVITE_RECEIVE + 1;
	public static final int FB_PHOTO_POST_ERROR = FB_INVALID_IMAGE_FILE + 1;
	public static final int FB_PHOTO_POST_SUCCESS = FB_PHOTO_POST_ERROR + 1;
	
	/**
	 * Request codes handed to the SDK permission dialogs through setRequestCode; onActivityResult
	 * compares the returned requestCode with them to choose which stashed operation to replay, so
	 * a host activity result with the same value would be routed here as well.
	 */
	public static int REAUTH_ACTIVITY_CODE = 1001;
	public static int REAUTH_PUBLISH_SCORE_CODE = 1002;
	public static int REAUTH_PUBLISH_MESSAGE_CODE = 1003;
	public static int REAUTH_RESET_SCORE_CODE = 1004;
	public static int REAUTH_POST_PHOTO_CODE = 1005;
	
	/**
	 * searchType values for getFriends: every friend, only friends whose entry has an installed
	 * field, or only friends without it.
	 */
	public static final int FRIEND_ALL = 0; 
	public static final int FRIEND_INSTALLED = 1;
	public static final int FRIEND_NOT_INSTALL = 2;
	
	public static void setAppID(String id)
	{
		appID = id;
	}
	
	public static void setPlatformCompatibility(boolean isEnabled)
	{
		Settings.setPlatformCompatibilityEnabled(isEnabled);
	}
    /**
     * Registered on the active session by onStart, removed by onStop, and passed to restoreSession
     * and the silent openForRead in onCreate; its call evaluates session.isOpened() and sends
     * nothing to native code.
     */
    private static class SessionStatusCallback implements Session.StatusCallback 
    {
    	@Override
    	public void call(Session session, SessionState state, Exception exception) 
    	{
    		session.isOpened();
    	}
    }
   
	/**
	 * A single shared instance, so the removeCallback in onStop removes the same object that
	 * onStart added.
	 */
	private static Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * Host activity used for dialogs, runOnUiThread, assets and system services; it is null until
	 * setActivity, and most methods dereference it without checking.
	 */
	static Activity activity = null;

    /**
     * True only when an active session exists and is open; sendRequestToFriends uses it to skip
     * the dialog, with no native callback, when the user is not logged in.
     */
    private static boolean isFacebookSessionActive()
    {
    	Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) 
		{
    		return true;
    	} 
		else 
		{
    		return false;
    	}
    }
    
    /*
     * To perform facebook login code
     */
    public static void loginFacebook(final long callbackAddr, boolean checkForPublishPermission)
    {
    	// Dereferenced without a null check, so onCreate must already have installed an active
    	// session.
    	Session session = Session.getActiveSession();
    	// A session that is neither open nor closed, such as a freshly created one, is opened in
    	// place with an OpenRequest; an open or closed one goes through openActiveSession with the
    	// login UI allowed.
    	if (!session.isOpened() && !session.isClosed()) 
    	{
    		Session.OpenRequest openRequest = new Session.OpenRequest(activity);
    		
    		openRequest.setPermissions("user_friends, email");
    		openRequest.setCallback(new Session.StatusCallback()
    		{
				
				@Override
				public void call(final Session session, final SessionState state, final Exception exception) 
				{
					// Errors are classified by text: a localized message containing the denial
					// phrase becomes FB_LOGIN_PERMISSION_DENIED with a fixed explanation, anything
					// else FB_LOGIN_FAILED with the exception's message, and the user id argument
					// is empty in both cases.
					if(exception != null)
					{
						String fbStatus;
						int responseCode = CoreSocialManager.FB_LOGIN_FAILED;  
						fbStatus = exception.getMessage();
						if(exception.getLocalizedMessage().contains("The user denied the app"))
						{
							responseCode = CoreSocialManager.FB_LOGIN_PERMISSION_DENIED;
							fbStatus = "User has disallow to use his facebook account to be used by your app/game.";
						}
						nativeFBSessionCallback(callbackAddr, responseCode, fbStatus, "");
					}
					else
					{
						// Success is not reported here; requestUserID sends FB_LOGIN_SUCCESSFUL
						// once the id is fetched. A state change that is neither an error nor an
						// open session sends nothing.
						if(session.isOpened())
						{
							requestUserID(callbackAddr);
						}
					}
				}
			});
    		session.openForRead(openRequest);
    	} 
    	else
    	{
    		final String[] PERMISSION_ARRAY_READ = new String[] {
    			    "user_friends, email"
    			};
    			final List<String> readPermissions = Arrays.asList(PERMISSION_ARRAY_READ);
    		  Session.openActiveSession(activity, true, readPermissions, new Session.StatusCallback() {

    		    // callback when session changes state
    		    @Override
    		    public void call(final Session session, final SessionState state, final Exception exception) 
    		    {
    		    	// Same mapping as the open-in-place callback above, so a change to how login
    		    	// errors are reported has to be made in both callbacks.
    		    	if(exception != null)
					{
						String fbStatus;
						int responseCode = CoreSocialManager.FB_LOGIN_FAILED;  
						fbStatus = exception.getMessage();
						if(exception.getLocalizedMessage().contains("The user denied the app"))
						{
							responseCode = CoreSocialManager.FB_LOGIN_PERMISSION_DENIED;
							fbStatus = "User has disallow to use his facebook account to be used by your app/game.";
						}
						nativeFBSessionCallback(callbackAddr, responseCode, fbStatus, "");
					}
					else
					{
						if(session.isOpened())
						{
							requestUserID(callbackAddr);
						}
					}
    		    }
    		  }); 
    		}
    }
    
    /*
     * To request user id after login.
     */
    private static void requestUserID(final long callbackAddr)
    {
		// Runs on the UI thread, re-reads the active session and returns silently if it is not
		// open, then asks the Graph API for me with only the id field.
		activity.runOnUiThread(new Runnable()
    	{
			@Override
			public void run() 
			{
		    	Session session = Session.getActiveSession();
		    	if (session == null || session.isOpened() == false) 
		    	{
		    		return;
		    	}
		    	String query = "me";
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id");
				
				final	Request.Callback callback = new Request.Callback()
				{
					@Override
					public void onCompleted(Response response) 
					{
							// FB_LOGIN_SUCCESSFUL is sent even when this lookup fails, so an empty
							// userID is the only sign that the request errored or returned no
							// graph object.
							String userID = "";
							FacebookRequestError error = response.getError();
							if (error == null)
							{
								GraphObject graphObject = response.getGraphObject();
								if (graphObject != null) 
								{
									userID = (String) graphObject.getProperty("id");	
								}
							}
							nativeFBSessionCallback(callbackAddr, CoreSocialManager.FB_LOGIN_SUCCESSFUL, "Login Success!", userID);
					}
				
				};
			 				
				final	Request request = Request.newGraphPathRequest(session, query, callback);  
				request.executeAsync();
			}
    	});
    }
    
    /*
     * Logs out the user from the facebook.
     */
    public static void logoutFacebook(final long callbackAddr)
    {
    	// Dereferenced unchecked like in loginFacebook, so onCreate must have set an active
    	// session.
    	Session session = Session.getActiveSession();
    	// closeAndClearTokenInformation also drops the cached token, so the silent reopen in
    	// onCreate has nothing to load on the next launch. An already closed session gets no
    	// callback at all.
    	if (!session.isClosed()) 
    	{
    		session.closeAndClearTokenInformation();
    		nativeFBSessionCallback(callbackAddr, FB_LOGOUT_SUCCESSFUL, "Logout OKIE!!", "");
    	} 
    }
    
    /**
     * Shows a Facebook web dialog for action on the UI thread and reports through
     * nativeFBMessageCallback: a non-cancel error gives FB_NORMAL_MESSAGE_ERROR with the error
     * text, a cancel exception or an empty result bundle gives FB_NORMAL_MESSAGE_CANCELLED, and a
     * non-empty bundle gives FB_NORMAL_MESSAGE_PUBLISHED.
     */
    private static void showDialogWithoutNotificationBar(final String action, final Bundle parameters, final long callbackAddr)
    {
		activity.runOnUiThread(new Runnable()
    	{
			@Override
			public void run() 
			{
				WebDialog dialog = (new WebDialog.Builder(activity, Session.getActiveSession(), action, parameters)).setOnCompleteListener(new WebDialog.OnCompleteListener() 
				{
		
					@Override
					public void onComplete(Bundle values, FacebookException error) 
					{
						if (error != null && !(error instanceof FacebookOperationCanceledException)) 
						{
							int errorCode = CoreSocialManager.FB_NORMAL_MESSAGE_ERROR; 
							String errorString  = error.toString();
							nativeFBMessageCallback(callbackAddr, errorCode, errorString);
						}
						else if(error instanceof FacebookOperationCanceledException)
						{
							nativeFBMessageCallback(callbackAddr, FB_NORMAL_MESSAGE_CANCELLED, "User Cancelled Message Publishing");
						} 
						else 
						{
							if (values.isEmpty()) 
							{
								nativeFBMessageCallback(callbackAddr, FB_NORMAL_MESSAGE_CANCELLED, "User Cancelled Message Publishing");
							}
							else
							{
								nativeFBMessageCallback(callbackAddr, FB_NORMAL_MESSAGE_PUBLISHED, "Message Published - Success!");
							}
						}
					}
			     	
				}).build();
				Window dialog_window = dialog.getWindow();
				// FLAG_FULLSCREEN is set on the dialog's own window before show, so the status bar
				// stays hidden while the dialog is up.
				dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				dialog.show();
				
			}
		});
     }
    
    /**
     * Builds feed parameters from the arguments and lets the user confirm them in the feed dialog;
     * it does not check publish permission, because the user submits the post from the dialog.
     */
    private static void postMessageOnWall(final long callbackAddr, String heading, String caption, String message, String description, String badgeIconURL, String deeplinkURL)
    {
    	final Bundle postParams = new Bundle();
    	postParams.putString("name", heading);
    	postParams.putString("caption", caption);
    	postParams.putString("message", message);
    	postParams.putString("description", description);
    	postParams.putString("picture", badgeIconURL);
    	postParams.putString("link", deeplinkURL);
    	showDialogWithoutNotificationBar("feed", postParams, callbackAddr);     
    }
    
    /**
     * Callback address and feed parameters kept while the permission dialog started by
     * autoPostMessageOnWall is open; onActivityResult reads both for REAUTH_PUBLISH_MESSAGE_CODE.
     * A second call before that result arrives overwrites them, so only the latest post is
     * replayed.
     */
    private static long fbAutoPostCallback = 0;
    private static Bundle autoPostParams = null; 
    /**
     * Posts to me/feed without a dialog. Without publish_actions it starts the permission request
     * and stashes its arguments instead of posting; onActivityResult calls this method again with
     * them, and that second pass finds the permission and posts. Nothing happens, and no callback
     * is sent, when no activity is set.
     */
    private static void autoPostMessageOnWall(final long callbackAddr, final String heading, final String caption, final String message, final String description, final String badgeIconURL, final String deeplinkURL)
    {
    	if(CoreSocialManager.isActivityLive() == true)
    	{           
	    	Session activeSession = Session.getActiveSession();
		
		    final String[] PERMISSION_ARRAY_PUBLISH = new String[] {
			    "publish_actions"
			};
			
	    	if (!activeSession.getPermissions().containsAll(Arrays.asList(PERMISSION_ARRAY_PUBLISH))) 			
	    	{
	    		List<String> permissionList = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
	    		
	    		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, permissionList)
				        					.setDefaultAudience(SessionDefaultAudience.FRIENDS)
				        					.setRequestCode(REAUTH_PUBLISH_MESSAGE_CODE);
	    		// The call returns before the user answers; the outcome arrives later through
	    		// onActivityResult with REAUTH_PUBLISH_MESSAGE_CODE.
	    		activeSession.requestNewPublishPermissions(newPermissionsRequest);
	    		
	    		fbAutoPostCallback = callbackAddr;
	    		autoPostParams = new Bundle();
	        	autoPostParams.putString("name", heading);
	        	autoPostParams.putString("caption", caption);
	        	autoPostParams.putString("message", message);
	        	autoPostParams.putString("description", description);
	        	autoPostParams.putString("picture", badgeIconURL);
	        	autoPostParams.putString("link", deeplinkURL);
	    		
	    	}
	    	else
	    	{
	        	activity.runOnUiThread(new Runnable()
	        	{
		        	@Override
		        	public void run() 
		        	{
				   	
				    	Session session = Session.getActiveSession();
				    	// The session is read again on the UI thread because it can have closed
				    	// between the permission check and this run; in that case nothing is
				    	// reported.
				    	if (session == null || session.isOpened() == false) 
				    	{
				    		return;
				    	}
				    	String query = "me/feed";
						Bundle parameters = new Bundle();
						parameters.putString("name", heading);
						parameters.putString("caption", caption);
						parameters.putString("message", message);
						parameters.putString("description", description);
						parameters.putString("picture", badgeIconURL);
						parameters.putString("link", deeplinkURL);
					
						final	Request.Callback callback = new Request.Callback()
						{
							@Override
							public void onCompleted(Response response) 
							{
								FacebookRequestError error = response.getError();
								if (error == null) 
								{
									nativeFBMessageCallback(callbackAddr, CoreSocialManager.FB_AUTO_MESSAGE_PUBLISHED, "Success");
								} 
								else
								{
									int errorCode = CoreSocialManager.FB_AUTO_MESSAGE_ERROR;
									String errorString = error.toString();
									// INVALID_HTTP_STATUS_CODE is the SDK's marker for a request
									// without a valid HTTP status, as when the connection fails;
									// it becomes ERROR_INTERNET_NOT_AVAILABLE with a fixed
									// message, while every other Graph error keeps the operation's
									// own code and the error's text. The other request callbacks
									// in this class map errors the same way.
									if(error.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
									{
										errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
										errorString = "Internet connection error";
									}
									nativeFBMessageCallback(callbackAddr, errorCode, errorString);
								}
							}
						};
						Request request = new Request(session, query, parameters, HttpMethod.POST, callback);
						Request.executeBatchAsync(request);
		        	}
	        	});
	    	}
    	}
    }
    
    /**
     * To post score on facebook
     * @param callbackAddr
     * @param score
     */
    private static long fbPostScoreCallback = 0;
    /**
     * Score waiting for the REAUTH_PUBLISH_SCORE_CODE result. postScore's parameter of the same
     * name shadows it, hence the class-qualified write below. fbPostScoreCallback is shared by
     * postScore and deleteScore, so whichever of them last asked for permission owns it.
     */
    private static double score = 0;
    /**
     * Posts score to me/scores. Without publish_actions it asks for permission with
     * REAUTH_PUBLISH_SCORE_CODE, stashes callback and score, and returns; onActivityResult then
     * calls it again. Nothing is sent when no activity is set.
     */
    private static void postScore(final long callbackAddr, final double score)
    {
    	if(CoreSocialManager.isActivityLive() == true)
    	{
	    	Session activeSession = Session.getActiveSession();
	    	
	    	final String[] PERMISSION_ARRAY_PUBLISH = new String[] 
	    	{
			    "publish_actions"
			};
	
	    	if (!activeSession.getPermissions().containsAll(Arrays.asList(PERMISSION_ARRAY_PUBLISH))) 			
	    	{
	    		List<String> permissionList = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
	    		
	    		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, permissionList)
				        					.setDefaultAudience(SessionDefaultAudience.FRIENDS)
				        					.setRequestCode(REAUTH_PUBLISH_SCORE_CODE);
	    		activeSession.requestNewPublishPermissions(newPermissionsRequest);
	    		
	    		fbPostScoreCallback = callbackAddr;
	    		CoreSocialManager.score = score;
	    	}
	    	else
	    	{
	        	activity.runOnUiThread(new Runnable()
	        	{
		        	@Override
		        	public void run() 
		        	{
		        		Session session = Session.getActiveSession();
			    	
				    	if (session == null || session.isOpened() == false) 
				    	{
				    		return;
				    	}
				    	
				    	String query = "me/scores";
						Bundle parameters = new Bundle();
						
						// The double is sent in its Java string form: 1500 becomes "1500.0" and
						// 15000000 becomes "1.5E7".
						parameters.putString("score", ""+score);

						final	Request.Callback callback = new Request.Callback()
						{
							@Override
							public void onCompleted(Response response) 
							{
								FacebookRequestError error = response.getError();
								if (error == null) 
								{
									 nativeFBMessageCallback(callbackAddr, CoreSocialManager.FB_SCORE_POSTED, "Success!");
								} 
								else
								{
									int errorCode = CoreSocialManager.FB_SCORE_POSTING_ERROR;
									String errorString = error.toString();
									if(error.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
									{
										errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
										errorString = "Internet connection error";
									}
									nativeFBMessageCallback(callbackAddr, errorCode, errorString);
								}
							}
						};
						Request request = new Request(session, query, parameters, HttpMethod.POST, callback);
						Request.executeBatchAsync(request);
	        		}
	        	});
	    	}
    	}
    }
    
    /**
     * function to check for publishpermission and then delete score
     * @param callbackAddr
     */
    private static void deleteScore(final long callbackAddr)
    {
    	// Deletes the user's score with a DELETE on me/scores. Without publish_actions it asks
    	// with REAUTH_RESET_SCORE_CODE, stores only the callback in fbPostScoreCallback, the field
    	// postScore also uses, and returns; onActivityResult calls it again on RESULT_OK.
    	if(CoreSocialManager.isActivityLive() == true)
    	{
	    	Session activeSession = Session.getActiveSession();
	    	
	    	final String[] PERMISSION_ARRAY_PUBLISH = new String[] 
	    	{
			    "publish_actions"
			};
	
	    	if (!activeSession.getPermissions().containsAll(Arrays.asList(PERMISSION_ARRAY_PUBLISH))) 			
	    	{
	    		List<String> permissionList = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
	    		
	    		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, permissionList)
				        					.setDefaultAudience(SessionDefaultAudience.FRIENDS)
				        					.setRequestCode(REAUTH_RESET_SCORE_CODE);
	    		activeSession.requestNewPublishPermissions(newPermissionsRequest);
	    		
	    		fbPostScoreCallback = callbackAddr;
	    	}  
	    	else
	    	{
	        	activity.runOnUiThread(new Runnable()
	        	{
		        	@Override
		        	public void run() 
		        	{
		        		Session session = Session.getActiveSession();
			    	
				    	if (session == null || session.isOpened() == false) 
				    	{
				    		return;
				    	}
				    	
				    	String query = "me/scores";
						// The DELETE carries an empty parameter bundle; the path alone selects
						// what is removed.
						Bundle parameters = new Bundle();
						
						final	Request.Callback callback;
						
						callback = new Request.Callback()
						{
							@Override
							public void onCompleted(Response response) 
							{
								FacebookRequestError error = response.getError();
								if (error == null) 
								{
									 nativeFBMessageCallback(callbackAddr, CoreSocialManager.FB_SCORE_DELETED, "Success!");
								} 
								else
								{
									int errorCode = CoreSocialManager.FB_SCORE_DELETE_ERROR;
									String errorString = error.toString();
									if(error.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
									{
										errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
										errorString = "deleteScore: Internet connection error";
									}
									nativeFBMessageCallback(callbackAddr, errorCode, errorString);
								}
							}
						};
		
						Request request = new Request(session, query, parameters, HttpMethod.DELETE, callback);
						Request.executeBatchAsync(request);
			    	}
	        	});
	    	}
    	}
    }
    
    /**
     * To retrieve high score list from facebook.
     * @param callbackAddr
     */
    
    private static void getHighScores(final long callbackAddr)
    {
    	// Lists scores at /appID/scores. The try only covers posting the runnable, so it reports
    	// FB_HIGH_SCORE_GET_ERROR when runOnUiThread throws, for example with a null activity;
    	// failures inside the request are handled in its callback.
    	try
    	{	
	        activity.runOnUiThread(new Runnable()
	    	{
	        	@Override
	        	public void run() 
	        	{
			    	Session session = Session.getActiveSession();
			    	
			    	if (session == null || session.isOpened() == false) 
			    	{
			    		return;
			    	}
			    	// appID is concatenated as stored, so setAppID must have been called first;
			    	// the leading slash makes it an absolute Graph path.
			    	final	String query = "/" + appID + "/scores";
					Request request = Request.newGraphPathRequest(session, query, new Request.Callback()
			    	{	
						@Override
					    public void onCompleted(Response response) 
						{
							FacebookRequestError fbError = response.getError();
							if(fbError == null)
							{
								final GraphObject object = response.getGraphObject();
								JSONArray resultArray = (JSONArray) object.getProperty("data");			
								
								int totalResults = resultArray.length();
								
								String resultString = "";
								// Each entry appends six fields, for example
								// score;1200;name;<name>;user_id;<id>;. A JSONException stops that
								// entry where it failed, so an entry without a user object leaves
								// its score pair in the string without name or id, and later
								// entries still follow.
								for (int i =0; i < totalResults; i++)
								{
									// add them in result string.
									try 
									{
										final JSONObject innerGraphObject = resultArray.getJSONObject(i);
										long score = innerGraphObject.getLong("score");
										resultString = resultString + "score" + ";" + score + ";";
									
										final JSONObject userGraphObject = innerGraphObject.getJSONObject("user");
										
										String username = userGraphObject.getString("name");
										
										resultString = resultString + "name" + ";" + username + ";";
										
										String userID = userGraphObject.getString("id");
										resultString = resultString + "user_id" + ";" + userID + ";";
									} 
									catch (JSONException e) 
									{
										e.printStackTrace();
									}
								}
								// Reported as success even when some entries failed to parse; an
								// empty data array gives an empty result string.
								nativeFBHighScoreCallback(callbackAddr, CoreSocialManager.FB_HIGH_SCORE_SUCCESS, "Got Score List - Success", resultString);
							}
							else
							{	
								int errorCode = CoreSocialManager.FB_HIGH_SCORE_GET_ERROR;
								String errorString = fbError.toString();
								if(fbError.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
								{
									errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
									errorString = "getHighScores: Internet connection error";
								}
								nativeFBHighScoreCallback(callbackAddr, errorCode, errorString, "");
							}
						}
					});
					Request.executeBatchAsync(request);
	    		}
	        });
    	}
    	catch (Exception error)
    	{
    		nativeFBHighScoreCallback(callbackAddr, CoreSocialManager.FB_HIGH_SCORE_GET_ERROR, "Got Error while fetching score list", "");
    	}
    }
    
    /**
     * Appends one key;value; pair and returns the longer string. The id property is written under
     * the key user_id, and a missing property gives an empty value, as in email;;. The cast
     * expects the property to be a string.
     */
    static String addUserData(String resultString, GraphObject object, String searchParameter)
    {	
    	String value = "";
    	if(object.getProperty(searchParameter) != null)
		{
    		value = (String)object.getProperty(searchParameter);
		}
		if(searchParameter.equalsIgnoreCase("id") == true)
		{
			resultString  += "user_id" + ";";
		}
		else
		{
			resultString += searchParameter + ";";
		}
		resultString += value + ";";
		return resultString;
    }
    
    /**
     * Callback address read by onActivityResult for REAUTH_ACTIVITY_CODE.
     */
    private static long userDetailCallback = 0;
    
    
    
    /**
     * Fetches profile fields for me and reports them through nativeFBUserDetailsCallback. Nothing
     * happens without an activity, and nothing is sent when the session is not open on the UI
     * thread; the catch covers only posting the runnable.
     */
    private static void getUserDetails(final long callbackAddr, final boolean isGetEmailID)
    {
    	if(activity != null)
    	{
	        try
	        {
	        	activity.runOnUiThread(new Runnable()
	        	{
		        	@Override
		        	public void run() 
		        	{
		        		Session session = Session.getActiveSession();
				    	
		        	
				    	if (session == null || session.isOpened() == false) 
				    	{
				    		return;
				    	}
			
				    	String query = "me";
						Bundle parameters = new Bundle();
						// The field list is attached later through setParameters, because the
						// request is built with newGraphPathRequest, which takes no parameter
						// bundle.
						parameters.putString("fields", "email, name,first_name,last_name,location,gender,hometown,picture");
				    	final	Request request = Request.newGraphPathRequest(session, query, new Request.Callback()
				    	{	
						      public void onCompleted(Response response) 
						      {	  
						    	  FacebookRequestError error = response.getError();
						    	  if (error != null)
						    	  {
						    		  int errorCode = FB_USER_DETAIL_ERROR;	 
									  String errorString = error.toString();
									  if(error.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
									  {
										  errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
										  errorString = "Internet connection error";
									  }
									  nativeFBUserDetailsCallback(callbackAddr, errorCode, errorString, "");
						    	  } 
						    	  else 
						    	  {	 
						    		  
						    		  String resultString = "";
						    		  final GraphObject object = response.getGraphObject();
						    		  if(object != null)
						    		  {
						    	    		// The access token leads the result, so a full success
						    	    		// reads
						    	    		// token;<token>;user_id;<id>;email;<email>;first_name;<first>;last_name;<last>;gender;<gender>;location;<name>;hometown;<name>;
						    	    		// in that fixed order.
						    	    		resultString += "token" + ";";
						    	    		resultString += session.getAccessToken() + ";";
						    	    		resultString = addUserData(resultString, object, "id");
						    	    	    resultString = addUserData(resultString, object, "email");
						    				resultString = addUserData(resultString, object, "first_name");
						    	    		resultString = addUserData(resultString, object, "last_name");    	    		
						    	    		resultString = addUserData(resultString, object, "gender");
						    	    		

						    	    		boolean locationFound = false;
						    	    		// location and hometown are objects and only their
						    	    		// name is used. When absent or unreadable the key is
						    	    		// still written and a lone semicolon supplies an empty
						    	    		// value, as in location;;, so the key;value; pairing
						    	    		// stays aligned for the parser.
						    	    		resultString += "location" + ";";
						    	    		JSONObject locationObject  = (JSONObject) object.getProperty("location");

						    	    		if(locationObject != null && locationObject.has("name") == true)
						    	    		{
						    	    			try
						    	    			{
						    	    				resultString += locationObject.getString("name") + ";";
						    	    				locationFound = true;
						    	    			}
						    	    			catch (JSONException e)
						    	    			{
						    	    				e.printStackTrace();
						    	    			}
						    	    		}
						    	    		if(!locationFound)
						    	    		{
						    	    			resultString += ";";
						    	    		}
				    			    		

						    	    		boolean hometownFound = false;
						    	    		resultString += "hometown" + ";";
						    	    		JSONObject hometownObject  = (JSONObject) object.getProperty("hometown");
						    	    		if(hometownObject != null && hometownObject.has("name") == true)
						    	    		{	
						    	    			try 
						    	    			{
						    	    				resultString += hometownObject.getString("name") + ";";
						    	    				hometownFound = true;
						    	    			} 
						    	    			catch (JSONException e) 
						    	    			{
						    	    				e.printStackTrace();
						    	    			}    	    		}
						    	    		if(!hometownFound )
						    	    		{
						    	    			resultString += ";";
						    	    		}
						    	    		
						    	    		nativeFBUserDetailsCallback(callbackAddr, FB_USER_DETAIL_SUCCESS, "Success", resultString);
						    		  }
					    		  }
						      }
						    });
						      		// Replaces the request's parameters with the field list before
						      		// it starts.
						      		request.setParameters(parameters);
									request.executeAsync();
				    	  }
				 
	        	});
	        } 
	        catch (Exception e) 
	        {
	        	e.printStackTrace();
	        }
    	}
    }
    
    /**
     * Opens strName from the APK assets and decodes it; null comes back when the asset cannot be
     * opened or does not decode as an image. The stream is closed after decoding, and a failure to
     * close is ignored.
     */
    private static Bitmap getBitmapFromAsset(String strName)
	{
	     AssetManager assetManager = activity.getAssets();
	     InputStream istr;
	     Bitmap bitmap = null;
	     try 
	     {
	         istr = assetManager.open(strName);
	         
	     } 
	     catch (IOException e) 
	     {
	         return null;
	     }
	     bitmap = BitmapFactory.decodeStream(istr);
	     try 
	     {
	         istr.close();
	     } 
	     catch (IOException e) 
	     {
	     }
	     return bitmap;
	}
    
    /**
     * Callback address and arguments kept while postPhoto's permission request is open;
     * onActivityResult reads imagePath and message from the bundle for REAUTH_POST_PHOTO_CODE.
     */
    private static long fbPostPhotoCallback = 0;
    private static Bundle postPhotoParams = null;
    /**
     * Uploads an image with a message to me/photos. Without publish_actions it stashes its
     * arguments, asks with REAUTH_POST_PHOTO_CODE and returns. Otherwise it loads the image on the
     * calling thread, first as an asset and then as a file path, and sends FB_INVALID_IMAGE_FILE
     * if neither decodes. Unlike the other publish methods it does not check for an activity
     * first.
     */
    private static void postPhoto(final long callbackAddr, final String imageFilePath, final String message)
    {
    	Session activeSession = Session.getActiveSession();
    		
	    final String[] PERMISSION_ARRAY_PUBLISH = new String[] {
		    "publish_actions"
		};
		
    	if (!activeSession.getPermissions().containsAll(Arrays.asList(PERMISSION_ARRAY_PUBLISH))) 			
    	{
    		List<String> permissionList = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
    		
    		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, permissionList)
			        					.setDefaultAudience(SessionDefaultAudience.FRIENDS)
			        					.setRequestCode(REAUTH_POST_PHOTO_CODE);
    		activeSession.requestNewPublishPermissions(newPermissionsRequest);
    		
    		fbPostPhotoCallback = callbackAddr;
    		postPhotoParams = new Bundle();
    		postPhotoParams.putString("message", message);
    		postPhotoParams.putString("imagePath", imageFilePath);
    	}
    	else
    	{
	    	// A final copy lets the runnable capture the bitmap, since the local bitmap variable
	    	// is reassigned by the fallback below.
	    	final Bitmap finalbitmap;
	    	// Asset lookup comes first, so an asset and a file with the same relative path resolve
	    	// to the asset.
	    	Bitmap bitmap = getBitmapFromAsset(imageFilePath);
	    	if(bitmap == null)
	    	{
	    		bitmap = BitmapFactory.decodeFile(imageFilePath);
	    	}
	    	finalbitmap = bitmap;
	    	
	    	if(bitmap == null)
	    	{
	    		nativePhotoPostCallback(callbackAddr, FB_INVALID_IMAGE_FILE, imageFilePath + " not found.");
	    	}
	    	else
	    	{
	    		
	    		try
		    	{
		    		activity.runOnUiThread(new Runnable()
		        	{
			        	@Override
			        	public void run() 
			        	{
					    	Session session = Session.getActiveSession();
					    	
					    	if (session == null || session.isOpened() == false) 
					    	{
					    		return;
					    	}
					    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
					    	// Re-encoded as PNG, a lossless format for which the quality argument
					    	// has no effect, so the upload keeps the decoded pixels.
					    	finalbitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					    	final	byte[] byteArray = stream.toByteArray();
					    	
					    	Bundle photoParams = new Bundle();
					    	photoParams.putByteArray("photo", byteArray);
					    	photoParams.putString("message", message);
					    	
					    	final	Request.Callback callback = new Request.Callback() 
					    	{
					    		@Override
					    		public void onCompleted(Response response) 
					    		{
					    			FacebookRequestError error = response.getError();
					    			if (error == null) 
					    			{									
					    				// Success goes to nativePhotoPostCallback, while the error
					    				// branch below reports through nativeFBMessageCallback
					    				// with the same callback address, so the native side
					    				// receives photo results on two different callbacks.
					    				nativePhotoPostCallback(callbackAddr, CoreSocialManager.FB_PHOTO_POST_SUCCESS, "Success");
					    			} 
					    			else
					    			{
					    				int errorCode = CoreSocialManager.FB_PHOTO_POST_ERROR;
					    				String errorString  = error.toString();
					    				if(error.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
					    				{
					    					errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
					    					errorString = "postPhoto: Internet connection error";
					    				}
					    				nativeFBMessageCallback(callbackAddr, errorCode, errorString);
					    			}
					    		}
					    	}; 
					    	Request request = new Request(session, "me/photos", photoParams, HttpMethod.POST, callback);
					    	Request.executeBatchAsync(request);   
			        	}
		        	});	    		
		    	}
		    	catch (Exception e)
		    	{
		    		// Only exceptions thrown while posting the runnable land here; they are
		    		// reported as FB_PHOTO_POST_ERROR with the exception text.
		    		e.printStackTrace();
					String errorMessage = e.toString();
					nativePhotoPostCallback(callbackAddr, FB_PHOTO_POST_ERROR, errorMessage);
		    	}   
	    	}
    	}
	}
    
    /**
     * Native address that checkAnyIncomingRequest uses for every result it sends; set through
     * setIncomingRequestCallback together with requestReceivedCallback.
     */
    static long incomingCallback = 0;
    private static long requestReceivedCallback = 0;
    private static void setIncomingRequestCallback(final long incomingCallbackAddress, final long requestReceiveCallbackAddress)
    {
    	incomingCallback = incomingCallbackAddress;
    	requestReceivedCallback = requestReceiveCallbackAddress;
    }
    
    /**
     * Fetches the user's pending app requests and reports their ids through incomingCallback.
     * Returns silently when the session is not open, both before posting and again on the UI
     * thread.
     */
    private static void checkAnyIncomingRequest()
    {
    	final Session session = Session.getActiveSession();
    	if (session == null || session.isOpened() == false) 
    	{
    		return;
    	}
    	try
    	{
	    	activity.runOnUiThread(new Runnable()
			{
		        @Override
			    public void run() 
			    {
					// Same captured session object, checked again because its state can change
					// before the runnable runs.
					if (session == null || session.isOpened() == false) 
					{
						return;
					}
				    final String query = "me/apprequests";
				    Request request = Request.newGraphPathRequest(session, query, new Request.Callback()
			        {	
					    public void onCompleted(Response response) 
					    {
					    	FacebookRequestError fbError = response.getError();
							if(fbError != null)
							{
								int errorCode = CoreSocialManager.FB_INCOMING_REQUEST_ERROR;
								String errorString = fbError.toString();
								if(fbError.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
								{
									errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
									errorString = "incoming requests: Internet connection error";
								}
								CoreSocialManager.nativeIncomingRequestCallback(CoreSocialManager.incomingCallback, errorCode, "", errorString);
								
							}
							else
							{
								final GraphObject object = response.getGraphObject();
								if(object != null)
								{
									JSONArray resultArray = (JSONArray) object.getProperty("data");			

									int totalResults = resultArray.length();
									
									String resultString = "";
									for (int i =0; i < totalResults; i++)
									{
										try 
										{
											final JSONObject innerGraphObject = resultArray.getJSONObject(i);
												
											// An id with an underscore keeps only the part before
											// it, so 123_456 contributes 123 and 789 stays 789,
											// giving 123,789. Empty ids are skipped, and the comma
											// is added only once the string is non-empty, so there
											// is never a leading comma.
											String requestIDs = innerGraphObject.getString("id");
											if(requestIDs != null && !requestIDs.equals(""))
											{
												if(resultString.length() > 0)
												{
													resultString = resultString + ",";
												}
												String requestIDAndAppID[] = requestIDs.split("_");
												resultString = resultString + requestIDAndAppID[0];
											}
								    	} 
										catch (JSONException e)
										{
											e.printStackTrace();
										}
									}
									// An empty list, including one where every entry failed to
									// parse, is reported as FB_NO_NEW_INCOMING_REQUEST; any id
									// makes it FB_INCOMING_REQUEST_NEW. A response without a graph
									// object sends nothing.
									int responseCode = CoreSocialManager.FB_NO_NEW_INCOMING_REQUEST;
									String messageString = "No, new incoming request.";
									if(resultString.length() > 0)
									{
										responseCode = FB_INCOMING_REQUEST_NEW;
										messageString = "Success!";
									}
									System.out.println("Incoming REQUEST IDs: " + resultString);
									CoreSocialManager.nativeIncomingRequestCallback(CoreSocialManager.incomingCallback, responseCode, resultString, messageString);
								}
							}   
					    }
				    });
				    Request.executeBatchAsync(request);
			    }
			});		
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * Opens the apprequests dialog. The request type chooses the dialog title and the result
     * codes: gift uses 24/25/26, invite uses 30/31/32, and anything else, including
     * challenge, uses 27/28/29 with the title "Challenge Friends".
     */
    private static void sendRequestToFriends(final long callbackAddr, String friendIDs, int requestType, String message, String data)
    {
    	// Nothing is sent back when there is no activity or no open session.
    	if(activity != null && isFacebookSessionActive() == true)
    	{
	    	int errorResponseCode = FB_CHALLENGE_SENDING_ERROR;
			int cancelResponseCode = FB_CHALLEGE_CANCELLED;
			int successResponseCode = FB_CHALLEGE_SENT;
			String title = "Challenge Friends";
	    	// The invite case has no break of its own and falls into the empty default, which
	    	// breaks, so its assignments stand.
	    	switch (requestType)
	    	{
		    	case REQUEST_GIFT:
		    	{
		    		errorResponseCode = FB_GIFT_SENDING_ERROR;
		    		cancelResponseCode = FB_GIFT_SENDING_CANCELLED;
		    		successResponseCode = FB_GIFT_SENT;

		    		title = "Send Gifts";
		    	}
		    	break;
		    	case REQUEST_INVITE:
		    	{
		    		errorResponseCode = FB_INVITE_SENDING_ERROR;
		    		cancelResponseCode = FB_INVITE_CANCELLED;
		    		successResponseCode = FB_INVITE_SENT;
		    		
		    		title = "Invite Friends";
		    	}
		    	default:
		    	{
		    	}
		    	break;
	    	}
	    	
	    	Bundle params = new Bundle();
	    	params.putString("message", message);
	    	params.putString("title", title);
	    	params.putString("to", friendIDs);
	    	
	    	// data is a flat comma list of alternating keys and values merged into one JSON
	    	// object: for a challenge, coins,5,level,3 gives requestType 1, coins "5" and level
	    	// "3". An odd count, such as coins,5,x or the single empty element an empty string
	    	// splits into, keeps only requestType, and a pair keyed requestType overwrites the
	    	// type.
	    	String dataRequestStrings[] = data.split(",");
	    	JSONObject dataObject = new JSONObject();
	        try 
	        {
	        	dataObject.put("requestType", requestType);
	        	if(dataRequestStrings.length%2 == 0)
		        {
		        	for(int i=0;i<dataRequestStrings.length;i+=2)
		        	{
		        		dataObject.put(dataRequestStrings[i], dataRequestStrings[i+1]);
		        	}
		        }
			} 
	        catch (JSONException e) 
			{
				e.printStackTrace();
			}

	        params.putString("data", dataObject.toString());
	    	// The dialog reports with the three codes chosen above; on the receiving side
	    	// processRequestID reads requestType back out of this data string.
	    	showRequestDialog("apprequests", params, callbackAddr, errorResponseCode, successResponseCode, cancelResponseCode); 
    	}
	}	
    
    /**
     * Shows the apprequests web dialog on the UI thread and maps its completion to
     * nativeRequestSentCallback with the caller's error, cancel or success code; a non-cancel
     * error passes the exception message.
     */
    private static void showRequestDialog(final String action, final Bundle params, final long callbackAddr, final int errorCode, final int successCode, final int cancelCode) 
    {
    	activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				WebDialog dialog = (new WebDialog.Builder(activity, Session.getActiveSession(), action, params)).setOnCompleteListener(new WebDialog.OnCompleteListener() 
				{
		
					@Override
					public void onComplete(Bundle values, FacebookException error) 
					{
						if (error != null && !(error instanceof FacebookOperationCanceledException)) 
						{
							String errorMessage = error.getMessage();
							CoreSocialManager.nativeRequestSentCallback(callbackAddr, errorCode, errorMessage, "");
						}
						else if(error instanceof FacebookOperationCanceledException)
						{
							CoreSocialManager.nativeRequestSentCallback(callbackAddr, cancelCode, "User canceled sending request to friend.", "");
						}
						else 
						{
							if (!values.isEmpty()) 
							{
                                // The user selected friends and chose to send the request
								String friendIDs = "";
								
								// Recipients come back under indexed keys that begin with to, and
								// their values are joined in keySet order, for example 111;222;. A
								// non-empty result without such keys is still reported as success
								// with an empty list.
								final Set<String> keys = values.keySet();

                                Iterator<String> keyList = keys.iterator();
                                
								while (keyList.hasNext()) 
									{
										String key = keyList.next();
										if (key.startsWith("to")) 
										{
										    final  String friendID = values.getString(key);
                                            friendIDs += (friendID + ";");
										}
									}
					
									CoreSocialManager.nativeRequestSentCallback(callbackAddr, successCode, "Success", friendIDs);
								}
							else
							{
								// User selected "x" or clicked cancel
								CoreSocialManager.nativeRequestSentCallback(callbackAddr, cancelCode, "User cancelled sending request to friends.", "");
							}
						}
					}
			     	
				}).build();
				Window dialog_window = dialog.getWindow();
				dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				dialog.show();
			}
		});
	}
    
    /**
     * Reads one app request by id and passes its message, sender, receiver and custom data to
     * nativeFacebookRequestReceived. A Graph error or parse failure is reported as
     * FB_REQUEST_RECEIVE_ALREADY_FETCHED_ERROR and the request is deleted; a successful read
     * leaves it in place. With no session or a closed one, FB_REQUEST_RECEIVE_SESSION_ERROR is
     * sent at once.
     */
    private	static void processRequestID(final long callbackAddr, final String requestID)
    {
    	final Session session = Session.getActiveSession();
    	if (session == null || session.isClosed() == true) 
    	{
    		CoreSocialManager.nativeFacebookRequestReceived(callbackAddr, FB_REQUEST_RECEIVE_SESSION_ERROR, "" , "" , "" , "" , "", "", "Error - Session is not active");
    		return;
    	}
    	
    	activity.runOnUiThread(new Runnable()
		{
	        @Override
		    public void run() 
		    {
				final Request dataFetchRequest = new Request(session, requestID, null, HttpMethod.GET, new Request.Callback() 
				{
		            public void onCompleted(Response response) 
		            {
		            	final	GraphObject graphObject = response.getGraphObject();
			        	FacebookRequestError error = response.getError();
						if (error != null) 
						{
							final String errorMessage = error.toString();
							CoreSocialManager.nativeFacebookRequestReceived(callbackAddr, FB_REQUEST_RECEIVE_ALREADY_FETCHED_ERROR, "" , "" , "" , "" , "", "", errorMessage);
							deleteRequest(requestID);
						}
						else if(graphObject != null)
						{
							try 
							{
								System.out.println("TESTTTTTT-----" + graphObject.getInnerJSONObject().toString());
								final String message = (String)graphObject.getProperty("message");
								final JSONObject receiver = (JSONObject)graphObject.getProperty("to");
								final String receiverID = receiver.getString("id");
								final JSONObject sender = (JSONObject)graphObject.getProperty("from");
								final String senderName = sender.getString("name");
								final String senderID = sender.getString("id");
								
								int requestType = 0;
								String resultString = "";
								if(graphObject.getProperty("data") != null)
								{
									// data arrives as the JSON string sendRequestToFriends built,
									// so it is parsed again: requestType becomes the type and
									// every other key goes into resultString as key;value;, for
									// example coins;5;level;3;.
									JSONObject dataObject = new JSONObject((String)graphObject.getProperty("data"));				
									System.out.println("TESTTTTTT222222-----" + dataObject.toString());
									Iterator<String> keys = dataObject.keys();
									while(keys.hasNext())
									{
										String key = keys.next();
										String value = dataObject.getString(key);
										if(key.equalsIgnoreCase("requestType") == true)
										{
											 // A non-numeric requestType throws
											 // NumberFormatException, which the catch below treats
											 // as a parse failure and deletes the request.
											 requestType = new Integer(value);
										}
										else
										{
											resultString += key + ";";
											resultString += value + ";";
										}
									}
								}
								// requestType starts at 0, which is REQUEST_GIFT, so a request
								// without data is reported as FB_GIFT_RECEIVE; a value outside the
								// three kinds leaves responseCode at 0.
								int responseCode = 0;
								switch(requestType)
								{
									case REQUEST_CHALLENGE:
								{
									responseCode = FB_CHALLENGE_RECEIVE;
								}
								break;
								case REQUEST_GIFT:
								{
									responseCode = FB_GIFT_RECEIVE;
								}
								break;
								
								case REQUEST_INVITE:
								{
									responseCode = FB_INVITE_RECEIVE;
								}
								break;
								}
								// A zero callback address suppresses the success report, and in
								// the catch the error report, though the request is still deleted
								// on failure.
								if(callbackAddr != 0)
								{
									System.out.println("FB Received REQUEST : Type=" + responseCode + " - ID=" + requestID + " - Message=" + message + " - Sendder ID=" + senderID + "Sender name = " + senderName + " - Receiver ID = " + receiverID + " - Result=" + resultString );
									CoreSocialManager.nativeFacebookRequestReceived(callbackAddr, responseCode, requestID, message, senderID, senderName, receiverID, resultString, "Success");
								}
							}
							catch (Exception e)
							{
								final String errorMessage = e.toString();
								e.printStackTrace();
								if(callbackAddr != 0)
								{
									CoreSocialManager.nativeFacebookRequestReceived(callbackAddr, FB_REQUEST_RECEIVE_ALREADY_FETCHED_ERROR, "" , "" , "" , "" , "", "", errorMessage);
								}
								deleteRequest(requestID);
							}
						}
		            }
		        });
				dataFetchRequest.executeAsync();
		    }
		});
    }
        
    /**
     * Deletes an app request by id without reporting; the response is read and discarded. Nothing
     * happens without an active session, and the request uses whatever session is active when the
     * runnable runs.
     */
    static void deleteRequest(final String requestID)
    {
    	final Session session = Session.getActiveSession();
    	if(session != null)
    	{
    		activity.runOnUiThread(new Runnable()
    		{
    	        @Override
    		    public void run() 
    		    {
    				final Request deleteRequest = new Request(Session.getActiveSession(), requestID, null, HttpMethod.DELETE, new Request.Callback() 
    		        {
    		            public void onCompleted(Response response) 
    		            {
    			        	response.getError();
    		            }

    		        });
    				Request.executeBatchAsync(deleteRequest);	
    		    }
    		});
    	}
    }
   
    /**
     * Opens a page in the Facebook app when its package is installed, otherwise in the browser;
     * getPackageInfo throws when the package is missing, and that exception selects the web
     * address.
     */
    private static void openFacebookPage(final String pageID)
    {
    	activity.runOnUiThread(new Runnable() 
    	{
			@Override
			public void run() 
			{
				Intent facebookPageIntent  =   null;
				
				try
				{
					activity.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0); 
					facebookPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/"+ pageID));
				}
				catch(Exception e)
				{
					facebookPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"+ pageID));
				}
				// FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
				// application context rather than from the activity.
				facebookPageIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				facebookPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.getApplicationContext().startActivity(facebookPageIntent);
			}
		});
    }
    
    /**
     * Checks /me/likes/pageID: the first entry's id, compared ignoring case, decides POSITIVE or
     * NEGATIVE, and an empty list or missing graph object counts as NEGATIVE. Graph errors map as
     * elsewhere, JSON or cast failures give FB_PAGELIKE_ERROR, and nothing is sent when the
     * session is not open.
     */
    private static void checkIfUserLikeFacebookPage(final long callbackAddr, final String pageID)
    {
    	activity.runOnUiThread(new Runnable() 
    	{
			@Override
			public void run() 
			{
		    	try
		    	{
			    	
				    Session session = Session.getActiveSession();
					if (session != null && session.isOpened() != false) 
					{	
			    		 String query = "/me/likes/"+pageID;
			    	    	 Request notificationsRequest = Request.newGraphPathRequest(session, query, new Request.Callback() 
			    	 		 
			    	    	 {
			    				 
			    			      public void onCompleted(Response response) 
			    			      {
			    		
			    			    	  FacebookRequestError error = response.getError();
			    			    	  

			    			    	  if (error != null)
			    			    	  {
			    			    		  int errorCode = CoreSocialManager.FB_PAGELIKE_ERROR; 
				    			    	  String errorString = error.toString();
										  if(error.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
										  {
											  errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
												errorString = "Internet connection error";
										  }
										  CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, errorCode, errorString);
			    			    	  } 
			    			    	  else 
			    			    	  {
			    			    		  GraphObject object = response.getGraphObject();
			    			    		  if(object != null)
			    			    		  {
			    				    		  JSONArray dataObject  = (JSONArray) object.getProperty("data");
			    				    		  try
			    				    		  {
				    			    			   if(dataObject.length() >= 1)
				    			    			   {
				    			    				   JSONObject jsonDataObject = dataObject.getJSONObject(0);
					    			    			   if(jsonDataObject != null)
					    			    			   {
					    			    				   String jsonPageID = jsonDataObject.get("id").toString();
					    			    				   if(jsonPageID.equalsIgnoreCase(pageID))
					    			    				   {   
				    			    					       CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_POSITIVE, "Hurray! You like my page.");

					    			    				   }
					    			    				   else
					    			    				   {
				    			    						   CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_NEGATIVE, "Oh! You don't like my page.");
					    			    				   }
					    			    			   }
					    			    			   else
					    			    			   {
				    			    					   CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_NEGATIVE, "Oh! You don't like my page.");
					    			    			   }
				    			    			   }
				    			    			   else
				    			    			   {
			    			    					   CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_NEGATIVE, "Oh! You don't like my page.");
				    			    			   }
			    				    		  }
			    				    		  catch (Exception e)
			    				    		  {
			    				    			  CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_ERROR, "Got error while checking pagelike.");
			    				    		  }
			    			    		  }
			    			    		  else
			    			    		  {
					    					   CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_NEGATIVE, "Oh! You don't like my page.");
			    			    		  }
			    			    	  }
			    			      }
			    			    });
    			    	   		 notificationsRequest.executeAsync();		  
					}
		    	}
		    	catch (Exception e)
		    	{
    			   CoreSocialManager.nativeFBPageLikeCallback(callbackAddr, CoreSocialManager.FB_PAGELIKE_ERROR, "Got error while checking page like.");
		    	}
			}
		});
    }
       
    /**
     * True when the active network reports itself connected; no host is contacted.
     */
    private static boolean androidNetworkStatus(long callback_address, String hostURL)
	{    
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		
		if (netInfo != null && netInfo.isConnected()) 
		{
		    return true; 
		}
		else 
		{
		    return false;   
		}
	}
    
    /**
     * Membership test for publish_actions on the active session, which must exist.
     */
    private static boolean isPublishGranted()
    {
    	Session activeSession = Session.getActiveSession();
    	
    	final String[] PERMISSION_ARRAY_PUBLISH = new String[] 
    	{
		    "publish_actions"
		};

    	List<String> permissionList = Arrays.asList(PERMISSION_ARRAY_PUBLISH);
    	
    	return activeSession.getPermissions().containsAll(permissionList);
    }
    
    /**
     * Lists friends as name;<name>;user_id;<id>;installed;<0 or 1>; entries. For FRIEND_ALL and
     * FRIEND_NOT_INSTALL the server pages with limit and offset; for FRIEND_INSTALLED no paging is
     * sent and the window is cut locally from the installed friends in the response. Nothing is
     * sent when the session is not open on the UI thread.
     */
    private static void getFriends(final long callbackAddr, final int searchType, final int startIndex, final int limit)
    {
    	activity.runOnUiThread(new Runnable() 
    	{
			@Override
			public void run() 
			{
				Session session  = Session.getActiveSession();
	    		if(session == null || session.isOpened() == false)
	    		{
	    				return;
	    		}
	    		
	    		String query = "me/friends";
	    		Bundle params = new Bundle();
	    		params.putString("fields", "id,name,installed");
	    		// Server paging counts every friend, so for FRIEND_INSTALLED the window is applied
	    		// after filtering, further below.
	    		if(searchType != FRIEND_INSTALLED)
	    		{
		    		params.putString("limit", ""+limit);
		    		params.putString("offset", ""+startIndex);    
	    		}
	    		Request request = Request.newGraphPathRequest(session, query, new Request.Callback() 
	    		{
			        @Override
			        public void onCompleted(Response response) 
			        {
			        	GraphObject object = response.getGraphObject();
			        	FacebookRequestError fbError = response.getError();
			        	if(fbError != null)
						{
							int errorCode = CoreSocialManager.FB_FRIEND_GET_ERROR;
							String errorString = fbError.toString();
							if(fbError.getRequestStatusCode() == FacebookRequestError.INVALID_HTTP_STATUS_CODE)
							{
								errorCode = CoreSocialManager.ERROR_INTERNET_NOT_AVAILABLE;
								errorString = "getFriends: Internet connection error";
							}
							CoreSocialManager.nativeFBFriendsRequestCallback(callbackAddr, errorCode, errorString, "");
						}
			        	else 
			        	{
			        		String resultString = "";
				    		if(object != null)
				    		{
				    			JSONArray dataObject  = (JSONArray) object.getProperty("data");
				    			if(dataObject != null) 
				    			{
				    				try 
				    				{
					    	    		int installCounter = 0;
					    	    		// Local window over installed friends only: with
					    	    		// startIndex 2 and limit 3, installed friends numbered 2,
					    	    		// 3 and 4 are kept. A limit of 0 widens the end to the
					    	    		// response length, keeping every installed friend from
					    	    		// startIndex on.
					    	    		int maxInstallCount = startIndex + limit;
					    	    		if(limit == 0)
					    	    		{
					    	    			maxInstallCount = dataObject.length();
					    	    		}
					    	    		int totalCount = dataObject.length();
				    			    	for(int i=0;i<totalCount;i++)
				    			    	{
				    			    		JSONObject jsonDataObject = dataObject.getJSONObject(i);
				    			    		if(jsonDataObject != null)
				    			    		{		    			    		
				    			    			boolean toAdd = false;
						    			    	int installedFound = 0;
						    			    	// Only the presence of the installed field counts,
						    			    	// not its value.
						    			    	if(jsonDataObject.has("installed") == true)
						    			    	{
						    			    		installedFound = 1;
						    			    	}
				    			    			switch(searchType)
						    			    	{
						    			    		case FRIEND_ALL:
						    			    		{
						    			    			toAdd = true;
						    			    		}
						    			    		break;
					    			    			case FRIEND_INSTALLED:
						    			    		{
					    			    				if(installedFound == 1)
					    			    				{
						    			    				if(installCounter >= startIndex && installCounter < maxInstallCount)
							    			    			{
						    			    					toAdd = true;
							    			    			}
						    			    				installCounter++;
					    			    				}
						    			    		}
						    			    		break;
					    			    			// FRIEND_NOT_INSTALL falls into the empty default,
					    			    			// which breaks. Because the server already applied
					    			    			// limit, this filter can return fewer entries than
					    			    			// limit.
					    			    			case FRIEND_NOT_INSTALL:
					    			    			{
					    			    				if(installedFound == 0)
					    			    				{
					    			    					toAdd = true;
					    			    				}
					    			    			}
						    			    		default:
						    			    		{				    			    					
						    			    		}
						    			    		break;
						    			    	}
				    			    			if(toAdd == true)
				    			    			{
				    			    				System.out.println(jsonDataObject.toString());
						    			    		String name = jsonDataObject.getString("name");
						    			     		String id = jsonDataObject.getString("id");
						    			    		resultString = resultString + "name" + ";";
						    			    		resultString = resultString + name + ";";
						    			    		resultString = resultString + "user_id" + ";";
			    					    			resultString = resultString + id + ";";
						    			    		resultString = resultString + "installed" + ";";
						    			    		resultString = resultString + installedFound + ";";
				    			    			}
				    			    		}
				    			    	}
				    			    } 
				    				catch (Exception e) 
					    			{
				    					e.printStackTrace();
					    			}
				    			}
				    		}
				    		// Reported as success even when parsing stopped partway, with whatever
				    		// entries were built before the exception.
				    		CoreSocialManager.nativeFBFriendsRequestCallback(callbackAddr, CoreSocialManager.FB_FRIEND_GET_SUCCESS, "Friend Request - Success!", resultString);
			        	}
			        }
	    		});
	    		request.setParameters(params);
	    		Request.executeBatchAsync(request);
			}
		});
    }
    
    /**
     * Used by the publish methods to return silently, with no callback, before touching the
     * activity.
     */
    private static boolean isActivityLive()
    {
		if(activity != null)
    	{
    		return true;
    	}
    	return false;
    }
    
    /**
     * Must run before onCreate and every other method, since they all reach the activity through
     * this static field.
     */
    public static void setActivity(Activity activity)
    {
    	CoreSocialManager.activity = activity;
    }
    
    /**
     * Installs an active session only when none exists: restored from savedInstanceState if
     * possible, otherwise new. If that session loaded a cached token it is reopened for read
     * without UI, so a returning user is logged in silently. Needs setActivity first.
     */
    public static void onCreate(Bundle savedInstanceState)
    {
    	Session session = Session.getActiveSession();
        
        if (session == null) 
        {
            if (savedInstanceState != null) 
            {
                session = Session.restoreSession(activity, null, statusCallback, savedInstanceState);
            }
            if (session == null) 
            {
                session = new Session(activity);
            }
            Session.setActiveSession(session);
            
            
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) 
            {
            	 session.openForRead(new Session.OpenRequest(activity).setCallback(statusCallback));
            }
        }    
    }
    
    public static void onStart()
    {
    	// Dereferences the active session, so onCreate must have run.
    	Session.getActiveSession().addCallback(statusCallback);
    }
    
    public static void onStop() 
    {
        Session.getActiveSession().removeCallback(statusCallback);
    }    
  
    public static void onResume() 
    {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	if(activity != null)
    	{
        	// Forwarded to the session first so it records the outcome of a permission dialog; the
        	// replays below check publish_actions again, and without that update they would
        	// request it once more. Each REAUTH code then replays its stashed operation on
        	// RESULT_OK or reports ERROR_PUBLISH_PERMISSION_ERROR otherwise.
        	Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
        	
        	if(requestCode == REAUTH_PUBLISH_SCORE_CODE)
        	{
        		if(resultCode == Activity.RESULT_OK)
        		{
        			CoreSocialManager.postScore(fbPostScoreCallback, score);	
        		}
        		else
        		{
        			nativeFBMessageCallback(fbPostScoreCallback, CoreSocialManager.ERROR_PUBLISH_PERMISSION_ERROR, "User didn't give publish permission to post score");
        		}
        	}
        	else if(requestCode == REAUTH_RESET_SCORE_CODE)
        	{
        		if(resultCode == Activity.RESULT_OK)
        		{
        			CoreSocialManager.deleteScore(fbPostScoreCallback);	
        		}
        		else
        		{
        			nativeFBMessageCallback(fbPostScoreCallback, CoreSocialManager.ERROR_PUBLISH_PERMISSION_ERROR, "User didn't give publish permission to delete score");
        		}
        	}
        	else if(requestCode == REAUTH_POST_PHOTO_CODE)
        	{
        		if(resultCode == Activity.RESULT_OK)
        		{
        			CoreSocialManager.postPhoto(fbPostPhotoCallback, postPhotoParams.getString("imagePath"), postPhotoParams.getString("message"));
        		}
        		else
        		{
        			nativeFBMessageCallback(fbPostPhotoCallback, CoreSocialManager.ERROR_PUBLISH_PERMISSION_ERROR, "User didn't give publish permission to post photo");
        		}
        	}
        	else if(requestCode == REAUTH_PUBLISH_MESSAGE_CODE)
        	{
        		if(resultCode == Activity.RESULT_OK)
        		{
        			CoreSocialManager.autoPostMessageOnWall(fbAutoPostCallback, autoPostParams.getString("name"), autoPostParams.getString("caption"),autoPostParams.getString("message"),autoPostParams.getString("description"), autoPostParams.getString("picture"), autoPostParams.getString("link"));
        		}
        		else
        		{
        			nativeFBMessageCallback(fbAutoPostCallback, CoreSocialManager.ERROR_PUBLISH_PERMISSION_ERROR, "User didn't give publish permission to auto post message");
        		}
        	}
        	else if(requestCode == REAUTH_ACTIVITY_CODE)
        	{
        		if(resultCode == Activity.RESULT_OK)
        		{
        			CoreSocialManager.getUserDetails(userDetailCallback, true);
        		}
        		else
        		{
        			nativeFBUserDetailsCallback(userDetailCallback, CoreSocialManager.ERROR_READ_PERMISSION_ERROR, "error;User did not give reading permission: email;", "");	
        		}
        	}
    	}
	}

	/**
	 * This function is used for bundling up the content for Session recovery.
	 * 
	 */
	public static void onSaveInstanceState(Bundle outState)
	{
		// Writes the active session into outState so onCreate can bring it back through
		// restoreSession.
		Session session 	= Session.getActiveSession();
		Session.saveSession(session, outState);
	}
	
	/**
	 * 
	 * Native Call Back
	 * 
	 */

		static native void nativeFBSessionCallback(final long callbackAddress, final int responseCode, final String responseMessage, final String userID);
		
		// Generic Calls used for ALL
		static native void nativeFBMessageCallback(final long callbackAddress, final int responseCode, final String responseMessage);
		/*
		 * key;value; pairs: token, user_id, email, first_name, last_name, gender, location, hometown
		 */
		static native void nativeFBUserDetailsCallback(final long callbackAddress, final int responseCode,  final String responseMessage, final String userData);
		
		/*
		 * Repeated score;value;name;value;user_id;value; entries
		 */
		static native void nativeFBHighScoreCallback(final long callbackAddress, final int responseCode, final String responseMessage, final String highScoreData);

		/**
		 * friendIDs is the id;id; list built in showRequestDialog, empty on error or cancel.
		 */
		static native void nativeRequestSentCallback(final long callbackAddress, final int responseCode, final String responseMessage, final String friendIDs);
		
		/**
		 * Carries photo success, FB_INVALID_IMAGE_FILE with the missing path in the message, and
		 * exceptions thrown while posting the upload.
		 */
		static native void nativePhotoPostCallback(final long callbackAddress, final int responseCode, final String responseMessage);

		/**
		 * Repeated name;value;user_id;value;installed;value; entries
		 */
		static native void nativeFBFriendsRequestCallback(final long callbackAddress, final int responseCode, final String responseMessage, final String userData);

		/**
		 * requestType carries a response code such as FB_GIFT_RECEIVE, not a REQUEST_ constant; on
		 * errors every data string is empty and only responseMessage is filled.
		 */
		static native void nativeFacebookRequestReceived(final long callbackAddress, final int requestType,final String requestID, final String message, final String senderID, final String senderName, final String receiverID, final String resultString, final String responseMessage);
		
		/**
		 * requestIDs is comma-separated, and empty on error or when nothing is pending.
		 */
		static native void nativeIncomingRequestCallback(final long callbackAddress, final int responseCode, final String requestIDs, final String responseMessage);
		
		/**
		 * Receives FB_PAGELIKE_POSITIVE, FB_PAGELIKE_NEGATIVE, FB_PAGELIKE_ERROR or
		 * ERROR_INTERNET_NOT_AVAILABLE.
		 */
		static native void nativeFBPageLikeCallback(final long callbackAddress, final int responseCode,final String responseMessage);
}
