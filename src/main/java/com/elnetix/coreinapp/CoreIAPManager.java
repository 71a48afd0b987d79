/*
 * Runs Google Play in-app billing for native code: setupIAP creates the helper, buyProductByID
 * starts a purchase, and the three listeners chain purchase, inventory query and consumption
 * before reporting to native code. setupIAP must be called before buying, since buyProductByID
 * uses the helper it creates. The callback address and SKU are single static fields, so each
 * purchase overwrites the values left by the one before.
 */
package com.elnetix.coreinapp;

import android.app.Activity;
import android.util.Log;

import com.elnetix.coreinapp.utils.IabHelper;
import com.elnetix.coreinapp.utils.IabResult;
import com.elnetix.coreinapp.utils.Inventory;
import com.elnetix.coreinapp.utils.Purchase;

public class CoreIAPManager {
	private static Activity activity = null;
	public static IabHelper mHelper;
	
	public static void setupIAP(Activity act, String base64PublicKey) {
		activity = act;
		mHelper = new IabHelper(activity, base64PublicKey);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d("CORE_IAP", "In-app Billing setup failed: " + result);
				} else {
					// Hooray, IAB is fully set up.
					Log.d("CORE_IAP", "In-app Billing is set up OK");
				}
			}
		});
	}
	
	public static void buyProductByID(long callbackAddr, String productID) {
		transactionCallbackAddr = callbackAddr;
		// 10001 is the request code tied to this flow, and the last argument is the developer
		// payload string sent with the purchase.
		mHelper.launchPurchaseFlow(activity, productID, 10001, mPurchaseFinishedListener, "mypurchasetoken");
	}
	
	private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				nativeTransactionCallback(transactionCallbackAddr, false, "");
				return;
			}
			// Kept in a field because the inventory listener needs it to find the purchase to
			// consume.
			sku = purchase.getSku();
			consumeItem();
		}
	};
	
	private static void consumeItem() {
		mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	
	private static String sku;
	private static long transactionCallbackAddr = 0L;
	
	private static IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (result.isFailure()) {
				nativeTransactionCallback(transactionCallbackAddr, false, sku);
			} else {
				// Consuming the owned purchase lets the same product be bought again, and success
				// is reported to native code only after consumption finishes.
				mHelper.consumeAsync(inventory.getPurchase(sku), mConsumeFinishedListener);
			}
		}
	};

	private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (result.isSuccess()) {
				nativeTransactionCallback(transactionCallbackAddr, true, purchase.getSku());
			} else {
				nativeTransactionCallback(transactionCallbackAddr, false, purchase.getSku());
			}
		}
	};

	private static native void nativeTransactionCallback(long callbackAddr, boolean isSuccess, String sku);
}
