/*
 * Drives the kids' clothing screens through their links and navigator calls, with each backend
 * path answered by the JSON body given to answer. Each test opens a screen with Host.openNext. It
 * then checks the parameters that screen sent, read through first, and the texts it shows, read
 * through Host.texts. The suit tests also click views and run Host.settle before reading the
 * requests that the click caused.
 */
package com.mia.miababy.module.channel.kidclothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import start.BackendTest;
import start.Host;

/**
 * Each test sets its answers before it opens a screen, because the screens send their requests
 * while opening.
 */
@RunWith(RobolectricTestRunner.class)
public class KidClothesJobsTest extends BackendTest {

    /** The channel link asks for the kid's defaults, then shows the age's categories and suits. */
    @Test
    public void channelShowsTheKidsCategoriesAndSuits() throws Exception {
        // The default sex and age come back under default_info. The age type 3 here is the value
        // the index request is checked for below.
        answer("/children/config_list", "{\"sex\":[{\"type\":2,\"name\":\"Boy\"}],\"age_piecewise\":[{\"type\":3,\"name\":\"1-2 years\"}],"
                + "\"default_info\":{\"sex\":{\"type\":2,\"name\":\"Boy\"},\"age\":{\"type\":3,\"name\":\"1-2 years\"}}}");
        // Only the category name Dresses is asserted on screen; the suit s9 just fills the suit
        // list.
        answer("/children/index", "{\"classifications\":[{\"name\":\"Dresses\",\"pic\":{\"url\":\"\"}}],"
                + "\"children_spu_list\":[{\"children_spu_id\":\"s9\",\"sale_price\":\"99\",\"image\":{\"url\":\"\"}}]}");
        // The link is opened from the application context, and Host.openNext returns the channel
        // it started.
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://kid_clothes");
        Activity channel = Host.openNext();

        // The first config request carries is_default with the value 1.
        assertEquals("1", first("/children/config_list").params.get("is_default"));
        // age_piecewise 3 appears only in default_info's age, so the index request is built from
        // the config answer.
        assertEquals("3", first("/children/index").params.get("age_piecewise"));
        // No answer is set for seckillList, yet the channel still sends it, with type 1.
        assertEquals("1", first("/children/seckillList").params.get("type"));
        assertTrue(Host.texts(channel).toString(), Host.texts(channel).contains("Dresses"));
    }

    /** A suit's products go into the cart in one batch; a sold-out one stays out. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void suitIsAddedToTheCartInOneBatch() throws Exception {
        // Two products: 2001 has stockNums 5 and 2002 has stockNums 0. Their sizeNote values are
        // what the batch string is searched for.
        answer("/children/info", "{\"children_spu_info\":{\"sale_price\":99,\"image\":{\"url\":\"\"}},\"items\":["
                + "{\"item_id\":\"2001\",\"item_full_name\":\"Sailor Top\",\"sale_price\":\"49\",\"stockNums\":5,\"sizeNote\":\"2001-90\"},"
                + "{\"item_id\":\"2002\",\"item_full_name\":\"Sailor Shorts\",\"sale_price\":\"39\",\"stockNums\":0,\"sizeNote\":\"2002-90\"}]}");
        // A cart_num answer lets the batch add complete.
        answer("/topcart/add_batch", "{\"cart_num\":1}");
        // openKidClothesSuitDetail gets a Robolectric-built, set-up activity as its caller, where
        // openUrl above took the application.
        ActivityNavigator.openKidClothesSuitDetail(Robolectric.buildActivity(Activity.class).setup().get(), "s9");
        Activity suit = Host.openNext();

        // The detail request carries the suit id it was opened with.
        assertEquals("s9", first("/children/info").params.get("children_spu_id"));
        assertTrue(Host.texts(suit).toString(), Host.texts(suit).containsAll(Arrays.asList("Sailor Top", "Sailor Shorts")));
        // The click sends the batch, and Host.settle runs the pending work before the request is
        // read.
        suit.findViewById(R.id.add_cart).performClick();
        Host.settle();

        // data holds the whole batch as one string. It contains 2001's size note and nothing of
        // 2002, the product with stockNums 0.
        String batch = first("/topcart/add_batch").params.get("data");
        assertTrue(batch, batch.contains("2001-90"));
        assertFalse(batch, batch.contains("2002"));
        // from is children for adds made from a suit.
        assertEquals("children", first("/topcart/add_batch").params.get("from"));
    }

    /** A suit product with one preselected size takes it at once, and the spinner goes. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void preselectedSizeIsTakenAndTheSpinnerCloses() throws Exception {
        // A single product with is_show_selection 1 and no sizeNote, so its size has to come from
        // the saleInfo answer.
        answer("/children/info", "{\"children_spu_info\":{\"sale_price\":49,\"image\":{\"url\":\"\"}},\"items\":["
                + "{\"item_id\":\"2001\",\"item_full_name\":\"Sailor Top\",\"sale_price\":\"49\",\"stockNums\":5,\"is_show_selection\":1}]}");
        // The type answer names /item/saleInfo/ as its url, and the next request goes to that
        // path.
        answer("/item/childrenware_type/", "{\"product_type\":1,\"type_info\":{\"type\":1,\"url\":\"/item/saleInfo/\"}}");
        // item_choosed_size gives exactly one preselected size, which the screen takes without a
        // choice from the user.
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":49},\"item_choosed_size\":\"2001-90\"}");
        ActivityNavigator.openKidClothesSuitDetail(Robolectric.buildActivity(Activity.class).setup().get(), "s9");
        Activity suit = Host.openNext();

        // A click on size starts the type and saleInfo lookups.
        suit.findViewById(R.id.size).performClick();
        Host.settle();

        // The saleInfo request carries the product's item_id 2001 as id.
        assertEquals("2001", first("/item/saleInfo/").params.get("id"));
        // The latest dialog is the spinner, and it is no longer showing once the size is taken.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The channel's suit list and flash-sale list ask for their items. */
    @Test
    public void suitListAndFlashSaleListLoad() throws Exception {
        // One suit card answers the suit list.
        answer("/recommend/getRecommendItem/", "{\"children_spus\":[{\"children_spu_id\":\"s9\",\"sale_price\":\"99\",\"image\":{\"url\":\"\"}}]}");
        answer("/children/seckillList", "{\"remainingSecond\":3600,\"mProductList\":[{\"type\":1,\"mProductInfo\":{\"item_id\":\"2001\",\"title\":\"Sailor Top\",\"active_price\":39}}]}");
        // One caller activity opens both lists in turn.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openKidClothesSpuList(caller);
        Host.openNext();
        // The suit list asks getRecommendItem with type children_spu_list.
        assertEquals("children_spu_list", first("/recommend/getRecommendItem/").params.get("type"));

        ActivityNavigator.openKidClothesSecondKillList(caller);
        Activity flashSale = Host.openNext();
        // The seckillList request has to exist before the list's texts are checked.
        first("/children/seckillList");
        assertTrue(Host.texts(flashSale).toString(), Host.texts(flashSale).contains("Sailor Top"));
    }
}
