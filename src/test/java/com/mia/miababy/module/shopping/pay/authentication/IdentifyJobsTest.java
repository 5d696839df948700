/*
 * Robolectric test of the payer real-name check. The pending-order list opens with one order, and
 * a dialog takes the payer's name and ID number. A short number is refused locally, while a valid
 * one is sent with the order code and WeChat open id, after which the list reloads empty.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import static com.mia.miababy.module.shopping.cart.CartJobsTest.click;
import static com.mia.miababy.module.shopping.cart.CartJobsTest.dialogView;
import static com.mia.miababy.module.shopping.cart.CartJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class IdentifyJobsTest extends BackendTest {

    /**
     * This path is requested twice: once for the first load and once for the reload after an
     * update.
     */
    static final String LIST = "/order/getNeedPayRealNameAuthOrderList";

    @Before
    public void setUp() {
        login("u1", "s1");
    }

    /** The payer's name and ID number are checked, sent for the order, and the list reloads. */
    @Test
    public void verifiesPayerAndReloads() throws Exception {
        Host.answer(data.getRoot(), LIST, "{\"code\":200,\"content\":{\"unreal_name_order_list\":[{\"orderCode\":\"o7\",\"wxOpenId\":\"w1\",\"buyerName\":\"Wang\"}]}}");
        ActivityNavigator.openWeChatPayIdentify(Robolectric.setupActivity(Activity.class));
        Activity list = Host.openNext();
        assertTrue(Host.texts(list).toString(), Host.texts(list).toString().contains("o7"));

        click(view(list, R.id.submit_btn));
        ((EditText) dialogView(R.id.name_edittext)).setText("Li Lei");
        ((EditText) dialogView(R.id.number_editText)).setText("1101011990");
        // A ten-character number is refused with a toast, and no update request is sent.
        click(dialogView(R.id.sumbmit_btn));
        assertEquals("The ID number is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("/order/updatePayerInfo").size());

        Host.answer(data.getRoot(), "/order/updatePayerInfo", "{\"code\":200}");
        // The update and empty-reload answers are set before resubmitting. The name typed earlier
        // stays in its field, so only the number is replaced, now with 18 characters.
        Host.answer(data.getRoot(), LIST, "{\"code\":200,\"content\":{\"unreal_name_order_list\":[]}}");
        ((EditText) dialogView(R.id.number_editText)).setText("11010119900101123X");
        click(dialogView(R.id.sumbmit_btn));
        Map<String, String> update = sent("/order/updatePayerInfo").get(0).params;
        assertEquals("o7", update.get("order_id"));
        assertEquals("w1", update.get("wxOpenId"));
        assertEquals("Li Lei", update.get("buyer_name"));
        assertEquals("11010119900101123X", update.get("buyer_cert_no"));
        // Two list requests in all, the first load and the reload, and the empty reload removes o7
        // from the screen.
        assertEquals(2, sent(LIST).size());
        assertTrue(Host.texts(list).toString(), !Host.texts(list).toString().contains("o7"));
    }
}
