package com.mia.miababy.module.headline;

import android.content.DialogInterface;

/**
 * Replay button of the error dialog in HeadLineVideoTabItem.
 */
final class HeadLineVideoTabItemReplayListener implements android.content.DialogInterface.OnClickListener {

    final HeadLineVideoTabItem item;

    HeadLineVideoTabItemReplayListener(HeadLineVideoTabItem _item) {
        item = _item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // After an error, stop() has left the state at 2, so play() sets the path again.
        item.play();
        dialog.dismiss();
    }

}
