/*
 * Robolectric tests open the ranking screen for ranking "r5", with the tab type "1" and with no
 * type. They check the parameters of the recommendation and ranking requests, the title and
 * product texts shown, the switch to the dark-horse tab and the jump from a row to product detail.
 */
package com.mia.miababy.module.toplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class TopListJobsTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        // The single ranking reply is staged for every test. Unlike the bare bodies in other
        // tests, it is wrapped with code 200 and content, and it holds one product, sku "1001".
        Host.answer(data.getRoot(), "/item/rankInfo/", "{\"code\":200,\"content\":{\"title\":\"Best Rompers\",\"total_sku\":2,"
                + "\"rank_list\":[{\"sku\":\"1001\",\"sku_title\":\"Soft Cotton Romper\",\"price\":\"59\"}]}}");
    }

    private Activity openTopList(String type) {
        // Each call builds a fresh host activity to start the ranking screen from.
        ActivityNavigator.openTopList(Robolectric.buildActivity(Activity.class).setup().get(), "r5", type);
        return Host.openNext();
    }

    /** A ranking with two tabs lists the hot ranking first, the dark-horse one on its tab; a row opens the product. */
    @Test
    public void rankingListsItsProductsByTab() throws Exception {
        Activity topList = openTopList("1");

        // The recommendation request also carries the ranking id.
        assertEquals("r5", sent("/item/getRecommendRankInfo/").get(0).params.get("id"));
        BackendStandIn.Recorded hot = sent("/item/rankInfo/").get(0);
        assertEquals("r5", hot.params.get("id"));
        assertEquals("1", hot.params.get("type"));
        assertEquals("1", hot.params.get("page"));
        assertTrue(Host.texts(topList).toString(), Host.texts(topList).containsAll(Arrays.asList("Best Rompers", "Soft Cotton Romper")));

        // Tapping the dark-horse title asks again with type "2", checked on the latest ranking
        // request.
        topList.findViewById(R.id.darkTitle).performClick();
        Host.settle();
        List<BackendStandIn.Recorded> requests = sent("/item/rankInfo/");
        assertEquals("2", requests.get(requests.size() - 1).params.get("type"));

        // Clicking the product row starts AllProductDetailActivity with the row's sku as its "id"
        // extra.
        topList.findViewById(R.id.skuLayout).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(AllProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
    }

    /** A plain ranking has one list, asked without a tab type. */
    @Test
    public void plainRankingAsksWithoutType() throws Exception {
        Activity topList = openTopList(null);

        // A null type sends no type parameter at all.
        assertEquals(null, sent("/item/rankInfo/").get(0).params.get("type"));
        assertTrue(Host.texts(topList).contains("Soft Cotton Romper"));
    }
}
