package com.mia.miababy.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.EditText;

import backend.BackendStandIn;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.order.list.OrderListActivity;
import com.mia.miababy.module.order.list.OrderSearchResultActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend(data.getRoot());
        app = RuntimeEnvironment.getApplication();
        MYUser user = new MYUser();
        user.id = "7";
        user.auth_session = "s7";
        UserSessionApi.login(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void answer(String path, String content) throws Exception {
        Host.answer(data.getRoot(), path, "{\"code\":200,\"alert\":\"\",\"content\":" + content + "}");
    }

    private List<BackendStandIn.Recorded> sent(String path) {
        List<BackendStandIn.Recorded> found = new ArrayList<>();
        for (BackendStandIn.Recorded request : backend.requests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private BackendStandIn.Recorded last(String path) {
        List<BackendStandIn.Recorded> found = sent(path);
        return found.get(found.size() - 1);
    }

    /** Job 58: the order list opens on the unpaid tab and shows its orders; a search lists the matching ones. */
    @Test
    public void orderListShowsTheUnpaidOrdersAndSearchesThem() throws Exception {
        answer("/order/lists/", "{\"order_amount\":1,\"order_infos\":[{\"superior_code\":\"P1\",\"show_level\":1,"
                + "\"order_lists\":[{\"order_code\":\"C1\",\"pay_price\":\"88\",\"order_status_time\":{\"status_name\":\"Awaiting payment\"},"
                + "\"store_info\":{\"store_name\":\"Mia store\"},\"itemInfos\":[{\"name\":\"Milk powder\",\"quantity\":2}]}]}]}");
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.noPay, "0");
        OrderListActivity list = (OrderListActivity) Host.openNext();

        BackendStandIn.Recorded request = sent("/order/lists/").get(0);
        assertEquals("1", request.params.get("page"));
        assertEquals(String.valueOf(OrderListTypeStatus.noPay.ordinal()), request.params.get("status"));
        assertTrue(Host.texts(list).containsAll(Arrays.asList("Milk powder", "x2", "Total: ¥88")));

        ((CommonHeader) list.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Activity search = Host.openNext();
        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("milk");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        Activity result = Host.openNext();

        assertTrue(result instanceof OrderSearchResultActivity);
        assertEquals("milk", last("/order/lists/").params.get("keywords"));
        assertTrue(Host.texts(result).contains("Milk powder"));
    }

    /** Job 59: a paid child order's buttons cancel it after payment, remind delivery, confirm receipt and extend receipt. */
    @Test
    public void orderButtonsSendTheirActions() throws Exception {
        answer("/order/lists/", "{\"order_amount\":1,\"order_infos\":[{\"superior_code\":\"P1\",\"show_level\":1,\"order_type\":\"1\","
                + "\"order_lists\":[{\"order_code\":\"C1\",\"is_paid\":1,\"order_status_time\":{},\"show_button_info\":["
                + "{\"type\":2,\"name\":\"Cancel\"},{\"type\":8,\"name\":\"Remind\"},{\"type\":5,\"name\":\"Got it\"},"
                + "{\"type\":9,\"name\":\"Extend\"}]}]}]}");
        for (String path : new String[] {"/order/cancelPaidOrder/", "/order/remindDeliver/", "/order/received_goods/", "/order/receiveGoodsDelay/"}) {
            answer(path, "{\"alert\":\"done\"}");
        }
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.all, "0");
        Activity list = Host.openNext();

        click(list, "Remind");
        assertEquals("C1", last("/order/remindDeliver/").params.get("order_code"));
        click(list, "Extend");
        confirm();
        assertEquals("C1", last("/order/receiveGoodsDelay/").params.get("order_code"));
        click(list, "Got it");
        confirm();
        assertEquals("C1", last("/order/received_goods/").params.get("order_code"));
        Host.nextStarted();

        click(list, "Cancel");
        confirm();
        assertEquals("P1", last("/order/cancelPaidOrder/").params.get("superior_order_code"));
        assertEquals("1", last("/order/cancelPaidOrder/").params.get("order_type"));
        assertEquals(ReturnListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        Host.settle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }
}
