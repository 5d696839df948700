package com.mia.miababy.module.shopping.pay;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.TrailActionBuilder;

/**
 * Click handler for the pay button; it sends the chat trail action, then pays.
 */
final class PayButtonClickListener implements android.view.View.OnClickListener {

	final MYPayActivity activity;

	PayButtonClickListener(MYPayActivity myPayActivity)
	{
		activity = myPayActivity;
	}

	@Override
	public final void onClick(View view)
	   {
	       // A failure while building or sending the trail action is only logged, so onPayClicked
	       // still runs.
	       try
	       {
	           ChatManager.sendTrailAction((new TrailActionBuilder()).build().setTtl(activity.getString(R.string.xiaoneng_trail_pay_title)).setUrl("https://www.mall.example/order/success/ok"));
	       }
	       catch(Exception exception)
	       {
	    	   exception.printStackTrace();
	       }
	       activity.onPayClicked();
	   }
}
