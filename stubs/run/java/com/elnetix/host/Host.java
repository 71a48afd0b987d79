/*
 * The Android host's part of the run and the tests (Robolectric stands in for the device): it
 * starts the stand-in servers, points the product's settings at them, binds the billing stand-in,
 * builds the start Activity, calls the bridges as the native game's JNI calls would, and lets the
 * main looper and the background work run until the answers have come.
 */
package com.elnetix.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.okhttp.HttpHandler;
import com.android.okhttp.HttpsHandler;
import com.android.okhttp.internal.tls.OkHostnameVerifier;

import com.elnetix.coreads.CoreAdNetwork;
import com.elnetix.game.chickenegg.GameActivity;
import com.google.android.gms.ads.AdView;
import com.facebook.AccessTokenSource;
import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.SharedPreferencesTokenCachingStrategy;
import com.facebook.TokenCachingStrategy;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public final class Host {
	private static final Class<?>[] BRIDGES = {
		com.elnetix.coreservices.CoreServicesManager.class,
		com.elnetix.coreservices.multiplayer.CoreServicesManager.class,
		com.elnetix.coresocial.CoreSocialManager.class,
		com.elnetix.coreads.CoreAdNetwork.class,
		com.elnetix.coreinapp.CoreAdNetworkManager.class,
		com.elnetix.coreinapp.CoreIAPManager.class,
	};

	public static CloudBackend backend;
	public static FacebookServer facebook;
	public static BillingService billing;
	public static ActivityController<GameActivity> controller;
	public static GameActivity activity;

	private Host() {
	}

	/** Starts the stand-ins and points the settings at them; the Activity is not built yet. */
	public static void prepare() throws Exception {
		NativeGame.clear();
		// The bridges' statics outlive a test in the same sandbox, as they outlive an Activity.
		adField("adView").set(null, null);
		adField("interstitialAd").set(null, null);
		backend = new CloudBackend();
		com.elnetix.coreservices.AppConstants.ROOT_URL = backend.rootUrl();
		com.elnetix.coreservices.multiplayer.AppConstants.ROOT_URL = backend.rootUrl();
		facebook = new FacebookServer(Paths.get("stubs/facebook.json"));
		Settings.setFacebookDomain(facebook.domain());
		Session.setActiveSession(null);
		Field sessionContext = Session.class.getDeclaredField("staticContext");
		sessionContext.setAccessible(true);
		sessionContext.set(null, null);
		new SharedPreferencesTokenCachingStrategy(RuntimeEnvironment.getApplication()).clear();
		useAndroidHttpStack();
		// A device grants the manifest's normal permissions at install.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		billing = new BillingService();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
	}

	/**
	 * The device's HTTP stack: the SDK's requests need Android's own (the JDK's refuses a GET that
	 * streams its body), once a JVM.
	 */
	private static void useAndroidHttpStack() {
		try {
			URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") ? new HttpHandler() : protocol.equals("https") ? new HttpsHandler() : null);
			HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
		} catch (Error alreadySet) {
			// set by an earlier sandbox of this JVM
		}
	}

	/** The user signed in to Facebook before: a cached token with these permissions. */
	public static void signIn(List<String> permissions) {
		Bundle cached = new Bundle();
		TokenCachingStrategy.putToken(cached, facebook.newToken(permissions));
		TokenCachingStrategy.putExpirationDate(cached, new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000));
		TokenCachingStrategy.putPermissions(cached, permissions);
		TokenCachingStrategy.putSource(cached, AccessTokenSource.WEB_VIEW);
		TokenCachingStrategy.putLastRefreshDate(cached, new Date());
		new SharedPreferencesTokenCachingStrategy(RuntimeEnvironment.getApplication()).save(cached);
	}

	/**
	 * The user answers the SDK's login screen that the game started last: it runs, shows its
	 * sign-in dialog, the Facebook stand-in answers the dialog (granted or refused) and the screen's
	 * result goes back to the game.
	 */
	public static void answerLogin(boolean granted) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, started.intent);
		shadowOf(login.get()).setCallingPackage(activity.getPackageName());
		login.setup();
		settle();
		answerDialog(granted);
		shadowOf(activity).receiveResult(started.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
		login.pause().stop().destroy();
		settle();
	}

	/** The user acts on the web dialog shown last: sent (or granted), or cancelled. */
	public static void answerDialog(boolean sent) throws Exception {
		WebView webView = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		String redirect = facebook.answerDialog(shadowOf(webView).getLastLoadedUrl(), sent);
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
		settle();
	}

	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Builds the start Activity and lets its setup finish. */
	public static GameActivity start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		settle();
		return activity;
	}

	/** The user leaves the game and comes back to it. */
	public static void leaveAndReturn() {
		controller.pause().stop().restart().start().resume();
		settle();
	}

	public static void shutdown() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
		if (backend != null) {
			backend.stop();
			facebook.stop();
			backend = null;
		}
	}

	/**
	 * Runs the main looper until it and the background tasks (AsyncTask's and the Facebook SDK's)
	 * have been quiet for a while, or for ten seconds at most.
	 */
	public static void settle() {
		ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR, (ThreadPoolExecutor) Settings.getExecutor()};
		long end = System.currentTimeMillis() + 10000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			for (ThreadPoolExecutor pool : pools) {
				busy |= pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			}
			shadowOf(Looper.getMainLooper()).idle();
			long now = System.currentTimeMillis();
			if (busy) {
				quietSince = now;
			} else if (now - quietSince > 300) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** The interstitial that CoreAdNetwork holds, or null. */
	public static InterstitialAd interstitial() throws ReflectiveOperationException {
		return (InterstitialAd) adField("interstitialAd").get(null);
	}

	/** The banner that CoreAdNetwork holds, or null. */
	public static AdView banner() throws ReflectiveOperationException {
		return (AdView) adField("adView").get(null);
	}

	private static Field adField(String name) throws ReflectiveOperationException {
		Field field = CoreAdNetwork.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** A bridge class by its name: the simple name, or enough of the package to tell it apart. */
	static Class<?> bridge(String name) {
		Class<?> found = null;
		for (Class<?> bridge : BRIDGES) {
			if (bridge.getName().equals(name) || bridge.getName().endsWith("." + name)) {
				if (found == null || bridge.getName().length() < found.getName().length()) {
					found = bridge;
				}
			}
		}
		if (found == null) {
			throw new IllegalArgumentException("No bridge class " + name);
		}
		return found;
	}

	/**
	 * Calls a bridge's static method as JNI would, private ones too, with the arguments given as
	 * text, and lets the answers come.
	 */
	public static Object call(String bridgeName, String methodName, List<String> args) throws Exception {
		// Unlike JNI, which names the exact signature, this picks the first declared static,
		// non-native method with that name and argument count, so overloads with the same count
		// are not told apart.
		for (Method method : bridge(bridgeName).getDeclaredMethods()) {
			if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers()) && !Modifier.isNative(method.getModifiers())
					&& method.getParameterTypes().length == args.size()) {
				Class<?>[] types = method.getParameterTypes();
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					values[i] = value(types[i], args.get(i));
				}
				method.setAccessible(true);
				try {
					Object result = method.invoke(null, values);
					settle();
					return result;
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new IllegalArgumentException("No bridge call " + bridgeName + "." + methodName + " with " + args.size() + " arguments");
	}

	/**
	 * Unlike JNI, which passes typed values, each argument is parsed from its text. Any type other
	 * than these four gets the text itself, and a boolean is true only for "true" in any letter
	 * case.
	 */
	private static Object value(Class<?> type, String text) {
		if (type == long.class) {
			return Long.parseLong(text);
		} else if (type == int.class) {
			return Integer.parseInt(text);
		} else if (type == double.class) {
			return Double.parseDouble(text);
		} else if (type == boolean.class) {
			return Boolean.parseBoolean(text);
		}
		return text;
	}
}
