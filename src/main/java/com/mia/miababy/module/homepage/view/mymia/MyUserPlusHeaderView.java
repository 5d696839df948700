/*
 * Fills the header of the plus-member user page. setPlusUserInfo fills the avatar, name, inviter
 * text, WeChat name, expiry and admin labels from the user, and setPlusProfit fills three price
 * figures. Taps on the avatar, WeChat line, renew link, school, admin entry and the three figure
 * blocks open matching pages, but only after user info has been set. The view listens on the
 * default EventBus for TextHolder events that update the WeChat name. It registers when built or
 * reattached and unregisters when detached.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.TextHolder;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyUserPlusHeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * Set only by setPlusUserInfo when plus info is present; onClick does nothing while it is
     * null.
     */
    private MYUser user;

    private View headerBg;
    private SimpleDraweeView iconView;
    private TextView nameView;
    private TextView sourceView;
    private TextView wechatView;
    private TextView validityView;
    private TextView renewView;
    private View schoolView;
    private TextView ownBuyView;
    private TextView shareProfitView;
    private TextView cashView;
    private View adminView;
    private TextView adminTextView;
    private TextView adminMaterialView;

    public MyUserPlusHeaderView(Context context) {
        this(context, null);
    }

    public MyUserPlusHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyUserPlusHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_user_header, this);
        this.headerBg = this.findViewById(R.id.plus_user_header_bg);
        this.iconView = (SimpleDraweeView) this.findViewById(R.id.plus_user_icon);
        this.nameView = (TextView) this.findViewById(R.id.plus_user_name);
        this.sourceView = (TextView) this.findViewById(R.id.plus_source);
        this.wechatView = (TextView) this.findViewById(R.id.plus_wechat_number);
        this.validityView = (TextView) this.findViewById(R.id.plus_validity);
        this.renewView = (TextView) this.findViewById(R.id.plus_renew);
        this.schoolView = this.findViewById(R.id.plus_school);
        this.ownBuyView = (TextView) this.findViewById(R.id.plus_own_buy);
        this.shareProfitView = (TextView) this.findViewById(R.id.plus_share_profit);
        this.cashView = (TextView) this.findViewById(R.id.plus_cash);
        this.adminView = this.findViewById(R.id.plus_admin);
        this.adminTextView = (TextView)this.findViewById(R.id.plus_admin_text);
        this.adminMaterialView = (TextView)this.findViewById(R.id.plus_admin_material);

        this.iconView.setOnClickListener(this);
        this.schoolView.setOnClickListener(this);
        this.renewView.setOnClickListener(this);
        this.wechatView.setOnClickListener(this);
        findViewById(R.id.plus_own_buy_layout).setOnClickListener(this);
        findViewById(R.id.plus_share_profit_layout).setOnClickListener(this);
        findViewById(R.id.plus_cash_layout).setOnClickListener(this);
        this.adminView.setOnClickListener(this);

        // Registering at construction lets WeChat name updates arrive even before the view is
        // first attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Prefixes the formatted amount with ¥ and enlarges the part matching the number pattern to
     * 24dp. If the formatted text were 12.50, ¥ keeps the default size and 12.50 is drawn at 24dp.
     */
    private static SpannableString formatPrice(String rawString) {
        String priceString = "¥" + NumberFormatUtils.formatString(rawString);
        return new SpanBuilder(priceString, "\\d+\\.?\\d*").setTextSize(DisplayUtils.dpToPx(24.0F)).build();
    }

    /**
     * An empty or null name shows the empty-name prompt instead. Either way, the edit icon is
     * drawn at the end of the text.
     */
    private void setWechatName(String name) {
        if(TextUtils.isEmpty(name)) {
            this.wechatView.setText(this.getContext().getString(R.string.mymia_plus_wechat_name_empty));
        }else{
            this.wechatView.setText(this.getContext().getString(R.string.mymia_plus_wechat_name, name));
        }

        this.wechatView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.mymia_plus_wechat_modify_icon, 0);
    }

    public void setPlusUserInfo(MYUser user) {
        // Returns without change when either the user or its plus info is null, so the earlier
        // content and the stored user remain.
        if(user == null || user.user_plus_info == null) return;

        this.user = user;

        MYUserPlusInfo info = user.user_plus_info;
        ImageLoader.display(user.icon, this.iconView);
        this.nameView.setText(user.nickname);
        this.sourceView.setText(info.invited_info);
        this.setWechatName(info.wechat_code);
        this.validityView.setText(getContext().getString(R.string.mymia_plus_validity, info.expires));
        // The renew link is hidden when no renew URL is given.
        this.renewView.setVisibility(TextUtils.isEmpty(info.renew_url) ? View.GONE : View.VISIBLE);
        // Super plus users get no admin label and see the material-library caption; others see the
        // label and the admin caption, matching the page that onClick opens.
        this.adminTextView.setVisibility(info.isSuperPlus() ? View.GONE : View.VISIBLE);
        String adminMaterialText =  getContext().getString(info.isSuperPlus()? R.string.plus_manager_fuction_material : R.string.mymia_admin);
        this.adminMaterialView.setText(adminMaterialText);
    }

    public void setPlusProfit(MyMiaPageInfo.Assets assets) {
        // Null assets leave the current figures unchanged.
        if(assets == null) return;

        this.ownBuyView.setText(formatPrice(assets.self_saving));
        this.shareProfitView.setText(formatPrice(assets.share_income));
        this.cashView.setText(formatPrice(assets.coupon_amount));
    }

    @Override
    public void onClick(View v) {
        // Ignores all taps until setPlusUserInfo has stored a user with plus info.
        if(this.user == null || this.user.user_plus_info == null) return;

        switch (v.getId()) {
            case R.id.plus_user_icon:
                ActivityNavigator.openUserSpace(this.getContext(), this.user);
                break;
            case R.id.plus_wechat_number:
                ActivityNavigator.openWeChatQRCodeUpload(getContext());
                break;
            case R.id.plus_renew:
                ActivityNavigator.openUrlOrScheme(this.getContext(), this.user.user_plus_info.renew_url);
                break;
            case R.id.plus_school:
                ActivityNavigator.openUrlOrScheme(this.getContext(), this.user.user_plus_info.college_url);
                break;
            case R.id.plus_admin:
                // Same split as the admin caption: super plus users open the material repository,
                // others open the manager page.
                if(this.user.user_plus_info.isSuperPlus()) {
                    ActivityNavigator.openPlusMaterialRepository(getContext());
                }else{
                    ActivityNavigator.openPlusManager(getContext());
                }

                break;
            case R.id.plus_own_buy_layout:
                // The event value 1, 2 or 3 tells which of the three figure blocks was tapped.
                EventTracker.onEventMePlusClick("1");
                ActivityNavigator.openSelfSaveMoney(getContext());
                break;
            case R.id.plus_share_profit_layout:
                EventTracker.onEventMePlusClick("2");
                ActivityNavigator.openIncome(getContext());
                break;
            case R.id.plus_cash_layout:
                EventTracker.onEventMePlusClick("3");
                // The event above is logged even when the coupon page is not opened for a user who
                // is not a plus user.
                if(this.user.isPlusUser()) {
                    ActivityNavigator.openCoupon(getContext(), 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws when an already registered subscriber registers again.
        // Because the constructor has already registered, this check skips registration on the
        // first attach and re-registers only after a detach.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, the view gets no TextHolder events until it is attached again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void plusUserInfoChange(TextHolder event) {
        // Null events or empty text are ignored, so a blank update never replaces the shown name
        // with the empty prompt.
        if(event != null && !TextUtils.isEmpty(event.text)) {
            this.setWechatName(event.text);
        }
    }

    /**
     * Returns the header background view looked up at construction.
     */
    public View getHeaderBg() {
        return this.headerBg;
    }
}
