/*
 * Covers the group-buy screens: home, category, operation column, detail, help and helper lists,
 * free coupons and products, and the order list. setUp keeps the application and a
 * Robolectric-built activity that callers start navigator calls from. answerHome answers the nav,
 * hot word and banner requests the home sends besides its item list. CARD is one group-buy card
 * reused as the item list body, so its name and group id recur in the assertions.
 */
package com.mia.miababy.module.groupon;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponNoticeDisplayTime;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.groupon.category.GrouponCategoryFragment;
import com.mia.miababy.module.groupon.detail.GrouponBottomButton;
import com.mia.miababy.module.groupon.detail.GrouponDetailActivity;
import com.mia.miababy.module.groupon.home.GrouponHomeProductItemView;
import com.mia.miababy.module.groupon.order.GrouponOrderListActivity;
import com.mia.miababy.module.groupon.order.GrouponOrderListFragment;
import com.mia.miababy.preferences.GrouponPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GrouponJobsTest extends BackendTest {

    /**
     * One card of type 1 wrapping groupon_card. Its product id p1, group id g1 and name are what
     * the screens show and link to.
     */
    private static final String CARD = "{\"id\":\"c1\",\"type\":1,\"groupon_card\":{\"id\":\"p1\",\"name\":\"Soft blanket\",\"sku\":\"s1\","
            + "\"groupon_son_id\":\"g1\",\"min_person\":3,\"groupon_price\":\"9.9\",\"sale_price\":\"19.9\"}}";

    private Application app;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A plain activity, started and resumed by setup, used as the context navigator calls
        // start from.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void answerHome() throws Exception {
        // Two tabs, where is_home 1 on the first makes id 7 the tab whose items load, as the
        // nav_id check below shows.
        answer("/groupon/nav", "{\"nav_list\":[{\"id\":\"7\",\"tab_name\":\"Picks\",\"is_home\":1},{\"id\":\"8\",\"tab_name\":\"Toys\"}]}");
        answer("/search/getGrouponHotWords/", "{\"hot_words\":[{\"key_word\":\"stroller\",\"recommend\":1}]}");
        // An empty banner list.
        answer("/groupon/banner/", "{\"groupon_banner_list\":[]}");
    }

    /** The groupon home link shows the tabs, the hot word and the items; an item opens its group. */
    @Test
    public void homeShowsTabsHotWordAndItems() throws Exception {
        answerHome();
        answer("/groupon/recommendItemList/", "{\"list\":[" + CARD + "]}");

        // The home is opened straight from a VIEW intent on its link, not through the navigator.
        Activity home = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://groupon_home")));

        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Picks") && texts.contains("Toys") && texts.contains("stroller"));
        assertTrue(texts.toString(), texts.contains("Soft blanket"));
        // The home asks for its tabs with pos index.
        assertEquals("index", first("/groupon/nav").params.get("pos"));
        assertEquals("7", first("/groupon/recommendItemList/").params.get("nav_id"));
        // The first GrouponHomeProductItemView found is the card. Its click starts the detail with
        // grouponId g1, taken from groupon_son_id.
        find(home.getWindow().getDecorView(), GrouponHomeProductItemView.class).performClick();
        Intent next = Host.nextStarted();
        assertEquals(GrouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("grouponId"));
    }

    /** The new-items notice shows at most three times a day, counting each showing. */
    @Test
    public void newItemsNoticeShowsThreeTimesADay() throws Exception {
        answerHome();
        answer("/groupon/recommendItemList/", "{\"groupon_new_item_words\":\"5 new groups\",\"list\":[" + CARD + "]}");
        // Today's date in the pattern the notice record is built with, so the saved record counts
        // as today's.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Two showings already today, so this opening is the third.
        GrouponPrefs.saveGrouponNotice(new GrouponNoticeDisplayTime(today, 2));
        Activity home = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://groupon_home")));
        assertEquals("5 new groups", ((TextView) home.findViewById(R.id.view_pager).findViewById(R.id.notice)).getText().toString());
        // The showing raised the count from 2 to 3.
        assertEquals(3, GrouponPrefs.getGrouponNotice().time);

        home.finish();
        Activity again = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://groupon_home")));
        // With the count already at three, the notice stays empty and the count is not raised.
        assertEquals("", ((TextView) again.findViewById(R.id.view_pager).findViewById(R.id.notice)).getText().toString());
        assertEquals(3, GrouponPrefs.getGrouponNotice().time);
    }

    /** A category shows its name and products and pages until a page comes back empty. */
    @Test
    public void categoryPagesUntilAnEmptyPage() throws Exception {
        // Every page, the second included, returns the same one product until the answer is
        // changed below.
        answer("/groupon/subRecommendItemList", "{\"groupon_item_list\":[{\"id\":\"p1\",\"name\":\"Soft blanket\",\"sold_words\":\"12 joined\"}]}");

        ActivityNavigator.openGrouponCategory(from, "8", "Toys");
        FragmentActivity category = (FragmentActivity) Host.openNext();

        List<String> texts = Host.texts(category);
        assertTrue(texts.toString(), texts.contains("Toys") && texts.contains("Soft blanket"));
        assertEquals("8", first("/groupon/subRecommendItemList").params.get("nav_id"));
        // The category loads no tabs.
        assertTrue(sent("/groupon/nav").isEmpty());
        List<BackendStandIn.Recorded> pages = sent("/groupon/subRecommendItemList");
        // A second page, page 2, was already requested while the screen opened.
        assertEquals("2", pages.get(1).params.get("page"));
        // From here on, every page comes back empty.
        answer("/groupon/subRecommendItemList", "{\"groupon_item_list\":[]}");
        Host.settle();
        // asked is the request count once the empty page has been handled.
        int asked = sent("/groupon/subRecommendItemList").size();
        GrouponCategoryFragment fragment = (GrouponCategoryFragment) category.getSupportFragmentManager().findFragmentById(R.id.container);
        // onLoadMore after an empty page sends nothing, so the count stays the same and the loaded
        // product stays on screen.
        fragment.onLoadMore();
        Host.settle();
        assertEquals(asked, sent("/groupon/subRecommendItemList").size());
        assertTrue(Host.texts(category).contains("Soft blanket"));
    }

    /** The help-friends operation column asks for its banner and its items. */
    @Test
    public void operationColumnLoadsBannerAndItems() throws Exception {
        answer("/groupon/recommendItemList/", "{\"list\":[" + CARD + "]}");
        answer("/groupon/oneGrouponBanner/", "{\"speed\":3}");

        ActivityNavigator.openGrouponOperationColumn(from, "8", "Help friends");
        Activity column = Host.openNext();

        List<String> texts = Host.texts(column);
        assertTrue(texts.toString(), texts.contains("Help friends") && texts.contains("Soft blanket"));
        assertEquals("8", first("/groupon/recommendItemList/").params.get("nav_id"));
        // The column asks for banner type 1; the help screen below asks type 2.
        assertEquals("1", first("/groupon/oneGrouponBanner/").params.get("type"));
    }

    /** The detail shows the group and its buttons; joining asks a guest to log in. */
    @Test
    public void detailShowsTheGroupAndJoinNeedsLogin() throws Exception {
        // Status 1 with two buttons: More groups of type 1 and Join now of type 3.
        answer("/groupon/info/", "{\"groupon_info\":{\"title\":\"Soft blanket\",\"tips\":\"2 more to go\",\"item_id\":\"i1\","
                + "\"groupon_son_id\":\"g1\",\"groupon_status\":1},\"button_info_list\":[{\"type\":1,\"display_text\":\"More groups\"},"
                + "{\"type\":3,\"display_text\":\"Join now\"}]}");
        answer("/groupon/nav", "{\"nav_list\":[{\"id\":\"1\",\"tab_name\":\"Similar\"}]}");

        ActivityNavigator.openGrouponDetail(from, "g1", false);
        Activity detail = Host.openNext();

        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.contains("Soft blanket") && texts.contains("2 more to go"));
        assertTrue(texts.toString(), texts.contains("More groups") && texts.contains("Join now"));
        assertEquals("g1", first("/groupon/info/").params.get("groupon_son_id"));
        assertEquals("groupon_info", first("/groupon/nav").params.get("pos"));
        // Child 1 of bottom_layout is the second button, Join now.
        ViewGroup bottom = (ViewGroup) detail.findViewById(R.id.bottom_layout);
        ((GrouponBottomButton) bottom.getChildAt(1)).performClick();
        // For a guest, the join click starts the login screen.
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // After login, the same click asks /item/type/ for the group's item i1.
        login("u1", "s1");
        ((GrouponBottomButton) bottom.getChildAt(1)).performClick();
        Host.settle();
        assertEquals("i1", first("/item/type/").params.get("item_id"));
    }

    /** A detail that fails to load shows the network error page. */
    @Test
    public void detailErrorShowsTheErrorPage() throws Exception {
        // No answer is set for the group info, so the detail shows the network error.
        ActivityNavigator.openGrouponDetail(from, "g1", false);
        Activity detail = Host.openNext();

        assertTrue(Host.texts(detail).contains(app.getString(com.mia.commons.R.string.mia_commons_page_view_network_error)));
        // A detail that failed to load asks for no nav.
        assertTrue(sent("/groupon/nav").isEmpty());
    }

    /** Help-a-group shows the items to choose, and the second tab my helped groups. */
    @Test
    public void supportShowsItemsAndMyHelpedGroups() throws Exception {
        answer("/groupon/oneGrouponBanner/", "{\"speed\":3}");
        answer("/groupon/getSupportedGrouponItems", "{\"list\":[" + CARD + "]}");
        answer("/groupon/mySupportedGroupon", "{}");

        ActivityNavigator.openSupportGroupon(from, "12", 0);
        Activity support = Host.openNext();

        List<String> texts = Host.texts(support);
        assertTrue(texts.toString(), texts.contains("Soft blanket"));
        // The help screen's banner is asked with type 2.
        assertEquals("2", first("/groupon/oneGrouponBanner/").params.get("type"));
        ((android.support.v4.view.ViewPager) support.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Moving the pager to its second page asks for my helped groups.
        Host.settle();
        assertFalse(sent("/groupon/mySupportedGroupon").isEmpty());
    }

    /** The helpers of a group: its title, the helpers, and paging on. */
    @Test
    public void supportedUsersListAndPaging() throws Exception {
        // One helper and groupon_status 2; with these, the empty view and the share button both
        // stay gone.
        answer("/groupon/supportedUserList", "{\"title\":\"3 friends helped\",\"groupon_status\":2,"
                + "\"supported_user_list\":[{\"id\":\"1\",\"nickname\":\"Ann\"}]}");

        ActivityNavigator.openGrouponSupportedUserList(from, "g1");
        Activity users = Host.openNext();

        assertTrue(Host.texts(users).toString(), Host.texts(users).contains("3 friends helped"));
        assertEquals(View.GONE, users.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, users.findViewById(R.id.share).getVisibility());
        BackendStandIn.Recorded request = first("/groupon/supportedUserList");
        assertEquals("g1", request.params.get("groupon_son_id"));
        // The helper list starts at page 1 for group g1.
        assertEquals("1", request.params.get("page"));
    }

    /** The free coupons list its coupons with their end dates. */
    @Test
    public void freeCouponsListed() throws Exception {
        answer("/groupon/freeCouponList", "{\"free_coupon_list\":[{\"id\":\"f1\",\"end_time\":\"2030-01-01\"}],\"get_tips\":\"Open a group to get one\"}");

        ActivityNavigator.openFreeCouponList(from);
        Activity coupons = Host.openNext();

        List<String> texts = Host.texts(coupons);
        // The end date is shown through the groupon_free_coupon_finish_date format string.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.groupon_free_coupon_finish_date, "2030-01-01")));
        assertEquals("1", first("/groupon/freeCouponList").params.get("page"));
    }

    /** The free products ask for the coupons, then the products; a long first page asks no more. */
    @Test
    public void freeProductsAfterTheCoupons() throws Exception {
        answer("/groupon/myGrouponCoupons/", "{\"title\":\"Free for you\",\"sub_title\":\"Use it by Sunday\",\"free_coupon_total\":1}");
        // Seven items, ids 1 to 7 named Toy 1 to Toy 7, joined by commas.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"Toy ").append(i).append("\"}");
        }
        answer("/groupon/grouponCouponFreeItems/", "{\"my_groupon_item_list\":[" + items + "]}");

        ActivityNavigator.openFreeProductList(from);
        Activity products = Host.openNext();

        List<String> texts = Host.texts(products);
        assertTrue(texts.toString(), texts.contains("Free for you") && texts.contains("Toy 1"));
        // The coupons are asked with type 2 here; the order list asks with type 3.
        assertEquals("2", first("/groupon/myGrouponCoupons/").params.get("type"));
        // Seven items on the first page bring no second request.
        assertEquals(1, sent("/groupon/grouponCouponFreeItems/").size());
        assertEquals("1", first("/groupon/grouponCouponFreeItems/").params.get("page"));
    }

    /** My groupon orders: the tabs, the free-coupon tip and the orders of the first tab. */
    @Test
    public void myGrouponOrders() throws Exception {
        login("u1", "s1");
        answer("/groupon/myGrouponCoupons/", "{\"title\":\"You have 1 free coupon\",\"free_coupon_total\":1}");
        answer("/groupon/myGrouponList/", "{\"my_groupon_list\":[{\"id\":\"o1\",\"title\":\"Soft blanket\",\"join_count_txt\":\"3\",\"groupon_status\":1,\"groupon_status_txt\":\"Waiting\",\"create_time\":\"2024-05-01\"}]}");

        ActivityNavigator.openGrouponOrderList(from);
        Activity orders = Host.openNext();

        List<String> texts = Host.texts(orders);
        assertTrue(texts.toString(), texts.contains("You have 1 free coupon") && texts.contains("2024-05-01"));
        // The first and fourth titles of the order tab array must both be on screen.
        String[] tabs = app.getResources().getStringArray(R.array.groupon_order_title_array);
        assertTrue(texts.toString(), texts.contains(tabs[0]) && texts.contains(tabs[3]));
        assertEquals("3", first("/groupon/myGrouponCoupons/").params.get("type"));
        BackendStandIn.Recorded request = first("/groupon/myGrouponList/");
        // The first tab asks groupon_status 0, with the session s1 set by login.
        assertEquals("0", request.params.get("groupon_status"));
        assertEquals("s1", request.params.get("auth_session"));
    }

    /** A pull to refresh while a later page of orders is loading asks for the first page again. */
    @Test
    public void refreshWhileALaterOrderPageLoadsAsksForTheFirstPage() throws Exception {
        login("u1", "s1");
        answer("/groupon/myGrouponList/", "{\"my_groupon_list\":[{\"id\":\"o1\",\"title\":\"Soft blanket\",\"join_count_txt\":\"3\",\"groupon_status\":1,\"groupon_status_txt\":\"Waiting\"}]}");
        ActivityNavigator.openGrouponOrderList(from);
        FragmentActivity orders = (FragmentActivity) Host.openNext();
        GrouponOrderListFragment tab = shownTab(orders, GrouponOrderListFragment.class);

        // Requests made while opening are cleared, so only those from load-more and refresh
        // remain.
        backend.clearRequests();
        // Load more asks a later page, and refresh is called before that page is answered.
        tab.onLoadMore();
        tab.onRefresh(null);
        Host.settle();
        List<String> pages = sentPages("/groupon/myGrouponList/");
        // contains rather than equals: the later page may be sent too, but page 1 must be among
        // the pages sent.
        assertTrue(pages.toString(), pages.contains("1"));
    }

    /** An empty first page shows the empty text. */
    @Test
    public void noGrouponOrdersShowsEmpty() throws Exception {
        login("u1", "s1");
        // An empty first page.
        answer("/groupon/myGrouponList/", "{\"my_groupon_list\":[]}");

        ActivityNavigator.openGrouponOrderList(from);
        Activity orders = Host.openNext();

        assertTrue(Host.texts(orders).contains(app.getString(R.string.groupon_order_empty)));
        // The free-coupon tip stays gone when no coupons are answered.
        assertEquals(View.GONE, orders.findViewById(R.id.free_groupon_tip).getVisibility());
    }
}
