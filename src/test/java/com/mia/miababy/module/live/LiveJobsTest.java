/*
 * Drives the live-streaming screens under Robolectric against canned backend replies: the host
 * going live and ending, a viewer chatting, red bags and the room coupon, and rooms that are not
 * yet live, already ended or replayed. Each test registers replies with answer, opens a screen
 * through ActivityNavigator and takes it with Host.openNext, pushes chat messages in through
 * RongIMClient.getInstance().receive, then checks the requests recorded by sent and the text the
 * screen renders. setUp logs in user u1 named Bea and answers the chat-token request. tearDown
 * disconnects ChatRoomManager after every test.
 */
package com.mia.miababy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.live.im.ChatRoomManager;
import com.mia.miababy.module.live.im.IMMessage;
import com.mia.miababy.module.live.view.LiveMessageListView;
import com.mia.miababy.utils.ActivityNavigator;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest extends BackendTest {

    /**
     * Room JSON left without its closing brace, so each test appends its own fields (status,
     * coupon, banners, redbag) and closes the object itself. Chat room c1 is the room the receive
     * calls target, and the anchor name and the tips are what the assertions look for.
     */
    private static final String ROOM = "{\"id\":\"r1\",\"live_id\":\"l1\",\"chat_room_id\":\"c1\",\"tips\":\"Welcome to the room\","
            + "\"user_info\":{\"user_id\":\"a1\",\"nickname\":\"Anchor Amy\"},\"live_info\":{\"play_url\":\"rtmp://live/1\"}";

    private Activity from;

    @Before
    public void setUp() throws Exception {
        // A plain activity that has gone through setup, used only as the context the navigator
        // starts screens from.
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // The nickname set here is the one the viewer test expects in its own join line and its
        // own chat line.
        login("u1", "s1").nickname = "Bea";
        // Any test whose room goes live fetches this token when it joins the chat.
        // roomNotLiveShowsItsState checks that no token is requested when the room has status 0.
        answer("/live/getRongCloudToken/", "{\"token\":\"t-u1\"}");
    }

    @After
    public void tearDown() {
        // ChatRoomManager is called statically, so it is disconnected after every test to stop one
        // test's chat connection from carrying into the next.
        ChatRoomManager.disconnect();
    }

    /** The chat lines as the message list's adapter renders them. */
    private static List<String> lines(LiveMessageListView list) {
        // The message list keeps its ListView as its first child. Each row is built through the
        // adapter with a null convertView, so every line comes from a fresh row, and the row's
        // first child is read as the TextView.
        ListView view = (ListView) list.getChildAt(0);
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            lines.add(((TextView) ((ViewGroup) view.getAdapter().getView(i, null, view)).getChildAt(0)).getText().toString());
        }
        return lines;
    }

    /**
     * The type numbers are used as the tests need them: 2 for a plain chat line, rendered as
     * "name: text", and 7 and 11 for lines that carry a redbag_id in their extra JSON.
     */
    private static IMMessage line(int type, String userId, String nickname, String text, String extra) {
        return new IMMessage(type, new UserInfo(userId, nickname, null), text, extra);
    }

    /** The host inits, creates the room, streams, tells the server it started, chats, and ends the live. */
    @Test
    public void hostGoesLiveAndEnds() throws Exception {
        answer("/live/liveInit/", "{\"source\":\"1\",\"show_last_live\":\"0\"}");
        answer("/live/createlive/", "{\"qiniu_stream_info\":\"{}\",\"room_info\":" + ROOM + ",\"redbag\":{\"id\":\"b1\",\"nums\":1}}}");
        answer("/live/startlive/", "{}");
        answer("/live/endlive/", "{}");
        ActivityNavigator.openPublishOrLive(from, true);
        LiveActivity live = (LiveActivity) Host.openNext();
        // liveInit is sent once, as soon as the screen opens and before the start button is
        // pressed.
        assertEquals(1, sent("/live/liveInit/").size());

        live.findViewById(R.id.btn_start_live).performClick();
        // Two settles: one for the createlive reply and one for the startlive request it leads to.
        // The asserts below need both recorded.
        Host.settle();
        Host.settle();

        BackendStandIn.Recorded create = sent("/live/createlive/").get(0);
        // is_last "0" follows show_last_live "0" in the init reply, and source "1" is the source
        // from that same reply, sent back to the server.
        assertEquals("0", create.params.get("is_last"));
        assertEquals("1", create.params.get("source"));
        BackendStandIn.Recorded start = sent("/live/startlive/").get(0);
        assertEquals("r1", start.params.get("room_id"));
        assertEquals("c1", start.params.get("chat_room_id"));
        assertTrue(Host.texts(live).contains("Anchor Amy"));
        LiveMessageListView list = (LiveMessageListView) live.findViewById(R.id.live_message_listview);
        // The room's tips are expected among the chat lines once the live has started.
        assertTrue(lines(list).toString(), lines(list).toString().contains("Welcome to the room"));

        RongIMClient.getInstance().receive("c1", "u9", line(2, "u9", "Cleo", "Hi there", null));
        // This line announces red bag b7. The later click must send b7, the latest announced id,
        // rather than b1 from the createlive reply.
        RongIMClient.getInstance().receive("c1", "u9", line(11, "u9", "Cleo", null, "{\"redbag_id\":\"b7\"}"));
        Host.settle();
        assertTrue(lines(list).contains("Cleo: Hi there"));
        live.findViewById(R.id.live_red_bag).performClick();
        Host.settle();
        assertEquals("b7", sent("/live/sendLiveRedbag/").get(0).params.get("redbag_id"));

        // Finishing the activity ends the live, and endlive carries live_id l1 from the room info.
        live.finish();
        Host.settle();
        assertEquals("l1", sent("/live/endlive/").get(0).params.get("live_id"));
    }

    /** A created live that comes without room info still shows the live layout and finishes its chat set-up. */
    @Test
    public void hostGoesLiveWithoutRoomInfo() throws Exception {
        answer("/live/liveInit/", "{\"source\":\"1\",\"show_last_live\":\"0\"}");
        // This reply has no room_info. The test still expects the living layout to be visible, and
        // the activity must not stay registered on the default EventBus.
        answer("/live/createlive/", "{\"qiniu_stream_info\":\"{}\"}");
        ActivityNavigator.openPublishOrLive(from, true);
        LiveActivity live = (LiveActivity) Host.openNext();

        live.findViewById(R.id.btn_start_live).performClick();
        Host.settle();
        Host.settle();

        assertEquals(1, sent("/live/createlive/").size());
        assertEquals(View.VISIBLE, live.livingLayout.getVisibility());
        assertFalse(EventBus.getDefault().isRegistered(live));
    }

    /** A viewer enters a live room, joins its chat, chats (each own line shown once) and reads others' lines. */
    @Test
    public void viewerChatsInTheRoom() throws Exception {
        answer("/live/liveinfo/", ROOM + ",\"status\":1,\"online_display\":1}");
        // Opening the room deep link with id r1 sends r1 as room_id in the liveinfo request.
        ActivityNavigator.openUrl(from, "miyabaobei://live_room?id=r1");
        RoomActivity room = (RoomActivity) Host.openNext();
        Host.settle();

        assertEquals("r1", sent("/live/liveinfo/").get(0).params.get("room_id"));
        // With status 1 in the reply, the room joins its chat, which takes exactly one token
        // request.
        assertEquals(1, sent("/live/getRongCloudToken/").size());
        room.findViewById(R.id.live_chat).performClick();
        // The chat button opens a dialog. Text typed into its input is sent from its send button.
        Dialog chat = ShadowDialog.getLatestDialog();
        ((EditText) chat.findViewById(R.id.live_chat_input_text)).setText("Is it cotton?");
        chat.findViewById(R.id.live_chat_input_send).performClick();
        RongIMClient.getInstance().receive("c1", "u9", line(2, "u9", "Cleo", "Yes it is", null));
        // This message is addressed to room c2, so it must not appear. The expected list below
        // leaves it out.
        RongIMClient.getInstance().receive("c2", "u9", line(2, "u9", "Cleo", "Another room", null));
        Host.settle();

        assertTrue(Host.texts(room).contains("Anchor Amy"));
        List<String> lines = lines(room.messageListView);
        // The lines come in order: the tips line with a fixed prefix, Bea's own join line, Bea's
        // own chat line shown exactly once, and Cleo's reply. The line sent to room c2 is left
        // out.
        assertEquals(Arrays.asList("\u4f18\u5b9d\u63d0\u793a: Welcome to the room", "Bea\u6765\u4e86", "Bea: Is it cotton?",
                "Cleo: Yes it is"), lines);
    }

    /** A chat line whose sender has no name shows its own text in a row recycled from an earlier line. */
    @Test
    public void namelessLineShowsInARecycledRow() throws Exception {
        answer("/live/liveinfo/", ROOM + ",\"status\":1}");
        ActivityNavigator.openUrl(from, "miyabaobei://live_room?id=r1");
        RoomActivity room = (RoomActivity) Host.openNext();
        RongIMClient.getInstance().receive("c1", "u9", line(2, "u9", "Cleo", "Yes it is", null));
        // This sender's nickname is empty, which is the case the row-recycling check covers.
        RongIMClient.getInstance().receive("c1", "u8", line(2, "u8", "", "Hello all", null));
        Host.settle();

        ListView view = (ListView) room.messageListView.getChildAt(0);
        int count = view.getAdapter().getCount();
        // A row is first built for the next-to-last line (Cleo's). It is then handed back as
        // convertView for the last line, so the check shows whether the reused row shows "Hello
        // all" instead of keeping Cleo's text. This needs at least two lines in the adapter.
        View row = view.getAdapter().getView(count - 2, null, view);
        row = view.getAdapter().getView(count - 1, row, view);
        assertEquals("Hello all", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    }

    /** A red bag announced in the room is grabbed, and the room's coupon is received once. */
    @Test
    public void viewerGrabsRedBagAndCoupon() throws Exception {
        // The room's coupon has batch code k1. Clicking it sends that code.
        answer("/live/liveinfo/", ROOM + ",\"status\":1,\"coupon\":{\"batch_code\":\"k1\",\"money\":\"5\",\"countdown\":600}}");
        // success_msg is a format string. Its %s is filled with money, so "You got %s yuan" with
        // money "2" becomes "You got 2 yuan".
        answer("/live/getLiveRedbag/", "{\"success_msg\":\"You got %s yuan\",\"money\":\"2\"}");
        answer("/live/getLiveCoupon/", "{\"success_msg\":\"Coupon received\"}");
        ActivityNavigator.openUrl(from, "miyabaobei://live_room?id=r1");
        RoomActivity room = (RoomActivity) Host.openNext();

        // An anchor line of type 7 announces red bag b3. The grab request pairs it with room r1
        // from the deep link.
        RongIMClient.getInstance().receive("c1", "a1", line(7, "a1", "Anchor Amy", null, "{\"redbag_id\":\"b3\"}"));
        Host.settle();
        room.findViewById(R.id.live_red_bag).performClick();
        Host.settle();
        BackendStandIn.Recorded grab = sent("/live/getLiveRedbag/").get(0);
        assertEquals("r1", grab.params.get("room_id"));
        assertEquals("b3", grab.params.get("redbag_id"));
        TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.live_get_red_bag_result_tip);
        assertEquals("You got 2 yuan", tip.getText().toString());

        room.couponView.performClick();
        Host.settle();
        assertEquals("k1", sent("/live/getLiveCoupon/").get(0).params.get("batch_code"));
        assertEquals("Coupon received", ShadowToast.getTextOfLatestToast());
        // A second click on the coupon must not send another request. The count of getLiveCoupon
        // requests stays at 1.
        room.couponView.performClick();
        Host.settle();
        assertEquals(1, sent("/live/getLiveCoupon/").size());
    }

    /** A room not started yet says so; an ended one offers its replay, which opens with the room's address and products. */
    @Test
    public void roomNotLiveShowsItsState() throws Exception {
        // Status 0 shows the not-started text and joins no chat, so no token is requested.
        answer("/live/liveinfo/", ROOM + ",\"status\":0}");
        ActivityNavigator.openUrl(from, "miyabaobei://live_room?id=r1");
        RoomActivity room = (RoomActivity) Host.openNext();
        assertTrue(Host.texts(room).contains(room.getString(R.string.live_room_unstart)));
        assertTrue(sent("/live/getRongCloudToken/").isEmpty());

        // Status 2, with a replay URL and one banner, makes the room show its ended dialog. The
        // dialog's positive button offers the replay.
        answer("/live/liveinfo/", ROOM + ",\"status\":2,\"play_back_hls_url\":\"http://replay/1.m3u8\","
                + "\"banners\":[{\"type\":1,\"pic\":{\"url\":\"http://img/s.jpg\"},\"sku_name\":\"Baby sling\",\"sku_name_color\":\"333333\",\"sku_sale_price\":99}]}");
        ActivityNavigator.openUrl(from, "miyabaobei://live_room?id=r1");
        room = (RoomActivity) Host.openNext();
        Dialog ended = ShadowDialog.getLatestDialog();
        assertTrue(ended.isShowing());
        TextView watch = (TextView) ended.findViewById(R.id.live_ended_dialog_positive);
        assertEquals(room.getString(R.string.live_ended_dialog_watch_playback), watch.getText().toString());
        watch.performClick();
        // The playback screen gets the room info from the ended room: the replay URL is set,
        // playback is active, and the banner's sku_name is shown. The room activity finishes.
        LivePlaybackActivity playback = (LivePlaybackActivity) Host.openNext();
        assertEquals("http://replay/1.m3u8", playback.roomInfo.play_back_hls_url);
        assertTrue(playback.playbackActive);
        assertTrue(Host.texts(playback).toString(), Host.texts(playback).containsAll(Arrays.asList("Anchor Amy", "Baby sling")));
        assertTrue(room.isFinishing());
    }

    /** A replay link loads the room and plays its replay with the anchor shown. */
    @Test
    public void playbackLoadsTheRoom() throws Exception {
        answer("/live/liveinfo/", ROOM + ",\"status\":2,\"play_back_hls_url\":\"http://replay/1.m3u8\"}");
        // The replay deep link carries both ids. liveinfo is asked with room_id r1 and live_id l1.
        ActivityNavigator.openUrl(from, "miyabaobei://live_playback?room_id=r1&live_id=l1");
        LivePlaybackActivity playback = (LivePlaybackActivity) Host.openNext();

        BackendStandIn.Recorded request = sent("/live/liveinfo/").get(0);
        assertEquals("r1", request.params.get("room_id"));
        assertEquals("l1", request.params.get("live_id"));
        assertTrue(playback.playbackActive);
        List<String> texts = Host.texts(playback);
        assertTrue(texts.toString(), texts.contains("Anchor Amy"));
        // The buffering text is expected to be shown once playback has started.
        assertTrue(texts.toString(), texts.contains(playback.getString(R.string.live_playback_buffering)));
    }
}
