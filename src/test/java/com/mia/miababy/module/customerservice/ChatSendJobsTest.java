/*
 * Checks the pickers that choose what to send into a customer-service chat: the order tab, the
 * browse tab, the XN order list and the order tab's error state. Tests open a picker through
 * openChatSend with a tab index, or through a link. They then read the request it sent and the
 * texts it shows. Finally they click a card found by a recursive view search, and a pick shows as
 * the picker finishing.
 */
package com.mia.miababy.module.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendStandIn;

import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.exp.R;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.module.customerservice.view.ChatBrowseProductView;
import com.mia.miababy.module.customerservice.view.ChatOrderView;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ChatSendJobsTest extends BackendTest {

    /**
     * Walks the view tree depth first, adding a matching view before its children, and returns the
     * same list it was given so a caller can pass a fresh one inline.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The order tab lists each product of the user's orders, one card a product; picking one closes the picker. */
    @Test
    public void orderTabListsOrderedProducts() throws Exception {
        // The full envelope is given here, with code 200 and content. It holds one order with two
        // itemInfos, so one card is expected per product.
        Host.answer(data.getRoot(), "/order/lists/", "{\"code\":200,\"content\":{\"order_infos\":[{\"order_lists\":[{\"order_code\":\"A100\","
                + "\"order_status_time\":{\"order_time\":\"2024-05-01 10:00\",\"status_name\":\"Shipped\"},"
                + "\"itemInfos\":[{\"item_id\":\"1001\",\"name\":\"Soft bodysuit\",\"sale_price\":\"39.00\"},"
                + "{\"item_id\":\"1002\",\"name\":\"Stacking rings\",\"sale_price\":\"25.00\"}]}]}]}}");

        // Tab index 0 opens the order tab; 1 opens the browse tab in the next test.
        ActivityNavigator.openChatSend(RuntimeEnvironment.getApplication(), 0);
        Activity picker = Host.openNext();

        // last takes the most recent order-list request, which asks page 1 with status 1.
        BackendStandIn.Recorded request = last("/order/lists/");
        assertEquals("1", request.params.get("page"));
        assertEquals("1", request.params.get("status"));
        List<String> texts = Host.texts(picker);
        // The sale_price string is shown after a yuan sign, so 39.00 appears as ¥39.00.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Soft bodysuit", "¥39.00", "Stacking rings", "Shipped")));
        List<ChatOrderView> cards = find(picker.getWindow().getDecorView(), ChatOrderView.class, new ArrayList<ChatOrderView>());
        // Two cards, one per itemInfo, although both products belong to order A100.
        assertEquals(2, cards.size());
        // Clicking the second card, Stacking rings, closes the picker.
        cards.get(1).performClick();
        assertTrue(picker.isFinishing());
    }

    /** The browse tab lists the products seen on this device, brand before name. */
    @Test
    public void browseTabListsViewedProducts() throws Exception {
        // The viewed product is stored on the device through ProductHistoryManager before the
        // picker opens, so this tab needs no backend answer.
        ProductHistory seen = new ProductHistory();
        seen.setId("1003");
        seen.setBrandName("Little Sprout");
        seen.setProductName("Night diapers");
        ProductHistoryManager.addHistory(seen);

        ActivityNavigator.openChatSend(RuntimeEnvironment.getApplication(), 1);
        Activity picker = Host.openNext();

        // Brand and product name are joined with one space into a single text.
        assertTrue(Host.texts(picker).contains("Little Sprout Night diapers"));
        // get(0) needs at least one browse card, and its click finishes the picker.
        find(picker.getWindow().getDecorView(), ChatBrowseProductView.class, new ArrayList<ChatBrowseProductView>()).get(0).performClick();
        assertTrue(picker.isFinishing());
    }

    /** The XN order list link lists the orders; Send does nothing until one is picked, then closes. */
    @Test
    public void xnOrderListSendsThePickedOrder() throws Exception {
        // Only the content is passed to answer here, unlike Host.answer above. It holds one order
        // with a pay_price and an empty order_status_time.
        answer("/order/lists/", "{\"order_infos\":[{\"order_lists\":[{\"order_code\":\"A100\",\"pay_price\":\"88\",\"order_status_time\":{}}]}]}");
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://xn_order_list");
        Activity list = Host.openNext();

        // The XN list asks for orders with type 1.
        assertEquals("1", first("/order/lists/").params.get("type"));
        // The row shows the order_list_xn_order string formatted with the order code A100.
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains(list.getString(R.string.order_list_xn_order, "A100")));
        // Send with nothing picked leaves the list open.
        list.findViewById(R.id.bottom_btn).performClick();
        assertFalse(list.isFinishing());
        // Clicking main_view picks the only order, and after that Send closes the list.
        list.findViewById(R.id.main_view).performClick();
        list.findViewById(R.id.bottom_btn).performClick();
        assertTrue(list.isFinishing());
    }

    /** With no order answer the order tab shows the network error; the mask around the picker closes it. */
    @Test
    public void orderTabErrorAndMaskClose() throws Exception {
        // No answer is set for the order list, so the tab shows the commons library's network
        // error text.
        ActivityNavigator.openChatSend(RuntimeEnvironment.getApplication(), 0);
        Activity picker = Host.openNext();

        assertTrue(Host.texts(picker).contains(picker.getString(com.mia.commons.R.string.mia_commons_page_view_network_error)));
        // The mask around the picker closes it even in the error state.
        picker.findViewById(R.id.customerservice_mask).performClick();
        assertTrue(picker.isFinishing());
    }
}
