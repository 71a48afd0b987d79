/*
 * Keeps one binding to the billing service in the field service, which startSetup's connection
 * callback sets and disconnection clears. Every other operation first calls notSetUp and, while
 * service is null, answers with a billing-unavailable result, so startSetup must report success
 * first. A purchase spans two calls: launchPurchaseFlow stores the request code and listener and
 * starts the purchase screen, and the activity must forward its onActivityResult to
 * handleActivityResult. That method matches the code, verifies the signed data and answers once.
 * Inventory queries and consumes run on new threads because their service calls block, and they
 * post their answers through mainHandler.
 */
package com.elnetix.coreinapp.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to Google Play's in-app billing service (version 3): binds it, buys through its purchase
 * screen, checks each purchase's signature with the app's base64 public key, lists the owned
 * purchases and consumes them. Every listener is answered on the main thread.
 */
public class IabHelper {
	/**
	 * A response code of 0 means success throughout this class; the negative IABHELPER codes are
	 * produced locally and never come from the service.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

	private static final int API_VERSION = 3;
	private static final String TAG = "IabHelper";

	private final Context context;
	private final String signatureBase64;
	/**
	 * Bound to the main looper, so every posted answer runs on the main thread, whichever thread
	 * posted it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private IInAppBillingService service;
	/**
	 * Together with purchaseListener, this records the single pending purchase; a second launch
	 * overwrites the first.
	 */
	private int purchaseRequestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		// Keeping the application context avoids holding an Activity; ctx must be non-null.
		context = ctx.getApplicationContext();
		signatureBase64 = base64PublicKey;
	}

	/**
	 * Binds the billing service; the listener hears whether it is there and supports in-app items.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// Assigned before notSetUp runs, so the check below passes whenever the binder
				// yields an interface.
				service = IInAppBillingService.Stub.asInterface(binder);
				IabResult result = notSetUp();
				if (result == null) {
					try {
						// Any non-zero response is passed through unchanged as the result code.
						int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
						result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 is not supported.");
					} catch (RemoteException e) {
						result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
					}
				}
				// Called directly rather than through answer, because ServiceConnection callbacks
				// are already delivered on the main thread.
				listener.onIabSetupFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Once service is null, later calls report billing unavailable until the service
				// reconnects.
				service = null;
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// When the bind is refused, no connection callback follows, so the listener is answered
		// here instead.
		if (!context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
			answer(listener, notSetUp());
		}
	}

	private IabResult notSetUp() {
		// A null return means ready. Callers test for null and otherwise report this result with
		// code 3.
		return service != null ? null : new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
	}

	/**
	 * Asks the service for the sku's purchase screen and starts it; its result comes back through
	 * handleActivityResult with the same request code.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult result = notSetUp();
		if (result == null) {
			try {
				// extraData is passed to the service together with the sku.
				Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
				int response = buyIntentBundle.getInt(RESPONSE_CODE);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					result = new IabResult(response, "Unable to buy item " + sku + ".");
				} else {
					PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
					// Stored before the screen starts, so that handleActivityResult can match the
					// result it receives against this code.
					purchaseRequestCode = requestCode;
					purchaseListener = listener;
					// Uses an empty fill-in Intent and zero flags; the outcome arrives later
					// through the activity's result callback, not through this method.
					act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
					return;
				}
			} catch (IntentSender.SendIntentException e) {
				// No screen was started, so clearing the listener keeps a later result with this
				// code from being taken as the purchase.
				purchaseListener = null;
				result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
			} catch (RemoteException e) {
				result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow.");
			}
		}
		// Posts every failure path with a null Purchase, so the listener is never called inside
		// this method.
		answer(listener, result, null);
	}

	/**
	 * Takes the purchase screen's result: true when it was the result of the pending purchase.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for other request codes, or when nothing is pending, so the activity can
		// handle those results itself.
		if (purchaseListener == null || requestCode != purchaseRequestCode) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		// Cleared before answering, so a repeated result with the same code is ignored and each
		// purchase is answered at most once.
		purchaseListener = null;
		IabResult result;
		Purchase purchase = null;
		if (data == null) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB activity result.");
		} else {
			// A missing RESPONSE_CODE extra counts as success.
			int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
			String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
			String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
			if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
				try {
					if (purchaseData == null || signature == null) {
						result = new IabResult(IABHELPER_BAD_RESPONSE, "IAB returned null purchaseData or dataSignature.");
					} else if (!verifyPurchase(purchaseData, signature)) {
						result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
					} else {
						purchase = new Purchase(purchaseData);
						result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.");
					}
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
			} else {
				// For example, RESULT_OK with response 7 skips the first two branches and reports
				// code 7; when the response is 0 and the result code is neither, it reports -1006.
				result = new IabResult(response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Problem purchasing item.");
			}
		}
		answer(listener, result, purchase);
		return true;
	}

	/**
	 * Lists the owned in-app purchases whose signatures verify, on a worker thread.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// getPurchases is a blocking call to the service, so it runs off the main thread.
		new Thread(new Runnable() {
			public void run() {
				final Inventory inventory = new Inventory();
				IabResult result = notSetUp();
				if (result == null) {
					try {
						// A single call is made, with null as the continuation token.
						Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
						int response = owned.getInt(RESPONSE_CODE);
						if (response != BILLING_RESPONSE_RESULT_OK) {
							result = new IabResult(response, "Error refreshing inventory.");
						} else {
							ArrayList<String> purchaseDataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
							ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
							// The two lists are paired by index; a purchase that fails
							// verification is only logged, and the result is still success. For
							// example, with three owned purchases and one bad signature, the
							// inventory holds two.
							for (int i = 0; i < purchaseDataList.size(); i++) {
								if (verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
									// A parse failure here ends the loop; the listener still
									// receives the inventory, holding only what was added before
									// the failure.
									inventory.addPurchase(new Purchase(purchaseDataList.get(i)));
								} else {
									Log.w(TAG, "Purchase signature verification failed, not adding item.");
								}
							}
							result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
						}
					} catch (RemoteException e) {
						result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
					} catch (JSONException e) {
						result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
					}
				}
				// Copied into a final variable so that the posted Runnable can capture it.
				final IabResult finalResult = result;
				mainHandler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(finalResult, inventory);
					}
				});
			}
		}).start();
	}

	/**
	 * Consumes the purchase on a worker thread, so that its sku can be bought again.
	 */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			public void run() {
				IabResult result = notSetUp();
				if (result == null) {
					if (purchase == null) {
						result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase to consume.");
					} else {
						try {
							// Consumes by the purchase token; the service's response code becomes
							// the result code.
							int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
							result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.getSku() + "." : "Error consuming sku " + purchase.getSku() + ".");
						} catch (RemoteException e) {
							result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
						}
					}
				}
				final IabResult finalResult = result;
				mainHandler.post(new Runnable() {
					public void run() {
						// Returns the same Purchase object the caller passed in, including when it
						// is null.
						listener.onConsumeFinished(purchase, finalResult);
					}
				});
			}
		}).start();
	}

	/**
	 * True only when the signature is the app key's SHA1withRSA signature of the data; an empty or
	 * unreadable key never verifies.
	 */
	private boolean verifyPurchase(String purchaseData, String signature) {
		// An empty key, data or signature is rejected before any cryptographic work starts.
		if (TextUtils.isEmpty(signatureBase64) || TextUtils.isEmpty(purchaseData) || TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			// The key must be a base64 X.509 RSA public key. Malformed base64 throws
			// IllegalArgumentException, which is caught below.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// The signature is checked against the UTF-8 bytes of the data string exactly as the
			// service returned it.
			verifier.update(purchaseData.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		} catch (java.io.UnsupportedEncodingException e) {
			return false;
		}
	}

	/**
	 * Posting defers the callback until after the calling method returns, even when it is called
	 * on the main thread.
	 */
	private void answer(final OnIabSetupFinishedListener listener, final IabResult result) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(result);
			}
		});
	}

	/**
	 * The purchase may be null; every failure path passes null here.
	 */
	private void answer(final OnIabPurchaseFinishedListener listener, final IabResult result, final Purchase purchase) {
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(result, purchase);
			}
		});
	}
}
