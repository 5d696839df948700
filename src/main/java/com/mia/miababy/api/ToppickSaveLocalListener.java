/*
 * Shows the share_plus_save_local toast when a bitmap-done listener reports a local image url,
 * using that url as the format argument. It behaves like SaveLocalToastListener, but for
 * OnBitmapCreateDoneListener.
 */
package com.mia.miababy.api;

import android.content.Context;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.toppick.detail.view.OnBitmapCreateDoneListener;
import com.mia.miababy.utils.AppUtils;

final class ToppickSaveLocalListener implements OnBitmapCreateDoneListener {
    final Context context;

    ToppickSaveLocalListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onBitmapCreated(String localImageUrl) {
        AppUtils.showToast(this.context.getString(R.string.share_plus_save_local, new Object[]{localImageUrl}));
    }
}
