/*
 * Robolectric tests drive checkout from the cart through to order creation. Each step's backend
 * answer is set by path before the step runs, and the requests that went out are checked by their
 * parameters afterwards. Every test logs in first and then calls openCheckout, which needs both
 * the cart answer and the checkout answer in place before the cart's checkout button is clicked.
 * Variants of the CHECKOUT answer are made by string replacement, so each replace must match the
 * fixture's text exactly; otherwise the variant silently equals the base. returnResult is shared
 * with the pay tests to hand a finished picker's result back to its caller.
 */
package com.mia.miababy.module.shopping.checkout;

import static com.mia.miababy.module.shopping.cart.CartJobsTest.click;
import static com.mia.miababy.module.shopping.cart.CartJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;


import com.mia.miababy.exp.R;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.module.shopping.cart.CartJobsTest;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends BackendTest {

    /**
     * Base /order/checkout/ answer: a default address with id a1 and one store holding one item at
     * 59. The cart total is 59 with no freight, coupons are on and the balance is off. Tests
     * derive their variants from it by replacing exact substrings.
     */
    public static final String CHECKOUT = "{\"code\":200,\"content\":{"
            + "\"default_address\":{\"id\":\"a1\",\"name\":\"Li Lei\",\"mobile\":\"13800000000\",\"prov\":\"Beijing\",\"city\":\"Beijing\","
            + "\"area\":\"Chaoyang\",\"address\":\"1 Long Road\",\"prov_id\":1,\"city_id\":2,\"area_id\":3,\"town_id\":0},"
            + "\"checkout_item\":[{\"sub_content\":{\"title\":\"Store A\"},\"sub_item\":[{\"item_id\":\"11\",\"name\":\"Baby bottle\",\"sale_price\":\"59\",\"quantity\":1}]}],"
            + "\"cart_total\":{\"quantity\":1,\"sale_price\":59.0,\"pay_price\":59.0,\"freight_price\":0.0,\"redbag_use_flag\":true},"
            + "\"coupon_switch\":1,\"balance_switch\":0}}";

    @Before
    public void setUp() {
        // Logged in as u1, which the order result poll is later checked to send as user_id.
        login("u1", "s1");
    }

    /** Opens checkout the app's way: the cart's checkout button. */
    Activity openCheckout(String checkout) throws Exception {
        // Both answers are set before the cart opens, because opening the cart and pressing its
        // checkout button are the steps that request them.
        Host.answer(data.getRoot(), "/cart/info/", CartJobsTest.cart(1, 1, "", ""));
        Host.answer(data.getRoot(), "/order/checkout/", checkout);
        ActivityNavigator.openCart(Robolectric.setupActivity(Activity.class));
        // The first activity opened is the cart; the second, returned below, is the checkout
        // screen started by the cart's button.
        click(view(Host.openNext(), R.id.checkout_textView));
        return Host.openNext();
    }

    /** Checkout shows address, items and total, creates the order, polls it and opens Pay. */
    @Test
    public void createsOrderAndOpensPay() throws Exception {
        // Both count answers are set before checkout opens, since it asks for them while loading;
        // the coupon count request is checked below to carry checkout_type 1.
        Host.answer(data.getRoot(), "/coupon/UserCouponUsableCount/", "{\"code\":200,\"content\":{\"use_redbag_count\":\"2\"}}");
        Host.answer(data.getRoot(), "/redbag/listUserRedbagCount/", "{\"code\":200,\"content\":{\"use_redbag_count\":\"0\"}}");
        Activity checkout = openCheckout(CHECKOUT);

        List<String> texts = Host.texts(checkout);
        assertTrue(texts.toString(), texts.contains("Li Lei") && texts.contains("Baby bottle") && texts.contains("¥59"));
        assertEquals("1", last("/coupon/UserCouponUsableCount/").params.get("checkout_type"));

        // Result 0 with a ck code leads to a poll of /order/result carrying that code; result 2
        // there, with superior code o9, is the answer that leads on to the pay screen.
        Host.answer(data.getRoot(), "/order/create/", "{\"code\":200,\"content\":{\"result\":0,\"ck_superior_order_code\":\"ck9\"}}");
        Host.answer(data.getRoot(), "/order/result", "{\"code\":200,\"content\":{\"result\":2,\"superior_code\":\"o9\",\"pay_price\":59.0}}");
        click(view(checkout, R.id.cart_pay_textView));
        // Settling lets the create call and the poll after it finish before their requests are
        // inspected.
        Host.settle();

        Map<String, String> create = last("/order/create/").params;
        assertEquals("a1", create.get("address_id"));
        // balance_switch 0 mirrors the fixture, where the balance is off.
        assertEquals("0", create.get("balance_switch"));
        assertEquals("ck9", last("/order/result").params.get("ck_superior_order_code"));
        assertEquals("u1", last("/order/result").params.get("user_id"));
        Intent pay = Host.nextStarted();
        assertEquals(MYPayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(checkout.isFinishing());
    }

    /** Returns the picker's result to the screen that started it for a result. */
    public static void returnResult(Activity caller, Intent started, Activity picker) {
        // The assert requires the picker to have finished before its result code and intent are
        // delivered to the caller; settling afterwards lets any reload the caller starts on that
        // result complete.
        ShadowActivity shadow = Shadows.shadowOf(picker);
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        Host.settle();
    }

    /** A coupon and a red bag are picked, checked by the server and reprice the order. */
    @Test
    public void picksCouponAndRedBag() throws Exception {
        // Adds coupon_refresh and redbag_refresh into cart_total next to redbag_use_flag; the test
        // expects a checkout reload after each pick, carrying the picked codes.
        String refreshing = CHECKOUT.replace("\"redbag_use_flag\":true", "\"redbag_use_flag\":true,\"coupon_refresh\":true,\"redbag_refresh\":true");
        Activity checkout = openCheckout(refreshing);

        click(view(checkout, R.id.coupon_relativeLayout));
        Intent pick = Host.nextStarted();
        // The list and check answers are set before the coupon screen opens: it loads its list on
        // opening and checks the chosen code when use is pressed.
        Host.answer(data.getRoot(), "/coupon/listUserCoupon/", "{\"code\":200,\"content\":{\"coupon_lists\":[{\"code\":\"C10\",\"value\":10.0,\"if_usable\":1}]}}");
        Host.answer(data.getRoot(), "/coupon/checkUsable/", "{\"code\":200,\"content\":{\"code\":\"C10\",\"value\":10.0,\"if_usable\":1}}");
        Activity coupons = Host.open(pick);
        assertEquals("1", last("/coupon/listUserCoupon/").params.get("checkout_type"));
        click(view(coupons, R.id.useCoupon_button));
        assertEquals("C10", last("/coupon/checkUsable/").params.get("code"));
        // Only cart_total has "quantity":1 followed by a comma (the item's is followed by a
        // brace), so the coupon fields land in cart_total, and the screen then shows 59 − 10 =
        // ¥49.
        Host.answer(data.getRoot(), "/order/checkout/", refreshing.replace("\"quantity\":1,", "\"quantity\":1,\"coupon_code\":\"C10\",\"total_coupon_price\":10.0,"));
        returnResult(checkout, pick, coupons);
        assertEquals("C10", last("/order/checkout/").params.get("coupon_code"));
        assertTrue(Host.texts(checkout).toString(), Host.texts(checkout).contains("¥49"));

        click(view(checkout, R.id.hongbao_relativeLayout));
        pick = Host.nextStarted();
        Host.answer(data.getRoot(), "/redbag/listUserRedbag/", "{\"code\":200,\"content\":{\"redbag_lists\":[{\"redbag_id\":\"B5\",\"money\":5.0,\"if_usable\":1}]}}");
        Host.answer(data.getRoot(), "/redbag/checkUsable/", "{\"code\":200,\"content\":{\"redbag_id\":\"B5\",\"money\":5.0}}");
        Activity redBags = Host.open(pick);
        click(view(redBags, R.id.use_red_envelope_button));
        assertEquals("B5", last("/redbag/checkUsable/").params.get("redbag_id"));
        // The second reload keeps the coupon and adds the red bag, so both codes are expected in
        // the request, and the total becomes 49 − 5 = ¥44.
        Host.answer(data.getRoot(), "/order/checkout/", refreshing.replace("\"quantity\":1,", "\"quantity\":1,\"coupon_code\":\"C10\",\"total_coupon_price\":10.0,\"redbag_id\":\"B5\",\"total_redbag_price\":5.0,"));
        returnResult(checkout, pick, redBags);
        assertEquals("B5", last("/order/checkout/").params.get("redbag_id"));
        assertEquals("C10", last("/order/checkout/").params.get("coupon_code"));
        assertTrue(Host.texts(checkout).toString(), Host.texts(checkout).contains("¥44"));
    }

    /** The invoice title entered goes into the order; without invoicing, the notes open. */
    @Test
    public void invoiceTitleAndNotes() throws Exception {
        Host.answer(data.getRoot(), "/order/getInvoiceDesc/", "{\"code\":200,\"content\":{\"show_invoice_desc\":\"Invoices are sent by mail\"}}");
        // may_invoice true makes the invoice row open the title input; with show_invoice_desc, the
        // note from /order/getInvoiceDesc/ appears on that screen.
        Activity checkout = openCheckout(CHECKOUT.replace("\"coupon_switch\"", "\"may_invoice\":true,\"show_invoice_desc\":true,\"coupon_switch\""));
        click(view(checkout, R.id.invoice_relativeLayout));
        Intent pick = Host.nextStarted();
        InvoiceInputActivity input = (InvoiceInputActivity) Host.open(pick);
        assertTrue(Host.texts(input).contains("Invoices are sent by mail"));
        input.inputEditText.setText("Acme Ltd");
        // The header's right button confirms the title and finishes the input screen, which
        // returnResult requires.
        click(input.mHeader.getRightButton());
        returnResult(checkout, pick, input);
        assertTrue(Host.texts(checkout).contains("Acme Ltd"));

        // Any create answer serves here, as only the request's invoice_title is checked.
        Host.answer(data.getRoot(), "/order/create/", "{\"code\":200,\"content\":{\"result\":1,\"alert\":\"Busy\"}}");
        click(view(checkout, R.id.cart_pay_textView));
        assertEquals("Acme Ltd", last("/order/create/").params.get("invoice_title"));

        // With may_invoice false, the same row opens the invoice notes instead of the input
        // screen.
        checkout = openCheckout(CHECKOUT.replace("\"coupon_switch\"", "\"may_invoice\":false,\"show_invoice_desc\":true,\"coupon_switch\""));
        click(view(checkout, R.id.invoice_relativeLayout));
        Activity notes = Host.openNext();
        assertEquals(InvoiceDescriptionActivity.class, notes.getClass());
        assertTrue(Host.texts(notes).contains("Invoices are sent by mail"));
    }

    /** Create answers: a second-kill notice resubmits with the flag, 626 resubmits compelled, a failed poll shows its alert. */
    @Test
    public void createAnswersAndRetries() throws Exception {
        Activity checkout = openCheckout(CHECKOUT);
        // Each answer is set before the click that triggers it. 44001 comes back for the first
        // submit and shows a dialog whose confirm resubmits, and that resubmit gets 626.
        Host.answer(data.getRoot(), "/order/create/", "{\"code\":44001,\"alert\":\"Limit reached\"}");
        click(view(checkout, R.id.cart_pay_textView));
        Host.answer(data.getRoot(), "/order/create/", "{\"code\":626,\"alert\":\"Price changed\"}");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Map<String, String> create = last("/order/create/").params;
        // The resubmit after 44001 carries origina_price_flag 1 but not compel; compel is added
        // only by confirming the 626 dialog.
        assertEquals("1", create.get("origina_price_flag"));
        assertEquals(null, create.get("compel"));

        Host.answer(data.getRoot(), "/order/create/", "{\"code\":200,\"content\":{\"result\":0,\"ck_superior_order_code\":\"ck9\"}}");
        // Create now succeeds, but the poll answers result -1 with an alert, which is shown in a
        // dialog instead of pay opening.
        Host.answer(data.getRoot(), "/order/result", "{\"code\":200,\"content\":{\"result\":-1,\"code\":708,\"alert\":\"Out of stock\"}}");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1", last("/order/create/").params.get("compel"));
        Host.settle();
        assertEquals("Out of stock", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // No activity is started and checkout stays open: a failed poll leaves the buyer on
        // checkout.
        assertEquals(null, Host.nextStarted());
        assertTrue(!checkout.isFinishing());
    }

    /** With terms in the answer, their row names them and a tap opens them; unagreed, submitting asks first. */
    @Test
    public void termsRowNamesAndOpensTheTerms() throws Exception {
        // faq_url is inserted into cart_total. The row's text is a fixed string resource, not the
        // URL; the URL shows up only in the started intent.
        Activity checkout = openCheckout(CHECKOUT.replace("\"redbag_use_flag\":true", "\"redbag_use_flag\":true,\"faq_url\":\"http://terms.test/buy\""));
        TextView terms = (TextView) view(checkout, R.id.rule_url_textView);
        assertEquals(checkout.getString(R.string.shopping_checkout_rule_url), terms.getText().toString());
        click(terms);
        assertTrue(Host.nextStarted().toUri(0).contains("terms.test"));

        // Submitting without agreeing to the terms shows a dialog and sends no create request.
        click(view(checkout, R.id.cart_pay_textView));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, last("/order/create/"));
    }

    /** No address stops the order; the balance, once switched on, lowers the amount and goes into the order. */
    @Test
    public void addressRequiredAndBalanceUsed() throws Exception {
        // The regex drops the whole default_address object and its trailing comma, leaving valid
        // JSON with no address; this works because the object holds no nested braces. The balance
        // is switched on with 25 in total and 5 locked.
        Activity checkout = openCheckout(CHECKOUT.replace("\"balance_switch\":0", "\"balance_switch\":1,\"total_balance\":25.0,\"lock_balance\":5.0")
                .replaceAll("\"default_address\":\\{[^}]*\\},", ""));
        click(view(checkout, R.id.cart_pay_textView));
        assertEquals("Please add a delivery address first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, last("/order/create/"));

        // The figures match 25 − 5 = ¥20 of usable balance shown, and 59 − 20 = ¥39 once the
        // balance is switched on.
        assertTrue(Host.texts(checkout).contains("¥20"));
        click(view(checkout, R.id.balance_use_toggleButton));
        assertTrue(Host.texts(checkout).contains("¥39"));
    }
}
