/*
 * A sheet anchored to the bottom of the screen at full screen width that offers publish choices: a
 * subject post, a topic and, optionally, a live broadcast. Every click, including on the close
 * icon, ends in dismiss(). The three choices first open the matching screen through
 * ActivityNavigator.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

public final class LivePublishDialog extends Dialog implements View.OnClickListener {

	public LivePublishDialog(Context context, boolean showLive) {
		super(context, R.style.xg_dialog);

		// Gravity, layout and width are all applied in the constructor, so they are in place
		// before the first show().
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.publish_dialog);
		getWindow().getAttributes().width = DensityUtil.getScreenWidth();

		TextView publishSubject = (TextView) findViewById(R.id.live_publish_subject);
		TextView liveSubject = (TextView) findViewById(R.id.live_publish_live);
		View publishTopic = findViewById(R.id.live_publish_topic);
		ImageView close = (ImageView) findViewById(R.id.live_cancel_publish);

		// With showLive false the live option is GONE, so its listener can never fire.
		liveSubject.setVisibility(showLive ? View.VISIBLE : View.GONE);

		publishTopic.setOnClickListener(this);
		liveSubject.setOnClickListener(this);
		publishSubject.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.live_publish_live:
				// The boolean selects the live flow (true) or the ordinary subject post (false).
				ActivityNavigator.openPublishOrLive(getContext(), true);
				break;
			case R.id.live_publish_subject:
				ActivityNavigator.openPublishOrLive(getContext(), false);
				break;
			case R.id.live_publish_topic:
				ActivityNavigator.openPublishTopic(getContext());
				break;
		}
		// Reached for every click; the close icon matches no case and only dismisses.
		dismiss();
	}

}
