/*
 * Exercises the product detail page through the link a product is opened by. The link first lands
 * on a page that asks /item/type/ for the product type, and only a type with a page of its own
 * starts the detail. The detail then loads /item/info/ and the sale info at the url the type info
 * names. setUp logs out and answers the type and info requests. openProduct adds the sale info
 * with a given button list and follows to the detail, and tapBuyButton taps the first of those
 * buttons. Tests then check the requests sent for buying, carting, reminders, coupons and
 * favourites, and the error and alert pages.
 */
package com.mia.miababy.module.product.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendStandIn;

import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutJobsTest;
import com.mia.miababy.preferences.BrowseHistoryPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobsTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        UserSessionApi.logout();
        // product_type 1 has a detail page, and type_info names /item/saleInfo/ as the sale info
        // url, which is later sent with item_type 1.
        answer("/item/type/", "{\"product_type\":1,\"type_info\":{\"type\":1,\"url\":\"/item/saleInfo/\"}}");
        answer("/item/info/", "{\"product_info\":{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"item_top_pics\":[]}}");
    }

    /** Opens the product through its link, as the app's routing does, and follows to the detail. */
    private Activity openProduct(String buttons) throws Exception {
        // buttons is spliced into button_list as raw JSON, so callers pass one or more
        // comma-separated objects. item_choosed_size 1001-M is the preset size that buy now later
        // sends.
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":59.0,\"market_price\":\"99\"},\"item_choosed_size\":\"1001-M\","
                + "\"button_list\":[" + buttons + "]}");
        // Host.open returns the resolving page, not the detail; openNext opens the activity that
        // page started.
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        return Host.openNext();
    }

    /**
     * Taps the first child of the buy_button row and settles, so the click's requests and any
     * started activity are recorded before the caller checks them.
     */
    private static void tapBuyButton(Activity detail) {
        ((ViewGroup) detail.findViewById(R.id.buy_button)).getChildAt(0).performClick();
        Host.settle();
    }

    /** A productDetail link resolves the type, then the detail shows name and price and saves the visit. */
    @Test
    public void linkOpensTheProductDetail() throws Exception {
        Activity detail = openProduct("{\"type\":1,\"display_main_text\":\"Add to cart\"}");

        // The activity reached through the resolver is ProductDetailActivity itself.
        assertEquals(ProductDetailActivity.class, detail.getClass());
        assertEquals("1001", last("/item/type/").params.get("item_id"));
        assertEquals("1001", last("/item/info/").params.get("id"));
        // item_type 1 comes from type_info.type in the /item/type/ reply.
        assertEquals("1", last("/item/saleInfo/").params.get("item_type"));
        // Opening the detail also asks for item recommendations, with the type item.
        assertEquals("item", last("/recommend/getRecommendItem/").params.get("type"));
        // Sale price 59.0 shows as ¥59, and the market price string 99 shows as ¥99.
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(java.util.Arrays.asList("Soft Cotton Romper", "¥59", "¥99", "Add to cart")));
        // The visit is saved on the device, so the product id is in the browse history once the
        // detail opens.
        assertTrue(BrowseHistoryPrefs.getProductIds().contains("1001"));
    }

    /** A type the app has no page for shows the empty page, a missing type info the network error. */
    @Test
    public void unknownProductTypeOpensNoDetail() throws Exception {
        // product_type 3 has no detail page, so the resolver starts nothing and shows the
        // type-error text, even though type_info still names a sale info url.
        answer("/item/type/", "{\"product_type\":3,\"type_info\":{\"type\":1,\"url\":\"/item/saleInfo/\"}}");
        Activity resolver = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        assertEquals(null, Host.nextStarted());
        assertTrue(Host.texts(resolver).toString(), Host.texts(resolver).contains(resolver.getString(R.string.product_detail_type_error)));
    }

    /** A product with options opens the spec dialog; the chosen size goes into the cart. */
    @Test
    public void chosenSizeIsAddedToTheCart() throws Exception {
        // Size S has stock 0; M has stock 5 and is picked at index 1 below.
        answer("/item/stocklist/", "{\"option_list\":[{\"item_id\":\"1001\",\"option_name\":\"Blue\",\"size_list\":["
                + "{\"item_size\":\"1001-S\",\"size_name\":\"S\",\"stock\":0},{\"item_size\":\"1001-M\",\"size_name\":\"M\",\"stock\":5}]}]}");
        answer("/topcart/add/", "{\"cart_num\":1}");
        // This sale info gives item_choosed_string and no item_choosed_size, so the buy button
        // leads to the spec dialog.
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":59.0},\"item_choosed_string\":\"Choose colour and size\","
                + "\"button_list\":[{\"type\":1,\"display_main_text\":\"Add to cart\"}]}");
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        Activity detail = Host.openNext();

        tapBuyButton(detail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1001", last("/item/stocklist/").params.get("id"));
        ViewGroup sizes = (ViewGroup) dialog.findViewById(R.id.specification_container);
        // Index 0 is size S, shown disabled because its stock is 0.
        assertEquals(false, sizes.getChildAt(0).isEnabled());
        sizes.getChildAt(1).performClick();
        ((ViewGroup) dialog.findViewById(R.id.buy_button)).getChildAt(0).performClick();
        // The dialog's own buy button adds the chosen size, so the add request carries 1001-M with
        // quantity 1.
        Host.settle();

        BackendStandIn.Recorded add = last("/topcart/add/");
        assertEquals("1001-M", add.params.get("item_size"));
        assertEquals("1", add.params.get("quantity"));
        assertEquals(detail.getString(R.string.product_detail_add_cart_success), ShadowToast.getTextOfLatestToast());
    }

    /** An option that comes with no size list still shows in the spec dialog, with no size cells. */
    @Test
    public void optionWithoutSizesShowsInTheDialog() throws Exception {
        // The option has no size_list at all, and the dialog must still show it.
        answer("/item/stocklist/", "{\"option_list\":[{\"item_id\":\"1001\",\"option_name\":\"Blue\"}]}");
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":59.0},\"item_choosed_string\":\"Choose colour and size\","
                + "\"button_list\":[{\"type\":1,\"display_main_text\":\"Add to cart\"}]}");
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        tapBuyButton(Host.openNext());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // One option cell for Blue and no size cells, since size_list is absent.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.relative_product_container)).getChildCount());
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.specification_container)).getChildCount());
    }

    /** Buy now asks a guest to log in, and for a user checks out the item directly and opens checkout. */
    @Test
    public void buyNowNeedsLoginThenChecksOut() throws Exception {
        answer("/direct/checkout/", "{\"total_price\":59}");
        // type 2 with buyActionType 8 is the buy-now button.
        Activity detail = openProduct("{\"type\":2,\"buyActionType\":8,\"display_main_text\":\"Buy now\"}");

        tapBuyButton(detail);
        // As a guest, the tap starts the login page.
        assertTrue(Host.nextStarted().getComponent().getClassName().contains("Login"));
        login("7", "s7");
        // The same tap after login goes through to the direct checkout.
        tapBuyButton(detail);

        BackendStandIn.Recorded checkout = last("/direct/checkout/");
        assertEquals("1001", checkout.params.get("item_id"));
        // The size is the preset 1001-M from openProduct's sale info.
        assertEquals("1001-M", checkout.params.get("item_size"));
        Intent next = Host.nextStarted();
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        // The checkout page is started with CheckOutType set to Product.
        assertEquals("Product", next.getStringExtra("CheckOutType"));
    }

    /** A variant whose sale info has no buttons keeps the shown ones, and a tap on them still buys. */
    @Test
    public void variantWithoutButtonsKeepsTheShownOnes() throws Exception {
        ProductDetailActivity detail = (ProductDetailActivity) openProduct("{\"type\":2,\"buyActionType\":8,\"display_main_text\":\"Buy now\"}");
        // Re-answers the sale info with a new price and size but no button_list, for the variant
        // switch below.
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":49.0},\"item_choosed_size\":\"1002-M\"}");
        MYProductTypeUrlInfo variant = new MYProductTypeUrlInfo();
        variant.type = 1;
        variant.url = "/item/saleInfo/";
        // Switches to variant 1002 as a tap on a type url would, which asks the url's sale info
        // for that id.
        detail.onTypeUrlClick("1002", variant);
        Host.settle();
        assertEquals("1002", last("/item/saleInfo/").params.get("id"));

        // The buy-now button from the first sale info is still there; as a guest, its tap leads to
        // login.
        tapBuyButton(detail);
        assertTrue(Host.nextStarted().getComponent().getClassName().contains("Login"));
    }

    /** The order of a buy now is created through the direct endpoint. */
    @Test
    public void buyNowCreatesTheOrderDirectly() throws Exception {
        // Host.answer with the data root passes the whole response body, code included. The
        // checkout reply is shared with the checkout tests.
        Host.answer(data.getRoot(), "/direct/checkout/", CheckoutJobsTest.CHECKOUT);
        // The create reply carries result 1 and the alert Busy; the test checks only which
        // endpoint the order went to.
        Host.answer(data.getRoot(), "/direct/create/", "{\"code\":200,\"content\":{\"result\":1,\"alert\":\"Busy\"}}");
        login("7", "s7");
        tapBuyButton(openProduct("{\"type\":2,\"buyActionType\":8,\"display_main_text\":\"Buy now\"}"));
        Activity checkout = Host.openNext();

        // The checkout page's pay button creates the order.
        checkout.findViewById(R.id.cart_pay_textView).performClick();
        Host.settle();
        assertEquals("1001-M", last("/direct/create/").params.get("item_size"));
        // last gives null for a path never requested, so the order did not go through
        // /order/create/.
        assertEquals(null, last("/order/create/"));
    }

    /** The arrival notice is set, then the same button cancels it. */
    @Test
    public void arrivalNoticeTogglesOnTheButton() throws Exception {
        answer("/item/arrivalReminder/", "{}");
        login("7", "s7");
        // type 19 with buyActionType 6 is the arrival-notice button.
        Activity detail = openProduct("{\"type\":19,\"buyActionType\":6,\"display_main_text\":\"Notify me\"}");

        tapBuyButton(detail);
        // operation_type 1 sets the notice and the button turns to cancel; the next tap sends 2
        // and the text turns back.
        assertEquals("1", last("/item/arrivalReminder/").params.get("operation_type"));
        assertTrue(Host.texts(detail).contains(detail.getString(R.string.product_detail_cancel_notice)));
        tapBuyButton(detail);
        assertEquals("2", last("/item/arrivalReminder/").params.get("operation_type"));
        assertTrue(Host.texts(detail).contains(detail.getString(R.string.product_detail_arrival_notice)));
    }

    /** A flash-sale item's reminder is saved on the device and sent; the next tap cancels it. */
    @Test
    public void secondKillReminderIsSavedAndCancelled() throws Exception {
        answer("/seckill/setRemind/", "{}");
        // promotion_id 77 from secondKillInfo is the id the reminder is sent and stored under,
        // together with product 1001.
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":59.0},\"secondKillInfo\":{\"promotion_id\":\"77\",\"active_price\":39},\"item_choosed_size\":\"1001-M\","
                + "\"button_list\":[{\"type\":13,\"buyActionType\":5,\"display_main_text\":\"Remind me\"}]}");
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        Activity detail = Host.openNext();

        tapBuyButton(detail);
        assertEquals("77", last("/seckill/setRemind/").params.get("promotion_id"));
        // The reminder is also stored on the device, keyed by product and promotion.
        assertTrue(SecondKillReminderHelper.hasReminder("1001", "77"));
        assertTrue(Host.texts(detail).contains(detail.getString(R.string.second_kill_list_btn_cancel_reminder)));
        tapBuyButton(detail);
        // The second tap removes the stored reminder.
        assertEquals(false, SecondKillReminderHelper.hasReminder("1001", "77"));
    }

    /** The product's coupon row opens the coupon list, and receiving binds the coupon's batch. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void couponIsReceivedFromTheProductPage() throws Exception {
        // The h1000dp qualifier gives the emulated screen a height of 1000dp for this test. The
        // coupon benefit carries batch code B5, which the receive button sends as
        // coupon_batchcode.
        answer("/item/info/", "{\"product_info\":{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"item_top_pics\":[]},"
                + "\"benefit_list\":[{\"type\":\"coupon\",\"mark_name\":\"Coupons\",\"coupon_lists\":[{\"coupon_batchcode\":\"B5\","
                + "\"value\":5,\"use_type\":\"normal\",\"coupon_desc\":\"5 off 50\"}]}]}");
        // The message of a status 1 reply is shown as the toast.
        answer("/coupon/bindCouponByBatchCode", "{\"status\":1,\"message\":\"Coupon received\"}");
        login("7", "s7");
        Activity detail = openProduct("{\"type\":1,\"display_main_text\":\"Add to cart\"}");

        // promotion_all opens the coupon list as a dialog, whose receive button is tapped next.
        detail.findViewById(R.id.promotion_all).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.product_detail_coupon_receive).performClick();
        Host.settle();

        assertEquals("B5", last("/coupon/bindCouponByBatchCode").params.get("coupon_batchcode"));
        assertEquals("Coupon received", ShadowToast.getTextOfLatestToast());
    }

    /** The header's favourite button collects the product for a user and cancels it when collected. */
    @Test
    public void favouriteCollectsAndCancels() throws Exception {
        // The collect reply body is a JSON string, which becomes the toast text; the cancel reply
        // is an empty string.
        answer("/collect/index", "\"Added to favourites\"");
        answer("/collect/cancelCollect", "\"\"");
        login("7", "s7");
        Activity detail = openProduct("{\"type\":1,\"display_main_text\":\"Add to cart\"}");

        detail.findViewById(R.id.header_right_btn).performClick();
        Host.settle();
        assertEquals("1001", last("/collect/index").params.get("id"));
        assertTrue(ShadowToast.showedToast("Added to favourites"));
        // With the product collected, the same header button now cancels.
        detail.findViewById(R.id.header_right_btn).performClick();
        Host.settle();
        assertEquals("1001", last("/collect/cancelCollect").params.get("id"));
    }

    /** Sale info that fails to load shows the network error page. */
    @Test
    public void saleInfoErrorShowsTheErrorPage() throws Exception {
        // No sale info reply is answered in this test, since setUp gives only type and info, so
        // the sale info load fails and the network-error view shows.
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        Activity detail = Host.openNext();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.page_view_network_error).getVisibility());
    }

    /** An alert for the product shows its text on the empty page. */
    @Test
    public void productAlertShowsOnTheEmptyPage() throws Exception {
        // An /item/info/ reply with code 400 and an alert puts the alert text on the empty page
        // instead of the detail.
        Host.answer(data.getRoot(), "/item/info/", "{\"code\":400,\"alert\":\"Product is off the shelf\"}");
        Activity detail = openProduct("{\"type\":1}");
        assertTrue(Host.texts(detail).contains("Product is off the shelf"));
    }
}
