/*
 * Builds the campaign header: a background image, the user's reputation panel, back and rule
 * buttons, and a floating copy of the product tabs. bindActive stores the rule link, fills the
 * floating tabs and loads the back image, and setSignInDetail records the sign-in data. Visibility
 * is chained. setContentVisible shows the background and the reputation panel only once sign-in
 * detail exists, and setFloatTabVisible shows the floating tabs only while that background is
 * visible. ClearHappyActivity compares list scrolling against getReputationHeight to decide when
 * the floating tabs may appear.
 */
package com.mia.miababy.module.sns.cchappy;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyActiveTabInfo;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;

public class ClearHappyHeaderView extends LinearLayout implements View.OnClickListener {

    public ClearHappyUserReputationView userReputationView;
    public ClearHappyProductTabView floatTabView;
    private FrameLayout userInfoLayout;
    private FrameLayout headerLayout;
    private SimpleDraweeView headerBackground;
    private ImageView backButton;
    private ImageView ruleButton;
    private String regularLink;
    /**
     * Held to gate setContentVisible; while it is null, the background and the reputation panel
     * stay hidden.
     */
    private ClearHappySignInDetailDto.SignInDetailInfo signInDetail;

    public ClearHappyHeaderView(Context context) {
        this(context, null);
    }

    public ClearHappyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_clear_happy_header, this);

        userInfoLayout = (FrameLayout) this.findViewById(R.id.userInfoLayout);
        headerLayout = (FrameLayout) this.findViewById(R.id.headerLayout);
        headerBackground = (SimpleDraweeView) this.findViewById(R.id.headerBackground);
        // A focus at (0, 0) anchors both the loaded image and the placeholder at their top-left
        // corner when they are cropped.
        PointF point = new PointF(0, 0);
        headerBackground.getHierarchy().setActualImageFocusPoint(point);
        headerBackground.getHierarchy().setPlaceholderImageFocusPoint(point);
        backButton = (ImageView) this.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        userReputationView = (ClearHappyUserReputationView) this.findViewById(R.id.userHeader);
        ruleButton = (ImageView) this.findViewById(R.id.rule);
        floatTabView = (ClearHappyProductTabView) this.findViewById(R.id.floatTabView);
        ruleButton.setOnClickListener(this);
        headerBackground.setImageURI(Uri.parse("res://com.mia.miababy/2130841146"));
        // Pushes the user info below the status bar, matching the translucent status bar the
        // activity asks for.
        if (StatusBarUtil.isTranslucentSupported()) {
            userInfoLayout.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing needs the context to be an Activity.
            case R.id.back:
                ((Activity)getContext()).finish();
                break;
            case R.id.rule:
                // regularLink stays null until bindActive runs with a campaign.
                ActivityNavigator.openUrlOrScheme(getContext(), regularLink);
                break;
        }
    }

    public final void setSignInDetail(ClearHappySignInDetailDto.SignInDetailInfo msg) {
        this.signInDetail = msg;
        // A null detail still replaces the stored value, so a later setContentVisible(true) hides
        // the content, while the reputation panel keeps its last binding.
        if (msg != null) {
            userReputationView.bindSignInDetail(msg);
        }
    }

    public final void bindActive(MYActive active) {
        if (active != null) {
            this.regularLink = active.active_regular_link;
            ArrayList<ClearHappyActiveTabInfo> tabs = active.active_tab;
            String title = active.active_tab.get(0).tab_title;
            floatTabView.bindTabs(tabs, title);
            // The default 0xff8ed6ff is the same color as the activity's starting backColor
            // "#8ed6ff".
            floatTabView.setBackgroundColor(AppUtils.parseColor(active.back_color, 0xff8ed6ff));
            if (active.back_image != null) {
                ImageLoader.loadImage(active.back_image.getUrl(), headerBackground);
            }
        }
    }

    public final void setContentVisible(boolean visible) {
        // For example, setContentVisible(true) before any sign-in detail still gives GONE.
        int visibility = visible && this.signInDetail != null ? VISIBLE : GONE;
        headerBackground.setVisibility(visibility);
        userReputationView.setVisibility(visibility);
    }

    public final boolean isUserReputationVisible() {
        return userReputationView.getVisibility() == View.VISIBLE;
    }

    public final void setFloatTabVisible(boolean visible) {
        // While the background is gone, the floating tabs stay hidden whatever the scroll position
        // says.
        int visibility = (visible && headerBackground.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE;
        floatTabView.setVisibility(visibility);
    }

    public final boolean isFloatTabVisible() {
        return floatTabView.getVisibility() == View.VISIBLE;
    }

    public int getReputationHeight() {
        // Height of the header block, which the activity compares the product tab's top against.
        return headerLayout.getHeight();
    }
}
