package com.elnetix.coreinapp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: its signed JSON data.
 */
public class Purchase {
	private final String sku;
	private final String token;

	/**
	 * Throws JSONException when the data is not JSON or lacks productId or purchaseToken.
	 */
	Purchase(String purchaseData) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		sku = json.getString("productId");
		token = json.getString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	String getToken() {
		return token;
	}
}
