package com.mia.miababy.module.homepage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.MYFragmentActivity;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSoldOutFlagImage;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendOutletView;
import com.mia.miababy.module.homepage.view.newrecommend.NewRecommendProductItemView;
import com.mia.miababy.module.product.detail.AllProductDetailActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

/** A tall screen, so that the feed lays out all its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeJobsTest extends BackendTest {

    private static final String CARD = "{\"type\":1,\"single_card\":{\"item_info\":{\"id\":\"%s\",\"name\":\"%s\",\"sale_price\":39}}}";

    /** Opens Home the way the app does, from a screen (here the splash, which first opens Home itself). */
    private static Activity openHomeTab(int index) {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (Host.nextStarted() != null) {
            continue;
        }
        ActivityNavigator.openHomeTab(splash, index);
        return Host.openNext();
    }

    /** The views of the type on the screen, depth first. */
    private static <T extends View> List<T> find(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Home opens on the tab asked for; the bar takes the server's titles, the cart count and a
     * float icon in place of the community tab; a tap on a tab switches to it.
     */
    @Test
    public void tabShellTakesItsBarFromTheServer() throws Exception {
        answer("/index/bottombar/", "{\"select_word_color\":\"#FF4F8C\",\"unselect_word_color\":\"#333333\",\"bottom_bar\":["
                + "{\"title\":\"Start\",\"imageUnselected\":{\"url\":\"http://img.shop.example/t0.png\"}},"
                + "{\"title\":\"Aisles\",\"imageUnselected\":{\"url\":\"http://img.shop.example/t1.png\"}},"
                + "{\"is_float\":1,\"url\":\"miyabaobei://groupon_home\",\"imageUnselected\":{\"url\":\"http://img.shop.example/f.png\",\"width\":96,\"height\":96}}]}");
        answer("/index/switchControl/", "{\"cartCountStatus\":1,\"msgCountStatus\":1}");
        answer("/topcart/count/", "{\"official_count\":2,\"international_count\":1}");

        Activity home = openHomeTab(3);
        TabHost tabs = (TabHost) home.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getCurrentTab());
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Start", "Aisles", "3")));
        assertEquals(View.INVISIBLE, tabs.getTabWidget().getChildTabViewAt(2).getVisibility());
        home.findViewById(R.id.home_tab_bar_float).performClick();
        assertEquals("miyabaobei://groupon_home", Host.nextStarted().getDataString());

        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        Host.settle();
        assertEquals(1, tabs.getCurrentTab());
    }

    /** One back only warns, a second within two seconds leaves; an "exit" intent closes Home. */
    @Test
    public void backTwiceOrAnExitIntentLeavesHome() throws Exception {
        HomeActivity home = (HomeActivity) openHomeTab(0);

        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.home_exit_alert), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        HomeActivity second = (HomeActivity) openHomeTab(0);
        second.onNewIntent(new Intent().putExtra("exit", true));
        assertTrue(second.isFinishing());
    }

    private Activity openFeed() throws Exception {
        return openFeed(String.format(CARD, "1003", "Night diapers") + ",{\"type\":6}," + String.format(CARD, "1004", "Bath towel"));
    }

    private Activity openFeed(String cards) throws Exception {
        return openHome(cards == null ? "{\"is_new\":2}" : "{\"is_new\":2,\"list\":[" + cards + "]}");
    }

    /** Opens the home tab with the template modules and the given first recommendation page. */
    private Activity openHome(String firstPage) throws Exception {
        answer("/index/navigation/", "{\"navList\":[{\"name\":\"Home\",\"type\":\"index\"},{\"name\":\"Toys\",\"type\":\"channel\",\"extend_id\":\"7\"}]}");
        answer("/index/template/", "{\"list\":[{\"title\":\"Picks of the week\",\"subModules\":[{\"type\":\"2\",\"data\":["
                + "{\"type\":2,\"title\":\"Soft bodysuit\",\"price\":39,\"url\":\"miyabaobei://productDetail?id=1001\"},"
                + "{\"type\":2,\"title\":\"Stacking rings\",\"price\":25,\"url\":\"miyabaobei://productDetail?id=1002\"}]}]}]}");
        answer("/index/secondkill/", "{\"list\":[]}");
        answer("/index/newUserBanner/", "{}");
        answer("/index/index", firstPage);
        return openHomeTab(0);
    }

    /**
     * The home tab shows the navigation tabs, the template modules and the recommendations (a card
     * of unknown type left out); a module's cell opens its link, a recommendation its product.
     */
    @Test
    public void homeFeedShowsModulesAndRecommendations() throws Exception {
        Activity home = openFeed();

        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Home", "Toys", "Picks of the week", "Night diapers", "Bath towel")));
        assertEquals("1", last("/index/index").params.get("page"));
        List<HomeModuleSoldOutFlagImage> cells = find(home, HomeModuleSoldOutFlagImage.class);
        assertEquals(2, cells.size());
        cells.get(1).performClick();
        assertEquals("miyabaobei://productDetail?id=1002", Host.nextStarted().getDataString());
        assertEquals(2, find(home, NewRecommendProductItemView.class).size());
        find(home, NewRecommendProductItemView.class).get(0).performClick();
        Intent product = Host.nextStarted();
        assertEquals(AllProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1003", product.getStringExtra("id"));
    }

    /** A first page that comes without its list still shows the home tab's modules. */
    @Test
    public void firstPageWithoutListStillShowsTheModules() throws Exception {
        Activity home = openFeed(null);

        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Picks of the week"));
    }

    /** A first page that comes without its content still shows the home tab's modules. */
    @Test
    public void firstPageWithoutContentStillShowsTheModules() throws Exception {
        Activity home = openHome("null");

        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Picks of the week"));
    }

    /** "dislike" removes the card and tells the server; "similar" asks for the product's first page of look-alikes. */
    @Test
    public void recommendationDislikeAndSimilar() throws Exception {
        answer("/index/getSimilar", "{\"list\":[]}");
        Activity home = openFeed();

        home.findViewById(R.id.product_look_same_view).performClick();
        Host.settle();
        BackendStandIn.Recorded similar = last("/index/getSimilar");
        assertEquals("1003", similar.params.get("id"));
        assertEquals("1", similar.params.get("page"));
        assertFalse(home.findViewById(R.id.product_look_same_view).isEnabled());

        home.findViewById(R.id.delete_btn).performClick();
        Host.settle();
        assertEquals("1003", last("/userUnlike").params.get("id"));
        assertFalse(Host.texts(home).contains("Night diapers"));
    }

    /** Cards that come without their own data stay empty, and a tap on one opens nothing. */
    @Test
    public void feedCardsWithoutTheirDataStayEmpty() throws Exception {
        Activity home = openFeed("{\"type\":3},{\"type\":4},{\"type\":2}," + String.format(CARD, "1004", "Bath towel"));

        assertTrue(Host.texts(home).contains("Bath towel"));
        find(home, NewRecommendOutletView.class).get(0).performClick();
        assertNull(Host.nextStarted());
    }

    /** A look-alike of a kind the app does not know is left blank; the others join the feed. */
    @Test
    public void similarOfUnknownKindIsLeftBlank() throws Exception {
        answer("/index/getSimilar", "{\"list\":[{\"type\":6}," + String.format(CARD, "1006", "Soft blanket") + "]}");
        Activity home = openFeed();

        home.findViewById(R.id.product_look_same_view).performClick();
        Host.settle();
        assertTrue(Host.texts(home).contains("Soft blanket"));
    }

    /** Opens channel 7 through its link, with one module and the given first recommendation page. */
    private Activity openChannel(String firstPage) throws Exception {
        answer("/channel/banner/", "{\"banner_list\":[]}");
        answer("/channel/template/", "{\"list\":[{\"title\":\"Toys for now\",\"subModules\":[{\"type\":\"2\",\"data\":["
                + "{\"type\":2,\"title\":\"Rattle\",\"price\":9}]}]}]}");
        answer("/channel/index/", firstPage);
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://channel?id=7&title=Toys")));
    }

    /** A channel link opens the channel page in the fragment host: its modules, then its recommendations. */
    @Test
    public void channelLinkShowsTheChannelPage() throws Exception {
        Activity page = openChannel("{\"list\":[" + String.format(CARD, "1005", "Play mat") + "]}");

        assertEquals(MYFragmentActivity.class, page.getClass());
        List<String> texts = Host.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Toys", "Toys for now", "Play mat")));
        assertEquals("7", last("/channel/template/").params.get("id"));
        assertEquals("1", last("/channel/index/").params.get("page"));
    }

    /** A channel whose first page comes without its list still shows its modules. */
    @Test
    public void channelFirstPageWithoutListStillShowsTheModules() throws Exception {
        Activity page = openChannel("{\"is_new\":0}");

        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("Toys for now"));
    }

    /** A channel whose first page comes without its content still shows its modules. */
    @Test
    public void channelFirstPageWithoutContentStillShowsTheModules() throws Exception {
        Activity page = openChannel("null");

        assertTrue(Host.texts(page).toString(), Host.texts(page).contains("Toys for now"));
    }
}
