package com.mia.miababy.module.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.module.customerservice.view.ChatOrderView;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;
import start.Host;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;

/** The chat itself is the customer-service SDK's (a stand-in here); the app's own part is picking what to send into it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobsTest extends BackendTest {

    @Before
    public void setUp() {
        login("u1", "s1");
    }

    /** The chat's "order" function lists each product of the user's orders; picking one sends it and closes the list. */
    @Test
    public void pickAnOrderToSendIntoTheChat() throws Exception {
        Host.answer(data.getRoot(), "/order/lists/", "{\"code\":200,\"content\":{\"order_infos\":[{\"order_lists\":[{\"order_code\":\"o42\","
                + "\"order_status_time\":{\"order_time\":\"2025-01-02 10:00:00\",\"status_name\":\"Shipped\"},"
                + "\"itemInfos\":[{\"item_id\":\"i1\",\"name\":\"Bottle\",\"sale_price\":\"39.00\"},{\"item_id\":\"i2\",\"name\":\"Teether\",\"sale_price\":\"9.00\"}]}]}]}}");
        ActivityNavigator.openChatSend(RuntimeEnvironment.getApplication(), 0);
        Activity send = Host.openNext();

        assertEquals("1", last("/order/lists/").params.get("page"));
        assertTrue(Host.texts(send).toString(), Host.texts(send).contains("Bottle") && Host.texts(send).contains("Teether"));

        find(send.getWindow().getDecorView(), ChatOrderView.class).performClick();
        assertTrue(send.isFinishing());
    }
}
