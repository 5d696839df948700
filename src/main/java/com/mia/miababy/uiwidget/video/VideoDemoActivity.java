/*
 * Shows the activity_video_demo layout in a BaseActivity annotated with PageTrack and
 * SwipeBackDisabled; start() opens it from a given Context with an explicit intent.
 */
package com.mia.miababy.uiwidget.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

@PageTrack
@SwipeBackDisabled
public class VideoDemoActivity extends BaseActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, VideoDemoActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_demo);
	}

}
