/*
 * First-run guide: a ViewPager of full-screen images from guideImages, one GuideFragment per
 * entry. A page indicator appears only when there is more than one page. The guide ends either
 * with the start button on the last page or with a fling there, which GuideFlingListener catches
 * through GuideTouchListener and gestureDetector. Both exits open the stored ad if there is one,
 * otherwise home, and finish the guide.
 */
package com.mia.miababy.module.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.preferences.AdPagesPrefs;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;
import com.mia.miababy.utils.ActivityNavigator;

@SwipeBackDisabled
@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public class GuideActivity extends BaseActivity {

    // Sets both the page count and each page's image; the last index decides where the start
    // button and the fling-to-exit apply.
    final static int[] guideImages = {
        R.drawable.guide_0,
	};
	// Package-private so GuideFlingListener can read the current page.
	ViewPager viewPager;
	// Package-private so GuideTouchListener can pass it every touch on the pager.
	GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));

        gestureDetector = new GestureDetector(GuideActivity.this, new GuideFlingListener(this));
        viewPager.setOnTouchListener(new GuideTouchListener(this));

        CirclePageIndicator pageIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);
		// With the single image here the indicator is hidden.
		pageIndicator.setVisibility(guideImages.length > 1 ? View.VISIBLE : View.GONE);
	}

    public static class GuideFragment extends Fragment implements View.OnClickListener {
        private int pageIndex;

        /**
         * The index travels in the arguments Bundle so it is kept when the system recreates the
         * fragment.
         */
        public static Fragment newInstance(int pageIndex) {
            Fragment fragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", pageIndex);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Defaults to 0 if "index" is absent, which would show the first image.
            this.pageIndex = this.getArguments().getInt("index", 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent, so root layout params from the XML are not applied.
            View layout = inflater.inflate(R.layout.guide_item, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.guide_image);
            Button button = (Button) layout.findViewById(R.id.guide_start);
            imageView.setImageResource(GuideActivity.guideImages[this.pageIndex]);
            button.setOnClickListener(this);
            // Only the last page gets the button; with one image, page 0 is the last, so it shows
            // there.
            button.setVisibility(this.pageIndex == GuideActivity.guideImages.length - 1 ? View.VISIBLE : View.GONE);
            return layout;
        }

        @Override
        public void onClick(View v) {
            // Same exit as GuideFlingListener: stored ad if present, else home, then the guide
            // closes.
            GuideActivity guideActivity = (GuideActivity) this.getActivity();

            AdPagesModel ad = AdPagesPrefs.getCurrentAdPage();
            if (ad != null) {
                ActivityNavigator.openAd(guideActivity, ad); // 如果有广告，现显示广告
            }else {
                ActivityNavigator.openHome(guideActivity); // 如果没有广告，显示首页
            }
            guideActivity.finish();
        }
    }
}
