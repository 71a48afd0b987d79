/*
 * The run: plays the native game's part under Robolectric. It reads bridge calls from the file
 * that -Dcalls names, one a line (the bridge class, the method, its arguments; "quoted" for text
 * with spaces, "" for empty), calls each as JNI would and prints every native callback. Lines
 * that begin with "host" are the device's and the user's part; see README.md.
 */
package com.elnetix.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion.model.AdsItem;
import com.elnetix.coreservices.AppConstants;
import com.tapjoy.TapjoyConnect;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRun {
	@Test
	public void play() throws Exception {
		String calls = System.getProperty("calls", "");
		if (calls.isEmpty()) {
			throw new IllegalArgumentException("Name the calls file: -Dcalls=FILE");
		}
		Host.prepare();
		for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
			List<String> words = words(line);
			if (words.isEmpty() || words.get(0).startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				if (words.get(0).equals("host")) {
					host(words.get(1), words.subList(2, words.size()));
				} else {
					if (Host.activity == null) {
						Host.start();
					}
					Object result = Host.call(words.get(0), words.get(1), words.subList(2, words.size()));
					if (result != null) {
						System.out.println("= " + result);
					}
				}
			} catch (Exception e) {
				System.out.println("! " + e);
			}
		}
	}

	private static void host(String action, List<String> args) throws Exception {
		switch (action) {
		case "start":
			Host.start();
			break;
		case "leaveAndReturn":
			Host.leaveAndReturn();
			break;
		case "showGameAds": {
			AdsItem item = AppConstants.getCrossPromotionApiServiceHandle().showGameAds(args.get(0), args.get(1)).execute();
			System.out.println("= " + item);
			break;
		}
		case "banner":
			System.out.println("= banner " + (Host.banner() == null ? "none" : Host.banner().getVisibility() == View.VISIBLE ? "shown" : "hidden"));
			break;
		case "closeInterstitial":
			Host.interstitial().close();
			break;
		case "completeOffer":
			TapjoyConnect.getTapjoyConnectInstance().completeOffer(Integer.parseInt(args.get(0)));
			break;
		case "purchaseScreen":
			Host.billing.answerPurchaseScreen(Host.activity);
			break;
		case "signIn":
			Host.signIn(Arrays.asList(args.get(0).split(",")));
			break;
		case "login":
			Host.answerLogin(args.get(0).equals("granted"));
			break;
		case "dialog":
			Host.answerDialog(args.get(0).equals("sent"));
			break;
		case "installFacebookApp": {
			PackageInfo app = new PackageInfo();
			app.packageName = "com.facebook.katana";
			shadowOf(Host.activity.getPackageManager()).installPackage(app);
			break;
		}
		case "startedActivity": {
			Intent started = shadowOf(Host.activity.getApplication()).getNextStartedActivity();
			System.out.println("= " + (started == null ? "none" : started.getAction() + " " + started.getDataString()));
			break;
		}
		default:
			throw new IllegalArgumentException("No host line " + action);
		}
		Host.settle();
	}

	/** The line's words: split at spaces, "quoted" words kept whole. */
	static List<String> words(String line) {
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.trim().toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				if (word == null) {
					word = new StringBuilder();
				}
			} else if (c == ' ' && !quoted) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				if (word == null) {
					word = new StringBuilder();
				}
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	@After
	public void tearDown() {
		Host.shutdown();
	}
}
