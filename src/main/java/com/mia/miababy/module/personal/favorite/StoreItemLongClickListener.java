/*
 * On a long press, shows a confirm dialog with the cancel_collect text. The confirm button goes to
 * a StoreCancelConfirmListener built on this listener.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class StoreItemLongClickListener implements View.OnLongClickListener {
    final StoreCollectItemView itemView;

    StoreItemLongClickListener(StoreCollectItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(View v) {
        MYAlertDialog dialog = new MYAlertDialog(this.itemView.getContext(), R.string.cancel_collect);
        dialog.setPositiveButton(R.string.confirm, new StoreCancelConfirmListener(this));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
        // Returning true consumes the long press, so no click follows and the store screen does
        // not open.
        return true;
    }
}
