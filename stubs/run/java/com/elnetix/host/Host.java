/*
 * The Android host's part of the run and the tests (Robolectric stands in for the device): it
 * starts the stand-in servers, points the product's settings at them, binds the billing stand-in,
 * builds the start Activity, calls the bridges as the native game's JNI calls would, and lets the
 * main looper and the background work run until the answers have come.
 */
package com.elnetix.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.AsyncTask;
import android.os.Looper;

import com.elnetix.coreads.CoreAdNetwork;
import com.elnetix.game.chickenegg.GameActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
		billing = new BillingService();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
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
			backend = null;
		}
	}

	/**
	 * Runs the main looper until it and the background tasks have been quiet for a while, or for
	 * ten seconds at most.
	 */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 10000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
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
