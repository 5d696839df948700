/*
 * Splash screen that asks the server for ad pages and then, after two chained delays, opens either
 * the stored ad or home. The request and the timed handler run independently. AppStartAdCallback
 * saves the response through AdPagesPrefs, and message 1 reads from the same prefs, so whether
 * this launch's response is used depends on whether it has arrived by then.
 */
package com.mia.miababy.module.welcome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.mia.miababy.api.AppApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.preferences.AdPagesPrefs;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.ChannelUtils;

@SwipeBackDisabled
public class AppStartActivity extends BaseActivity implements Handler.Callback {

	private Handler handler;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appstart);
		ImageView logoView = (ImageView) findViewById(R.id.mia_logo);
		int logoRes = ChannelUtils.getSplashBottomRes(this);
		if (logoRes != 0) {
		    logoView.setImageResource(logoRes);
        }
        // Fire-and-forget: nothing waits for this request, and its result only reaches the
        // navigation below through AdPagesPrefs.
        AppApi.getTransitionPage(new AppStartAdCallback(this));
		handler = new Handler(this);
		// Starts the chain: message 0 after 500 ms schedules message 1 1000 ms later, so the
		// splash stays about 1.5 s.
		handler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The returned value is not used.
			GenericPrefs.isGuideShown();
			handler.sendEmptyMessageDelayed(1, 1000);
			break;

		case 1:
			// A stored ad leads to AdActivity, and a null one goes straight home; either way the
			// splash finishes so Back cannot return to it.
			AdPagesModel ad = AdPagesPrefs.getCurrentAdPage();
			if (ad != null) {
				ActivityNavigator.openAd(this, ad);
			}else {
                ActivityNavigator.openHome(this);
            }
            finish();
			break;
		}
		// Returns true for every message, so the handler treats each one as handled.
		return true;
	}
    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }
}
