/*
 * An item that shows the text for the options already chosen, with a check for whether that text
 * is present.
 */
package com.mia.miababy.module.product.detail.data;

import android.text.TextUtils;

/** 已选*/
public final class ChosenItem extends ProductDetailItem {
    public String chosenString;

    /**
     * Returns false when chosenString is null or the empty string.
     */
    public final boolean hasChosenString() {
        return !TextUtils.isEmpty(this.chosenString);
    }
}
