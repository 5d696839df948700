/*
 * Drives the member centre under Robolectric against canned backend answers. Each test queues JSON
 * for the template, coupon-category and coupon-list paths, then opens MemberActivity. It then taps
 * views and checks three things: the texts shown, the request parameters recorded and the mibean
 * balance kept on the logged-in user. openWithOneCoupon must run before exchange, because exchange
 * looks up the getCoupon button on the screen already open and queues the exchange answer only
 * just before its tap. rowsConfirmTheirCost repeats one recycled-row check for two category ids,
 * each of which selects a different list path.
 */
package com.mia.miababy.module.personal.member;

import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.model.MYUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends BackendTest {

    @Before
    public void setUp() {
        // The user fields set below feed the header. "Gold 3" in the first test is level and
        // level_number joined, and "500" is the starting balance that a refused exchange must
        // leave unchanged.
        MYUser user = login("7", "s7");
        user.nickname = "Ann";
        user.level = "Gold";
        user.level_number = "3";
        user.mibean = "500";
    }

    /**
     * Queues one benefits block, one category with id "1" and one coupon with batch code B1 and
     * status 0. All answers are queued before Host.open, since the activity requests them while it
     * starts.
     */
    private Activity openWithOneCoupon() throws Exception {
        answer("/member/template/", "{\"member_info\":{\"next_level_min\":900},\"template_info\":[{\"type\":3,\"member_context\":{\"title\":\"Benefits\",\"context_block\":[{\"title\":\"Free shipping\"}]}}]}");
        answer("/member/mibeanCouponCategory/", "{\"categorys\":[{\"id\":\"1\",\"name\":\"Hot\"}]}");
        answer("/member/mibeanCouponList/", "{\"mibean_coupon_list\":[{\"exchange_count\":100,\"mibean_coupon\":{\"amount\":20,\"limit_amount\":99,\"title\":\"Milk coupon\",\"batch_code\":\"B1\",\"status\":0}}]}");
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class));
    }

    /**
     * Taps the first coupon's button and accepts its confirmation through the shared confirm
     * helper. It returns the button so callers can read the label it switched to.
     */
    private TextView exchange(Activity member, String answer) throws Exception {
        Host.answer(data.getRoot(), "/member/exchangeCoupon/", answer);
        TextView button = (TextView) member.findViewById(R.id.getCoupon);
        button.performClick();
        confirm();
        return button;
    }

    /** The member centre shows the level, benefits and coupon tabs, and exchanges a coupon for mibeans. */
    @Test
    public void memberCentreExchangesACoupon() throws Exception {
        Activity member = openWithOneCoupon();

        List<String> texts = Host.texts(member);
        // The category name and the coupon title appear only if the list was fetched for the
        // single category.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Gold 3", "500", "Benefits", "Free shipping", "Hot", "Milk coupon")));
        BackendStandIn.Recorded list = last("/member/mibeanCouponList/");
        // The list request carries the first category's id and starts at page 1.
        assertEquals("1", list.params.get("category_id"));
        assertEquals("1", list.params.get("page"));

        // A code 200 answer carrying mibean 400 is 500 less the coupon's exchange_count of 100.
        TextView button = exchange(member, "{\"code\":200,\"alert\":\"\",\"content\":{\"mibean\":400}}");

        assertEquals("B1", last("/member/exchangeCoupon/").params.get("batch_code"));
        // After success the button reads mibean_use, and the session balance is taken from the
        // answer, so 400 replaces 500.
        assertEquals(member.getString(R.string.mibean_use), button.getText().toString());
        assertEquals("400", UserSessionApi.getCurrentUser().mibean);
    }

    /** An exchange refused for too few mibeans offers a way to earn them; a sold-out one greys the coupon. */
    @Test
    public void refusedExchangesFollowTheirCodes() throws Exception {
        Activity member = openWithOneCoupon();

        // The first refusal code is expected to open a dialog whose positive button offers
        // mibean_get.
        exchange(member, "{\"code\":43001,\"alert\":\"\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(member.getString(R.string.mibean_get), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The dialog is closed so the second exchange starts from the plain screen.
        dialog.dismiss();

        // The second code switches the label to mibean_enter and leaves the balance at 500,
        // because nothing was spent.
        TextView button = exchange(member, "{\"code\":43002,\"alert\":\"\"}");
        assertEquals(member.getString(R.string.mibean_enter), button.getText().toString());
        assertEquals("500", UserSessionApi.getCurrentUser().mibean);
    }

    /** A coupon row reused for another coupon asks to confirm that coupon's mibeans, not the first one's. */
    @Test
    public void couponConfirmationNamesTheRowsCost() throws Exception {
        // Category "1" makes the screen request mibeanCouponList.
        rowsConfirmTheirCost("1", "/member/mibeanCouponList/", "mibean_coupon_list");
    }

    /** The same on the play tab's rows. */
    @Test
    public void playCouponConfirmationNamesTheRowsCost() throws Exception {
        // Category "998" makes the screen request mialandCouponList and read mialand_coupon_list
        // instead.
        rowsConfirmTheirCost("998", "/member/mialandCouponList/", "mialand_coupon_list");
    }

    /** With notifications off, tapping remind only asks for them: the coupon is not marked as reminded. */
    @Test
    public void remindWithNotificationsOffLeavesTheCouponUnreminded() throws Exception {
        answer("/member/template/", "{\"member_info\":{\"next_level_min\":900},\"template_info\":[]}");
        answer("/member/mibeanCouponCategory/", "{\"categorys\":[{\"id\":\"1\",\"name\":\"Hot\"}]}");
        // A status of 5 with a remain_time gives the row a remind button, which the test finds by
        // R.id.remind.
        answer("/member/mibeanCouponList/", "{\"mibean_coupon_list\":[{\"exchange_count\":100,\"mibean_coupon\":{\"title\":\"Soon\",\"batch_code\":\"B5\",\"status\":5,\"remain_time\":3600}}]}");
        // Notifications are switched off on the shadow manager before the activity opens, so the
        // screen sees them off from the start.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity member = Host.open(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class));

        TextView remind = (TextView) member.findViewById(R.id.remind);
        remind.performClick();
        // Instead of reminding, a dialog asks for notifications, and the label stays
        // personal_member_coupon_remind.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(member.getString(R.string.personal_member_coupon_remind), remind.getText().toString());
    }

    /** A play row reused for another coupon shows that exchange's own success message, not the first one's. */
    @Test
    public void playExchangeSuccessShowsItsOwnMessage() throws Exception {
        answer("/member/template/", "{\"member_info\":{\"next_level_min\":900},\"template_info\":[]}");
        answer("/member/mibeanCouponCategory/", "{\"categorys\":[{\"id\":\"998\",\"name\":\"Play\"}]}");
        answer("/member/mialandCouponList/", "{\"mialand_coupon_list\":[{\"exchange_count\":100,\"mibean_coupon\":{\"title\":\"Zoo\",\"status\":0}}]}");
        Activity member = Host.open(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class));
        // Takes the first row from the recycler so it can be rebound by hand, which imitates
        // RecyclerView reusing a row for another coupon.
        MemberMibeanCouponView row = (MemberMibeanCouponView) ((PullToRefreshRecyclerView) member.findViewById(R.id.recyclerView)).getRefreshableView().getChildAt(0);
        for (String title : Arrays.asList("Zoo", "Park")) {
            MemberMiBeanCouponList coupon = new MemberMiBeanCouponList();
            coupon.mibean_coupon = new MemberMiBeanCoupon();
            coupon.mibean_coupon.title = title;
            row.bind(coupon);
            // Each pass queues a msg that names the current title. A message kept from the earlier
            // bind would show "Zoo ticket added" on the "Park" pass and fail.
            Host.answer(data.getRoot(), "/member/exchangeMialandCoupon/", "{\"code\":200,\"msg\":\"" + title + " ticket added\"}");
            row.findViewById(R.id.getCoupon).performClick();
            confirm();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(title + " ticket added", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
        }
    }

    /** Taps the first row (100 mibeans), scrolls it out of sight and taps each row shown (200 mibeans) in turn. */
    private void rowsConfirmTheirCost(String category, String listPath, String listName) throws Exception {
        answer("/member/template/", "{\"member_info\":{\"next_level_min\":900},\"template_info\":[]}");
        answer("/member/mibeanCouponCategory/", "{\"categorys\":[{\"id\":\"" + category + "\",\"name\":\"Coupons\"}]}");
        // The list holds one row at 100 mibeans followed by 19 rows at 200, so 20 rows in all.
        StringBuilder coupons = new StringBuilder("{\"exchange_count\":100,\"mibean_coupon\":{\"title\":\"Zoo\",\"status\":0}}");
        for (int i = 0; i < 19; i++) {
            coupons.append(",{\"exchange_count\":200,\"mibean_coupon\":{\"title\":\"Park\",\"status\":0}}");
        }
        answer(listPath, "{\"" + listName + "\":[" + coupons + "]}");
        Activity member = Host.open(new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class));
        // The first row is tapped once so it has already shown its own 100-mibean confirmation
        // before being reused.
        member.findViewById(R.id.getCoupon).performClick();
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView list = ((PullToRefreshRecyclerView) member.findViewById(R.id.recyclerView)).getRefreshableView();
        // Four scrolls of a third of the height each move 4/3 of a screen. That pushes the first
        // row out, so the rows now shown are recycled views bound to 200-mibean coupons.
        for (int step = 0; step < 4; step++) {
            list.scrollBy(0, list.getHeight() / 3);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.getCoupon).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The expected text carries 200, the cost of the rows on screen, not the 100 of the
            // row they were recycled from.
            assertEquals("是否使用200蜜豆兑换此优惠券？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
        }
    }
}
