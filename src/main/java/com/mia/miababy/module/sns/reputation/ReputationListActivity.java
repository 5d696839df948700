/*
 * Shows an item's reviews in a ViewPager, with a ReputationTitleView as tabs in the header's
 * center. onCreate reads the item id, tag id and starting position from the intent and shows an
 * edit button only to Plus members. When a Plus member opens at position 1, the title view is not
 * bound here; a getFineMaterial request with ReputationTabCallback is made instead. Otherwise the
 * title view is bound to the pager at once. Any RESULT_OK from a started activity moves the pager
 * to page 1, and onVisibilityChanged passes a visibility to the edit button for Plus members only.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

@PageTrack

public class ReputationListActivity extends BaseActivity implements VisibilityListener{

    ViewPager viewPager;

    String itemId;
    String tagId;

    /**
     * Page requested through the position extra, 0 by default; only the value 1 changes behavior
     * here.
     */
    int initialPosition;

    private CommonHeader header;
    private PageLoadingView pageLoadingView;
    ReputationTitleView titleView;

    private ImageView editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reputation_info);
        itemId = this.getIntent().getStringExtra("id");
        tagId = this.getIntent().getStringExtra("tagId");
        initialPosition = getIntent().getIntExtra("position", 0);
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ReputationPagerAdapter pagerAdapter = new ReputationPagerAdapter(this, viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        setViewPagerForSwipeBack(viewPager);

        pageLoadingView.setContentView(findViewById(R.id.contentLayout));
        header.getRightButton().setVisibility(View.GONE);
        header.setBottomLineVisible(true);
        titleView = new ReputationTitleView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The header's default center views are removed so the title view is its only center
        // child.
        header.getCenterContainer().removeAllViews();
        this.header.getCenterContainer().addView(titleView, layoutParams);

        editButton = (ImageView) findViewById(R.id.materialEdit);
        if (UserSessionApi.isPlusMember()) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(new ReputationJumpClickListener(this));
        } else {
            editButton.setVisibility(View.GONE);
        }

        // Both conditions are needed for the fine-material request; non-members and other
        // positions bind the tabs directly.
        if (initialPosition == 1 && UserSessionApi.isPlusMember()) {
            PlusApi.getFineMaterial(itemId, 1, new ReputationTabCallback(this));
        } else {
            titleView.bindViewPager(viewPager);
        }

        pageLoadingView.showContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result switches to page 1, whatever the request code.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        // For non-members the edit button stays hidden, whatever visibility is passed.
        if (UserSessionApi.isPlusMember()) {
            editButton.setVisibility(visibility);
        }
    }
}
