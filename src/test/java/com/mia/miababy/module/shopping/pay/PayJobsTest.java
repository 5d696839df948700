/*
 * Robolectric tests cover the pay screen for each pay method, the success pages and the path
 * WeChat's answer takes. Each starts from openPay, which sets the /order/payprice/ answer and
 * opens the screen for order o9 at 59. Third-party pay screens are opened from their started
 * intents and handed back through CheckoutJobsTest.returnResult. A paid answer is instead supplied
 * by the test itself with receiveResult. The method list shows three rows here, with WeChat
 * absent, so choose's rows are 0 Alipay, 1 UnionPay and 2 the method that requests
 * /unionmobile/purchase/.
 */
package com.mia.miababy.module.shopping.pay;

import static com.mia.miababy.module.shopping.cart.CartJobsTest.click;
import static com.mia.miababy.module.shopping.cart.CartJobsTest.view;
import static com.mia.miababy.module.shopping.cart.CartJobsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.module.shopping.cart.CartJobsTest;
import com.mia.miababy.exp.wxapi.WXPayEntryActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutJobsTest;
import com.mia.miababy.utils.ActivityNavigator;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends BackendTest {

    /** Pay methods: Alipay (2), WeChat (1), UnionPay (3), Umpay (6). */
    static final String PAY_PRICE = "{\"code\":200,\"content\":{\"pay_price\":59.0,\"pay_desc\":\"Pay within 2 hours\",\"pay_countdown_time\":7200,"
            + "\"payinfo\":[{\"paytype\":2},{\"paytype\":1},{\"paytype\":3},{\"paytype\":6}]}}";

    @Before
    public void setUp() {
        login("u1", "s1");
    }

    MYPayActivity openPay() throws Exception {
        return openPay(PAY_PRICE);
    }

    /**
     * The answer is set first because the screen requests it while opening. The order carries
     * superior code o9 and price 59, which the payprice, sign and purchase requests are later
     * checked to repeat.
     */
    MYPayActivity openPay(String payPrice) throws Exception {
        Host.answer(data.getRoot(), "/order/payprice/", payPrice);
        CheckOutResult order = new CheckOutResult();
        order.superior_code = "o9";
        order.pay_price = 59;
        ActivityNavigator.openPay(Robolectric.setupActivity(Activity.class), order, true, MYPayActivity.PayType.Product, false);
        return (MYPayActivity) Host.openNext();
    }

    /** The pay screen loads price and methods and signs an Alipay order, which ends unpaid. */
    @Test
    public void alipayEndsUnpaid() throws Exception {
        MYPayActivity pay = openPay();
        assertEquals("o9", last("/order/payprice/").params.get("superior_order_code"));
        // Expands the method list before reading it, so every offered row is counted.
        click(view(pay, R.id.pay_type_load_more_layout));
        List<String> texts = Host.texts(pay);
        // This build (not the main package) offers no WeChat Pay.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥59", "Pay within 2 hours", "Alipay", "UnionPay", "Bank card")));
        // Three rows from four pay types, as WeChat's entry is not shown in this build.
        assertEquals(3, pay.payMethodLayout.getChildCount());

        Host.answer(data.getRoot(), "/alipay/rsasign/", "{\"code\":200,\"content\":\"SIGNED\"}");
        // With no method chosen, the first row, Alipay, is used, which is why /alipay/rsasign/ is
        // requested.
        click(view(pay, R.id.cart_pay_textView));
        // The Alipay SDK answers from its own thread; it is given up to a minute.
        for (int i = 0; i < 100 && !Host.texts(pay).contains("Payment failed"); i++) {
            Host.settle();
        }
        // Alipay's sign data quotes its values, so the order code and 59.0 appear inside quotes,
        // unlike the cross-border string checked later.
        assertTrue(last("/alipay/rsasign/").params.get("sign_data").contains("out_trade_no=\"o9\"&"));
        assertTrue(last("/alipay/rsasign/").params.get("sign_data").contains("total_fee=\"59.0\""));
        assertTrue(Host.texts(pay).contains("Payment failed"));
        assertEquals(null, Host.nextStarted());
    }

    /** Picks the pay method in the list's nth row, after showing all methods. */
    static void choose(MYPayActivity pay, int row) {
        click(view(pay, R.id.pay_type_load_more_layout));
        click((android.view.View) pay.payMethodLayout.getChildAt(row));
    }

    /** WeChat's pay answer reaches the pay page through WXPayEntryActivity: a cancel fails, a success pays. */
    @Test
    public void weChatAnswerThroughEntryActivity() throws Exception {
        MYPayActivity pay = openPay();
        // WeChatPayContent is an inner class, so it needs an enclosing WeChatPayInfo instance.
        WeChatPayInfo.WeChatPayContent prepay = new WeChatPayInfo().new WeChatPayContent();
        prepay.prepayid = "wx1";
        // As WeChatPayCallback does in the main package's build, where WeChat Pay is offered.
        pay.startWeChatPay(prepay);

        answerWeChat(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(Host.texts(pay).contains("Payment failed"));
        assertEquals(null, Host.nextStarted());

        // After the cancel the order can be paid again: a second start followed by ERR_OK leads to
        // the success page with orderID o9 and closes pay.
        pay.startWeChatPay(prepay);
        answerWeChat(BaseResp.ErrCode.ERR_OK);
        Intent next = Host.nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o9", next.getStringExtra("orderID"));
        assertTrue(pay.isFinishing());
    }

    /** WeChat's pay answer, handed in as WeChat would through the app's WXPayEntryActivity. */
    private static void answerWeChat(int errCode) {
        // A fresh entry activity takes each answer and must finish after onResp; settling then
        // lets the pay screen act on the answer.
        WXPayEntryActivity entry = (WXPayEntryActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        Host.settle();
    }

    /** UnionPay and Umpay start their payment screens, which answer unpaid; the page shows the failure. */
    @Test
    public void unionPayAndUmpayEndUnpaid() throws Exception {
        MYPayActivity pay = openPay();
        Host.answer(data.getRoot(), "/netbank/purchase/", "{\"code\":200,\"content\":\"SN1\"}");
        // Row 1 is UnionPay, whose purchase answer gives the serial SN1.
        choose(pay, 1);
        click(view(pay, R.id.cart_pay_textView));
        assertEquals("o9", last("/netbank/purchase/").params.get("order_code"));
        Intent plugin = Host.nextStarted();
        // The plugin screen returns without a paid result, which the page reports as a cancel
        // toast and a failure text.
        CheckoutJobsTest.returnResult(pay, plugin, Host.open(plugin));
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(pay).contains("Payment failed"));

        Host.answer(data.getRoot(), "/unionmobile/purchase/", "{\"code\":200,\"content\":{\"serial_number\":\"SN2\"}}");
        // The list is still expanded from choose, so row 2, the third method, is clicked directly.
        click((android.view.View) pay.payMethodLayout.getChildAt(2));
        click(view(pay, R.id.cart_pay_textView));
        assertEquals("o9", last("/unionmobile/purchase/").params.get("order_code"));
        plugin = Host.nextStarted();
        // The serial number from the purchase answer reaches the payment screen as tradeNo.
        assertEquals("SN2", plugin.getStringExtra("tradeNo"));
        CheckoutJobsTest.returnResult(pay, plugin, Host.open(plugin));
        assertTrue(Host.texts(pay).contains("Payment failed"));
        assertEquals(null, Host.nextStarted());
    }

    /** Cross-border Alipay pays in a web page; back on the shop's return page the order is checked, still unpaid. */
    @Test
    public void crossBorderWapPayChecksPaid() throws Exception {
        // Swapping type 2 for 5 puts cross-border Alipay in the first row, so pressing pay uses it
        // without choosing.
        MYPayActivity pay = openPay(PAY_PRICE.replace("{\"paytype\":2}", "{\"paytype\":5}"));
        Host.answer(data.getRoot(), "/alipay/jwSign/", "{\"code\":200,\"content\":\"MD5SIG\"}");
        click(view(pay, R.id.cart_pay_textView));
        // Unlike the plain Alipay sign data, these values are unquoted and the string includes
        // rn_check=F.
        assertTrue(last("/alipay/jwSign/").params.get("sign_data").contains("out_trade_no=o9&"));
        assertTrue(last("/alipay/jwSign/").params.get("sign_data").contains("&rn_check=F&"));

        Intent web = Host.nextStarted();
        // The signature from jwSign is appended to the pay URL with sign_type MD5.
        assertTrue(web.getStringExtra("PayURL").endsWith("sign=MD5SIG&sign_type=MD5"));
        AliCBWapPayActivity page = (AliCBWapPayActivity) Host.open(web);
        Host.answer(data.getRoot(), "/order/isPaid/", "{\"code\":200,\"content\":false}");
        // Loading a shop URL with out_trade_no triggers the paid check. Answering false leaves the
        // order unpaid, and the page finishes so returnResult can pass its result to pay.
        Shadows.shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://m.shop.example/?out_trade_no=o9");
        Host.settle();
        assertEquals("o9", last("/order/isPaid/").params.get("order_code"));
        CheckoutJobsTest.returnResult(pay, web, page);
        assertTrue(Host.texts(pay).contains("Payment failed"));
        assertEquals(null, Host.nextStarted());
    }

    /** Back on the shop's page the paid check waits its 2 s before it asks; at 1.5 s nothing has gone out. */
    @Test
    public void wapPayChecksPaidAfterTwoSeconds() throws Exception {
        Host.answer(data.getRoot(), "/order/isPaid/", "{\"code\":200,\"content\":true}");
        AliCBWapPayActivity page = (AliCBWapPayActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), AliCBWapPayActivity.class)
                .putExtra("PayURL", "https://wap.pay.example/").putExtra("TradeNo", "o9"));
        Shadows.shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://m.shop.example/?out_trade_no=o9");
        // Advances the main looper 1.5 s, short of the 2 s delay. The real half-second sleep gives
        // any request already begun off the main thread time to be recorded, so the null check
        // means nothing was sent.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(500);
        assertNull(last("/order/isPaid/"));
        // Settling runs out the rest of the delay; the check then goes out for o9, and the true
        // answer closes the page.
        Host.settle();
        assertEquals("o9", last("/order/isPaid/").params.get("order_code"));
        assertTrue(page.isFinishing());
    }

    /** A paid order opens the success page: pay words, receiver, coupon gift and recommendations. */
    @Test
    public void paySuccessPage() throws Exception {
        MYPayActivity pay = openPay();
        Host.answer(data.getRoot(), "/netbank/purchase/", "{\"code\":200,\"content\":\"SN1\"}");
        choose(pay, 1);
        click(view(pay, R.id.cart_pay_textView));
        Intent plugin = Host.nextStarted();
        // The test's own paid answer from the UnionPay screen.
        Shadows.shadowOf(pay).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // A RESULT_OK intent with pay_result success counts as paid, so the success page is
        // started at once with upPay as its method.
        Intent success = Host.nextStarted();
        assertEquals("upPay", success.getStringExtra("payMethod"));

        // Both answers are set before the success page opens, since it requests them while
        // opening. /recommend/getRecommendItem/ is given no answer here; only its parameters are
        // checked.
        Host.answer(data.getRoot(), "/order/getPayWords/", "{\"code\":200,\"content\":{\"receiver_info\":{\"consignee\":\"Li Lei\",\"mobile\":\"13800000000\",\"address\":\"1 Long Road\"},"
                + "\"coupon_is_open\":1,\"money\":5,\"type\":0,\"popups_title\":\"A gift for you\",\"popups_content\":\"Coupon sent\",\"button_text\":\"Share\"}}");
        Host.answer(data.getRoot(), "/topcart/count/", "{\"code\":200,\"content\":{\"official_count\":0}}");
        Activity page = Host.open(success);
        assertEquals("o9", last("/order/getPayWords/").params.get("superior_order_code"));
        assertEquals("upPay", last("/order/getPayWords/").params.get("paytype"));
        assertEquals("o9", last("/recommend/getRecommendItem/").params.get("superior_order_code"));
        assertEquals("payment", last("/recommend/getRecommendItem/").params.get("type"));
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥59", "Li Lei 13800000000", "1 Long Road", "Back to home")));

        Host.answer(data.getRoot(), "/coupon/sendCoupon/", "{\"code\":200}");
        // The coupon gift shows in a dialog, and the click is on the claim text's parent row.
        // After /coupon/sendCoupon/ succeeds, the toast shows popups_content and the text turns to
        // button_text.
        TextView claim = (TextView) CartJobsTest.dialogView(R.id.coupon_share_textView);
        click((android.view.View) claim.getParent());
        assertEquals("o9", last("/coupon/sendCoupon/").params.get("order_id"));
        assertEquals("Coupon sent", ShadowToast.getTextOfLatestToast());
        assertEquals("Share", claim.getText().toString());
    }

    /** A paid plus-membership order (from_type 9) opens the plus success page with its words. */
    @Test
    public void plusOrderOpensPlusSuccess() throws Exception {
        // from_type 9 is inserted before pay_countdown_time. After a paid result, the session
        // reports plus membership and the plus success page opens instead of the usual one.
        MYPayActivity pay = openPay(PAY_PRICE.replace("\"pay_countdown_time\"", "\"from_type\":9,\"pay_countdown_time\""));
        Host.answer(data.getRoot(), "/netbank/purchase/", "{\"code\":200,\"content\":\"SN1\"}");
        choose(pay, 1);
        click(view(pay, R.id.cart_pay_textView));
        // The test's own paid answer from the UnionPay screen.
        Shadows.shadowOf(pay).receiveResult(Host.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertTrue(UserSessionApi.isPlusMember());

        // The plus words answer is set before openNext opens the page, which requests it on
        // opening.
        Host.answer(data.getRoot(), "/order/getPlusPayWords/", "{\"code\":200,\"content\":{\"nick_name\":\"Lei\",\"congrat_str\":\"Welcome to plus\"}}");
        Activity plus = Host.openNext();
        assertEquals(PlusPaySuccessActivity.class, plus.getClass());
        assertEquals("o9", last("/order/getPlusPayWords/").params.get("superior_order_code"));
        assertTrue(Host.texts(plus).containsAll(Arrays.asList("Lei", "Welcome to plus")));
    }

    /** An order past paying (alert 2018) shows the alert, and its button closes the page; no method, no pay. */
    @Test
    public void payPriceAlertAndNoMethod() throws Exception {
        // An empty payinfo leaves no method to pick, so pressing pay only shows a toast.
        MYPayActivity pay = openPay("{\"code\":200,\"content\":{\"pay_price\":59.0,\"payinfo\":[]}}");
        click(view(pay, R.id.cart_pay_textView));
        assertEquals("Please choose a payment method", ShadowToast.getTextOfLatestToast());

        // Code 2018 at the payprice stage shows its alert in a dialog, and that dialog's confirm
        // button finishes the pay screen.
        pay = openPay("{\"code\":2018,\"alert\":\"The order has been cancelled\"}");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The order has been cancelled", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(pay.isFinishing());
    }
}
