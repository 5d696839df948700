/*
 * Opens product list pages through ActivityNavigator from a bare host activity, then checks the
 * request each list sends and the items it shows. The pages covered are promotion lists with their
 * in-promotion search, coupon-batch lists, outlets with a followable brand, and similar-goods
 * pages with and without results. setUp logs out and builds a fresh host activity before each
 * test. Tests that follow a brand log in themselves.
 */
package com.mia.miababy.module.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.BackendStandIn;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.list.similar.SimilarProductInfo;
import com.mia.miababy.module.search.SearchActivityProductListResultActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ProductListJobsTest extends BackendTest {

    /**
     * A bare JSON array of two items, spliced into replies under whatever key each endpoint uses,
     * items or item_lists.
     */
    private static final String ITEMS = "[{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"sale_price\":59},"
            + "{\"id\":\"1002\",\"name\":\"Baby Sun Hat\",\"sale_price\":29}]";

    /**
     * Host activity used only as the context that starts each list; Host.openNext then opens the
     * started page.
     */
    private Activity app;

    @Before
    public void setUp() throws Exception {
        UserSessionApi.logout();
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A promotion's list shows its items; its search box searches inside the promotion. */
    @Test
    public void activityListShowsItemsAndSearchesInside() throws Exception {
        // total 2 matches the two entries in ITEMS.
        answer("/category/activityItemList/", "{\"total\":2,\"items\":" + ITEMS + "}");
        answer("/search/getActivityItems/", "{\"total\":1,\"item_list\":[{\"id\":\"1002\",\"name\":\"Baby Sun Hat\",\"sale_price\":29}]}");
        ActivityNavigator.openActivityProductList(app, "55", "Summer sale", null);
        Activity list = Host.openNext();

        assertEquals("55", first("/category/activityItemList/").params.get("promotion_id"));
        // The first load asks for page 1.
        assertEquals("1", first("/category/activityItemList/").params.get("page"));
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("Soft Cotton Romper"));

        // Tapping the view with this id opens the in-promotion search page.
        list.findViewById(R.id.BaseQuickAdapter_dragging_support).performClick();
        Activity search = Host.openNext();
        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("hat");
        // The keyboard's search action submits the typed text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = Host.openNext();

        assertEquals(SearchActivityProductListResultActivity.class, result.getClass());
        BackendStandIn.Recorded request = first("/search/getActivityItems/");
        assertEquals("hat", request.params.get("key"));
        // The promotion id 55 given to the list goes into the search as activity_id.
        assertEquals("55", request.params.get("activity_id"));
        assertTrue(Host.texts(result).toString(), Host.texts(result).contains("Baby Sun Hat"));
    }

    /** Opened from a coupon, the list asks for the coupon batch's items. */
    @Test
    public void couponListAsksForTheBatchItems() throws Exception {
        answer("/search/getCouponItemList/", "{\"total\":2,\"items\":" + ITEMS + "}");
        // B5 is the coupon batch code, which the list sends as batchcode.
        ActivityNavigator.openActivityProductListFromCoupon(app, "56", "5 off 50", "B5", true);
        Activity list = Host.openNext();

        assertEquals("B5", first("/search/getCouponItemList/").params.get("batchcode"));
        assertTrue(Host.texts(list).contains("Baby Sun Hat"));
    }

    /** An outlet shows its title and items; its brand can be followed. */
    @Test
    public void outletShowsItemsAndFollowsItsBrand() throws Exception {
        // type 2 makes the page an outlet; the reply also carries the title and the brand to
        // follow.
        answer("/lists/index/", "{\"type\":2,\"outlets_info\":{\"id\":\"9\",\"title\":\"Baby Week\"},"
                + "\"item_brand_info\":{\"id\":\"b1\",\"name\":\"Bunny\"}}");
        answer("/search/getoutletitems/", "{\"item_lists\":" + ITEMS + "}");
        answer("/collect/index", "{}");
        login("7", "s7");
        ActivityNavigator.openOutletProducts(app, "9", "Baby Week");
        Activity outlet = Host.openNext();

        assertEquals("9", first("/search/getoutletitems/").params.get("id"));
        assertTrue(Host.texts(outlet).toString(), Host.texts(outlet).containsAll(java.util.Arrays.asList("Baby Week", "Soft Cotton Romper")));
        outlet.findViewById(R.id.outletBrandShareId).performClick();
        Host.settle();
        BackendStandIn.Recorded follow = first("/collect/index");
        assertEquals("b1", follow.params.get("id"));
        // The follow sends the brand id b1 with type 2.
        assertEquals("2", follow.params.get("type"));
    }

    /** An outlet item with more colour pictures than the row's three circles still shows. */
    @Test
    public void outletItemWithManyColoursShows() throws Exception {
        answer("/lists/index/", "{\"type\":2,\"outlets_info\":{\"id\":\"9\",\"title\":\"Baby Week\"}}");
        // Four colour pictures against a row of three circles; the test checks only that the item
        // still shows.
        answer("/search/getoutletitems/", "{\"item_lists\":[{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"sale_price\":59,"
                + "\"cluster_info\":{\"info\":[\"c1.png\",\"c2.png\",\"c3.png\",\"c4.png\"]}}]}");
        ActivityNavigator.openOutletProducts(app, "9", "Baby Week");
        Activity outlet = Host.openNext();

        assertTrue(Host.texts(outlet).toString(), Host.texts(outlet).contains("Soft Cotton Romper"));
    }

    /** Similar goods show the product on top and the recommended ones below. */
    @Test
    public void similarGoodsShowTheRecommendations() throws Exception {
        // The reply's title is shown above the recommended items.
        answer("/recommend/getRecommendItem/", "{\"title\":\"You may also like\",\"items\":" + ITEMS + "}");
        SimilarProductInfo product = new SimilarProductInfo();
        product.id = "1000";
        product.title = "Striped Romper";
        // The product passed in is shown on top, and its id 1000 goes out as item_id with type
        // itemsimilar.
        ActivityNavigator.openSimilarGoods(app, product);
        Activity similar = Host.openNext();

        BackendStandIn.Recorded request = first("/recommend/getRecommendItem/");
        assertEquals("itemsimilar", request.params.get("type"));
        assertEquals("1000", request.params.get("item_id"));
        assertTrue(Host.texts(similar).toString(), Host.texts(similar).containsAll(java.util.Arrays.asList("Striped Romper", "You may also like", "Soft Cotton Romper")));
    }

    /** With no similar products, the no-similar page shows instead of the list. */
    @Test
    public void noSimilarGoodsShowTheEmptyPage() throws Exception {
        // An empty items list brings up the no_similar view.
        answer("/recommend/getRecommendItem/", "{\"items\":[]}");
        SimilarProductInfo product = new SimilarProductInfo();
        product.id = "1000";
        ActivityNavigator.openSimilarGoods(app, product);
        Activity similar = Host.openNext();

        assertEquals(android.view.View.VISIBLE, similar.findViewById(R.id.no_similar).getVisibility());
    }
}
