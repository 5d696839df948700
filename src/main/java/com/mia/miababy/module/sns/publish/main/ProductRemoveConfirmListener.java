/*
 * Dialog confirm handler that passes the product view's bought record to its delete listener
 * through onProductSelected. It then dismisses the dialog, reusing the same callback type used for
 * selecting products.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.DialogInterface;

final class ProductRemoveConfirmListener implements DialogInterface.OnClickListener {
    ProductRemoveConfirmListener(PublishRelationProductView productView) {
        this.productView = productView;
    }
    final PublishRelationProductView productView;
    public final void onClick(DialogInterface dialog, int which) {
        this.productView.deleteListener.onProductSelected(this.productView.boughtRecord);
        dialog.dismiss();
    }
}
