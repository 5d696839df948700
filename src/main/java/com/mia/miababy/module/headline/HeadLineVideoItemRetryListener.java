/*
 * Dialog button handler that calls stopVideo and then playVideo on the given HeadLineVideoItem, so
 * playback begins from a stopped item, and then dismisses the dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class HeadLineVideoItemRetryListener implements android.content.DialogInterface.OnClickListener {

    final HeadLineVideoItem item;

    HeadLineVideoItemRetryListener(HeadLineVideoItem _item) {
        item = _item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        item.stopVideo();
        item.playVideo();
        dialog.dismiss();
    }

}
