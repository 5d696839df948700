/*
 * Builds the row that clears all invalid items and owns the flow behind its button: tap, confirm
 * dialog, then the delete request. The listener and context stay package-private so the dialog
 * handlers and ClearCartCallback can reach them through this holder.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class InvalidClearItemHolder {

    CartActionCallback listener;
    Context context;
    private View itemView;
    private View clearButton;

    public InvalidClearItemHolder(Context context) {
        this.context = context;
        // Inflated with no parent, so the caller must add getView() to a container.
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.cart_invalid_clear_item, null);
        this.clearButton = itemView.findViewById(R.id.textView);
        this.clearButton.setOnClickListener(new ClearAllClickListener(this));
    }

    // 弹出清空失效商品的确认框
    static void showClearAllConfirm(InvalidClearItemHolder holder) {
        MYAlertDialog dialog = new MYAlertDialog(holder.context, R.string.shopping_cart_clear_all_confirm);
        dialog.setNegativeButton(R.string.cancel, new CancelDialogListener(holder));
        dialog.setPositiveButton(R.string.confirm, new ClearAllConfirmListener(holder));
        dialog.show();
    }

    public View getView() {
        return this.itemView;
    }

    public void setListener(CartActionCallback listener) {
        this.listener = listener;
    }
}
