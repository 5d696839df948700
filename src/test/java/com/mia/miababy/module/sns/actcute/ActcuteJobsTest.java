/*
 * Covers the contest screens reached through links and navigator calls: the index with its ranking
 * and entries tabs, ranking paging after a login reload, the user's own entries and earnings, and
 * the publish flow. A plain Activity built in setUp is where navigator calls start, and its shadow
 * is where intents started for a result are read back. Each test gives the backend paths their
 * JSON replies first. It then drives views by id and checks the page and other params of the
 * requests, the toasts and the texts shown.
 */
package com.mia.miababy.module.sns.actcute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import backend.BackendStandIn;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.sns.actcute.home.ActcuteRankFragment;
import com.mia.miababy.module.sns.actcute.my.ActcuteMyPlayCuteActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.MYCropActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ActcuteJobsTest extends BackendTest {

    /**
     * Navigator calls start from this activity, and startedForResult reads the for-result starts
     * through its shadow.
     */
    private Activity from;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the bare Activity through create, start and resume so it can start other
        // screens.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The contest's index, opened by its link, shows the earnings ranking and the entries; "my entries" asks a guest to log in. */
    @Test
    public void indexShowsRankingAndEntries() throws Exception {
        // There is one rank row named Ann, so the index text must contain that name once it has
        // loaded.
        answer("/actcute/index", "{\"income_total\":12.5,\"rank_list\":[{\"income\":3.2,\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]}");
        answer("/actcute/indexlist", "{\"subject_lists\":[{\"id\":\"s1\",\"text\":\"Sunday smile\",\"user_info\":{\"user_id\":\"u3\",\"nickname\":\"Bo\"}}]}");

        ActivityNavigator.openUrl(from, "miyabaobei://actcute");
        Activity index = Host.openNext();

        assertTrue(Host.texts(index).toString(), Host.texts(index).contains("Ann"));
        // The ranking asks for page 1 when the index opens; moving the pager to the second tab and
        // settling lets the entries tab's page-1 request be checked.
        assertEquals("1", first("/actcute/index").params.get("page"));
        ((ViewPager) index.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.settle();
        assertEquals("1", first("/actcute/indexlist").params.get("page"));
        // As a guest, the my-entries label leads to the login screen; after login the same click
        // opens the user's own entries screen.
        index.findViewById(R.id.my_actcute_label).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        login("u1", "s1");
        index.findViewById(R.id.my_actcute_label).performClick();
        assertEquals(ActcuteMyPlayCuteActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** After the index reloads on login, scrolling the ranking loads its page 2. */
    @Test
    public void rankingLoadsPageTwoAfterLoginReload() throws Exception {
        // Twenty rank rows fill the first page, so the ranking list can be scrolled to its end.
        StringBuilder ranks = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            // Rows are joined by commas with none before the first: i=0 adds the first object
            // alone, and i=1 adds ",{...u1...}".
            ranks.append(i == 0 ? "" : ",").append("{\"income\":3.2,\"user_info\":{\"user_id\":\"u").append(i).append("\",\"nickname\":\"Ann\"}}");
        }
        answer("/actcute/index", "{\"income_total\":12.5,\"rank_list\":[" + ranks + "]}");
        answer("/actcute/indexlist", "{\"subject_lists\":[]}");
        ActivityNavigator.openUrl(from, "miyabaobei://actcute");
        FragmentActivity index = (FragmentActivity) Host.openNext();
        // The login event is dispatched by hand, and the reload it causes is the second index
        // request counted below.
        login("u1", "s1");
        EventBusProxy.dispatchLogin();
        Host.settle();
        assertEquals(2, sent("/actcute/index").size());

        // The rank list lives inside a fragment's view, so it is reached through the fragment
        // manager; scrolling by 100000 pixels goes past any content height to the end.
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActcuteRankFragment) {
                ((PullToRefreshRecyclerView) fragment.getView().findViewById(R.id.actcute_list_view)).getRefreshableView().scrollBy(0, 100000);
            }
        }
        Host.settle();

        // Three requests are expected: the first load, the login reload and the load for page 2
        // caused by the scroll.
        assertEquals(3, sent("/actcute/index").size());
        assertEquals("2", last("/actcute/index").params.get("page"));
    }

    /** My entries and my earnings are listed for the logged-in user. */
    @Test
    public void myEntriesAndEarnings() throws Exception {
        login("u1", "s1");
        answer("/actcute/personal", "{\"subject_lists\":[]}");
        answer("/actcute/income/", "{\"total_income\":3.5,\"income_list\":[{\"id\":\"r1\",\"amount\":1.88,\"create_time\":\"2024-05-01\","
                + "\"user\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]}");

        ActivityNavigator.startMyActcuteActivity(from);
        // The earnings amount 1.88 is expected to be shown as "+1.88元", with a plus sign before it
        // and the currency suffix after it.
        Activity my = Host.openNext();
        assertFalse(sent("/actcute/personal").isEmpty());
        ((ViewPager) my.findViewById(R.id.actcute_my_play_cute_viewpager)).setCurrentItem(1);
        Host.settle();

        assertFalse(sent("/actcute/income/").isEmpty());
        assertTrue(Host.texts(my).toString(), Host.texts(my).contains("+1.88元"));
    }

    /** An entry needs a price within the limit and a photo, picked and cropped; then it is checked, uploaded and posted. */
    @Test
    public void publishAnEntry() throws Exception {
        login("u1", "s1");
        // The actcute_price_limit of 10 in the issue-init reply is the bound the entered price is
        // checked against.
        answer("/koubei/issueinit", "{\"actcute_price_limit\":10}");
        answer("/group/checkSensitiveWords/", "{}");
        answer("/upload/pic/", "\"http://img.example/2.jpg\"");
        answer("/group/issue/", "{\"subject_info\":{\"id\":\"n9\"}}");
        ActivityNavigator.startActcuteJoinActivity(from);
        Activity publish = Host.openNext();
        assertEquals("actcute", first("/koubei/issueinit").params.get("issue_type"));
        EditText price = (EditText) publish.findViewById(R.id.actcute_publish_money_edit_text);

        // Publish clicks are refused in turn: first for an empty price, then for 12, which is
        // above the limit of 10 (the toast is formatted with 10f), then, once a preset price and
        // text are given, for the missing photo.
        publish.findViewById(R.id.publish_button_view).performClick();
        assertEquals(app.getString(R.string.sns_actcute_publish_price_empty), ShadowToast.getTextOfLatestToast());
        price.setText("12");
        publish.findViewById(R.id.publish_button_view).performClick();
        assertEquals(app.getString(R.string.sns_actcute_publish_price_limit, 10f), ShadowToast.getTextOfLatestToast());
        // This preset price button sets the price that is later sent as actcute_price 6.66, in
        // place of the typed 12.
        publish.findViewById(R.id.actcute_publish_money2).performClick();
        ((EditText) publish.findViewById(R.id.actcute_publish_content)).setText("Sunday smile");
        publish.findViewById(R.id.publish_button_view).performClick();
        assertEquals("卖萌图片不能为空", ShadowToast.getTextOfLatestToast());

        // External storage is marked mounted before the image click that leads to the camera
        // screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        publish.findViewById(R.id.actcute_publish_image).performClick();
        // Starts made for a result are read off in order, and any that are not the camera screen
        // are passed over.
        Intent picker = startedForResult(CameraActivity.class);
        ArrayList<LocalMediaFile> output = new ArrayList<LocalMediaFile>();
        // The picker's result holds one LocalMediaFile under the output extra, which points at a
        // real JPEG written by photo().
        output.add(new LocalMediaFile(photo().getPath(), "photo.jpg", 1L));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("output", output));
        Intent cropIntent = startedForResult(MYCropActivity.class);
        // The crop screen opens from the intent the publish screen started. Its result goes back
        // with that same request intent, and the file named by the intent's output extra must be
        // non-empty afterwards.
        Activity crop = Host.open(cropIntent);
        crop.findViewById(R.id.save).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(publish).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(new File(cropIntent.getStringExtra("output")).length() > 0);

        publish.findViewById(R.id.publish_button_view).performClick();
        Host.settle();

        // The issue request must carry the preset price, the typed text and the image URL from the
        // upload reply.
        BackendStandIn.Recorded issue = first("/group/issue/");
        assertEquals("6.66", issue.params.get("actcute_price"));
        assertEquals("Sunday smile", issue.params.get("text"));
        assertTrue(issue.params.get("image_infos"), issue.params.get("image_infos").contains("http://img.example/2.jpg"));
        assertTrue(publish.isFinishing());
    }

    /** The next screen started for a result that is of the given class (the ones before it are passed over). */
    private Intent startedForResult(Class<? extends Activity> type) {
        // The loop has no bound: if no start of the given class is queued,
        // getNextStartedActivityForResult returns null, reading its intent throws, and the test
        // fails.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private File photo() throws Exception {
        // The photo is a real 400 by 300 JPEG at quality 90, written to a new file under data, so
        // the crop screen has a decodable image.
        File file = data.newFile("photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // try-with-resources closes the stream, so the bytes are on disk before the path is handed
        // on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
