package com.mia.miababy.module.headline;

import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.video.KSYVideoView;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class HeadlineJobsTest extends BackendTest {

    /**
     * Walks the tree depth first, parent before children, and returns the first match that is
     * shown. It returns null when nothing matches, so callers that click the result straight away
     * fail there.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        // isShown also needs every ancestor visible, so a match inside a hidden parent is passed
        // over; a matching ViewGroup that is not shown still has its children searched below.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A headline link opens its tab's channel with the link's references; a special topic opens its list. */
    @Test
    public void channelsFeedAndSpecialTopic() throws Exception {
        // Two channels, so tab=1 in the link below should land on the second one, c1 ("Sleep").
        answer("/headline/channel/", "{\"channel_list\":[{\"id\":\"c0\",\"channel_name\":\"Picks\"},{\"id\":\"c1\",\"channel_name\":\"Sleep\"}]}");
        answer("/headline/channelcontent/", "{\"headline_list\":[{\"id\":\"h1\",\"type\":\"headline_topic\","
                + "\"headline_topic\":{\"id\":\"t1\",\"title\":\"Night-time routines\"}}]}");
        answer("/headline/topic/", "{\"headline_list\":[]}");
        // The built activity is never set up; it serves only as the context that starts the link.
        ActivityNavigator.openUrl(Robolectric.buildActivity(Activity.class).get(), "miyabaobei://headline?tab=1&ref_ids=3,7");
        HeadLineHomeActivity home = (HeadLineHomeActivity) Host.openNext();
        Host.settle();

        assertEquals(1, sent("/headline/channel/").size());
        assertEquals(1, home.viewPager.getCurrentItem());
        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.contains("Picks") && texts.contains("Sleep"));
        assertTrue(texts.toString(), texts.contains("Night-time routines"));
        // Keeps the first recorded content request for channel c1; later ones for the same channel
        // are ignored. If none was sent, content stays null and the next line fails.
        BackendStandIn.Recorded content = null;
        for (BackendStandIn.Recorded request : sent("/headline/channelcontent/")) {
            content = content == null && "c1".equals(request.params.get("channel_id")) ? request : content;
        }
        assertEquals("1", content.params.get("page"));
        // Only checks that "7" appears in refer_ids, not the exact format of the list.
        assertTrue(content.params.toString(), content.params.get("refer_ids").contains("7"));

        // The special-topic item is built from the headline_topic entry t1, so opening it should
        // request that topic's list.
        find(home.viewPager, HeadLineSpecialSubjectItem.class).performClick();
        Host.openNext();
        assertEquals("t1", sent("/headline/topic/").get(0).params.get("topic_id"));
    }

    /** The subscribe page lists recommended authors, and following one asks the server. */
    @Test
    public void subscribeToAuthor() throws Exception {
        // A session is set up before the subscribe page opens.
        login("u1", "s1");
        answer("/headline/recommenduser/", "{\"user_list\":[{\"user_id\":\"u5\",\"nickname\":\"Dr. Lin\"}]}");
        answer("/follow/add/", "{}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openHeadLineSubscribe(from);
        Activity subscribe = Host.openNext();

        assertTrue(Host.texts(subscribe).contains("Dr. Lin"));
        // The follow button inside the first shown author row, which here is u5.
        find(subscribe.getWindow().getDecorView(), HeadLineSubscribeItemView.class).findViewById(R.id.btn_follow).performClick();
        Host.settle();
        assertEquals("u5", sent("/follow/add/").get(0).params.get("user_id"));
    }

    /** Off Wi-Fi the video tab asks first; confirming plays the video. */
    @Test
    public void videoTabPlaysAfterConfirmOffWifi() throws Exception {
        // channel_style "video" is what puts a video tab item in the pager for the find below.
        answer("/headline/channel/", "{\"channel_list\":[{\"id\":\"v0\",\"channel_name\":\"Videos\",\"channel_style\":\"video\"}]}");
        answer("/headline/channelcontent/", "{\"headline_list\":[{\"id\":\"h1\",\"type\":\"video\",\"video\":{\"id\":\"s1\",\"title\":\"Bath time\",\"view_count\":3,\"fancied_count\":1,"
                + "\"video_info\":{\"video_url\":\"http://localhost/v1.mp4\"},\"user_info\":{\"id\":\"u5\",\"nickname\":\"Dr. Lin\"}}}]}");
        ActivityNavigator.openUrl(Robolectric.buildActivity(Activity.class).get(), "miyabaobei://headline");
        HeadLineHomeActivity home = (HeadLineHomeActivity) Host.openNext();
        Host.settle();

        HeadLineVideoTabItem item = find(home.viewPager, HeadLineVideoTabItem.class);
        item.findViewById(R.id.videoCover).performClick();
        // Accepts the prompt that the cover click raises; only after this should the player be
        // playing.
        confirm();
        assertTrue(((KSYVideoView) item.findViewById(R.id.video_player)).isPlaying());
    }
}
