/*
 * Exercises the store and seller-shop screens under Robolectric. setUp logs out and builds a plain
 * caller activity; each test answers the paths its screen asks for, opens the screen through
 * ActivityNavigator or a cshop deep link, then checks the request parameters and the texts shown.
 * The store test also follows the store after logging in, and the channel tests click a banner and
 * drive pull-to-refresh directly on the list.
 */
package com.mia.miababy.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.commons.widget.ptr.PullToRefreshListView;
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
public class ShopJobsTest extends BackendTest {

    /**
     * A one-item search answer for the store category test; the other tests put their own rows
     * inline.
     */
    private static final String ITEMS = "{\"total\":1,\"items\":[{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"sale_price\":59}]}";

    /**
     * A fresh plain activity from setUp, used as the starting context for the navigator calls.
     */
    private Activity caller;

    @Before
    public void setUp() {
        // Clears any session left from another test, so only the store test, which logs in, runs
        // as a user.
        UserSessionApi.logout();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A store page asks for its store and shows it; a user follows the store. */
    @Test
    public void storePageShowsTheStoreAndFollows() throws Exception {
        answer("/store/info/", "{\"store_info\":{\"id\":\"s3\",\"store_name\":\"Bunny Official Store\",\"collection_num\":8,"
                + "\"shop_sign\":{\"url\":\"\"}}}");
        answer("/collect/index", "{}");
        // Login comes before the store opens because following is done as that user.
        login("7", "s7");
        ActivityNavigator.openStoreMain(caller, "s3");
        Activity store = Host.openNext();

        assertEquals("s3", first("/store/info/").params.get("store_id"));
        assertTrue(Host.texts(store).toString(), Host.texts(store).contains("Bunny Official Store"));
        store.findViewById(R.id.collect).performClick();
        Host.settle();
        // Type 3 is what the follow sends with a store id, here s3.
        assertEquals("3", first("/collect/index").params.get("type"));
        assertEquals("s3", first("/collect/index").params.get("id"));
        assertEquals(store.getString(R.string.shop_store_collected), ((TextView) store.findViewById(R.id.collect)).getText().toString());
    }

    /** A store category lists the category's items. */
    @Test
    public void storeCategoryListsItsItems() throws Exception {
        answer("/search/getSearchStoreItems/", ITEMS);
        // s3 and c7 are expected back as store_id and store_category_id and the title Tops on
        // screen; the last argument is passed as given.
        ActivityNavigator.openStoreCategoryProduct(caller, "s3", "c7", "Tops", "2");
        Activity category = Host.openNext();

        BackendStandIn.Recorded request = first("/search/getSearchStoreItems/");
        assertEquals("s3", request.params.get("store_id"));
        assertEquals("c7", request.params.get("store_category_id"));
        assertTrue(Host.texts(category).toString(), Host.texts(category).containsAll(Arrays.asList("Tops", "Soft Cotton Romper")));
    }

    /** A seller shop shows its details and its items by sales. */
    @Test
    public void sellerShopShowsDetailsAndItems() throws Exception {
        answer("/shop/detail/", "{\"shop_info\":{\"shop_id\":\"p1\",\"shop_name\":\"Nine Mums\",\"city\":\"Sydney\"},\"item_nums\":12}");
        // name and name_added are shown joined by a space, as the assertion below expects.
        answer("/shop/item_list/", "{\"total\":1,\"shop_items\":[{\"itemInfo\":{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"name_added\":\"6-12 months\",\"sale_price\":59}}]}");
        ActivityNavigator.openShopMain(caller, "p1");
        Activity shop = Host.openNext();

        assertEquals("p1", first("/shop/detail/").params.get("shop_id"));
        BackendStandIn.Recorded items = first("/shop/item_list/");
        assertEquals("p1", items.params.get("shop_id"));
        // Sydney comes from the shop detail answer and the item line from the item list, so both
        // requests must have been answered.
        assertTrue(Host.texts(shop).toString(), Host.texts(shop).containsAll(Arrays.asList("Sydney", "Soft Cotton Romper 6-12 months")));
    }

    /** The seller-shop channel link shows the channel's banner and recommended items; a banner image opens its link. */
    @Test
    public void sellerShopChannelShowsRecommendedItems() throws Exception {
        answer("/shop/index/", "{\"banner\":[{\"pic\":\"http://img/b1.jpg\",\"url\":\"miyabaobei://subject?id=5\"}]}");
        // Items in the channel answer also carry shopInfo, unlike the seller-shop answer.
        answer("/shop/item_list/", "{\"total\":1,\"shop_items\":[{\"itemInfo\":{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"name_added\":\"6-12 months\",\"sale_price\":59},"
                + "\"shopInfo\":{\"shop_id\":\"p1\",\"shop_name\":\"Nine Mums\"}}]}");
        Activity channel = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://cshop")));

        first("/shop/index/");
        // The channel asks for its item list with type recommend.
        assertEquals("recommend", first("/shop/item_list/").params.get("type"));
        assertTrue(Host.texts(channel).toString(), Host.texts(channel).contains("Soft Cotton Romper 6-12 months"));
        // imageView1 is the banner image; clicking it starts an intent whose data is the banner's
        // url.
        channel.findViewById(R.id.imageView1).performClick();
        assertEquals("miyabaobei://subject?id=5", Host.nextStarted().getDataString());
    }

    /** A refresh without banners hides the banner; the next refresh that has banners shows it again. */
    @Test
    public void sellerShopChannelShowsBannersAgainAfterARefreshWithout() throws Exception {
        String banner = "{\"banner\":[{\"pic\":\"http://img/b1.jpg\",\"url\":\"miyabaobei://subject?id=5\"}]}";
        answer("/shop/index/", banner);
        // An empty item list leaves the banner as the only thing under test.
        answer("/shop/item_list/", "{\"total\":0,\"shop_items\":[]}");
        Activity channel = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://cshop")));
        PullToRefreshListView list = (PullToRefreshListView) channel.findViewById(R.id.list);

        // The answer is replaced before each refresh, so each refresh sees a different banner
        // list.
        answer("/shop/index/", "{\"banner\":[]}");
        // onRefreshBegin is called directly on the list in place of a pull gesture, then settling
        // lets the new answer arrive.
        list.onRefreshBegin(list);
        Host.settle();
        assertEquals(View.GONE, channel.findViewById(R.id.bannerView).getVisibility());
        // Putting the banners back must make the view visible again after it was hidden.
        answer("/shop/index/", banner);
        list.onRefreshBegin(list);
        Host.settle();
        assertEquals(View.VISIBLE, channel.findViewById(R.id.bannerView).getVisibility());
    }
}
