/*
 * Dialog button handler that starts playback on the given HeadLineVideoItem and then dismisses the
 * dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class HeadLineVideoItemPlayListener implements android.content.DialogInterface.OnClickListener {

    final HeadLineVideoItem item;

    HeadLineVideoItemPlayListener(HeadLineVideoItem _item) {
        item = _item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        item.playVideo();
        dialog.dismiss();
    }

}
