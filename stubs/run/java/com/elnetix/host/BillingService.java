/*
 * Stand-in for Google Play's in-app billing service and its purchase screen (not rebuilt): it
 * supports in-app items and answers unpaid: the purchase screen returns no purchase, nothing is
 * owned, nothing can be consumed. Only a test's own call to setPaid makes the screen answer with a
 * purchase, and that purchase's signature is random, made with no key.
 */
package com.elnetix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

public final class BillingService extends IInAppBillingService.Stub {
	private static final int OK = 0;
	private static final int USER_CANCELED = 1;
	private static final int BILLING_UNAVAILABLE = 3;
	private static final int ITEM_NOT_OWNED = 8;

	private final ArrayList<String> ownedData = new ArrayList<String>();
	private final ArrayList<String> ownedSignatures = new ArrayList<String>();
	private boolean paid;
	private String screenSku;

	/** For a test alone: the purchase screen answers with a purchase. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Subscriptions come back unavailable; Google Play's service supports "subs" too.
		return "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		screenSku = sku;
		Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
		Bundle answer = new Bundle();
		// Always OK, even for an item already owned; Google Play answers ITEM_ALREADY_OWNED (7)
		// then.
		answer.putInt("RESPONSE_CODE", OK);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, screen, PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", OK);
		// Lacks the INAPP_PURCHASE_ITEM_LIST that Google Play's answer also holds.
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (int i = 0; i < ownedData.size(); i++) {
			if (ownedData.get(i).contains("\"" + purchaseToken + "\"")) {
				ownedData.remove(i);
				ownedSignatures.remove(i);
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}

	/** The user leaves the purchase screen that the activity started last. */
	public synchronized void answerPurchaseScreen(Activity activity) throws JSONException {
		int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
		Intent data = new Intent();
		if (!paid) {
			data.putExtra("RESPONSE_CODE", USER_CANCELED);
			shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, data);
			return;
		}
		String purchase = new JSONObject().put("packageName", activity.getPackageName()).put("productId", screenSku)
				.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
				.put("purchaseToken", UUID.randomUUID().toString()).toString();
		byte[] signature = new byte[256];
		new SecureRandom().nextBytes(signature);
		ownedData.add(purchase);
		ownedSignatures.add(Base64.encodeToString(signature, Base64.NO_WRAP));
		data.putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", ownedSignatures.get(ownedSignatures.size() - 1));
		shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
	}
}
