/*
 * Drives brand pages end to end under Robolectric. Each test gives the backend a canned reply per
 * path, opens a page through an app link or ActivityNavigator, then checks the parameters the page
 * sent and the texts it shows. setUp logs out and answers the brand detail and the recommended
 * items before each test, so a test adds only the replies its own flow needs. Tests that act as a
 * user log in themselves after setUp. Requests are read back with first, and page numbers with
 * sentPages.
 */
package com.mia.miababy.module.product.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class BrandJobsTest extends BackendTest {

    /**
     * Two recommended items; the tests look for the first name on the brand page.
     */
    private static final String ITEMS = "{\"item_lists\":[{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"sale_price\":59},"
            + "{\"id\":\"1002\",\"name\":\"Baby Sun Hat\",\"sale_price\":29}]}";

    @Before
    public void setUp() throws Exception {
        // Starts each test as a guest, so no session from an earlier test carries over.
        UserSessionApi.logout();
        // fancied_users 12 shows as "In 12 wish lists" and becomes 13 once the brand is followed.
        answer("/brand/detail/", "{\"item_brand_info\":{\"id\":\"b1\",\"name\":\"Bunny\",\"fancied_users\":12}}");
        answer("/brand/getRecommendItems/", ITEMS);
    }

    /** A duty-free brand link shows the brand and its items; a user follows the brand. */
    @Test
    public void brandLinkShowsItemsAndFollows() throws Exception {
        // The follow request needs a reply; an empty object is enough for the page to mark the
        // brand collected.
        answer("/collect/index", "{}");
        login("7", "s7");
        Activity brand = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://brand_dutyfree?brandId=b1")));

        assertEquals("b1", first("/brand/detail/").params.get("brand_id"));
        BackendStandIn.Recorded items = first("/brand/getRecommendItems/");
        assertEquals("b1", items.params.get("brand_id"));
        assertEquals("1", items.params.get("dutyfree"));
        // The assertion message is the full text list, so a failure shows what the page did show.
        assertTrue(Host.texts(brand).toString(), Host.texts(brand).containsAll(Arrays.asList("Bunny", "In 12 wish lists", "Soft Cotton Romper")));

        brand.findViewById(R.id.collect).performClick();
        Host.settle();
        // The brand id b1 from the link goes out as the follow's id, after which the count shown
        // rises from 12 to 13.
        assertEquals("b1", first("/collect/index").params.get("id"));
        assertEquals(brand.getString(R.string.shop_store_collected), ((TextView) brand.findViewById(R.id.collect)).getText().toString());
        assertTrue(Host.texts(brand).contains("In 13 wish lists"));
    }

    /** A brand-aggregate link asks for the activity's brand page and items. */
    @Test
    public void aggregateLinkCarriesTheActivity() throws Exception {
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://brandPolymerize?brandId=b1&actId=a9")));

        // Unlike the duty-free link, the aggregate link marks the detail request with type 1 and
        // sends dutyfree 0, with the activity id a9 as act_id.
        assertEquals("1", first("/brand/detail/").params.get("type"));
        assertEquals("a9", first("/brand/getRecommendItems/").params.get("act_id"));
        assertEquals("0", first("/brand/getRecommendItems/").params.get("dutyfree"));
    }

    /** A pull to refresh while the activity's next extra page loads asks for the first extra page again. */
    @Test
    public void refreshWhileTheNextExtraPageLoadsAsksForTheFirst() throws Exception {
        // An empty recommendation list leaves the page's items to the activity's extra pages,
        // served by /brand/moreitems/.
        answer("/brand/getRecommendItems/", "{\"item_lists\":[]}");
        answer("/brand/moreitems/", "{\"items\":[{\"id\":\"1003\",\"name\":\"Knit Booties\",\"sale_price\":19}]}");
        BrandDetailActivity brand = (BrandDetailActivity) Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://brand_dutyfree?brandId=b1")));
        // A promotion id on the filter condition makes load-more ask for the activity's extra
        // pages.
        brand.filterPropertyView.getFilterCondition().promotionId = "a1";

        // Drops the requests made on open, so only the load-more and refresh requests are counted.
        backend.clearRequests();
        brand.onLoadMore();
        Host.settle();
        // This second load-more asks for page 2 and is still loading when the refresh comes, since
        // no settle runs between them. The expected trace is load-more 1, load-more 2, refresh 1.
        brand.onLoadMore();
        brand.onRefresh(brand.listView);
        Host.settle();
        assertEquals(Arrays.asList("1", "2", "1"), sentPages("/brand/moreitems/"));
    }

    /** The brand's recommendation list asks for the brand's recommended items. */
    @Test
    public void recommendListShowsTheBrandsItems() throws Exception {
        answer("/recommend/getRecommendItem/", "{\"items\":[{\"id\":\"1003\",\"name\":\"Knit Booties\",\"sale_price\":19}]}");
        // A bare activity built by Robolectric serves only as the context that starts the
        // recommendation list; openNext then opens the page it started.
        ActivityNavigator.openBrandRecommendList(Robolectric.buildActivity(Activity.class).setup().get(), "b1");
        Activity list = Host.openNext();

        BackendStandIn.Recorded request = first("/recommend/getRecommendItem/");
        assertEquals("brand", request.params.get("type"));
        assertEquals("b1", request.params.get("brand_id"));
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("Knit Booties"));
    }
}
