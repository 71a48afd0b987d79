package com.elnetix.coreinapp.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that the user owns, by sku.
 */
public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/** The owned purchase of the sku, or null. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	/**
	 * A second purchase of the same sku replaces the first, so the inventory holds at most one
	 * purchase per sku.
	 */
	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
