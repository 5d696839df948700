/*
 * Hosts the material repository as tabbed pages in a ViewPager with a tab strip, plus an edit
 * button that only plus members see. It implements PlusMaterialStateListener, and setFooterState
 * shows or hides that button. A successful result from any activity it started switches the pager
 * to the second page.
 */
package com.mia.miababy.module.plus.material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.plus.PlusBaseActivity;

public class PlusMaterialRepositoryActivity extends PlusBaseActivity implements PlusMaterialStateListener {

    private CommonHeader header;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private PageLoadingView pageLoadingView;
    private FrameLayout tabLayoutArea;
    private ImageView editButton;

    @Override
    public final void setFooterState(int state) {
        // The state is applied as a View visibility value, and only for plus members, so
        // non-members keep the button hidden.
        if(UserSessionApi.isPlusMember()) {
            this.editButton.setVisibility(state);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == Activity.RESULT_OK) {
            // Index 1 is the second page; any successful result switches to it, whatever the
            // request code.
            this.viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.plus_material_repository);

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.header.getTitleTextView().setTextColor(Color.WHITE);
        this.header.switchToWhiteStyle();
        this.header.setBackgroundColor(0xFF222222);

        this.tabLayoutArea = (FrameLayout) this.findViewById(R.id.tab_layout_area);
        this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        this.editButton = (ImageView) this.findViewById(R.id.materialEdit);

        this.pageLoadingView.setContentView(this.findViewById(R.id.contentLayout));

        this.viewPager.setAdapter(new PlusMaterialRepositoryPagerAdapter(this, this.viewPager, this.getSupportFragmentManager()));
        this.setViewPagerForSwipeBack(this.viewPager);
        // The tab strip reads the pager's adapter when attached, so the adapter must be set first.
        this.tabStrip.setViewPager(this.viewPager);

        // Content shows at once because nothing is loaded here before the pages.
        this.pageLoadingView.showContent();

        // Non-members get a hidden button with no click listener.
        if(UserSessionApi.isPlusMember()) {
            this.editButton.setVisibility(View.VISIBLE);
            this.editButton.setOnClickListener(new PlusMaterialRepositoryClickListener(this));
        } else {
            this.editButton.setVisibility(View.GONE);
        }
    }
}
