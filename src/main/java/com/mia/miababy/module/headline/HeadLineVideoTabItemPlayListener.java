/*
 * Dialog button handler for the mobile-data prompt: it calls stop(), which sets state 2 and clears
 * playingItem, then calls play(), then dismisses the dialog.
 */
package com.mia.miababy.module.headline;

import android.content.DialogInterface;

final class HeadLineVideoTabItemPlayListener implements android.content.DialogInterface.OnClickListener {

    final HeadLineVideoTabItem item;

    HeadLineVideoTabItemPlayListener(HeadLineVideoTabItem _item) {
        item = _item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        item.stop();
        item.play();
        dialog.dismiss();
    }

}
