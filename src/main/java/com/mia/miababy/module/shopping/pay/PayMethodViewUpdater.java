/*
 * Runnable that dismisses fqDialog if present. When alipayHbInfo is set, it shows fqView checked
 * with its notice and fee text, then gives selectedListener the hb info first and the pay method
 * second. Without hb info only the dialog is closed.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PayMethodViewUpdater implements Runnable {

    final PayMethodView view;

    PayMethodViewUpdater(PayMethodView payMethodView)
    {
        view = payMethodView;
    }

    @Override
    public final void run()
    {
        if(view.fqDialog != null)
            view.fqDialog.dismiss();
        if(view.alipayHbInfo != null)
        {
            view.fqView.setVisibility(View.VISIBLE);
            view.checkBox.setChecked(true);
            view.fqDate.setText(view.alipayHbInfo.aliFqNotice);
            view.fqOtherPrice.setText(view.alipayHbInfo.aliFqPoundAage);
            if(view.selectedListener != null)
            {
                view.selectedListener.onHbInfoChosen(view.alipayHbInfo);
                view.selectedListener.onPayMethodChosen(view.payMethod);
            }
        }
    }
}
