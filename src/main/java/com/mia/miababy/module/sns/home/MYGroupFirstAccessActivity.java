/*
 * Onboarding screen that lets a first-time visitor pick interest labels. The labels arrive as the
 * serializable "labels" extra and are paged in a ViewPager with a circle indicator. Missing or
 * empty labels finish the screen at once. Each label button toggles its selection by the Integer
 * position in its tag. Selections are kept in a SparseArray keyed by that position. Confirm is
 * clickable only while at least one label is selected, and sends the selected ids to
 * /label/focusLabel/ with FollowCallback. Skip just finishes.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

@SwipeBackDisabled
public class MYGroupFirstAccessActivity extends BaseActivity implements View.OnClickListener {

    ViewPager pager;
    private CirclePageIndicator indicator;
    private Button confirmButton;

    /**
     * Replaced by the intent extra. Keys in selectedLabels are indexes into this list.
     */
    ArrayList<MYLabel> labels = new ArrayList<MYLabel>();
    /**
     * Maps a label's position in labels to that label. The size drives the confirm button state.
     */
    private SparseArray<MYLabel> selectedLabels = new SparseArray<MYLabel>();
    private TextView skipView;
    FrameLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_miyagroup_firstaccess);

        container = (FrameLayout) this.findViewById(R.id.viewPagerContainer);
        pager = (ViewPager) this.findViewById(R.id.viewPager);
        // Keeps up to three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);
        pager.setPageMargin(this.getResources().getDimensionPixelSize(R.dimen.px58));

        indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);

        indicator.setDotSpacing(DisplayUtils.dpToPx(6.0F));
        indicator.setSnap(true);

        skipView = (TextView) this.findViewById(R.id.skip);
        confirmButton = (Button) this.findViewById(R.id.oneButtonFollow);

        skipView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Nothing is selected yet, so confirm starts unclickable.
        confirmButton.setClickable(selectedLabels.size() > 0);


        this.pager.addOnPageChangeListener(new PageIndicatorListener(this));
        this.container.setOnTouchListener(new ActivityTouchListener(this));

        Intent intent = this.getIntent();
        if (intent != null) {
            this.labels = (ArrayList<MYLabel>) intent.getSerializableExtra("labels");
            // With no labels no adapter is set, and the screen closes.
            if (this.labels == null || this.labels.isEmpty()) {
                this.finish();
            } else {
                LabelPagerAdapter pagerAdapter = new LabelPagerAdapter(this);
                this.pager.setAdapter(pagerAdapter);
                this.indicator.setViewPager(this.pager);
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.oneButtonFollow:
                // Opens login when nobody is signed in. The request below is still sent in the
                // same click.
                if (UserSessionApi.getLoggedInUser() == null) {
                    EventBusProxy.setLoginTarget(this);
                    ActivityNavigator.openLoginPage(this);
                }
                int size = selectedLabels.size();
                ArrayList<String> labels = new ArrayList<String>();
                // SparseArray keys are kept in ascending order, so ids go out in position order.
                // For example, selecting positions 4 then 1 sends label 1's id before label 4's.
                for (int i = 0; i < size; i++) {
                    MYLabel label = selectedLabels.get(selectedLabels.keyAt(i));
                    labels.add(label.getId());
                }
                ApiClient.requestWithParams("/label/focusLabel/", BooleanBaseDto.class, new FollowCallback(this),
                        new ApiParam("label_ids", labels));
                break;
            case R.id.skip:
                this.finish();
                break;
            default:
                // Any other TextView is treated as a label button. Its tag must hold that label's
                // Integer position in labels.
                if (view instanceof TextView) {
                    TextView button = (TextView) view;
                    int position = (Integer) button.getTag();

                    // An absent position is added and styled selected, and a present one is
                    // removed. Tapping position 2 twice leaves the set empty and confirm disabled.
                    MYLabel label = selectedLabels.get(position);
                    if (label == null) {
                        this.selectedLabels.put(position, this.labels.get(position));
                        styleLabelButton(true, button);
                    } else {
                        this.selectedLabels.remove(position);
                        styleLabelButton(false, button);
                    }

                    // Confirm's clickability and look follow whether any label remains selected.
                    boolean canClick = this.selectedLabels.size() > 0;
                    this.confirmButton.setClickable(canClick);
                    if (canClick) {
                        this.confirmButton.setTextColor(0xffffffff);
                        this.confirmButton.setBackgroundResource(R.drawable.bg_group_btn);
                    } else {
                        this.confirmButton.setTextColor(0xff777777);
                        this.confirmButton.setBackgroundResource(R.drawable.bg_group_btn_dis);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * True gives white text on bg_group_btn. False gives 0xfffa4b9b text on group_label_btn.
     */
    static void styleLabelButton(boolean isClick, TextView button) {
        if (isClick) {
            button.setTextColor(0xffffffff);
            button.setBackgroundResource(R.drawable.bg_group_btn);
        } else {
            button.setTextColor(0xfffa4b9b);
            button.setBackgroundResource(R.drawable.group_label_btn);
        }
    }
}
