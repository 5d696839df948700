/*
 * Click handler that hands every click, whatever view it came from, to MYPayActivity.exitPayPage.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PayBackClickListener implements android.view.View.OnClickListener
{

    final MYPayActivity activity;

    PayBackClickListener(MYPayActivity myPayActivity)
    {
        activity = myPayActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.exitPayPage();
    }
}
