/*
 * Shows the current free-buy item and runs its panic buy and sharing. loadData fetches the
 * panic-buy info, and onDataLoaded stores it and binds the item, action, share, lottery-code and
 * extra-gift views. The action and share views call back here, and each action first checks login:
 * when logged out it records a code (4 for buying, 0-3 for sharing) and opens the login page.
 * After login onEventLogin reloads the data and resumes the action, a buy through pendingBuy once
 * data arrives, a share through onEventShareLoadDone.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuyCurrent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public class FreeBuyCurrentFragment extends BaseFragment implements OnRefreshListener<ScrollView>, FreeBuyListener {

    PullToRefreshBase scrollView;
    PageLoadingView pageLoadingView;

    FreeBuyItemView itemView;
    FreeBuyActionView actionView;
    FreeBuyShareView shareView;
    FreeBuyLotteryCodesView lotteryCodesView;
    FreeBuyExtraGiftView extraGiftView;

    /**
     * Latest loaded data; null until the first load, and refresh reads its item id.
     */
    MYFreeBuyCurrent currentData;
    /**
     * Set once a buy request goes out, so later taps on the button are ignored.
     */
    boolean buying;
    /**
     * Set after a login that was for buying, so the next onDataLoaded starts the buy.
     */
    boolean pendingBuy;

    /**
     * data.freeBuy must be non-null, since its gift image is read directly.
     */
    void onDataLoaded(MYFreeBuyCurrent data) {
        this.currentData = data;
        this.itemView.setData(this.currentData.freeBuy);
        this.actionView.setData(this.currentData.freeBuy);
        this.shareView.setData(this.currentData.freeBuy);
        this.lotteryCodesView.setData(this.currentData);
        this.extraGiftView.setData(this.currentData.freeBuy.giftImage);
        // a panic buy was requested before login; run it now
        if (this.pendingBuy) {
            // Cleared before refresh so the buy runs only once per login.
            this.pendingBuy = false;
            this.refresh();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.free_buy_current;
    }

    @Override
    public final void initViews(View contentView) {
        this.scrollView = (PullToRefreshBase) contentView.findViewById(R.id.scroll_view);
        this.pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(this.scrollView);

        this.itemView = (FreeBuyItemView) contentView.findViewById(R.id.free_buy_info);
        this.itemView.close();
        this.actionView = (FreeBuyActionView) contentView.findViewById(R.id.free_buy_action_view);
        this.shareView = (FreeBuyShareView) contentView.findViewById(R.id.free_buy_share);
        this.lotteryCodesView = (FreeBuyLotteryCodesView) contentView.findViewById(R.id.free_buy_lottery_code_view);
        this.extraGiftView = (FreeBuyExtraGiftView) contentView.findViewById(R.id.free_buy_extra_gift);
    }

    @Override
    public final void initData() {
        this.scrollView.setOnRefreshListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.shareView.setShareListener(this);
        this.actionView.setActionListener(this);
    }

    @Override
    public final void lazyLoad() {
        // Pull-to-refresh is turned on only when the fragment is first lazily loaded.
        this.scrollView.setPtrEnabled(true);
        this.loadData();
    }

    @Override
    public final void refresh() {
        // Code 4 marks the login as being for a buy, which onEventLogin turns into pendingBuy.
        if (this.ensureLoggedIn(4)) return;

        if (this.buying) return; // 抢购中
        this.buying = true;
        BaseActivity activity = (BaseActivity) this.getActivity();
        activity.showProgressLoading(R.string.free_buy_panic_buying);
        // Sends the current item's id to the panic-buy endpoint, with FreeBuyPanicBuyCallback
        // handling the reply for this fragment.
        FreeBuyApi.requestWithHost("/operation/userPanicBuy/", FreeBuyCurrent.class, new FreeBuyPanicBuyCallback(this), new ApiParam("id", this.currentData.freeBuy.id));
    }

    /**
     * Returns true when the user is logged out, after recording loginValue as the login target and
     * opening the login page; callers skip their action on true.
     */
    private boolean ensureLoggedIn(int loginValue) {
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTargetWithCode(this, loginValue);
            ActivityNavigator.openLoginPage(this.getActivity());
            return true;
        }
        return false;
    }

    private void loadData() {
        // The loading view is shown only on the first load; later reloads keep the current content
        // on screen.
        if (this.currentData == null) {
            this.pageLoadingView.showLoading();
        }
        FreeBuyApi.requestWithHost("/operation/userPanicBuyInfo/", FreeBuyCurrent.class, new FreeBuyCurrentCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the item view's timer once the fragment is destroyed.
        this.itemView.cancelTimer();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.loadData();
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    // 0-3: share to wechat, moments, weibo, qq; 4: panic buy
    public void onEventLogin(Integer loginValue) {
        // Null is ignored, and codes outside 0-4 do nothing.
        if (loginValue == null) return;

        switch (loginValue.intValue()) {
            case 4:
                this.pendingBuy = true;
                handleLoginResult(loginValue);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                // Registers this fragment as the share callback before the share info is reloaded.
                this.shareView.setShareCallback(this);
                handleLoginResult(loginValue);
                break;
            default:
                break;
        }
    }

    private void handleLoginResult(Integer loginValue) {
        // Share info is reloaded only for the share codes; a buy needs only the data reload, whose
        // onDataLoaded runs the pending buy.
        if (loginValue.intValue() != 4) {
            this.shareView.loadShareInfo();
        }
        this.loadData();
    }

    public void onEventShareLoadDone(Integer value) {
        // The callback is cleared first, so one load-done event starts at most one share.
        this.shareView.setShareCallback(null);
        // Codes map as 0 chat, 1 Moments, 2 Weibo, 3 QQ; e.g. value 2 shares to Weibo, and any
        // other value does nothing.
        switch (value.intValue()) {
            case 0:
                this.onEventShareToWechat();
                break;
            case 1:
                this.onEventShareToMoments();
                break;
            case 2:
                this.onEventShareToWeibo();
                break;
            case 3:
                this.onEventShareToQQ();
                break;
            default:
                break;
        }
    }

    public void onEventShareToWechat() {
        if (!this.ensureLoggedIn(0)) {
            // false sends a chat share; the Moments variant below passes true.
            WeixinShareUtils.shareInfo(this.shareView.getShareInfo(), false);
        }
    }

    public void onEventShareToMoments() {
        if (!this.ensureLoggedIn(1)) {
            WeixinShareUtils.shareInfo(this.shareView.getShareInfo(), true);
        }
    }

    public void onEventShareToQQ() {
        if (!this.ensureLoggedIn(3)) {
            QqShareHelper.shareMiaToQzone(this.getActivity(), this.shareView.getShareInfo());
        }
    }

    public void onEventShareToWeibo() {
        if (!this.ensureLoggedIn(2)) {
            WeiboShareApi.shareInfo(this.getActivity(), this.shareView.getShareInfo());
        }
    }
}
