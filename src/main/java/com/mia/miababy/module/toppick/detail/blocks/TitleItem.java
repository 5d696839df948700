/*
 * A toppick block carrying one text; hasText is false for null or empty text.
 */
package com.mia.miababy.module.toppick.detail.blocks;

import android.text.TextUtils;

public final class TitleItem extends ToppickItem {
    public String text;

    public final boolean hasText() {
        return !TextUtils.isEmpty(this.text);
    }
}
