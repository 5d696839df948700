/*
 * Checks the Api helpers against the BackendTest backend. reply writes a canned JSON answer for a
 * path into the data folder, each call waits on a Recorder through BaseApiTest.await, and last()
 * reads the newest recorded request. Each test starts logged out and clears the static developer
 * host afterwards. The cases cover collect and brand-collect toggles and the model fields they
 * update on success, follow toggles, the order-list parameters, the add-to-cart second-tap
 * refusal, and a push receipt sent to another host.
 */
package com.mia.miababy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mia.miababy.api.BaseApiTest.Recorder;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.module.developer.DeveloperActivityDIYHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendStandIn;
import start.BackendTest;

/**
 * The rules of the Api classes, against the backend stand-in: the parameters they build from
 * their arguments and the path their branches choose.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest extends BackendTest {
    @Before
    public void setUp() {
        // Starts each test without a session, so no session parameter goes out unless a test logs
        // in.
        UserSessionApi.logout();
    }

    @After
    public void tearDown() {
        // diyHost is static and outlives the test, so it is cleared each time to keep it out of
        // the next test.
        DeveloperActivityDIYHostActivity.diyHost = null;
    }

    /**
     * A path such as "collect/index" becomes collect/index.json under the data root, with mkdirs
     * creating its folders. Requests to "/follow/add/" are answered from "follow/add", and another
     * host's answers take the host as the first path segment.
     */
    void reply(String path, String json) throws IOException {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Newest recorded request; with none recorded, get(-1) throws IndexOutOfBoundsException.
     */
    BackendStandIn.Recorded last() {
        List<BackendStandIn.Recorded> requests = backend.requests();
        return requests.get(requests.size() - 1);
    }

    @Test
    public void collectingGoesToCollectOrCancelByTheFlagWhichFlipsOnSuccess() throws Exception {
        reply("collect/index", "{\"code\":200,\"content\":\"collected\"}");
        reply("collect/cancelCollect", "{\"code\":200}");
        MYProductDetailInfo product = new MYProductDetailInfo();
        product.id = "p1";
        Recorder<CollectResult> callback = new Recorder<CollectResult>();
        // collection_by_me starts false, so this goes to /collect/index with type 1. Success is
        // expected to set the flag and toast the answer's content.
        ProductApi.collectProduct(product, callback);
        BaseApiTest.await(callback);
        assertEquals("/collect/index", last().path);
        assertEquals("p1", last().params.get("id"));
        assertEquals("1", last().params.get("type"));
        assertTrue(product.collection_by_me);
        assertEquals("collected", ShadowToast.getTextOfLatestToast());

        MYBrand brand = new MYBrand();
        brand.id = "b1";
        brand.fancied_by_me = true;
        brand.fancied_count = 5;
        Recorder<BaseDTO> brandCallback = new Recorder<BaseDTO>();
        // The brand is already fancied, so the toggle goes to cancelCollect with type 2. Success
        // clears the flag and drops the count from 5 to 4.
        BrandCollectApi.toggleBrandCollect(brand, brandCallback);
        BaseApiTest.await(brandCallback);
        assertEquals("/collect/cancelCollect", last().path);
        assertEquals("2", last().params.get("type"));
        assertFalse(brand.fancied_by_me);
        assertEquals(4, brand.fancied_count);
    }

    @Test
    public void toggleFollowFollowsOrStopsFollowingTheUser() throws Exception {
        reply("follow/add", "{\"code\":200}");
        reply("follow/cancel", "{\"code\":200}");
        Recorder<FollowRelationDto> follow = new Recorder<FollowRelationDto>();
        // true sends /follow/add/ and false sends /follow/cancel/, both carrying user_id.
        UserProfileApi.toggleFollow("u7", true, follow);
        BaseApiTest.await(follow);
        assertEquals("/follow/add/", last().path);
        assertEquals("u7", last().params.get("user_id"));
        Recorder<FollowRelationDto> unfollow = new Recorder<FollowRelationDto>();
        UserProfileApi.toggleFollow("u7", false, unfollow);
        BaseApiTest.await(unfollow);
        assertEquals("/follow/cancel/", last().path);
    }

    @Test
    public void orderListSendsKeywordsOnlyWhenGiven() throws Exception {
        reply("order/lists", "{\"code\":200,\"content\":{}}");
        Recorder<RespOrderList> all = new Recorder<RespOrderList>();
        // Expected to send page 2, status 1, type all and isHistory 0, with count fixed at 10; the
        // empty keyword string is left out entirely.
        OrderApi.getOrderLists(0, 2, 1, "all", "", all);
        BaseApiTest.await(all);
        assertEquals("10", last().params.get("count"));
        assertEquals("2", last().params.get("page"));
        assertEquals("1", last().params.get("status"));
        assertEquals("all", last().params.get("type"));
        assertEquals("0", last().params.get("isHistory"));
        assertFalse(last().params.containsKey("keywords"));
        Recorder<RespOrderList> searched = new Recorder<RespOrderList>();
        OrderApi.getOrderLists(1, 1, 1, "all", "milk", searched);
        BaseApiTest.await(searched);
        assertEquals("milk", last().params.get("keywords"));
    }

    @Test
    public void addToCartSendsTheItemAndRefusesASecondTapWithin500Ms() throws Exception {
        reply("topcart/add", "{\"code\":200,\"content\":{}}");
        CartAddParams params = new CartAddParams();
        params.itemId = "i1";
        params.itemSize = "SINGLE";
        params.quantity = 2;
        Recorder<ShoppingCartNumber> first = new Recorder<ShoppingCartNumber>();
        ShoppingApi.addToCart(params, first);
        Recorder<ShoppingCartNumber> second = new Recorder<ShoppingCartNumber>();
        // A second tap right after the first is expected to finish its callback at once without
        // sending, so only one request is recorded.
        ShoppingApi.addToCart(params, second);
        assertTrue(second.finished);
        BaseApiTest.await(first);
        assertEquals(1, backend.requests().size());
        assertEquals("/topcart/add/", last().path);
        assertEquals("i1", last().params.get("item_id"));
        assertEquals("2", last().params.get("quantity"));
        assertEquals("SINGLE", last().params.get("item_size"));
    }

    @Test
    public void pushReceiptGoesToTheStatisticsHostWithTheCurrentUser() throws Exception {
        reply("stats.example/statistics/push/receive", "{\"code\":200}");
        login("u1", "s1");
        // receivePush takes no callback, so the loop below polls up to 500 times at 10 ms (about 5
        // s) for the request to be recorded.
        AppApi.receivePush("t1", true);
        for (int i = 0; i < 500 && backend.requests().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Expected to go to the stats.example host with the logged-in user's id.
        assertEquals("stats.example", last().host);
        assertEquals("t1", last().params.get("task_id"));
        assertEquals("u1", last().params.get("user_id"));
        assertEquals("true", last().params.get("notification_enabled"));
    }
}
