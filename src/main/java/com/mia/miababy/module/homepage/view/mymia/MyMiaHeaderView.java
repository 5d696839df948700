/*
 * Builds the header of the account page and switches it among three layouts by session state: a
 * sign-in prompt when logged out, the regular user card when logged in without plus, and a
 * separate plus header for plus members. Callers push data through setters for the user, order
 * counts, page info, banners, grid items and recommend title. setUserInfo and the logged-out path
 * of refresh call back into refresh and setPageInfo, which keeps visibility and plus theming in
 * step with the session. The user, the counts and the URLs kept by these setters are read later by
 * the single click handler, which sends every click to login while logged out.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.GridCellView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class MyMiaHeaderView extends LinearLayout implements View.OnClickListener{

	/**
	 * Shown instead of the regular login header for plus members; it also receives the user info
	 * and the plus profit.
	 */
	private MyUserPlusHeaderView           plusHeaderView;
	
	private RelativeLayout                 loginHeaderContent;
	private SimpleDraweeView               headerBg;
	private ImageView                      crownIcon;
	private ImageView                      vipIcon;
	private TextView                       nicknameView;
	private View                           userContentView;
	private View                           userLevelRow;
	private RoundedImageView               userIconView;
    private TextView                       levelView;
    private TextView                       scoreView;
    private TextView                       birthdayView;
    private View                           babyGrowthRecordEnter;
    private View                           plusEnterView;

    private RelativeLayout noLoginHeaderContent;
    private TextView       loginButton;

    private MyMiaAssetsModuleView mibeanView;
    private MyMiaAssetsModuleView couponView;
    private MyMiaAssetsModuleView balanceView;
    private MyMiaAssetsModuleView redBagView;
    private View                  vipCardLayout;
    private TextView              vipCardView;
    private View                  packYearView;
    private View                  packYearLine;

    private TextView allOrderView;
    private TextView orderTitleView;
    private TextView nopaymentButton;
    private TextView nopaymentNumView;
    private TextView tobeShippedButton;
    private TextView tobeShippedNumView;
    private TextView goodsButton;
    private TextView goodsNumView;
    private TextView rateButton;
    private TextView rateNumView;
    private TextView backGoodsButton;
    private TextView backGoodsNumView;

    private GridCellView        gridView;
    private MYSlideImageView    adSlideImage;
    private View                recommendLayout;
    private TextView            actionTitleView;

	private UserCenterItemAdapter gridAdapter;

    /**
     * Package-visible copy of the constructor's context, used for navigation.
     */
    Context context;
    /**
     * Stored by setUserInfo and null until then; openUser and the plus entry read it.
     */
    private MYUser user;
    /**
     * Kept by setOrderCount. While it is null, the order clicks fall back to product order lists.
     */
    private MYOrderCount orderCount;
    /**
     * Set by setShowPackYear from page info; while it is empty, a pack-year click does not
     * navigate.
     */
    private String packYearUrl;
    /**
     * Set by setPageInfo and opened as it is when the VIP card entry is clicked.
     */
    private String vipCardUrl;
    /**
     * Base address for the plus entry; onClick appends a user id to it.
     */
    private String plusUrl = "https://m.shop.example/plus/main/index/";

    public MyMiaHeaderView(Context context) {
		this(context, null);
	}
	
	public MyMiaHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
		// Inflating first attaches the layout's children to this view, so every findViewById below
		// resolves against them.
		View.inflate(this.context, R.layout.login_user_center_header, this);

        plusHeaderView = (MyUserPlusHeaderView) this.findViewById(R.id.plus_user_content);
        loginHeaderContent = (RelativeLayout) this.findViewById(R.id.login_header_content);
        headerBg = (SimpleDraweeView) this.findViewById(R.id.user_content_header_bg);
        crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        vipIcon = (ImageView) this.findViewById(R.id.vipIcon);
        nicknameView = (TextView) this.findViewById(R.id.user_nickname);
        userContentView = this.findViewById(R.id.user_content);
        userLevelRow = this.findViewById(R.id.user_lv);
        userIconView = (RoundedImageView) this.findViewById(R.id.userinfo_usericon);
        levelView = (TextView) this.findViewById(R.id.user_tv_level);
        scoreView = (TextView) this.findViewById(R.id.user_tv_score);
        birthdayView = (TextView) this.findViewById(R.id.baby_birthday);
        babyGrowthRecordEnter = this.findViewById(R.id.baby_growth_record_enter);
        plusEnterView = this.findViewById(R.id.plus_enter);

        noLoginHeaderContent = (RelativeLayout) this.findViewById(R.id.no_login_header_content);
        loginButton = (TextView) this.findViewById(R.id.login_button);
        mibeanView = (MyMiaAssetsModuleView) this.findViewById(R.id.my_mibean);
        couponView = (MyMiaAssetsModuleView) this.findViewById(R.id.my_coupon);
        balanceView = (MyMiaAssetsModuleView) this.findViewById(R.id.my_balance);
        redBagView = (MyMiaAssetsModuleView) this.findViewById(R.id.my_redbag);

        vipCardLayout = this.findViewById(R.id.vip_card_layout);
        vipCardView = (TextView) this.findViewById(R.id.vip_card);
        packYearView = this.findViewById(R.id.pack_year);
        packYearLine = this.findViewById(R.id.pack_year_line);
        allOrderView = (TextView) this.findViewById(R.id.all_order);
        orderTitleView = (TextView) this.findViewById(R.id.order_title);
        nopaymentButton = (TextView) this.findViewById(R.id.btn_nopayment);
        nopaymentNumView = (TextView) this.findViewById(R.id.nopayment_num);
        tobeShippedButton = (TextView) this.findViewById(R.id.btn_tobeshipped);
        tobeShippedNumView = (TextView) this.findViewById(R.id.tobeshipped_num);
        goodsButton         = (TextView) this.findViewById(R.id.btn_goods);
        goodsNumView        = (TextView) this.findViewById(R.id.goods_num);
        rateButton          = (TextView) this.findViewById(R.id.btn_rate);
        rateNumView         = (TextView) this.findViewById(R.id.rate_num);
        backGoodsButton     = (TextView) this.findViewById(R.id.btn_backGoods);
        backGoodsNumView    = (TextView) this.findViewById(R.id.backGoods_num);

        gridView = (GridCellView) this.findViewById(R.id.login_user_gridview);
		// setGridViewData later hands its items to this adapter.
		gridAdapter = new UserCenterItemAdapter(this);
		gridView.setAdapter(gridAdapter);
		adSlideImage = (MYSlideImageView) this.findViewById(R.id.user_slide_image);
        recommendLayout = this.findViewById(R.id.recommend_layout);
        actionTitleView = (TextView) this.findViewById(R.id.action_title_textView);

        // Every clickable part routes to onClick below, which switches on the view id.
        this.userContentView.setOnClickListener(this);
        this.userLevelRow.setOnClickListener(this);
        this.userIconView.setOnClickListener(this);
        this.plusEnterView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.babyGrowthRecordEnter.setOnClickListener(this);
        this.allOrderView.setOnClickListener(this);
        this.packYearView.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        this.tobeShippedButton.setOnClickListener(this);
        this.nopaymentButton.setOnClickListener(this);
        this.goodsButton.setOnClickListener(this);
        this.backGoodsButton.setOnClickListener(this);
        this.mibeanView.setOnClickListener(this);
        this.couponView.setOnClickListener(this);
        this.balanceView.setOnClickListener(this);
        this.redBagView.setOnClickListener(this);
        this.vipCardLayout.setOnClickListener(this);
    }

    private static void setDrawableByPlus(TextView TextView, int drawableRes, int plusDrawableRes) {
        // The parameter name shadows the TextView class, so TextView here means the argument. Plus
        // members get the plus top drawable and 0xFF222222; everyone else gets the regular
        // drawable and 0xFF333333.
        TextView.setCompoundDrawablesWithIntrinsicBounds(0, UserSessionApi.isPlusMember() ? plusDrawableRes : drawableRes, 0, 0);
        TextView.setTextColor(UserSessionApi.isPlusMember() ? 0xFF222222 : 0xFF333333);
    }

    private void openUser() {
        // Does nothing until setUserInfo has stored a user.
        if(this.user!=null) {
            ActivityNavigator.openUserSpace(this.context, this.user);
        }
    }

    private void setOrderNumTheme(TextView orderNumView) {
        // refresh reapplies this badge background to all five order badges each time the plus
        // state may have changed.
        if(UserSessionApi.isPlusMember()){
            orderNumView.setBackgroundResource(R.drawable.me_order_num_plus);
        } else {
            orderNumView.setBackgroundResource(R.drawable.me_order_num);
        }
    }

    private void setShowPackYear(String pack_year_url) {
        // A null or empty URL hides the pack-year entry and its divider and puts the me_arrow
        // drawable on the all-orders label. A non-empty URL shows both and passes 0, which clears
        // that right drawable. Example: null gives GONE, GONE and the arrow.
        packYearUrl = pack_year_url;
        boolean isShowPackYear = !TextUtils.isEmpty(pack_year_url);
        packYearView.setVisibility(isShowPackYear?View.VISIBLE:View.GONE);
        packYearLine.setVisibility((isShowPackYear ? View.VISIBLE : View.GONE));

        int drawableResId = TextUtils.isEmpty(pack_year_url) ? R.drawable.me_arrow : 0;
        this.allOrderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
    }

    //显示背后的view
    public View getUserContentView(){

		// For plus members this returns the plus header's background view when that header exists;
		// otherwise it returns the regular user content view.
		return (( UserSessionApi.isPlusMember() && plusHeaderView != null) ? plusHeaderView.getHeaderBg() : userContentView);
	}


	public final void refresh() {
        // Visibility follows the session: logged out shows only the no-login block, logged in
        // without plus shows the login block, and logged in with plus shows only the plus header.
        // The user content view depends on plus alone.
        this.loginHeaderContent.setVisibility(UserSessionApi.isLoggedIn() && !UserSessionApi.isPlusMember() ? View.VISIBLE : View.GONE);
        this.noLoginHeaderContent.setVisibility(UserSessionApi.isLoggedIn() ? View.GONE : View.VISIBLE);
        this.plusHeaderView.setVisibility(UserSessionApi.isLoggedIn() && UserSessionApi.isPlusMember() ? View.VISIBLE : View.GONE);
        userContentView.setVisibility(UserSessionApi.isPlusMember() ? View.GONE : View.VISIBLE);
        // When logged out, the order badges are hidden and a newly constructed MyMiaPageInfo is
        // applied, so the asset values and other page fields take whatever that new object
        // returns.
        if(!UserSessionApi.isLoggedIn()){
            ImageLoader.display("",userIconView);
			this.nopaymentNumView.setVisibility(View.GONE);
			this.tobeShippedNumView.setVisibility(View.GONE);
			this.goodsNumView.setVisibility(View.GONE);
			this.rateNumView.setVisibility(View.GONE);
            this.backGoodsNumView.setVisibility(View.GONE);
            MyMiaPageInfo info = new MyMiaPageInfo();
            this.setPageInfo(info);
		}

        boolean isPlus = UserSessionApi.isPlusMember();
        // Everything from here runs in every session state. Plus members get a darker bold order
        // title; others get a normal-weight 0xFF333333 title.
        this.orderTitleView.setTextColor(isPlus ? 0xFF222222 : 0xFF333333);
        this.orderTitleView.setTypeface(null, isPlus ? Typeface.BOLD : Typeface.NORMAL);
        setOrderNumTheme(nopaymentNumView);
        setOrderNumTheme(tobeShippedNumView);
        setOrderNumTheme(goodsNumView);
        setOrderNumTheme(rateNumView);
        setOrderNumTheme(backGoodsNumView);
        setDrawableByPlus(nopaymentButton, R.drawable.mymia_order_nopaynum, R.drawable.mymia_plus_order_nopaynum);
        setDrawableByPlus(tobeShippedButton, R.drawable.mymia_order_tobeshipe, R.drawable.mymia_plus_order_tobeshipe);
        setDrawableByPlus(goodsButton, R.drawable.mymia_order_goodss, R.drawable.mymia_plus_order_goodss);
        setDrawableByPlus(rateButton, R.drawable.mymia_order_rate, R.drawable.mymia_plus_order_rate);
        setDrawableByPlus(backGoodsButton, R.drawable.mymia_order_return_apply, R.drawable.mymia_plus_order_return_apply);
        // applyPlusTheme changes colors only for plus members.
        mibeanView.applyPlusTheme();
        couponView.applyPlusTheme();
        balanceView.applyPlusTheme();
        redBagView.applyPlusTheme();

        // The VIP card icon and text color also follow the plus state.
        int drawableResId = UserSessionApi.isPlusMember() ? R.drawable.mymia_plus_vip_card : R.drawable.vip_card;
        vipCardView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0 , 0);
        vipCardView.setTextColor(UserSessionApi.isPlusMember() ? 0xFF222222 : 0xFF666666);
    }

    /**
     * 开启plus悬浮按钮动画
     */
    public final void startPlusEnterAnimation() {
        if (plusEnterView != null) {
            float translationY = plusEnterView.getTranslationY();
            int animDistance = 25;
            // Moves the plus entry from its current translationY to an absolute 25 px and back
            // over 2000 ms. setRepeatCount(6) adds six restarts, so it plays seven times, about 14
            // seconds. Example: starting at 0, each cycle goes 0 to 25 to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(plusEnterView, "translationY", translationY, animDistance, translationY);
            animator.setDuration(2000);
            animator.setRepeatCount(6);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        // The login check comes first, so while logged out every clickable part, the login button
        // included, opens the login page and nothing below runs.
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openLoginPage(this.context);
            return;
        }
        switch(v.getId()){
            case R.id.userinfo_usericon:
                // No break here: an icon click logs event 2040 and then falls through to open the
                // user's space, as a click on the content area does.
                EventTracker.onEvent(2040);
            case R.id.user_content:
                this.openUser();
                break;
            case R.id.login_button:
                ActivityNavigator.openLoginPage(this.context);
                break;
            case R.id.btn_nopayment:
                // If stored counts report total_nopay as not an order list, the service order list
                // opens. With no counts yet, or a product list, the product no-pay list opens
                // after event 2038.
                if(orderCount != null && orderCount.total_nopay != null && !orderCount.total_nopay.isOrderList()){
                    ActivityNavigator.openServiceOrderList(context,ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
                } else {
                    EventTracker.onEvent(2038);
                    ActivityNavigator.openProductOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.noPay, "0");
                }
                break;
            case R.id.btn_goods:
                EventTracker.onEvent(2037);
                ActivityNavigator.openProductOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.delivered, "0");
                break;
            case R.id.btn_tobeshipped:
                EventTracker.onEvent(2036);
                ActivityNavigator.openProductOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.noDeliver,"0");
                break;
            case R.id.btn_rate:
                EventTracker.onEvent(2140);
                ActivityNavigator.openProductOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.reputation, "0");
                break;
            case R.id.btn_backGoods:
                // Same rule as the no-payment button, driven by total_return, choosing between the
                // service refund tab and the product return tab.
                if(orderCount != null && orderCount.total_return != null && !orderCount.total_return.isOrderList()){
                    ActivityNavigator.openReturnList(context, ReturnListActivity.AllReturnTab.service_refund);
                } else {
                    EventTracker.onEvent(2039);
                    ActivityNavigator.openReturnList(this.context, ReturnListActivity.AllReturnTab.product_return);
                }
                break;
            case R.id.all_order:
                // Same rule again for the all-orders label, driven by total_order.
                if(orderCount != null && orderCount.total_order != null && !orderCount.total_order.isOrderList()){
                    ActivityNavigator.openServiceOrderList(this.context, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
                } else {
                    EventTracker.onEvent(2035);
                    ActivityNavigator.openProductOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.all, "0");
                }
                break;
            case R.id.pack_year:
                // With no pack-year URL the click does nothing; setShowPackYear also hides the
                // entry in that case.
                if (!TextUtils.isEmpty(packYearUrl)) {
                    ActivityNavigator.openWebViewUrl(context, this.packYearUrl);
                }
                break;
            // The level row and the mibean asset open the same member page.
            case R.id.user_lv:
            case R.id.my_mibean:
                ActivityNavigator.openMember(this.context);
                break;
            case R.id.my_coupon:
                ActivityNavigator.openCoupon(this.context, 0);
                break;
            case R.id.my_balance:
                ActivityNavigator.openBalance(this.context);
                break;
            case R.id.my_redbag:
                ActivityNavigator.openRedBag(this.context);
                break;
            case R.id.vip_card_layout:
                // Opened with no emptiness check; for logged-in users, setPageInfo hides this
                // entry when the URL is empty.
                ActivityNavigator.openWebViewUrl(context, vipCardUrl);
                break;
            case R.id.baby_growth_record_enter:
                EventTracker.onEventBabyRecordEntranceClick();
                ActivityNavigator.openYuerGrowthRecordWithType(this.context);
                break;
            case R.id.plus_enter:
                // Until setUserInfo has stored a user, the signed-in user's id is used.
                ActivityNavigator.openWebViewUrl(this.getContext() , this.plusUrl + (user != null ? user.getId() : UserSessionApi.getCurrentUserId()));
                break;
        }
	}

    public void setAdImageData(ArrayList<MYBannerInfo>  bannerInfoList) {
		// A null or empty list hides the slider and returns before any slider setup.
		if (bannerInfoList == null || bannerInfoList.isEmpty()) {
			adSlideImage.setVisibility(View.GONE);
			return;
		} else {
			adSlideImage.setVisibility(View.VISIBLE);
			// A null first banner leaves the slider's current height unchanged.
			if (bannerInfoList.get(0)!=null) {
				int width = bannerInfoList.get(0).pic.getWidth();
				int height = bannerInfoList.get(0).pic.getHeight();
				// The height scales the first banner's aspect ratio to the screen width, and the
				// 1.0 forces floating-point math before the cast. Example: a 750x300 picture on a
				// 1080 px screen gives 300*1080/750 = 432 px.
				int mimHeight = (int) (1.0*height*DisplayUtils.getScreenWidth()/width);
				adSlideImage.getLayoutParams().height = mimHeight;
				adSlideImage.requestLayout();
			}
		}
		// The slider options are set again on every non-empty call, before setData hands over the
		// list.
		adSlideImage.setLoopSlide(true);
		adSlideImage.setAutoPlay(true);
		adSlideImage.setStrategy(new BannerSlideStrategy(this));
		adSlideImage.setData(bannerInfoList);
	}

	public void setGridViewData(ArrayList<UserCenterItem> items) {
		gridAdapter.setItems(items);
	}

    public void setNoLoginDesc(String noLoginDescription) {
        if(!TextUtils.isEmpty(noLoginDescription)){

        }
    }

    public void setOrderCount(MYOrderCount orderCount) {
        // A null argument is ignored, which keeps the previous badges and the stored orderCount.
        if(orderCount!=null){
            this.orderCount = orderCount;
            // Badges show only positive counts. For example, total_deliver 3 shows "3", while 0
            // clears the text and hides the badge. The rating figure is a string and shows
            // whenever it is non-empty.
            nopaymentNumView.setText(orderCount.total_nopay != null && orderCount.total_nopay.count > 0 ? "" + orderCount.total_nopay.count : "");
            tobeShippedNumView.setText(orderCount.total_deliver > 0 ? "" + orderCount.total_deliver : "");
            goodsNumView.setText(orderCount.total_dst > 0 ? "" + orderCount.total_dst +"" : "");
            rateNumView.setText(!TextUtils.isEmpty(orderCount.total_rate) ? "" + orderCount.total_rate  : "");
            backGoodsNumView.setText(orderCount.total_return != null && orderCount.total_return.count > 0 ? "" + orderCount.total_return.count : "");
            nopaymentNumView.setVisibility( orderCount.total_nopay != null && orderCount.total_nopay.count > 0 ? View.VISIBLE : View.GONE);
			tobeShippedNumView.setVisibility(orderCount.total_deliver > 0 ? View.VISIBLE : View.GONE);
			goodsNumView.setVisibility(orderCount.total_dst > 0 ? View.VISIBLE : View.GONE);
			rateNumView.setVisibility(!TextUtils.isEmpty(orderCount.total_rate) ? View.VISIBLE : View.GONE);
			backGoodsNumView.setVisibility(orderCount.total_return != null && orderCount.total_return.count > 0 ? View.VISIBLE : View.GONE);

            // The cast requires the rating badge's parent in the layout to be a FrameLayout.
            // Figures longer than three characters, such as "1000", sit at the right with 4dp side
            // padding; shorter ones sit 41dp from the left. Both get a 10dp top margin.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rateNumView.getLayoutParams();
            if(!TextUtils.isEmpty(orderCount.total_rate) && orderCount.total_rate.length() > 3){
                lp.setMargins(0, DisplayUtils.dpToPx(10), 0, 0);
                int padding = DisplayUtils.dpToPx(4);
                rateNumView.setPadding(padding, 0, padding, 0);
                lp.gravity = Gravity.RIGHT;
            } else {
                lp.gravity = Gravity.LEFT;
                lp.setMargins(DisplayUtils.dpToPx(41), DisplayUtils.dpToPx(10), 0, 0);
            }
            rateNumView.setLayoutParams(lp);
		} 
	}

	public void setPageInfo(MyMiaPageInfo pageInfo) {
		
		// pageInfo must be non-null; refresh passes a newly built one when logged out.
		ImageLoader.display(pageInfo.getBgImageUrl(), this.headerBg);
		this.mibeanView.setValue(pageInfo.getMiBean());
        this.couponView.setValue(pageInfo.getCoupon());
        this.balanceView.setValue(pageInfo.getBalance());
        this.redBagView.setValue(pageInfo.getRedBag());
        this.plusHeaderView.setPlusProfit(pageInfo.user_asset_info);
        // Visibility is updated only while logged in, but the URL is stored in every state for the
        // click handler.
        if(UserSessionApi.isLoggedIn()) vipCardLayout.setVisibility(TextUtils.isEmpty(pageInfo.getVipCardUrl()) ? View.GONE : View.VISIBLE);
        this.vipCardUrl = pageInfo.getVipCardUrl();
        // This also decides the pack-year entry and the arrow on the all-orders label.
        this.setShowPackYear(pageInfo.pack_year_url);
    }

	/**
	 * 为你推荐标题
	 */
	public void setRecommendTitle(String title) {
		// An empty or null title hides the whole section and clears the text.
		recommendLayout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		actionTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
	}

    public void setShowBuyPlusEnter(boolean showBuyPlusEnter) {
        if (plusEnterView != null) {
            plusEnterView.setVisibility(showBuyPlusEnter ? View.VISIBLE : View.GONE);
        }
    }

    public void setUserInfo(MYUser user) {
        // A null user is ignored completely, including the trailing refresh.
        if (user != null) {
            this.user = user;

            // Plus members update only the plus header; the regular card keeps whatever it showed
            // before.
            if(UserSessionApi.isPlusMember()) plusHeaderView.setPlusUserInfo(user);
            else {
                this.crownIcon.setVisibility(user.isExpert() ? View.VISIBLE : View.GONE);
                this.vipIcon.setVisibility(user.isOfficial() ? View.VISIBLE : View.GONE);
                ImageLoader.display(user.icon, userIconView);
                this.nicknameView.setText(user.nickname);
                this.levelView.setText(TextUtils.isEmpty(user.level) ? "": user.level);
                this.scoreView.setText(TextUtils.isEmpty(user.level_number) ? "":user.level_number);
                // Clearing the drawable first stops an earlier user's sex icon from staying when
                // the new user has none.
                birthdayView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                // The status line wins when showUserStatus is true, falling back to no_setting for
                // an empty status. Otherwise the child age line is shown, using age_no_setting
                // when the age is null.
                if (user.showUserStatus()){
                    String status = TextUtils.isEmpty(user.getStatusString()) ? ResourceUtils.getString(R.string.no_setting) : user.getStatusString();
                    birthdayView.setText(ResourceUtils.getString(R.string.user_status, status));
                } else {
                    birthdayView.setText(ResourceUtils.getString(R.string.babybrithday, user.getChildAge() == null ? ResourceUtils.getString(R.string.age_no_setting) : user.getChildAge()));
                    // An empty child_sex or "3" shows no icon; "1" picks babyg and any other value
                    // picks babyb.
                    if(!TextUtils.isEmpty(user.child_sex) && !"3".equals(user.child_sex)) {
                        int drawableResId = "1".equals(user.child_sex) ? R.drawable.babyg : R.drawable.babyb;
                        birthdayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
                    }
                }
                this.babyGrowthRecordEnter.setVisibility(user.showBabyGrowthRecord() ? View.VISIBLE : View.GONE);
            }

            // Reapplies session-based visibility and theming after the user fields change.
            this.refresh();
        }
    }
}
