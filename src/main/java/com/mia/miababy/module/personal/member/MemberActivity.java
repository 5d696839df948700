/*
 * Member center screen: a collapsing app bar holding a header and template sections above a
 * ViewPager whose tabs come from coupon categories. onCreate sets up the title bar, message icon,
 * pager, loading view and app-bar offset listener, then calls loadTemplate. The loading flag
 * guards both the template request and the coupon request. showTemplate and setCouponCategories
 * are package-private, so other classes in the package can apply results. The title bar fades from
 * transparent to opaque as the app bar collapses.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.utils.ResourceUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.model.MiBeanCouponCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackDisabled
public class MemberActivity extends BaseActivity implements MemberCouponCallback{

    private CoordinatorLayout coordinatorLayout;
    PageLoadingView pageLoadingView;
    LinearLayout headerContainer;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Holds the last alpha applied to the title bar. -1 lies outside the 0–255 range computed for
     * the non-positive offsets AppBarLayout reports, so the first offset change always restyles.
     */
    int titleAlpha = -1;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    MemberHeaderView headerView;
    MyMiaMessageIconView messageIcon;

    MemberPagerAdapter pagerAdapter;
    ArrayList<MiBeanCouponCategory> coupons;
    MemberTemplateDto templateDto;

    /**
     * Set when a request starts; loadTemplate and loadCouponCategories both return without
     * requesting while it is true.
     */
    boolean loading = false;

    // 随 AppBarLayout 的偏移渐变标题栏
    void onAppBarOffsetChanged(int verticalOffset) {
        // verticalOffset is zero or negative as the bar collapses, so negating it gives the
        // collapse distance.
        int offset = -verticalOffset;
        mHeader.getMeasuredHeight();
        int maxOffset = DensityUtil.dp2px(150.0F);
        int alpha;
        if (offset < maxOffset && maxOffset != 0 && headerView.isShown()) {
            // Alpha scales linearly over the first 150dp of collapse. For example, with maxOffset
            // 450px and offset 150px, alpha = 150*255/450 = 85. A hidden header, or an offset at
            // or past maxOffset, gives 255.
            alpha = offset * 255 / maxOffset;
        } else {
            alpha = 255;
        }
        // Restyling runs only when the alpha actually changes, so scroll frames with an unchanged
        // alpha touch no resources.
        if (titleAlpha != alpha) {
            if (alpha == 255) {
                mHeader.setBottomLineVisible(true);
            } else {
                mHeader.setBottomLineVisible(false);
            }
            // At alpha 0 the bar is fully transparent, so the title turns white and the
            // member_back and member_message icons are used. Any other alpha switches to the
            // standard title colour and the _pull icon variants.
            if (alpha == 0) {
                mHeader.getTitleTextView().setTextColor(Color.WHITE);
                mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
                messageIcon.setMsgIcon(R.drawable.member_message);
            } else {
                mHeader.getTitleTextView()
                        .setTextColor(DensityUtil.getColor(R.color.mia_commons_new_title_bar_text_color));
                mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
                messageIcon.setMsgIcon(R.drawable.member_message_pull);
            }
            mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            titleAlpha = alpha;
        }
    }

    void setCouponCategories(ArrayList<MiBeanCouponCategory> categories) {
        // The coupon section title is added only for a non-empty list. A null or empty list still
        // reaches the adapter and the tab strip.
        if (categories != null && categories.size() > 0) {
            MemberTemplateTitle title = new MemberTemplateTitle(this);
            title.setData(ResourceUtil.getString(R.string.personal_member_coupon_template_title));
            headerContainer.addView(title);
        }
        coupons = categories;
        pagerAdapter.notifyDataSetChanged();
        // Rebinding the tab strip after notifyDataSetChanged rebuilds its tabs from the updated
        // adapter.
        tabStrip.setViewPager(viewPager);
    }

    private void loadTemplate() {
        if (loading) {
            return;
        }
        loading = true;
        MemberInfoCallback callback = new MemberInfoCallback(this);

        HashMap<String, Object> param = new HashMap<String, Object>();
        String type = null;
        if (TextUtils.isEmpty(null)) {
            type = null;
            param.put("content_type", type);
        }
        // Sends the parameter map to /member/template/, with the response typed as
        // MemberTemplateDto and delivered to MemberInfoCallback.
        MemberApi.requestWithParams("/member/template/", MemberTemplateDto.class, callback, param);
    }

    /**
     * Binds the header from templateDto.content, then appends one view per template entry to
     * headerContainer in list order, below anything already there. Type 3 entries get a
     * MemberTemplateSectionView and type 6 a MemberMibeanGoodsSectionView; all other types are
     * skipped.
     */
    void showTemplate() {
        if (templateDto != null && templateDto.content != null) {
            headerView.bindTemplate(templateDto.content);
            for (MemberTemplateInfo info : templateDto.content.template_info) {
                switch (info.type) {
                    case 3: {
                        MemberTemplateSectionView sectionView = new MemberTemplateSectionView(this);
                        sectionView.setData(info);
                        headerContainer.addView(sectionView);
                        continue;
                    }
                    case 6: {
                        MemberMibeanGoodsSectionView moduleView = new MemberMibeanGoodsSectionView(this);
                        headerContainer.addView(moduleView);
                        moduleView.setData(info);
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }
    }

    void loadCouponCategories() {
        if (!loading) {
            loading = true;
            MemberApi.loadCouponCategories(new MemberCategoryCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expired coupon reminders are removed from the local database before the screen is built.
        MemberCouponRemindDatabase.getInstance().deleteExpired();

        setContentView(R.layout.activity_member);

        initTitleBar();
        // The header gets status-bar padding because translucentStatusBar returns true, so the
        // header would otherwise sit under the status bar.
        StatusBarUtil.adjustStatusBarPadding(this, this.mHeader);
        int padding = DensityUtil.dp2px(10.0F);
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        mHeader.getTitleTextView().setText(R.string.personal_member_template_title);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);

        messageIcon = new MyMiaMessageIconView(this);
        messageIcon.setMsgIcon(R.drawable.member_message);
        // The default right-side content is replaced by the message icon, whose count
        // onEventMessageCountChanged updates.
        mHeader.getRightContainer().removeAllViews();
        mHeader.getRightContainer().addView(messageIcon);
        mHeader.getRightContainer().setPadding(0, 0, padding, 0);

        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        this.pagerAdapter = new MemberPagerAdapter(this, viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        this.tabStrip.setViewPager(viewPager);

        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The coordinator layout is registered as the content PageLoadingView manages, and the
        // loading state is shown before loadTemplate runs.
        this.pageLoadingView.setContentView(this.coordinatorLayout);
        // Subscribing to refresh events pairs with onEventErrorRefresh below, which calls
        // loadTemplate again.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.headerContainer = (LinearLayout) this.findViewById(R.id.headerContainer);
        this.headerView = new MemberHeaderView(this);
        // headerView is the first child of headerContainer, so template sections and the coupon
        // title added later stack beneath it.
        this.headerContainer.addView(this.headerView);

        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
        this.appBarLayout.addOnOffsetChangedListener(new MemberAppBarListener(this));
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        if (StatusBarUtil.isTranslucentSupported()) {
            // With a translucent status bar, the collapsed toolbar keeps 48dp plus the status bar
            // height, for example 144px + 75px on a 3x screen with a 75px status bar.
            this.collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(48.0F) + DensityUtil.getStatusBarHeight());
        }

        loadTemplate();
        EventBusProxy.setLoginTarget(this);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    public void onEventErrorRefresh() {
        loadTemplate();
    }

    public void onEventLogin() {
        loadTemplate();
    }

    public void onEventLoginCancel() {
        this.finish();
    }

    /**
     * This MemberCouponCallback hook refreshes the user data in the header.
     */
    @Override
    public void onDone() {
        headerView.refreshUser();
    }

    public void onEventMessageCountChanged() {
        messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
    }

    @Override
    protected void onResume() {
        // Every return to the screen refreshes the message badge and the user header.
        super.onResume();
        onEventMessageCountChanged();
        headerView.refreshUser();
    }

}
