/*
 * Shows the pay-success screen. onCreate reads the paid amount, order id, pay method and checkout
 * origin from the intent, builds a header view above a list of recommended products, and then
 * starts the tips request and the first recommendation request together. showPaySuccessTips fills
 * the header from the tips response and may open coupon and red-bag dialogs, while
 * loadRecommendProducts and updateLoadMoreState use recommendLoading so that only one
 * recommendation request runs at a time. The back key and the header's texts send the user back to
 * checkout, the order list, a home tab or a server-given link.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.dto.PaySuccessTips.PaySuccessTipsWrapper;
import com.mia.miababy.dto.PaySuccessTips.WordsLink;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.ReceiverInfo;
import com.mia.miababy.model.RecommendProductContent.RecommendType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.module.shopping.cart.CartListAdapter;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;

    CartListAdapter adapter;
    TextView continueShoppingText;

    /**
     * Paid amount from the intent; any negative value, including the -1 used when the extra is
     * missing, is shown as 0.
     */
    private double payValue;
    /**
     * Read from the intent; when true, goBack simply finishes instead of opening the order list.
     */
    private boolean fromCheckout;
    String orderId;
    private TextView viewOrderDetail;

    private MYLocation location;
    TextView userValue;
    TextView addressValue;
    SimpleDraweeView bannerView;

    Dialog redBagDialog;
    Dialog couponDialog;
    TextView payNoticeText;

    /**
     * Set by showPaySuccessTips; when it is non-null, the continue button opens its url even if
     * its words were empty.
     */
    WordsLink wordsLink;
    LinearLayout tipsLayout;

    /**
     * True while a recommendation request is pending; loadRecommendProducts returns at once while
     * it is set.
     */
    boolean recommendLoading;
    /**
     * Page sent with the next recommendation request; onCreate starts it at 1.
     */
    int page;
    /**
     * Handed to the list's onLoadMoreComplete each time a recommendation response comes back.
     */
    boolean noMoreData;

    RelativeLayout miBeanCountLayout;
    TextView miBeanCountText;
    TextView buyMiBeanText;

    private TextView payMoneyAmount;

    private String payMethod;

    /**
     * From checkout the screen only finishes; otherwise it opens the order list with the all
     * filter and "0", without finishing here.
     */
    final void goBack() {
        if (fromCheckout) {
            finish();
        } else {
            ActivityNavigator.openOrderList(this, OrderListTypeStatus.all, "0");
        }
    }

    // Fills the header with the pay success info and shows the coupon / red bag dialogs
    void showPaySuccessTips(PaySuccessTips tips) {
        // A non-empty phrase from the server replaces the button label; otherwise a cart count
        // request is started under the loading indicator. Either way, onClick later matches
        // against whatever label the button shows.
        this.wordsLink = tips.getWordsLink();
        if (this.wordsLink != null && !TextUtils.isEmpty(this.wordsLink.words)) {
            this.continueShoppingText.setText(this.wordsLink.words);
        } else {
            showProgressLoading();
            ShoppingApi.getCartCount(new ShoppingCartCountCallback(this));
        }

        ReceiverInfo userInfo = tips.getUserInfo();
        if (userInfo != null) {
            // The mobile number is preferred, and the landline tel is used when mobile is empty;
            // the consignee name comes first in both cases.
            if (!TextUtils.isEmpty(userInfo.mobile)) {
                userValue.setText(userInfo.consignee + " " + userInfo.mobile);
            } else {
                userValue.setText(userInfo.consignee + " " + userInfo.tel);
            }
            addressValue.setText(userInfo.address);
        }

        MYBannerInfo bannerInfo = tips.getBannerInfo();
        // Without a picture the banner is hidden, yet the click listener below is still set, with
        // bannerInfo possibly null.
        if (bannerInfo != null && bannerInfo.pic != null) {
            bannerView.setAspectRatio(bannerInfo.pic.getAspectRatio());
            ImageLoader.display(bannerInfo.pic.getUrl(), bannerView, bannerInfo.pic.getWidth(), bannerInfo.pic.getHeight());
        } else {
            bannerView.setVisibility(View.GONE);
        }
        bannerView.setOnClickListener(new BannerClickListener(this, bannerInfo));

        // The notice is parsed as HTML; an empty notice hides the whole tips layout.
        if (!TextUtils.isEmpty(tips.getPayNotice())) {
            payNoticeText.setText(Html.fromHtml(tips.getPayNotice()));
        } else {
            tipsLayout.setVisibility(View.GONE);
        }

        // The coupon dialog takes its amount and title from tips.tips and ignores touches outside
        // it. Type 1 relabels the share button, and shareText is also handed to
        // PaySuccessTipsClickListener.
        if (tips.isShowCoupon()) {
            PaySuccessTipsWrapper couponTips = tips.tips;
            View couponView = LayoutInflater.from(this).inflate(R.layout.coupon_dialog_layout, null);
            ImageView closeImage = (ImageView) couponView.findViewById(R.id.close_imageView);
            TextView moneyText = (TextView) couponView.findViewById(R.id.coupon_money_textView);
            TextView couponTipsText = (TextView) couponView.findViewById(R.id.coupon_tips_textView);
            RelativeLayout shareLayout = (RelativeLayout) couponView.findViewById(R.id.coupon_share_relativeLayout);
            TextView shareText = (TextView) couponView.findViewById(R.id.coupon_share_textView);
            moneyText.setText(NumberFormatUtils.format(couponTips.money));
            couponTipsText.setText(couponTips.popups_title);
            couponDialog = new Dialog(this, R.style.xg_dialog);
            couponDialog.setContentView(couponView);
            couponDialog.setCanceledOnTouchOutside(false);
            couponDialog.show();
            if (couponTips.type == 1) {
                shareText.setText(getResources().getString(R.string.shopping_cart_I_get_it));
            }
            closeImage.setOnClickListener(new DismissPopupListener(this));
            shareLayout.setOnClickListener(new PaySuccessTipsClickListener(this, couponTips, shareText));
        }

        if (tips.isShowRedBag()) {
            String money = NumberFormatUtils.format(tips.tips.redbag_share_money);
            RelativeLayout redBagLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.redbag_share_dialog, null);
            ImageView closeImage = (ImageView) redBagLayout.findViewById(R.id.close_imageView);
            TextView titleText = (TextView) redBagLayout.findViewById(R.id.redbag_title_textView);
            TextView shareButton = (TextView) redBagLayout.findViewById(R.id.redbag_sharebutton_textView);
            String title = String.format(getString(R.string.shopping_pay_redbag_share_dialog_title), money);
            // The span bounds are 5 and money.length() + 6, so the formatted title must have the
            // amount at offset 5. For money "10" the bounds are 5 and 8, and that part gets the
            // highlight color and the sp42 size.
            titleText.setText(new SpanBuilder(title, 5, money.length() + 5 + 1).textColor(R.color.order_pay_success_text_color_1)
                    .textSize(R.dimen.sp42).build());
            shareButton.setText(String.format(getString(R.string.shopping_pay_redbag_share_button_text), money));
            redBagDialog = new NonCancelableDialog(this, this);
            redBagDialog.setContentView(redBagLayout);
            redBagDialog.setCanceledOnTouchOutside(false);
            redBagDialog.show();
            closeImage.setOnClickListener(new DismissDialogListener(this));
            shareButton.setOnClickListener(new RedBagShareClickListener(this));
        }

        // The mi-bean row depends on tips.tips: non-empty content shows its text and a wired buy
        // link, empty content hides the row, and without tips.tips the row stays as laid out.
        if (tips.tips != null) {
            if (!TextUtils.isEmpty(tips.tips.mibean_content)) {
                miBeanCountText.setText(tips.tips.mibean_content);
                buyMiBeanText.setVisibility(View.VISIBLE);
                buyMiBeanText.setOnClickListener(new BuyMiBeanClickListener(this));
            } else {
                miBeanCountLayout.setVisibility(View.GONE);
            }
        }
    }

    final void loadRecommendProducts() {
        if (this.recommendLoading) {
            return;
        }

        this.recommendLoading = true;
        ProductApi.getRecommendProducts(RecommendType.payment, null, this.orderId, this.page, new RecommendProductCallback(this));
    }

    /**
     * Runs as each recommend response starts: another page may be requested, and the list's
     * load-more footer is reset.
     */
    final void updateLoadMoreState() {
        this.recommendLoading = false;
        this.listView.onLoadMoreComplete(this.noMoreData);
    }

    void openOrderShare() {
        ActivityNavigator.openOrderShare(this, this.orderId);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(mHeader != null) {
            mHeader.getRightContainer().setVisibility(View.GONE);
            mHeader.getTitleTextView().setText(R.string.shopping_pay_pay_success);
            mHeader.getLeftButton().setOnClickListener(new PaySuccessCloseListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // The key is not consumed here: after goBack the event still reaches the superclass.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        this.payValue = getIntent().getDoubleExtra("PayValue", -1);
        this.fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
        this.orderId = getIntent().getStringExtra("orderID");
        this.payMethod = getIntent().getStringExtra("payMethod");
        location = LocationPrefs.getLocation();

        page = 1;

        this.initTitleBar();

        listView = (PullToRefreshListView) findViewById(R.id.list);

        View headerView = LayoutInflater.from(PaySuccessActivity.this).inflate(R.layout.pay_success_header, null);
        this.payMoneyAmount = (TextView) headerView.findViewById(R.id.pay_money_amount);
        this.continueShoppingText = (TextView) headerView.findViewById(R.id.continue_shopping_textView);

        userValue = (TextView) headerView.findViewById(R.id.user_value);
        addressValue = (TextView) headerView.findViewById(R.id.address_value);

        bannerView = (SimpleDraweeView) headerView.findViewById(R.id.banner);

        viewOrderDetail = (TextView) headerView.findViewById(R.id.view_order_detail);
        payNoticeText = (TextView) headerView.findViewById(R.id.paysuccess_tips_textView);
        tipsLayout = (LinearLayout) headerView.findViewById(R.id.paysuccess_layout);

        this.miBeanCountLayout = (RelativeLayout)headerView.findViewById(R.id.mi_bean_count_layout);
        this.miBeanCountText = (TextView) headerView.findViewById(R.id.mebean_count_value);
        this.buyMiBeanText = (TextView) headerView.findViewById(R.id.buy_mibean);

        if (this.payValue < 0) {
            this.payValue = 0;
        }

        String payValueString = "\u00a5" + NumberFormatUtils.format(payValue);
        SpannableString spannableString = new SpanBuilder(payValueString, "\\\u00a5+").textSize(R.dimen.sp28).build();
        this.payMoneyAmount.setText(spannableString);

        this.continueShoppingText.setOnClickListener(this);
        this.viewOrderDetail.setOnClickListener(this);

        adapter = new CartListAdapter(PaySuccessActivity.this, 1);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new LoadMoreListener(this));

        // The tips and the first recommendation page are requested together, and neither waits on
        // the other.
        ShoppingApi.getPayWords(this.orderId, this.location, this.payMethod, new PaySuccessTipsCallback(this));

        loadRecommendProducts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_shopping_textView:
                // Any non-null wordsLink sends the tap to its url, even when its words were empty
                // and the label came from elsewhere.
                if (this.wordsLink != null) {
                    ActivityNavigator.openUrlOrScheme(PaySuccessActivity.this, wordsLink.url);
                    finish();
                } else {
                    // Without a link the label decides: the continue-shopping text opens home tab
                    // 3, the go-back-home text opens tab 0, and any other text only finishes the
                    // screen.
                    if(getString(R.string.shopping_pay_continue_shopping).equals(continueShoppingText.getText().toString())){
                        ActivityNavigator.openHomeTab(PaySuccessActivity.this, 3);
                    }else if(getString(R.string.shopping_pay_goback_homepage).equals(continueShoppingText.getText().toString())){
                        ActivityNavigator.openHomeTab(PaySuccessActivity.this, 0);
                    }
                    finish();
                }

                break;

            case R.id.view_order_detail:
                // Opens the full order list rather than a single order's page, and closes this
                // screen.
                ActivityNavigator.openOrderList(this, OrderListTypeStatus.all, "0");
                finish();
                break;

            default:
                break;
        }
    }
}
