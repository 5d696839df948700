/*
 * Exercises the virtual-service screens under Robolectric: the city-aware service home and its
 * city switch, checkout with its phone check, order polling and payment, the order list with
 * cancel and detail, refunds, the shop map and the city list picker. setUp logs in and builds a
 * bare caller activity before each test. tearDown clears the stubs.location property that the home
 * test sets. Tests answer backend paths, reach views by id or by searching the window for a view
 * class, and check the recorded request parameters, toasts and visibility. The helper all walks a
 * view tree to collect every view of a type.
 */
package com.mia.miababy.module.virtualservice;

import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.google.gson.Gson;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.virtualservice.buy.ServiceProductCheckOutActivity;
import com.mia.miababy.module.virtualservice.buy.ServiceProductCheckOutEditText;
import com.mia.miababy.module.virtualservice.home.CityListItemView;
import com.mia.miababy.module.virtualservice.home.ServiceHomeProductView;
import com.mia.miababy.module.virtualservice.order.ServiceOrderDetailActivity;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListItemView;
import com.mia.miababy.module.virtualservice.refund.ApplyReturnReasonView;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.BackendTest;
import start.Host;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends BackendTest {

    /**
     * Caller activity handed to ActivityNavigator; it is rebuilt before every test.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        from = Robolectric.buildActivity(Activity.class).setup().get();
        login("u1", "s1");
    }

    @After
    public void tearDown() {
        // A system property outlives a single test, so the location set by the home test is
        // cleared after each one.
        System.clearProperty("stubs.location");
    }

    /** The service home lists the city's services; located elsewhere, it offers that city and reloads for it; a service opens its page. */
    @Test
    public void serviceHomeByCityAndLocation() throws Exception {
        // Starting from the default city means the stubbed location differs from the saved city.
        LocationPrefs.setCity(MYCity.getDefault(), true);
        // The stubbed location names 上海市 while the saved city stays the default.
        System.setProperty("stubs.location", "31.23,121.47,上海市,上海市");
        answer("/v_category/getcategorys/", "{\"categories\":[{\"id\":\"1\",\"category_name\":\"Photo studios\"}]}");
        answer("/v_subject/getsubjects/", "{\"special_subject_list\":[]}");
        answer("/v_list/lists/", "{\"virtual_sku_lists\":[{\"id\":\"p1\",\"name\":\"Newborn photo shoot\",\"sale_price\":99}]}");
        answer("/v_item/info/", "{\"virtual_item_info\":{\"id\":\"p1\",\"name\":\"Newborn photo shoot\",\"sale_price\":99,\"pic\":[]}}");
        Activity home = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://service")));

        BackendStandIn.Recorded subjects = sent("/v_subject/getsubjects/").get(0);
        // The first load uses the default city's ids as they stand: city 456 and province 1.
        assertEquals("456", subjects.params.get("city_id"));
        assertEquals("1", sent("/v_list/lists/").get(0).params.get("province_id"));
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Newborn photo shoot"));

        find(home.getWindow().getDecorView(), ServiceHomeProductView.class).performClick();
        Activity info = Host.openNext();
        assertEquals("p1", sent("/v_item/info/").get(0).params.get("id"));
        assertTrue(Host.texts(info).toString(), Host.texts(info).contains("Newborn photo shoot"));
        // The latest dialog offers to switch to the located city, and its positive button accepts
        // the offer.
        AlertDialog switchCity = (AlertDialog) ShadowDialog.getLatestDialog();
        switchCity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        List<BackendStandIn.Recorded> again = sent("/v_subject/getsubjects/");
        // The last subjects request, made after the switch, carries the located city's ids, and
        // the saved city is now 上海市.
        assertEquals("310100", again.get(again.size() - 1).params.get("city_id"));
        assertEquals("310000", again.get(again.size() - 1).params.get("province_id"));
        assertEquals("上海市", LocationPrefs.getCity().name);

    }

    /** The service checkout checks the buyer's phone, creates the order, polls it and opens the payment. */
    @Test
    public void checkoutCreatesOrderAndPays() throws Exception {
        // The create answer returns ck5 with a polling interval, and the polled result carries
        // order o5 and its pay price, after which the payment screen opens.
        answer("/v_order/create/", "{\"result\":0,\"ck_superior_order_code\":\"ck5\",\"polling_interval\":100}");
        answer("/order/result", "{\"result\":2,\"superior_code\":\"o5\",\"pay_price\":99.0}");
        // Gson builds the checkout content directly from JSON, so no request is needed to fill the
        // checkout screen.
        ServiceOrderCheckOutInfoContent checkout = new Gson().fromJson("{\"address\":{\"name\":\"Ann\",\"cell\":\"1380013800\"},"
                + "\"sku_info\":{\"sku_id\":\"s7\",\"sku_name\":\"Newborn photo shoot\",\"sale_price\":99},"
                + "\"total\":{\"quantity\":1,\"pay_price\":99},\"arrival_date\":\"2025-03-07\"}", ServiceOrderCheckOutInfoContent.class);
        ActivityNavigator.openServiceProductCheckOut(from, checkout);
        ServiceProductCheckOutActivity activity = (ServiceProductCheckOutActivity) Host.openNext();
        assertTrue(Host.texts(activity).contains("Newborn photo shoot"));

        // Paying before a phone is entered in the field shows the phone tip and creates no order.
        activity.findViewById(R.id.cart_pay_textView).performClick();
        assertEquals(activity.getString(R.string.virtualservice_pay_phone_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(sent("/v_order/create/").isEmpty());

        ((ServiceProductCheckOutEditText) activity.findViewById(R.id.pay_user_phone)).setTextContent("13800138000");
        activity.findViewById(R.id.cart_pay_textView).performClick();
        Host.settle();
        BackendStandIn.Recorded create = sent("/v_order/create/").get(0);
        assertEquals("s7", create.params.get("sku_id"));
        assertEquals("13800138000", create.params.get("dst_mobile"));
        assertEquals("2025-03-07", create.params.get("arrival_date"));
        Intent pay = Host.nextStarted();
        // The payment screen is compared by its class-name string rather than by a class literal.
        assertEquals("com.mia.miababy.module.shopping.pay.MYPayActivity", pay.getComponent().getClassName());
    }

    /** A checkout without totals still opens with its product, and paying then sends no order. */
    @Test
    public void checkoutWithoutTotalsOpens() throws Exception {
        // Only the address and sku_info parts are given; total and arrival_date are absent.
        ServiceOrderCheckOutInfoContent checkout = new Gson().fromJson("{\"address\":{\"name\":\"Ann\",\"cell\":\"13800138000\"},"
                + "\"sku_info\":{\"sku_id\":\"s7\",\"sku_name\":\"Newborn photo shoot\",\"sale_price\":99}}", ServiceOrderCheckOutInfoContent.class);
        ActivityNavigator.openServiceProductCheckOut(from, checkout);
        ServiceProductCheckOutActivity activity = (ServiceProductCheckOutActivity) Host.openNext();
        assertTrue(Host.texts(activity).contains("Newborn photo shoot"));

        activity.findViewById(R.id.cart_pay_textView).performClick();
        // Settling first lets any pending request run before the check that no create request was
        // sent.
        Host.settle();
        assertTrue(sent("/v_order/create/").isEmpty());
    }

    /** The service orders list shows an unpaid order, cancels it after confirming, and opens its detail. */
    @Test
    public void serviceOrdersCancelAndDetail() throws Exception {
        answer("/v_order/lists/", "{\"order_infos\":[{\"superior_code\":\"so1\",\"pay_all_price\":99,\"is_show_cancel\":\"1\","
                + "\"order_lists\":[{\"order_code\":\"o1\",\"status\":\"1\",\"status_name\":\"Awaiting payment\","
                + "\"item_infos\":[{\"name\":\"Newborn photo shoot\"}]}]}]}");
        answer("/v_order/cancel/", "{}");
        answer("/v_order/detail/", "{\"order_info\":{\"order_code\":\"o1\",\"status\":\"1\",\"status_name\":\"Awaiting payment\",\"item_infos\":[{\"name\":\"Shoot\"}]}}");
        // The list is opened with the all status, yet the list request carries status 1.
        ActivityNavigator.openServiceOrderList(from, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
        Activity orders = Host.openNext();

        BackendStandIn.Recorded list = sent("/v_order/lists/").get(0);
        assertEquals("1", list.params.get("status"));
        assertEquals("1", list.params.get("page"));
        assertTrue(Host.texts(orders).toString(), Host.texts(orders).contains("Newborn photo shoot"));
        // find returns the first ServiceOrderListItemView in the window, which is the single
        // answered row.
        ServiceOrderListItemView row = find(orders.getWindow().getDecorView(), ServiceOrderListItemView.class);
        row.findViewById(R.id.btn_cancel_order).performClick();
        // confirm accepts the confirmation dialog. The cancel request then carries the outer code
        // so1, not the inner order code o1.
        confirm();
        assertEquals("so1", sent("/v_order/cancel/").get(0).params.get("superior_order_code"));

        // Tapping the row's header opens the detail, which asks for the inner order code o1.
        row.findViewById(R.id.order_header).performClick();
        Host.openNext();
        assertEquals("o1", sent("/v_order/detail/").get(0).params.get("order_code"));
    }

    /** A paid order's detail offers a refund; the application needs a reason and sends the chosen one. */
    @Test
    public void serviceOrderRefund() throws Exception {
        answer("/v_order/detail/", "{\"order_info\":{\"order_code\":\"o2\",\"status\":\"2\",\"status_name\":\"Paid\",\"item_infos\":[{\"name\":\"Shoot\"}]}}");
        answer("/v_order/apply_return/", "{\"item_infos\":[{\"name\":\"Newborn photo shoot\"}],\"pay_price\":99,"
                + "\"reason\":[{\"reason_name\":\"Plans changed\"},{\"reason_name\":\"Too far\"}]}");
        answer("/v_order/submit_apply_return/", "{}");
        ActivityNavigator.openServiceOrderDetail(from, "o2");
        Activity detail = Host.openNext();
        // For a paid order the footer opens the refund application, and the same footer id serves
        // as the submit button on the application screen.
        detail.findViewById(R.id.service_order_detail_foot_view).performClick();
        Activity apply = Host.openNext();
        assertEquals("o2", sent("/v_order/apply_return/").get(0).params.get("order_code"));

        // Submitting with no reason chosen sends nothing.
        apply.findViewById(R.id.service_order_detail_foot_view).performClick();
        Host.settle();
        assertTrue(sent("/v_order/submit_apply_return/").isEmpty());
        // The first ApplyReturnReasonView holds Plans changed, so tapping its item chooses that
        // reason.
        find(apply.getWindow().getDecorView(), ApplyReturnReasonView.class).findViewById(R.id.service_order_apply_return_reason_item).performClick();
        apply.findViewById(R.id.service_order_detail_foot_view).performClick();
        Host.settle();
        BackendStandIn.Recorded submit = sent("/v_order/submit_apply_return/").get(0);
        assertEquals("o2", submit.params.get("order_code"));
        assertTrue(submit.params.toString(), submit.params.get("return_info").contains("Plans changed"));
    }

    /** A shop whose coordinates are empty closes its map with the location toast. */
    @Test
    public void shopMapWithEmptyCoordinatesCloses() throws Exception {
        MYServiceProductBranchInfo branch = new MYServiceProductBranchInfo();
        // Both coordinates are empty strings, not null.
        branch.branch_latitude = "";
        branch.branch_longitude = "";
        ActivityNavigator.openShopMap(from, branch);
        Activity map = Host.openNext();

        // The map finishes itself while being created and leaves the location toast behind.
        assertTrue(map.isFinishing());
        assertEquals(map.getString(R.string.shop_map_location_exception_string), ShadowToast.getTextOfLatestToast());
    }

    /** Back on a paid order's detail once its refund is applied for, the detail offers no second refund. */
    @Test
    public void refundAppliedOrderOffersNoNewRefund() throws Exception {
        answer("/v_order/detail/", "{\"order_info\":{\"order_code\":\"o2\",\"status\":\"2\",\"status_name\":\"Paid\",\"item_infos\":[{\"name\":\"Shoot\"}]}}");
        ActivityNavigator.openServiceOrderDetail(from, "o2");
        // The detail is built by hand from the started intent rather than through Host.openNext,
        // so that its controller can later pause and resume it.
        ActivityController<ServiceOrderDetailActivity> detail = Robolectric.buildActivity(ServiceOrderDetailActivity.class, Host.nextStarted()).setup();
        Host.settle();
        View footer = detail.get().findViewById(R.id.service_order_detail_foot_view);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // This answer replaces the first one with status 3, Refunding.
        answer("/v_order/detail/", "{\"order_info\":{\"order_code\":\"o2\",\"status\":\"3\",\"status_name\":\"Refunding\",\"item_infos\":[{\"name\":\"Shoot\"}]}}");
        // Pausing and then resuming makes the detail reload, so there are two detail requests, and
        // the footer hides for the refunding status.
        detail.pause().resume();
        Host.settle();
        assertEquals(2, sent("/v_order/detail/").size());
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** The home's city opens the city list (hot cities, then all by initial); a city reached through its initial reloads the home for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the index strip's letters take their height from the drawn text, as on a device
    public void pickACityFromTheCityList() throws Exception {
        LocationPrefs.setCity(MYCity.getDefault(), true);
        answer("/v_category/getcategorys/", "{\"categories\":[]}");
        answer("/v_subject/getsubjects/", "{\"special_subject_list\":[]}");
        answer("/v_list/lists/", "{\"virtual_sku_lists\":[]}");
        answer("/v_city/gethotcitys/", "{\"cities\":[{\"province_id\":\"9\",\"city_id\":\"900\",\"name\":\"杭州市\"}]}");
        Activity home = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://service")));
        home.findViewById(R.id.service_city).performClick();
        // The city button starts the list for a result. That intent opens the city activity here
        // and is later answered with the list's result.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity cities = Host.open(request);
        assertEquals(1, sent("/v_city/gethotcitys/").size());
        List<String> texts = Host.texts(cities);
        assertTrue(texts.toString(), texts.contains("杭州市"));

        // Looks through the index strip for the letter X; the loop keeps the last match.
        TextView x = null;
        for (TextView view : all(cities.findViewById(R.id.city_index), TextView.class)) {
            x = "X".equals(view.getText().toString()) ? view : x;
        }
        ((View) x.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, x.getTop() + 1, 0));
        Host.settle();
        // Rows are matched by their city text, and only 厦门市 is clicked, which finishes the list.
        for (CityListItemView row : all(cities.getWindow().getDecorView(), CityListItemView.class)) {
            if ("厦门市".equals(((TextView) row.findViewById(R.id.city_list_city)).getText().toString())) {
                row.performClick();
            }
        }
        assertTrue(cities.isFinishing());
        // The list's result intent is passed back to the home as the answer to the original
        // request.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Host.settle();
        BackendStandIn.Recorded subjects = last("/v_subject/getsubjects/");
        // The last subjects request carries 厦门市's ids.
        assertEquals("350200", subjects.params.get("city_id"));
        assertEquals("350000", subjects.params.get("province_id"));
    }

    /**
     * Depth-first collection, in tree order, of the view itself and every descendant that is an
     * instance of type. A matching leaf yields one element, and a non-matching leaf yields an
     * empty list.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
