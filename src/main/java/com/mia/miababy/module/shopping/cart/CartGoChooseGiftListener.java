/*
 * Dialog button handler that keeps a url and context from construction and ignores which button
 * was pressed. Any button it is attached to behaves the same way, and an empty url makes the click
 * a plain close.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.utils.ActivityNavigator;

final class CartGoChooseGiftListener implements DialogInterface.OnClickListener {

    final String url;

    final Context context;

    CartGoChooseGiftListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    /**
     * The dialog always closes, and navigation happens only for a non-empty url.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(this.url)) {
            ActivityNavigator.openUrlOrScheme(this.context, this.url);
        }
    }
}
