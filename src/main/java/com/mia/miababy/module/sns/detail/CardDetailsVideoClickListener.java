/*
 * Click listener for a subject's video that plays it at once on Wi-Fi and otherwise asks first.
 * Off Wi-Fi, it shows a confirm dialog whose positive button plays the same video through a
 * CardDetailsVideoPlayListener built from this listener. The cancel button has a null listener.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CardDetailsVideoClickListener implements View.OnClickListener {
    final CardDetailsActivity activity;
    final MYVideoInfo videoInfo;

    CardDetailsVideoClickListener(CardDetailsActivity cardDetailsActivity, MYVideoInfo videoInfo) {
        this.activity = cardDetailsActivity;
        this.videoInfo = videoInfo;
    }

    @Override
    public final void onClick(View view) {
        // Any connection state other than WIFI_CONNECTED, including no connection, goes to the
        // dialog.
        if (NetworkUtil.getNetworkConnection(this.activity).equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)) {
            CardDetailsActivity.playVideo(this.activity, this.videoInfo);
            return;
        }
        // Not on Wi-Fi: ask before playing the video
        MYAlertDialog dialog = new MYAlertDialog(this.activity, R.string.sns_detail_play_dialog_tips);
        dialog.setNegativeButton(ResourceUtils.getString(R.string.sns_detail_cancel), null);
        // When confirmed, the play listener reads activity and videoInfo back from this object.
        dialog.setPositiveButton(ResourceUtils.getString(R.string.confirm), new CardDetailsVideoPlayListener(this));
        dialog.show();
    }
}
