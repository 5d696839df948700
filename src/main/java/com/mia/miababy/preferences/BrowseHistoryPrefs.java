/*
 * Keeps recently viewed product ids, newest first, in a single "#"-joined string.
 */
package com.mia.miababy.preferences;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@PrefName(name = "browse_history")
public final class BrowseHistoryPrefs extends BasePrefs{
	
	private static final String PRODUCT_HISTORY_IDS = "product_history_ids";
	private static final int MAX_PRODUCT_HISTORY = 10;

    public static void clearProductIds() {
        getEditor().remove(PRODUCT_HISTORY_IDS).apply();
    }
	
	public static void addProductId(String productId) {
		String productIdsString = getPrefs().getString(PRODUCT_HISTORY_IDS, "");
		// On the first add, the empty stored string splits into one empty element, so the saved
		// value becomes "p1#"; later splits drop that trailing empty part.
		String[] productIds = productIdsString.split("#");
		List<String> newIds = new ArrayList<String>();
		newIds.add(productId);
		for (String id:productIds) {
			// Removing the earlier copy moves a re-viewed id to the front. The stored string is
			// never trimmed; only reads are capped.
			if (!productId.equals(id)) {
				newIds.add(id);
			}
		}
		productIdsString = TextUtils.join("#", newIds);
		getEditor().putString(PRODUCT_HISTORY_IDS, productIdsString).apply();
	}
	
	public static List<String> getProductIds() {
		List<String> result = new ArrayList<String>();
		String productIdsString = getPrefs().getString(PRODUCT_HISTORY_IDS, "");
		if (!TextUtils.isEmpty(productIdsString)) {
			String[] productIds = productIdsString.split("#");
			// Returns at most 10 ids, newest first.
			for (int i =0; i<MAX_PRODUCT_HISTORY && i < productIds.length; i++) {
				result.add(productIds[i]);
			}
		}
		return result;
	}
	
}
