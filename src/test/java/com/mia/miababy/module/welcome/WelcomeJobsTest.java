package com.mia.miababy.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.account.baby.AddBabyInfoActivity;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.homepage.ui.HomeFragment;
import com.mia.miababy.preferences.AdPagesPrefs;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest extends BackendTest {

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The screens started since the last call, in the order started (the queue hands out the latest first). */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent next = Host.nextStarted(); next != null; next = Host.nextStarted()) {
            names.add(0, next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName());
        }
        return names;
    }

    /** The launcher asks for the start-up ad and, with none saved, opens Home. */
    @Test
    public void splashFetchesTheAdAndOpensHome() throws Exception {
        Host.answer(data.getRoot(), "/index/transitionPage/", "{\"code\":200,\"content\":{\"transition_info\":[]}}");

        Host.open(launcher());

        Intent next = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        first("/index/transitionPage/");
    }

    /**
     * The ad the splash hands on shows its countdown; skip opens Home, a tap opens Home and then
     * the ad's link on top, and left alone the countdown ends in Home.
     */
    @Test
    public void adPageSkipTapAndCountdownLeadHome() throws Exception {
        Activity splash = Host.open(launcher());
        started();
        AdPagesModel model = new AdPagesModel();
        model.url = "miyabaobei://productDetail?id=1001";
        model.show_time = 10;
        ActivityNavigator.openAd(splash, model);
        Activity ad = Host.openNext();
        assertEquals("7", ((TextView) ad.findViewById(R.id.countdownTextView)).getText().toString());
        ad.findViewById(R.id.countdownContainer).performClick();
        assertEquals(Arrays.asList(HomeActivity.class.getName()), started());
        assertTrue(ad.isFinishing());

        ActivityNavigator.openAd(splash, model);
        Host.openNext().findViewById(R.id.ad_imageviw).performClick();
        assertEquals(Arrays.asList(HomeActivity.class.getName(), model.url), started());

        ActivityNavigator.openAd(splash, new AdPagesModel());
        Activity timed = Host.openNext();
        Host.settle();
        assertTrue(timed.isFinishing());
        assertEquals(Arrays.asList(HomeActivity.class.getName()), started());
    }

    /** A link from outside the app opens the screen of its url parameter, and its entry closes. */
    @Test
    public void outsideLinkOpensTheScreenOfItsUrl() throws Exception {
        Activity entry = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://app_links?url=miyabaobei%3A%2F%2FproductDetail%3Fid%3D1001")));

        assertTrue(entry.isFinishing());
        assertEquals("miyabaobei://productDetail?id=1001", Host.nextStarted().getDataString());
    }

    /** The guide's start button on its last page opens Home (no ad saved) and closes the guide. */
    @Test
    public void guideStartButtonOpensHome() throws Exception {
        Activity guide = Host.open(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));

        guide.findViewById(R.id.guide_start).performClick();

        assertEquals(Arrays.asList(HomeActivity.class.getName()), started());
        assertTrue(guide.isFinishing());
    }

    /** Home with an age banner: a user who has not told her state yet gets the state guide. */
    private Activity openHomeWithAgeBanner(int userStatus) throws Exception {
        answer("/index/navigation/", "{\"navList\":[{\"name\":\"Home\",\"type\":\"index\"}]}");
        answer("/index/index", "{\"list\":[]}");
        answer("/age/index_banner", "{\"user_status\":" + userStatus + ",\"index_banner\":[{\"text\":\"Week 12\"}]}");
        Activity home = Host.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Host.settle();
        return home;
    }

    /** Home opens the state guide; "preparing to conceive" saves status 3 and closes it, once only. */
    @Test
    public void stateGuideSavesTheChosenStatus() throws Exception {
        answer("/home/update_user_info/", "{}");
        openHomeWithAgeBanner(0);
        List<String> opened = started();
        assertTrue(opened.toString(), opened.contains(UserStateGuideActivity.class.getName()));
        Activity guide = Host.open(new Intent(RuntimeEnvironment.getApplication(), UserStateGuideActivity.class));

        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        assertEquals(guide.getString(R.string.welcome_user_state_tip), ShadowToast.getTextOfLatestToast());
        guide.findViewById(R.id.prepare_conceive).performClick();
        Host.settle();

        assertEquals("3", last("/home/update_user_info/").params.get("user_status"));
        assertTrue(guide.isFinishing());
        assertEquals(1, AdPagesPrefs.getGuideShowCount());
    }

    /** "has a baby" opens the add-baby page and closes the guide without a request. */
    @Test
    public void stateGuideOwnBabyOpensAddBaby() throws Exception {
        Activity guide = Host.open(new Intent(RuntimeEnvironment.getApplication(), UserStateGuideActivity.class));

        guide.findViewById(R.id.own_baby).performClick();

        assertEquals(Arrays.asList(AddBabyInfoActivity.class.getName()), started());
        assertTrue(guide.isFinishing());
        for (BackendStandIn.Recorded request : backend.requests()) {
            assertFalse(request.path.equals("/home/update_user_info/"));
        }
    }

    /** An age banner arriving (a pull to refresh) on a home that has the window focus gets its tip at the banner's height, once; a tap closes it. */
    @Test
    public void featureTipMarksTheAgeBanner() throws Exception {
        answer("/index/navigation/", "{\"navList\":[{\"name\":\"Home\",\"type\":\"index\"}]}");
        answer("/index/index", "{\"list\":[]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true).get();
        Host.settle();
        answer("/age/index_banner", "{\"user_status\":1,\"index_banner\":[{\"text\":\"Week 12\"}]}");
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                ((HomeFragment) page).onRefresh(null);
            }
        }
        Host.settle();
        Intent tip = Host.nextStarted();

        assertEquals(FeatureTipActivity.class.getName(), tip.getComponent().getClassName());
        assertTrue(tip.getIntExtra("top_height", 0) > 0);
        assertFalse(GenericPrefs.shouldShowFeatureTip());
        Activity shown = Host.open(tip);
        shown.findViewById(R.id.feature_tip_root).performClick();
        assertTrue(shown.isFinishing());
    }
}
