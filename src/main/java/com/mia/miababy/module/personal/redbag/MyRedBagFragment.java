/*
 * Hosts three child lists of received red bags (NonuseRedBagFragment, UseRedBagFragment and
 * HasExpiredRedBagFragment) in a ViewPager that is switched by a tab widget. It also holds a
 * banner asking the user to bind a mobile number. Children call showBindTips through
 * getParentFragment after each load, and that decides whether the banner shows. Tapping the banner
 * opens the bind-mobile screen for a result, and a successful result hides the banner. lazyLoad
 * and initData are empty, so all data loading is left to the children.
 */
package com.mia.miababy.module.personal.redbag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.FragmentTitlePagerAdapter;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private MYGroupWidgetTab tabWidget;

    private String[] tabTitles;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private RelativeLayout noBindLayout;
	private TextView tipsText;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_red_envelope;
    }

    @Override
    public final void initViews(View rootView) {
        viewPager = (ViewPager)rootView.findViewById(R.id.mViewPage);
        tabWidget = (MYGroupWidgetTab)rootView.findViewById(R.id.switch_header);
		this.noBindLayout = (RelativeLayout) rootView.findViewById(R.id.no_bind_layout);
		this.noBindLayout.setOnClickListener(this);
		this.tipsText = (TextView) rootView.findViewById(R.id.mHeader_tips_text);
        // ViewPager raises a limit below 1 to its default of 1, so the pages next to the current
        // one are still created.
        viewPager.setOffscreenPageLimit(0);
        // Titles and fragments share indexes: title 0 labels fragment 0, and so on. Both lists
        // must change together.
        tabTitles = new String[3];
        tabTitles[0] = getString(R.string.nouseof);
        tabTitles[1] = getString(R.string.hasduseof);
        tabTitles[2] = getString(R.string.hasexp);
        fragments.add(NonuseRedBagFragment.newInstance());
        fragments.add(UseRedBagFragment.newInstance());
        fragments.add(HasExpiredRedBagFragment.newInstance());
        
        //设置Adapter
        viewPager.setAdapter(new FragmentTitlePagerAdapter(viewPager, getChildFragmentManager(), fragments, this.tabTitles));
        tabWidget.setup(tabTitles, viewPager);
        tabWidget.setCurrentTab(0);
    }

    @Override
    public final void lazyLoad() {
    }

    @Override
    public final void initData() {
    	
    }

	public final void showBindTips(String bindTips, String bindName) {
		// If either string is empty, the banner is hidden.
		if(TextUtils.isEmpty(bindTips) || TextUtils.isEmpty(bindName)) {
			this.noBindLayout.setVisibility(View.GONE);
		} else {
			this.noBindLayout.setVisibility(View.VISIBLE);
			// setText replaces any earlier tips, so repeated calls from several children do not
			// pile up text. For example, tips "A" and name "B" show "AB" with only "B" colored.
			this.tipsText.setText(bindTips);
			SpannableString threeDay = new SpannableString(bindName);
			threeDay.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.ff4e88)), 0, threeDay.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			this.tipsText.append(threeDay);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {      
		super.onActivityResult(requestCode, resultCode, data);
		this.getActivity();
		// Only a successful bind-mobile result hides the banner. The null check covers a call made
		// before initViews has set the view.
		if(requestCode == ActivityNavigator.REQUEST_BIND_MOBILE && resultCode == Activity.RESULT_OK && this.noBindLayout != null) {
			this.noBindLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_bind_layout:
			// An attached activity is needed to start the bind screen for a result.
			if(this.getActivity() != null) {
				ActivityNavigator.openBindMobileForResult(this.getActivity());
			}
			break;
		}
	}
	
	public final ViewPager getViewPager() {
		return this.viewPager;
	}
}
