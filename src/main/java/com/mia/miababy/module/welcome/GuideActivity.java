package com.mia.miababy.module.welcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;

@SwipeBackDisabled
@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public class GuideActivity extends BaseActivity {

    // The last index here is the page with the start button and the fling exit.
    final static int[] guideImages = {
        R.drawable.guide_0,
	};
	ViewPager viewPager;
	GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));

        gestureDetector = new GestureDetector(GuideActivity.this, new GuideFlingListener(this));
        // Touches go through the gesture detector so a fling on the last page can leave the guide.
        viewPager.setOnTouchListener(new GuideTouchListener(this));

        CirclePageIndicator pageIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);
		// With a single image there is nothing to page through, so the indicator is hidden.
		pageIndicator.setVisibility(guideImages.length > 1 ? View.VISIBLE : View.GONE);
	}
}
