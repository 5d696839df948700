/*
 * Runs the payment screen for an order. onCreate reads the CheckOutResult, pay type and flags from
 * the Intent, lays out the order details, and asks the server for either the order's pay price or,
 * for ActCute, the list of pay methods. The callback and listener objects built here all receive
 * this activity, so they can reach its package-visible methods such as showPayMethods,
 * startCountdown, startAlipay and startUnionPay. onPayClicked branches on selectedPayMethod:
 * Alipay variants build a parameter string and send it to the server for signing, while UnionPay,
 * WeChat and Ump first fetch pay data. onActivityResult, onEventWeChatPay and handleAlipayResult
 * map outcomes to onPaySuccess or onPayFailed, which set payStatus and route the user onward.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.OrderPayPriceInfo;
import com.mia.miababy.dto.PayMethodInfo;
import com.mia.miababy.dto.UmpPayInfo;
import com.mia.miababy.dto.UnionPaySerialNumber;
import com.mia.miababy.dto.WeChatPayInfo.WeChatPayContent;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.PayMethodDetail;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.pay.PayMethodView.PayMethod;
import com.mia.miababy.module.shopping.pay.alipay.AlipayResultMessages;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment.ServiceOrderListTypeStatus;
import com.mia.miababy.preferences.PayMethodPrefs;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.OrderListChangedEvent;
import com.mia.miababy.utils.JsonUtils;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.PlusRefreshEvent;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.log.ErrorLogger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 产品支付页面
 */
public class MYPayActivity extends BaseActivity implements PaySelectedListener {

    /**
     * Shown in wechatMsgView only when more than one pay method view was added; empty text leaves
     * that view unchanged.
     */
    String payTips;
    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPay; the constructor sets it.
     */
    String unionPayMode;
    /**
     * Installment choice delivered by onHbInfoChosen. AliHuabei cannot be paid while this is null,
     * and its two fields become hb_fq_param in the Alipay string.
     */
    AlipayHBInfo hbInfo;
    /**
     * Starts as NONPAY. PAYFAIL switches the countdown button label to the re-pay text, and
     * PAYSUCCESS makes exitPayPage post an OrderListChangedEvent.
     */
    PAYSTATUS payStatus;
    TextView payButton;
    /**
     * Parsed from the "PayType" extra. It picks the server paths, the notify URL, the title and
     * what onPaySuccess does.
     */
    PayType payType;
    CheckOutResult checkOutResult;
    /**
     * Taken from CheckOutResult.superior_code. It is sent as out_trade_no, and the UnionPay,
     * WeChat and Ump branches do nothing while it is empty.
     */
    String orderCode;
    LinearLayout payMethodLayout;
    private LinearLayout afterCreateOrderLayout;
    private LinearLayout whenPayLayout;
    private TextView subOrderNumberView;
    private TextView createTimeView;
    private TextView payAmountView;
    /**
     * Null means nothing is chosen. It selects the partner id, seller id and notify URL, and is
     * stored in PayMethodPrefs so the next visit lists it first.
     */
    PayMethod selectedPayMethod;
    RelativeLayout payTipsLayout;
    TextView payTipsTextView;

    String actCuteId;
    /**
     * From the "isRequest" extra. On a product payment that succeeds, it makes the page fetch
     * success tips instead of opening the success page directly.
     */
    private boolean requestPayment;

    /**
     * Set by the first tick that finds time left. If the countdown reaches zero while this is
     * still false, an error log is sent.
     */
    boolean countdownStarted;

    /**
     * Built in the constructor from AppUtils.getUrlScheme(); getNotifyUrl chooses one of them.
     */
    private String defaultNotifyUrl, balanceNotifyUrl, forexNotifyUrl, hbNotifyUrl;

    private String[] apiEnvOptions = {"真实接口", "测试接口"};

    /**
     * Created on first use by startCountdown and set back to null by cancelCountdown. A cancelled
     * java.util.Timer cannot take new tasks, so a fresh one must be created each time.
     */
    Timer countdownTimer;

    /**
     * Remaining seconds, lowered by one on each tick that still has time left.
     */
    int payCountdown;
    private boolean fromCheckout;
    //是否启用RN参数
    boolean rnCheckEnabled;
    /**
     * Size of the list last passed to showPayMethods, counting entries whose pay method is null.
     */
    int payMethodCount;
    /**
     * Appended as split_fund_info in the split-fund Alipay string only when it is not empty.
     */
    String splitFundInfo;
    /**
     * Becomes it_b_pay in the Alipay strings; when empty, "2h" is sent instead.
     */
    String timeoutRule;
    /**
     * Comes from CheckOutResult.pay_price. It is sent as total_fee or rmb_fee and shown by
     * updatePayAmountView.
     */
    double payPrice;
    /**
     * Made visible by showPayMethods when more than one method view exists; its click listener is
     * set in onCreate.
     */
    RelativeLayout payTypeLoadMoreLayout;
    TextView wechatMsgView;
    /**
     * When equal to 9 on a product payment, onPaySuccess takes the plus-membership path.
     */
    int orderType;

    private final String logTag = "PayActivity";

    Handler handler = new PayHandler(this);

    /**
     * Every notify URL shares the scheme from AppUtils.getUrlScheme(). payStatus starts as NONPAY,
     * so the countdown label starts as the plain pay text.
     */
    public MYPayActivity() {
        this.defaultNotifyUrl = AppUtils.getUrlScheme() + "pay.shop.example/third/alipay/shop_notify_url.php";
        this.balanceNotifyUrl = AppUtils.getUrlScheme() + "www.store.example/third/alipay_m_balance/shop_notify_url.php";
        this.forexNotifyUrl = AppUtils.getUrlScheme() + "www.store.example/third/alipayforex/app_notify_url.php";
        this.hbNotifyUrl = AppUtils.getUrlScheme() + "pay.shop.example/third/alipay_m_hb/shop_notify_url.php";
        this.unionPayMode = "00";
        this.payStatus = PAYSTATUS.NONPAY;
        this.fromCheckout = false;
        this.requestPayment = false;
    }

    /**
     * 判断list中是否有某类支付方式
     */
    static int indexOfPayMethod(ArrayList<PayMethodDetail> list, PayMethod payMethod) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPayMethod().equals(payMethod)) {
                return i;
            }
        }

        return -1;
    }

    static String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Builds the quoted key="value" string that is sent for signing. Each append closes the
     * previous value's quote before opening the next key, and the final append closes the last
     * one. For example, with price 99.5 the fee part reads total_fee="99.5"; a whole price such as
     * 100.0 prints as "100.0" because the double is appended as is.
     */
    private String buildAlipayParams(boolean isHuabeiPay) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append(getPartnerId());
        sb.append("\"&out_trade_no=\"").append(orderCode);
        sb.append("\"&subject=\"").append(getString(R.string.shopping_pay_pay_subject_content));
        sb.append("\"&body=\"").append(getString(R.string.shopping_pay_pay_subject_content));

        sb.append("\"&total_fee=\"").append(payPrice);

        // The installment JSON is added only for the Huabei call and only once hbInfo is set.
        // onPayClicked already blocks AliHuabei while hbInfo is null.
        if (isHuabeiPay && hbInfo != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("hb_fq_num", hbInfo.aliFqNumber);
            params.put("hb_fq_seller_percent", hbInfo.aliFqSellerPercent);
            String hbParam = JsonUtils.toJson(params);
            sb.append("\"&hb_fq_param=\"").append(hbParam);
        }

        // The one-argument URLEncoder.encode uses the platform default charset.
        sb.append("\"&notify_url=\"").append(URLEncoder.encode(getNotifyUrl()));
        sb.append("\"&service=\"mobile.securitypay.pay"); // 接口名称，固定值
        sb.append("\"&_input_charset=\"UTF-8"); // 参数编码字符集
        sb.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com"));
        sb.append("\"&payment_type=\"1");
        sb.append("\"&seller_id=\"").append(getSellerId());         //商家支付宝账号


        // Falls back to two hours when the server gave no timeout rule.
        if (!TextUtils.isEmpty(timeoutRule)) {
            sb.append("\"&it_b_pay=\"").append(timeoutRule); // 设置未付款交易的超时时间
        } else {
            sb.append("\"&it_b_pay=\"").append("2h"); // 设置未付款交易的超时时间
        }

        // T or F, taken from rnCheckEnabled.
        sb.append("\"&rn_check=\"").append(rnCheckEnabled ? "T" : "F");
        sb.append("\"");
        return new String(sb);
    }

    /**
     * Shows the first childNum method views and hides the rest. A count of 0 hides all of them,
     * and a count past the child count shows all of them.
     */
    void showPayMethodsUpTo(int childNum) {
        int total = payMethodLayout.getChildCount();
        for (int i = 0; i < total; i++) {
            PayMethodView payMethodView = (PayMethodView) payMethodLayout.getChildAt(i);
            if (payMethodView != null) {
                if (i < childNum) {
                    payMethodView.setVisibility(View.VISIBLE);
                } else {
                    payMethodView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 每秒刷新支付按钮上的剩余支付时间，倒计时结束后禁用按钮
     */
    final void onCountdownTick() {
        // The label is built fresh on every tick, so a failure recorded by onPayFailed shows up on
        // the next tick.
        StringBuilder text = new StringBuilder();
        if (payStatus == PAYSTATUS.PAYFAIL) {
            text.append(getString(R.string.shopping_pay_re_realPayMoney));
        } else {
            text.append(getString(R.string.shopping_pay_realPayMoney));
        }
        // Example: with payCountdown 3725 the button reads the label plus " 01:02:05", then
        // payCountdown becomes 3724.
        if (payCountdown > 0) {
            countdownStarted = true;
            payButton.setEnabled(true);
            MYRemainTime time = DateTimeUtils.toRemainTime(payCountdown * 1000);
            text.append(" ").append(String.format("%1$02d:%2$02d:%3$02d", time.hour, time.minute, time.second));
            payButton.setText(text.toString());
            payCountdown--;
        } else {
            // Zero or negative time disables the button and stops the timer. Nothing re-enables
            // the button until a new countdown runs.
            payButton.setEnabled(false);
            payButton.setText(text.toString());
            cancelCountdown();
            // 从未进入倒计时说明支付时间异常，上报日志
            if (!countdownStarted) {
                // Each user field is written as "null" when no user is logged in, so the log is
                // still produced.
                StringBuilder log = new StringBuilder();
                log.append("支付状态异常:\n");
                MYUser user = UserSessionApi.getCurrentUser();
                log.append("[user][login_name]").append(UserPrefs.getLoginName()).append(" [phone]")
                        .append(user != null ? user.cell_phone : null).append(" [user_id]")
                        .append(user != null ? user.getId() : null).append(" [username]")
                        .append(user != null ? user.username : null).append(" [nickname]")
                        .append(user != null ? user.nickname : null).append("\n订单号:").append(orderCode)
                        .append(" 剩余支付时间: ").append("" + payCountdown);
                // The checkout's own countdown is added only when it is positive, so the log shows
                // the value the order came in with.
                if (checkOutResult != null && checkOutResult.mPayTimeCountdown > 0) {
                    log.append("订单列表点击支付,剩余支付时间:")
                            .append(checkOutResult.mPayTimeCountdown);
                }
                ErrorLogger.logError(log.toString());
            }
        }
    }

    /**
     * Only codes 2018 through 2026 inclusive produce a dialog; any other code is ignored without
     * feedback. The dialog cannot be closed by touching outside it or pressing back, so its single
     * button is the only way out.
     */
    final void showPayErrorDialog(int code, String message) {
        if (code == 2018 || code == 2019 || code == 2020 || code == 2021 || code == 2022 || code == 2023 || code == 2024
                || code == 2025 || code == 2026) {
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.tips);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setSingleButton(R.string.shopping_cart_I_get_it, new DismissFinishListener(this));
            dialog.show();
        }
    }

    /**
     * Nothing is sent when prepayid is empty. The signature and the other request fields are
     * copied from the server reply and not computed here, while the app id comes from AppUtils.
     */
    final void startWeChatPay(WeChatPayContent content) {
        if (!TextUtils.isEmpty(content.prepayid)) {
            EventBusProxy.setPayTarget(this);
            PayReq req = new PayReq();
            req.appId = AppUtils.getWeChatAppId();
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = content.prepayid;
            req.packageValue = content.packageValue;
            req.nonceStr = content.noncestr;
            req.timeStamp = content.timestamp;
            req.sign = content.sign;
            AppInitializer.getWxApi().sendReq(req);
        }
    }

    /**
     * "9000" is handled as success. "6001" shows the cancel toast, a code listed in
     * AlipayResultMessages shows its message in a dialog, and any other code shows the generic
     * failure toast. Every non-9000 code ends in onPayFailed, and the selection is saved in all
     * cases.
     */
    final void handleAlipayResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            onPaySuccess();
        } else {
            if ("6001".equals(resultStatus)) {
                AppUtils.showToastRes(R.string.shopping_pay_pay_cancel);
            } else if (AlipayResultMessages.messages.containsKey(resultStatus)) {
                String message = AlipayResultMessages.messages.get(resultStatus);
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.shopping_pay_pay_fail_title);
                dialog.setMessage(message);
                dialog.setSingleButton(R.string.confirm, null);
                dialog.show();
            } else {
                AppUtils.showToastRes(R.string.shopping_pay_payfail);
            }
            onPayFailed();
        }
        savePayMethodSelection();
    }

    /**
     * Null or empty input does nothing. A saved preference replaces any current selection before
     * ordering. Example with no selection and list [AliPayApp, WeChat, AliHuabei]: AliHuabei moves
     * to index 1, giving [AliPayApp, AliHuabei, WeChat], and the first two are shown. If WeChat
     * was saved instead, the list becomes [WeChat, AliPayApp, AliHuabei] and only the first is
     * shown.
     */
    final void showPayMethods(ArrayList<PayMethodDetail> list) {
        if (list != null && !list.isEmpty()) {
            payMethodCount = list.size();
            PayMethod savedMethod = PayMethodPrefs.getPayMethod();
            if (savedMethod != null) {
                selectedPayMethod = savedMethod;
            }
            // 上次使用的支付方式排在第一位，否则花呗排在第二位
            boolean huabeiMovedUp;
            if (selectedPayMethod != null) {
                if (list.size() > 1 && indexOfPayMethod(list, selectedPayMethod) > 0) {
                    // remove returns the entry, which is then inserted at the front. Both index
                    // calls find the same position because the list has not changed between them.
                    list.add(0, list.remove(indexOfPayMethod(list, selectedPayMethod)));
                    huabeiMovedUp = false;
                } else {
                    // The selected method is already first or not offered, so the order stays as
                    // the server sent it.
                    huabeiMovedUp = false;
                }
            } else if (list.size() > 1 && indexOfPayMethod(list, PayMethod.AliHuabei) > 0) {
                list.add(1, list.remove(indexOfPayMethod(list, PayMethod.AliHuabei)));
                huabeiMovedUp = true;
            } else {
                huabeiMovedUp = false;
            }
            // Entries with a null pay method get no view. The full bottom line follows the last
            // list index, not the last view added.
            for (int i = 0; i < list.size(); i++) {
                PayMethodDetail detail = list.get(i);
                PayMethodView view = new PayMethodView(this);
                view.setPaySelectedListener(this);
                if (i == list.size() - 1) {
                    view.showFullBottomLine();
                }
                if (detail.getPayMethod() != null) {
                    view.setPayMethod(detail);
                    payMethodLayout.addView(view);
                }
            }
            int childCount = payMethodLayout.getChildCount();
            boolean checked = false;
            // Walks the views in order and stops at the first that either matches the selection or
            // is an Alipay variant. A selection that is not offered therefore falls back to the
            // first Alipay view. A matching AliHuabei counts as chosen but is left unchecked, so
            // the user still has to pick installments, which fills hbInfo.
            for (int i = 0; i < childCount; i++) {
                PayMethodView child = (PayMethodView) payMethodLayout.getChildAt(i);
                if (selectedPayMethod != null && selectedPayMethod == child.getPayMethod()) {
                    if (selectedPayMethod != PayMethod.AliHuabei) {
                        child.check();
                    }
                    checked = true;
                    break;
                }
                if (PayMethod.AliPayApp == child.getPayMethod()
                        || PayMethod.AliPayApp_SplitFund == child.getPayMethod()
                        || PayMethod.AliPayCrossBoard == child.getPayMethod()) {
                    selectedPayMethod = child.getPayMethod();
                    child.check();
                    checked = true;
                    break;
                }
            }
            // With no match and no Alipay view, the selection is cleared, so onPayClicked asks the
            // user to choose first.
            if (!checked) {
                selectedPayMethod = null;
            }
            // With a single view nothing is hidden, since added views start visible. With more,
            // the expand row appears and only the first one, or two when Huabei moved up, stay
            // visible.
            if (childCount > 1) {
                payTypeLoadMoreLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payTips)) {
                    wechatMsgView.setText(payTips);
                }
                if (huabeiMovedUp) {
                    showPayMethodsUpTo(2);
                    return;
                }
                showPayMethodsUpTo(1);
            }
        }
    }

    final void updatePayAmountView() {
        // Example: payPrice 99.5 is shown as the yuan sign followed by NumberFormatUtils'
        // formatting of 99.5.
        this.payAmountView.setText("¥" + NumberFormatUtils.format(payPrice));
    }

    /**
     * Fixed cross-border parameters. A HashMap keeps no key order, so callers sort the keys or
     * iterate as they need.
     */
    final HashMap<String, String> buildForexParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "create_forex_trade_wap");
        params.put("partner", getPartnerId());
        params.put("subject", getString(R.string.shopping_pay_pay_subject_content));
        params.put("out_trade_no", orderCode);
        params.put("rmb_fee", String.valueOf(payPrice));
        params.put("currency", "USD");
        params.put("timeout_rule", "2h");
        params.put("return_url", "https://m.shop.example");
        params.put("notify_url", "https://www.store-hk.example/third/overseas/notify.php");
        params.put("_input_charset", "utf-8");
        params.put("rn_check", rnCheckEnabled ? "T" : "F");

        return params;
    }

    final void startCountdown(int seconds) {
        payCountdown = seconds;
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        countdownTimer.schedule(new PayQueryTimerTask(this), 0L, 1000L);
    }

    /**
     * Joins the forex parameters as key=value pairs in sorted key order with no trailing
     * ampersand, and leaves the values unencoded. Because '_' sorts before lowercase letters, the
     * string starts with "_input_charset=utf-8&currency=USD&".
     */
    final String buildSortedParamString() {
        HashMap<String, String> params = buildForexParams();

        final List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        String prestr = "";

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }

        if (!TextUtils.isEmpty(null)) {
            prestr += null;
        }

        return prestr;
    }

    final void onPayClicked() {
        // No method chosen, or Huabei chosen without an installment plan, both show the same
        // prompt and send nothing.
        if (selectedPayMethod == null) {
            AppUtils.showToastRes(R.string.shopping_pay_choose_pay_method_firstly);
        } else if (selectedPayMethod == PayMethod.AliHuabei && hbInfo == null) {
            AppUtils.showToastRes(R.string.shopping_pay_choose_pay_method_firstly);
        } else {
            // Any non-Alipay method goes through a server request first. Methods other than
            // UnionPay, WeChat and Ump fall through with no action, but the selection is still
            // saved.
            if (selectedPayMethod != PayMethod.AliPayApp
                    && selectedPayMethod != PayMethod.AliPayCrossBoard
                    && selectedPayMethod != PayMethod.AliPayApp_SplitFund
                    && selectedPayMethod != PayMethod.AliHuabei) {
                if (selectedPayMethod == PayMethod.UnionPay) {
                    if (!TextUtils.isEmpty(orderCode)) {
                        showProgressLoading();
                        String path = "/netbank/purchase/";
                        // Balance payments for ActCute use their own purchase path.
                        if (PayType.ActCute == payType) {
                            path = "/balance_netbank/purchase/";
                        }
                        String code = orderCode;
                        UnionPayCallback callback = new UnionPayCallback(this);
                        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(path)) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("order_code", code);
                            ShoppingApi.request(path, UnionPaySerialNumber.class, callback, params);
                        }
                    }
                } else if (selectedPayMethod == PayMethod.WeChat) {
                    if (!TextUtils.isEmpty(orderCode)) {
                        showProgressLoading();
                        String path = PayType.ActCute == payType ? "/weixinpay/balance_payment/"
                                : "/weixinpay/payment/";
                        ShoppingApi.getWeChatPayInfo(orderCode, path, new WeChatPayCallback(this));
                    }
                } else if (selectedPayMethod == PayMethod.Ump && !TextUtils.isEmpty(orderCode)) {
                    showProgressLoading();
                    String code = orderCode;
                    UmpPayCallback callback = new UmpPayCallback(this);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_code", code);
                    ShoppingApi.request("/unionmobile/purchase/", UmpPayInfo.class, callback, params);
                }
            } else {
                // The payInfo string is signed on the server at signPath. The callback keeps the
                // unsigned string, so the two can be combined once the signature comes back.
                String payInfo = null;
                String signPath = "/alipay/rsasign/";
                if (PayType.ActCute == payType) {
                    signPath = "/balance_alipay/rsasign/";
                }
                if (PayMethod.AliPayApp == selectedPayMethod) {
                    payInfo = buildAlipayParams(false);
                } else if (PayMethod.AliPayApp_SplitFund == selectedPayMethod) {
                    // Split-fund differs from buildAlipayParams: it sends rmb_fee instead of
                    // total_fee, adds forex_biz, the USD currency, product_code and optional
                    // split_fund_info, and appends the notify URL without encoding it.
                    StringBuilder sb = new StringBuilder();
                    sb.append("partner=\"");
                    sb.append(getPartnerId());
                    sb.append("\"&out_trade_no=\"");
                    sb.append(orderCode);
                    sb.append("\"&subject=\"");
                    sb.append(getString(R.string.shopping_pay_pay_subject_content));
                    sb.append("\"&body=\"");
                    sb.append(getString(R.string.shopping_pay_pay_subject_content));
                    sb.append("\"&rmb_fee=\"");
                    sb.append(payPrice);
                    sb.append("\"&notify_url=\"");
                    sb.append(getNotifyUrl());
                    sb.append("\"&service=\"mobile.securitypay.pay");
                    sb.append("\"&_input_charset=\"utf-8");
                    sb.append("\"&return_url=\"");
                    sb.append(URLEncoder.encode("m.alipay.com"));
                    sb.append("\"&payment_type=\"1");
                    sb.append("\"&seller_id=\"");
                    sb.append(getSellerId());
                    if (!TextUtils.isEmpty(timeoutRule)) {
                        sb.append("\"&it_b_pay=\"");
                        sb.append(timeoutRule);
                    } else {
                        sb.append("\"&it_b_pay=\"2h");
                    }
                    sb.append("\"&forex_biz=\"FP");
                    if (!TextUtils.isEmpty(splitFundInfo)) {
                        sb.append("\"&split_fund_info=\"");
                        sb.append(splitFundInfo);
                    }
                    sb.append("\"&currency=\"USD");
                    sb.append("\"&product_code=\"NEW_WAP_OVERSEAS_SELLER");
                    sb.append("\"&rn_check=\"").append(rnCheckEnabled ? "T" : "F");
                    sb.append("\"");
                    payInfo = new String(sb);
                } else if (selectedPayMethod == PayMethod.AliPayCrossBoard) {
                    // Cross-border signs the sorted forex string on its own path, which replaces
                    // the ActCute balance path.
                    payInfo = buildSortedParamString();
                    signPath = "/alipay/jwSign/";
                } else if (PayMethod.AliHuabei == selectedPayMethod) {
                    payInfo = buildAlipayParams(true);
                    signPath = "/alipay/fqrsasign/";
                }
                showProgressLoading();
                ShoppingApi.getAliPayParams(signPath, selectedPayMethod, payInfo, new AliPayRequestCallback(this, payInfo));
            }
            // Saved once the request has gone out, before any result arrives.
            savePayMethodSelection();
        }
    }

    /**
     * Empty tips hide the whole tips layout. Non-empty tips only set the text and do not make a
     * hidden layout visible again.
     */
    final void showPayTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            payTipsTextView.setText(tips);
        } else {
            payTipsLayout.setVisibility(View.GONE);
        }
    }

    final void onPayFailed() {
        // Recording the failure changes the label on later countdown ticks and keeps exitPayPage
        // from posting the order-list event.
        this.payStatus = PAYSTATUS.PAYFAIL;
        this.payTipsTextView.setText(R.string.shopping_pay_pay_fail_tips);
        this.mHeader.getTitleTextView().setText(R.string.shopping_pay_pay_fail);
    }

    /**
     * Routes by payType. A product payment goes to the plus page, the success-tips request or the
     * success page; ActCute finishes after a toast; VirtualService opens the service order list.
     */
    final void onPaySuccess() {
        this.payStatus = PAYSTATUS.PAYSUCCESS;
        if (PayType.Product == this.payType) {
            if (orderType == 9) {
                // The logged-in user's plus info is replaced with a new empty object and a
                // PlusRefreshEvent is posted. This expects getLoggedInUser to return a user.
                final MYUserPlusInfo plusInfo = new MYUserPlusInfo();
                UserSessionApi.getLoggedInUser().user_plus_info = plusInfo;
                EventBus.getDefault().post(new PlusRefreshEvent());
                ActivityNavigator.openPlusPaySuccess(this, orderCode);
                finish();
            } else if (requestPayment) {
                this.showProgressLoading();
                ShoppingApi.getPaySuccessTips(orderCode, new PaySuccessGrouponCallback(this));
            } else {
                ActivityNavigator.openPaySuccess(this, orderCode, payPrice, fromCheckout, PayMethod.getTypeValue(selectedPayMethod));
                finish();
            }
        } else if (PayType.ActCute == this.payType) {
            AppUtils.showToastRes(R.string.shopping_pay_actcute_pay_success_tips);
            // The page closes 2000 ms after the toast. The Handler is created here on the calling
            // thread's looper.
            new Handler().postDelayed(new PayFinishRunnable(this), 2000);
        } else if (PayType.VirtualService == this.payType) {
            ActivityNavigator.openServiceOrderList(this, ServiceOrderListTypeStatus.all);
            finish();
        }
    }

    final void startAlipay(String payInfo) {
        // Starts a new AliPayThread on each call, carrying the signed pay string.
        new AliPayThread(this, payInfo).start();
    }

    /**
     * Returns null for methods that are not Alipay; StringBuilder then appends the text "null".
     */
    final String getPartnerId() {
        if (PayMethod.AliPayApp == this.selectedPayMethod || PayMethod.AliHuabei == this.selectedPayMethod) {
            return "YOUR_ALIPAY_PARTNER_ID_APP";
        } else if (PayMethod.AliPayCrossBoard == this.selectedPayMethod) {
            return "YOUR_ALIPAY_PARTNER_ID_CROSS_BORDER";
        } else if (PayMethod.AliPayApp_SplitFund == this.selectedPayMethod) {
            return "YOUR_ALIPAY_PARTNER_ID_SPLIT_FUND";
        }
        return null;
    }

    final void startCrossBorderWapPay(String sign) {
        // Keys are appended in HashMap iteration order, each value URL-encoded as UTF-8 and
        // followed by '&', so the sign pair can be added directly. The sign is appended unencoded,
        // with sign_type MD5.
        HashMap<String, String> params = buildForexParams();
        String url = new StringBuilder().append("").append("https://mapi.alipay.com/gateway.do?").toString();
        List<String> keys = new ArrayList<>(params.keySet());
        for (int i = 0; i < keys.size(); i++) {
            try {
                url = url + keys.get(i) + "=" + URLEncoder.encode(params.get(keys.get(i)), "utf-8") + "&";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String payUrl = url + "sign=" + sign + "&sign_type=MD5";
        Log.e(logTag, "CBWapPay url:" + payUrl);
        ActivityNavigator.openCrossBorderPayWeb(this, payUrl, orderCode);
    }

    /**
     * Uses the same method-to-account mapping as getPartnerId, and also returns null for other
     * methods.
     */
    final String getSellerId() {
        if (PayMethod.AliPayApp == this.selectedPayMethod || PayMethod.AliHuabei == this.selectedPayMethod) {
            return "seller-app@store.example";
        } else if (PayMethod.AliPayCrossBoard == this.selectedPayMethod) {
            return "seller-cb@store.example";
        } else if (PayMethod.AliPayApp_SplitFund == this.selectedPayMethod) {
            return "seller-cb@shop.example";
        }
        return null;
    }

    final void startUnionPay(String serialNumber) {
        // Any exception from the UnionPay plugin shows a toast only; payStatus does not change.
        try {
            UPPayAssistEx.startPay(this, null, null, serialNumber, unionPayMode);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastRes(R.string.shopping_pay_unionpay_pay_fail);
        }
    }

    final String getNotifyUrl() {
        // ActCute is checked first, so an ActCute Huabei payment still gets the balance URL. The
        // default URL covers AliPayApp and cross-border.
        String notifyUrl = this.defaultNotifyUrl;
        if (PayType.ActCute == this.payType) {
            notifyUrl = balanceNotifyUrl;
        } else if (PayMethod.AliPayApp_SplitFund == selectedPayMethod) {
            notifyUrl = forexNotifyUrl;
        } else if (PayMethod.AliHuabei == selectedPayMethod) {
            notifyUrl = hbNotifyUrl;
        }

        return notifyUrl;
    }

    /**
     * 退出支付页面
     */
    final void exitPayPage() {
        // The order-list event is posted only after a successful payment.
        if (payStatus == PAYSTATUS.PAYSUCCESS) {
            EventBus.getDefault().post(new OrderListChangedEvent());
        }
        finish();
    }

    final void savePayMethodSelection() {
        // A null selection leaves the stored preference as it was.
        if (selectedPayMethod != null) {
            PayMethodPrefs.savePayMethod(selectedPayMethod);
        }
    }

    /**
     * 停止计时器
     */
    final void cancelCountdown() {
        // The field is nulled so startCountdown builds a new Timer, since a cancelled one would
        // reject schedule.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    @Override
    public final void onHbInfoChosen(AlipayHBInfo hbInfo) {
        // Kept after the user moves to another method, so choosing Huabei again reuses the earlier
        // plan.
        this.hbInfo = hbInfo;
    }

    @Override
    public final void onPayMethodChosen(PayMethod payMethod) {
        // Every view whose method differs is unchecked, leaving at most the chosen one checked.
        selectedPayMethod = payMethod;
        int childCount = payMethodLayout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            PayMethodView child = (PayMethodView) payMethodLayout.getChildAt(i);
            if (selectedPayMethod != child.getPayMethod()) {
                child.uncheck();
            }
        }
    }

    @Override
    public void initTitleBar() {
        // The title depends on payType and fromCheckout, so onCreate must read both extras before
        // calling this.
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getLeftButton().setOnClickListener(new PayBackClickListener(this));

        if (mHeader != null) {
            mHeader.getRightContainer().setVisibility(View.GONE);

            if (PayType.ActCute != this.payType) {
                if (fromCheckout) {
                    mHeader.getTitleTextView().setText(R.string.shopping_pay_create_order_success);
                } else {
                    mHeader.getTitleTextView().setText(getString(R.string.shopping_pay_payt_msg));
                }
            } else if (PayType.ActCute == this.payType) {
                mHeader.getTitleTextView().setText(R.string.shopping_pay_donate_actcute);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent is ignored completely, with no status change and no saved selection.
        if (data != null) {
            if (ActivityNavigator.REQUEST_ALI_PAY == requestCode) {
                // RESULT_OK counts as success. Any other result asks the server whether the order
                // was paid, instead of assuming failure.
                if (resultCode == RESULT_OK) {
                    onPaySuccess();
                } else {
                    showProgressLoading();
                    ShoppingApi.getIsPaid(this.orderCode, new PayPromotionCallback(this));
                }

            } else if (ActivityNavigator.REQUEST_CODE_RESERVED_3 == requestCode) {
                String pResult = data.getStringExtra("umpResultCode");
                // "0000" (case-insensitive) is success. Any other code shows the optional
                // umpResultMessage and marks failure.
                if ("0000".equalsIgnoreCase(pResult)) {
                    onPaySuccess();
                } else {
                    String error = data.getStringExtra("umpResultMessage");
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(error);
                    }

                    onPayFailed();
                }

            } else {
                // Reads the plugin's pay_result string. A value other than success, fail or cancel
                // leaves payStatus unchanged.
                Bundle extras = data.getExtras();
                String pResult = extras.getString("pay_result");
                if ("success".equalsIgnoreCase(pResult)) {
                    onPaySuccess();
                } else if ("fail".equalsIgnoreCase(pResult)) {
                    AppUtils.showToastRes(R.string.shopping_pay_payfail);
                    onPayFailed();
                } else if ("cancel".equalsIgnoreCase(pResult)) {
                    AppUtils.showToastRes(R.string.shopping_pay_pay_cancel);
                    onPayFailed();
                }
            }

            savePayMethodSelection();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitPayPage so a successful payment still posts the order-list event.
        exitPayPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These Intent extras must be read before initTitleBar. PayType.valueOf throws if the
        // "PayType" extra is missing or is not a constant name.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);

        this.checkOutResult = (CheckOutResult) getIntent().getSerializableExtra("CheckOut");
        if (this.checkOutResult != null) {
            this.orderCode = checkOutResult.superior_code;
            this.payPrice = checkOutResult.pay_price;
        }
        this.payType = PayType.valueOf(getIntent().getStringExtra("PayType"));
        this.fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
        this.actCuteId = getIntent().getStringExtra("ActCuteID");
        this.requestPayment = getIntent().getBooleanExtra("isRequest", false);

        initTitleBar();

        payAmountView = (TextView) findViewById(R.id.cart_pay_money_amount);
        // A price of zero or less leaves the amount view as it is in the layout.
        if (payPrice > 0) {
            updatePayAmountView();
        }
        payButton = (TextView) findViewById(R.id.cart_pay_textView);
        payButton.setText(R.string.shopping_pay_realPayMoney);
        payButton.setOnClickListener(new PayButtonClickListener(this));
        payTipsTextView = (TextView) findViewById(R.id.pay_tips_textView);
        payTipsLayout = (RelativeLayout) findViewById(R.id.pay_tips_relativeLayout);
        afterCreateOrderLayout = (LinearLayout) findViewById(R.id.orderInfo_after_create_order_linearLayout);
        whenPayLayout = (LinearLayout) findViewById(R.id.orderinfo_when_pay_linearLayout);
        subOrderNumberView = (TextView) findViewById(R.id.suborder_number_textView);
        createTimeView = (TextView) findViewById(R.id.order_create_time_textView);
        this.payMethodLayout = (LinearLayout) findViewById(R.id.pay_method_linearLayout);
        this.payTypeLoadMoreLayout = (RelativeLayout) findViewById(R.id.pay_type_load_more_layout);
        wechatMsgView = (TextView) findViewById(R.id.wechat_msg);
        this.payTypeLoadMoreLayout.setOnClickListener(new PayTypeLoadMoreClickListener(this));

        if (PayType.ActCute != this.payType) {
            // Both branches read checkOutResult, so any payType other than ActCute needs the
            // "CheckOut" extra.
            if (fromCheckout) {
                afterCreateOrderLayout.setVisibility(View.VISIBLE);
                whenPayLayout.setVisibility(View.GONE);
                boolean isSplit = checkOutResult.isOrderSplit();
                ArrayList<MYOrderDeliveryInfo> deliveryInfos = checkOutResult.getDeliveryInfos();
                // One row per delivery; the last row gets a bottom line width of 0.
                if (deliveryInfos != null && deliveryInfos.size() > 0) {
                    for (int i = 0; i < deliveryInfos.size(); i++) {
                        MYOrderDeliveryInfo info = deliveryInfos.get(i);
                        SubOrderInfoView view = new SubOrderInfoView(this, this.payType);
                        view.bindDeliveryInfo(info, isSplit);
                        afterCreateOrderLayout.addView(view);
                        if (i == deliveryInfos.size() - 1) {
                            view.setBottomLineWidth(0);
                        }
                    }
                } else if (!TextUtils.isEmpty(this.orderCode)) {
                    SubOrderInfoView view = new SubOrderInfoView(this, this.payType);
                    MYOrderDeliveryInfo info = new MYOrderDeliveryInfo();
                    info.order_code = this.orderCode;
                    view.bindDeliveryInfo(info, false);
                    afterCreateOrderLayout.addView(view);
                    view.setBottomLineWidth(0);
                }

            } else {
                afterCreateOrderLayout.setVisibility(View.GONE);
                whenPayLayout.setVisibility(View.VISIBLE);
                // Each sub-order line ends in a newline and the trailing one is removed. Two
                // sub-orders A and B give "A\nB".
                if (checkOutResult.isOrderSplit()) {
                    StringBuilder orderNumbers = new StringBuilder();
                    if (checkOutResult.send_with_delivery != null && checkOutResult.send_with_delivery.size() > 0) {
                        for (MYOrderDeliveryInfo info : checkOutResult.send_with_delivery) {
                            orderNumbers.append(String.format(getString(R.string.shopping_pay_sub_order_number), info.order_code)).append("\n");
                        }
                    }

                    if (orderNumbers.toString().endsWith("\n")) {
                        int lastIndex = orderNumbers.toString().length() - 1;
                        orderNumbers = new StringBuilder(orderNumbers.toString().substring(0, lastIndex));
                    }
                    subOrderNumberView.setText(orderNumbers.toString());

                } else {
                    subOrderNumberView.setText(String.format(getString(R.string.shopping_pay_supervisor_order_number), this.orderCode));
                }

                createTimeView.setText(String.format(getString(R.string.shopping_pay_create_order_time), checkOutResult.mOrderCreateTime));
            }

            this.payButton.setEnabled(true);
            payButton.setText(getString(R.string.shopping_pay_realPayMoney));
        } else if (PayType.ActCute == this.payType) {
            afterCreateOrderLayout.setVisibility(View.GONE);
            whenPayLayout.setVisibility(View.GONE);
        }

        //订单信息
        if (PayType.ActCute != this.payType) {
            // The pay-price request is sent only for a non-empty order code, with the loading
            // indicator shown first.
            if (!TextUtils.isEmpty(this.orderCode)) {
                this.showProgressLoading();
                String code = this.orderCode;
                OrderPayPriceCallback callback = new OrderPayPriceCallback(this);
                if (!TextUtils.isEmpty(code)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("superior_order_code", code);
                    ShoppingApi.request("/order/payprice/", OrderPayPriceInfo.class, callback, params);
                }
            }

        } else if (PayType.ActCute == this.payType) {
            // ActCute has no order to price, so the pay method list is requested directly.
            ShoppingApi.requestWithHost("/switchpay/index/", PayMethodInfo.class, new PayMethodInfoCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no more ticks reach this activity after it is destroyed.
        this.cancelCountdown();
        super.onDestroy();
    }

    /**
     * false shows the failure toast and marks failure. The selection was already saved in
     * onPayClicked.
     */
    public void onEventWeChatPay(boolean result) {
        Log.e("MYPayActivity", "wechat pay result:" + result);
        if (result) {
            onPaySuccess();
        } else {
            AppUtils.showToastRes(R.string.shopping_pay_payfail);
            onPayFailed();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, adding the pay type, price and order id to the page's analytics
        // parameters.
        super.onResume();
        AnalyticsTracker.addPageParam(this, "pay_type", this.payType, mUuid);
        AnalyticsTracker.addPageParam(this, "pay_price", payPrice, mUuid);
        AnalyticsTracker.addPageParam(this, "order_id", orderCode, mUuid);
    }

    /**
     * Payment outcome as seen by this page; it is read by onCountdownTick and exitPayPage.
     */
    enum PAYSTATUS {
        PAYSUCCESS, PAYFAIL, NONPAY
    }

    /**
     * The constant's name is what the "PayType" Intent extra must contain.
     */
    public enum PayType {
        Product /** 产品订单 **/,
        ActCute /** 公益活动 **/,
        VirtualService /** 虚拟类商品 **/,
    }
}
