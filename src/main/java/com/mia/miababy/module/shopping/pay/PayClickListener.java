package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Click handler that leaves the pay page through exitPayPage.
 */
final class PayClickListener implements android.view.View.OnClickListener
{

    final MYPayActivity activity;

    PayClickListener(MYPayActivity mypayactivity)
    {
        activity = mypayactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.exitPayPage();
    }
}
