/*
 * Shows a toast from the share_plus_save_local string resource, with the selected value, an image
 * path, as its format argument. The held Context is used only to resolve that string.
 */
package com.mia.miababy.api;

import android.content.Context;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.view.OnValueSelectListener;
import com.mia.miababy.utils.AppUtils;

final class SaveLocalToastListener implements OnValueSelectListener {
    final Context context;

    SaveLocalToastListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onValueSelected(String imagePath) {
        AppUtils.showToast(this.context.getString(R.string.share_plus_save_local, imagePath));
    }
}
