/*
 * Drives the flash-sale screens end to end under Robolectric, with each backend path answered by a
 * fixed JSON body before a screen opens. setUp answers the timeline, item-list and set-remind
 * paths for every test, and single tests replace or add answers before opening a screen through a
 * deep link or a navigator call. Each test then reads the recorded request parameters and the
 * texts on screen, and some click through to the next started activity.
 */
package com.mia.miababy.module.secondkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.module.secondkill.list.MyReminderSecondKillListActivity;
import com.mia.miababy.module.secondkill.list.SecondKillListFragment;
import com.mia.miababy.preferences.SecondKillPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SecondKillJobsTest extends BackendTest {

    /**
     * One product row shared by the answers; its item_id 1001 and promotion_id 77 are the values
     * the tests later expect in requests, in the product intent and, joined as 1001_77, in the
     * saved reminder ids.
     */
    private static final String ITEM = "{\"item_id\":\"1001\",\"title\":\"Soft Cotton Romper\",\"active_price\":39,\"market_price\":59,"
            + "\"isSecondKilling\":0,\"promotion_id\":\"77\",\"remind_count\":\"12\"}";

    /**
     * A JSON member, not an object, so callers wrap it in braces or put it before other members.
     * It has two tabs, and the 20:00 tab carries promotion 77 and is_active 1, matching the
     * promotion the links ask for.
     */
    private static final String TIME_LINE = "\"mSecondTabTimeLine\":[{\"tab_time\":\"10:00\",\"tab_desp\":\"On now\",\"promotion_id\":\"76\"},"
            + "{\"tab_time\":\"20:00\",\"tab_desp\":\"Coming\",\"promotion_id\":\"77\",\"is_active\":1}]";

    @Before
    public void setUp() throws Exception {
        answer("/seckill/getTimeLine/", "{" + TIME_LINE + "}");
        // totalProductCount 1 with one row gives a single page by default; the paging test
        // replaces this answer with 20 in total and 10 rows.
        answer("/seckill/getItemList/", "{" + TIME_LINE + ",\"remainingSecond\":3600,\"totalProductCount\":1,\"mProductList\":[{\"type\":1,\"mProductInfo\":" + ITEM + "}]}");
        answer("/seckill/setRemind/", "{}");
    }

    /** A flash-sale link shows the timeline on its active tab and the tab's items; an item opens its product. */
    @Test
    public void flashSaleLinkShowsTheActiveTabsItems() throws Exception {
        // top_item_id in the link is expected to reach the item-list request as item_id.
        Activity list = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://second_kill?promotion_id=77&top_item_id=1001")));

        assertEquals("77", first("/seckill/getTimeLine/").params.get("promotion_id"));
        BackendStandIn.Recorded items = first("/seckill/getItemList/");
        assertEquals("77", items.params.get("promotion_id"));
        assertEquals("1001", items.params.get("item_id"));
        assertTrue(Host.texts(list).toString(), Host.texts(list).containsAll(Arrays.asList("10:00", "20:00", "Soft Cotton Romper")));

        // The title text view has no click listener of its own, so the walk climbs parents until
        // it reaches the view that handles the row's click; it relies on some ancestor having one.
        android.view.View row = list.findViewById(R.id.title_textView);
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent detail = Host.nextStarted();
        assertEquals(AllProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
    }

    /** A reminder set from the list is saved and sent, and my reminders asks for the saved ones. */
    @Test
    public void reminderFromTheListShowsInMyReminders() throws Exception {
        // The remind-list answer marks 1000_70 invalid; with that id saved beforehand, the last
        // assertion checks that invalid ids are dropped from the saved reminders.
        answer("/seckill/getRemindList/", "{\"notice_seckill\":[" + ITEM + "],\"invalid_ids\":[\"1000_70\"]}");
        SecondKillPrefs.addReminder("1000_70");
        Activity list = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://second_kill?promotion_id=77")));

        TextView button = (TextView) list.findViewById(R.id.item_button);
        button.performClick();
        // Settles pending work so the setRemind request and its answer are handled before the
        // button text is checked.
        Host.settle();
        assertEquals("1001", first("/seckill/setRemind/").params.get("item_id"));
        assertEquals(list.getString(R.string.second_kill_list_btn_cancel_reminder), button.getText().toString());

        ActivityNavigator.startMyReminder(list);
        Activity reminders = Host.openNext();
        assertEquals(MyReminderSecondKillListActivity.class, reminders.getClass());
        // Saved reminder ids take the form item_id_promotion_id, here 1001 and 77 from ITEM.
        assertTrue(first("/seckill/getRemindList/").params.get("ids").contains("1001_77"));
        assertTrue(Host.texts(reminders).contains("Soft Cotton Romper"));
        assertEquals(false, SecondKillPrefs.getReminderIds().contains("1000_70"));
    }

    /** A pull to refresh while a later page is still loading asks for the first page again. */
    @Test
    public void refreshWhileALaterPageLoadsAsksForTheFirstPage() throws Exception {
        String row = "{\"type\":1,\"mProductInfo\":" + ITEM + "}";
        // Twenty in total with ten rows per answer leaves a second page, so onLoadMore asks for
        // page 2.
        answer("/seckill/getItemList/", "{" + TIME_LINE + ",\"remainingSecond\":3600,\"totalProductCount\":20,\"mProductList\":[" + String.join(",", Collections.nCopies(10, row)) + "]}");
        FragmentActivity list = (FragmentActivity) Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://second_kill?promotion_id=77")));
        SecondKillListFragment tab = shownTab(list, SecondKillListFragment.class);

        // Dropping the recorded requests removes the first-page request made on opening, so a "1"
        // in pages can only come from the refresh.
        backend.clearRequests();
        tab.onLoadMore();
        // Called before anything settles, so the refresh overlaps the page-2 load; the assertion
        // needs both pages to have been sent.
        tab.onRefresh(null);
        Host.settle();
        List<String> pages = sentPages("/seckill/getItemList/");
        assertTrue(pages.toString(), pages.contains("2") && pages.contains("1"));
    }

    /** A brand or category flash sale lists its items. */
    @Test
    public void brandCategorySaleListsItsItems() throws Exception {
        answer("/seckill/brandCategory/", "{\"is_seckilling\":1,\"remaining_second\":3600,\"mProductList\":[" + ITEM + "]}");
        // A bare Robolectric activity serves as the caller; 88 is the promotion id checked below,
        // and 2 is passed as given.
        ActivityNavigator.startBrandCategoryDetail(Robolectric.buildActivity(Activity.class).setup().get(), "88", 2);
        Activity detail = Host.openNext();

        assertEquals("88", first("/seckill/brandCategory/").params.get("promotion_id"));
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("Soft Cotton Romper"));
    }
}
