/*
 * Robolectric tests for the Me tab of HomeActivity, opened directly by intent, with the backend
 * answered per path. Tests that log in first expect the account, order-count and member-toast
 * requests. The logged-out test expects only the logged-out message request. paths() flattens the
 * recorded requests so a test can check which endpoints were hit. An answer can be replaced
 * mid-test, and the next request then gets the new body.
 */
package com.mia.miababy.module.homepage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.personal.member.MemberActivity;
import com.mia.miababy.module.webview.MYWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class MyMiaJobsTest extends BackendTest {

    /**
     * Skips the splash; the "tab_index" extra of 4 selects the Me tab.
     */
    private Activity openMeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("tab_index", 4);
        return Host.open(intent);
    }

    /**
     * Paths in recorded order with duplicates kept; parameters are dropped.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (BackendStandIn.Recorded request : backend.requests()) {
            paths.add(request.path);
        }
        return paths;
    }

    /** The Me tab shows the account summary and order counts and opens the service chat. */
    @Test
    public void meTabShowsTheAccountAndOpensTheServiceChat() throws Exception {
        // login returns the session's user, and the nickname set on it is what the tab should
        // show.
        login("7", "s7").nickname = "Ann";
        answer("/account/index/", "{\"member_icon_tag\":\"V2\",\"user_asset_info\":{\"mibean\":\"88\",\"balance\":\"5\",\"coupon\":\"3\"}}");
        // One count comes as an object with "count" and the other as a plain number; the tab is
        // expected to show both, as "2" and "4".
        answer("/order/count/", "{\"total_nopay\":{\"count\":2},\"total_deliver\":4}");
        answer("/account/getOnlineCustomerServiceUrl/", "{\"online_customer_service\":{\"url\":\"https://m.shop.example/chat\"}}");

        Activity home = openMeTab();

        List<String> texts = Host.texts(home);
        // The member tag (V2) is not checked: the user info answer rebuilds the grid without it when
        // it comes after the account index, and the two race.
        assertTrue(texts.toString(), texts.contains("Ann") && texts.contains("88"));
        assertTrue(texts.contains("2") && texts.contains("4"));
        // The member toast is asked for only with a session, which is the contrast checked in the
        // logged-out test.
        assertTrue(paths().contains("/member/toast/"));
        CommonHeader header = (CommonHeader) home.findViewById(R.id.commonHeader);
        // The first view in the header's right container opens the chat page with the URL from the
        // customer-service answer.
        header.getRightContainer().getChildAt(0).performClick();
        Intent chat = Host.nextStarted();
        assertEquals(MYWebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://m.shop.example/chat", chat.getStringExtra("url"));
        home.findViewById(R.id.my_mibean).performClick();
        assertEquals(MemberActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Logged out, the tab asks for the logged-out message only, and a tile opens login. */
    @Test
    public void loggedOutMeTabAsksForLogin() throws Exception {
        Activity home = openMeTab();

        List<String> paths = paths();
        assertTrue(paths.contains("/notloginmsg/myPage/"));
        assertFalse(paths.contains("/order/count/") || paths.contains("/member/toast/"));
        home.findViewById(R.id.my_mibean).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** The member toast of type 3 shows the birthday coupon; claiming it asks the server. */
    @Test
    public void birthdayCouponIsClaimedFromTheMemberToast() throws Exception {
        login("7", "s7").nickname = "Ann";
        answer("/member/toast/", "{\"type\":3,\"toast_info\":{\"title\":\"20\"}}");
        // A failed claim: its message becomes the toast, and the dialog stays open with the button
        // still clickable.
        answer("/member/receiveBirthdayCoupon/", "{\"result\":false,\"message\":\"Already claimed\"}");
        openMeTab();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView button = (TextView) dialog.findViewById(R.id.getCouponButton);
        assertTrue(((TextView) dialog.findViewById(R.id.couponName)).getText().toString().contains("20"));
        button.performClick();
        Host.settle();
        assertTrue(paths().contains("/member/receiveBirthdayCoupon/"));
        assertEquals("Already claimed", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && button.isClickable());

        // Replacing the answer makes the second click succeed; the button then shows the success
        // text, and a third click closes the dialog.
        answer("/member/receiveBirthdayCoupon/", "{\"result\":true}");
        button.performClick();
        Host.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.product_detail_coupon_receive_success), button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}
