/*
 * Lets the user bind a coupon by its code. onCreate reads the launch extras, wires the input field
 * and title bar, and fetches the coupon note that BindTipsCallback receives. Taps on the header's
 * right button go to BindCouponClickListener, and bindCoupon posts the code held in couponCode.
 * handleBindResult then returns to a checkout caller or flags the unused-coupon list for refresh,
 * and shows the server message as a toast.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.CouponBinDing;
import com.mia.miababy.dto.CouponTipsDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.KeyboardUtil;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public class BindCouponActivity extends BaseActivity {
    EditText couponEditText;
    String couponCode;
    TextView tipsView;
    /**
     * True when the "fromCheckOut" extra was set. It decides whether a successful bind is reported
     * through setResult or through the list refresh flag.
     */
    boolean fromCheckout;
    private MYDeleteEditText couponInput;
    private String warehouseId;
    private String productId;
    private String productSize;
    private boolean directCheckout;

    void handleBindResult(CouponBinDing.BigDingCoupon coupon) {
        // result is unboxed by the if below, so the response must carry a non-null result.
        Boolean result = coupon.result;
        String message = coupon.message;
        if (result) {
            // A checkout caller gets RESULT_OK. Otherwise the static
            // NonUseCouponFragment.shouldRefresh is set for that list to read.
            if (this.fromCheckout) {
                this.setResult(RESULT_OK);
            } else {
                NonUseCouponFragment.shouldRefresh = true;
            }
            this.finish();
            // The toast still shows after finish. It falls back to a generic success string when
            // the server sends no message.
            if (TextUtils.isEmpty(message)) {
                AppUtils.showToastRes(R.string.Binding_success);
            } else {
                AppUtils.showToast(message);
            }
        } else {
            // On failure the activity stays open with the input kept, so the user can correct the
            // code and try again.
            AppUtils.showToast(message);
        }
    }

    void bindCoupon() {
        // The right button is disabled before sending, which blocks repeat taps from firing
        // duplicate bind requests.
        this.mHeader.getRightButton().setEnabled(false);
        this.showProgressLoading();
        BindCouponCallback callback = new BindCouponCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        // The request body holds a single coupon_code entry taken from couponCode.
        params.put("coupon_code", this.couponCode);
        CouponApi.requestWithParams("/coupon/userBindCoupon/", CouponBinDing.class, callback, params);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (mHeader != null) {
            mHeader.getTitleTextView().setText(R.string.Binding);
            mHeader.getRightButton().setText(R.string.Binding_text);
            mHeader.getRightButton().setOnClickListener(new BindCouponClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the user is not logged in, the login page is opened, but the setup below still runs
        // and this activity stays underneath it.
        if (!UserSessionApi.isLoggedIn()){
            ActivityNavigator.openLoginPage(this);
        }
        this.setContentView(R.layout.activity_binding_coupon);
        this.fromCheckout = getIntent().getBooleanExtra("fromCheckOut", false);
        this.directCheckout = getIntent().getBooleanExtra("isDirectCheckout", false);
        this.warehouseId = getIntent().getStringExtra("WarehouseID");
        this.productId = getIntent().getStringExtra("ProductID");
        this.productSize = getIntent().getStringExtra("ProductSize");
        // mHeader must be assigned before initTitleBar, which reads it and skips header setup when
        // it is null.
        this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.couponInput = (MYDeleteEditText) this.findViewById(R.id.binding_coupon);
        this.couponInput.setTextWatcher(true, false);
        this.couponInput.setLabelName(R.string.coupon);
        this.couponInput.setHideText(R.string.coupon_hind);
        this.couponEditText = couponInput.getEditText();
        this.couponEditText.setInputType(16);
        this.couponEditText.setLongClickable(true);
        // Edits to the code field are observed by BindCouponTextWatcher.
        this.couponEditText.addTextChangedListener(new BindCouponTextWatcher(this));
        this.tipsView = (TextView) this.findViewById(R.id.tips);
        this.initTitleBar();
        // The coupon note is requested once for each creation of the activity.
        CouponApi.requestWithoutParams("/coupon/getCouponNote/", CouponTipsDTO.class, new BindTipsCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity pauses.
        KeyboardUtil.hideKeyboard(this,   this.couponEditText);
    }

}
