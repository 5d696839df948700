/*
 * Drives the discussion screens under Robolectric against scripted server replies. Each test
 * registers canned JSON with answer, opens a screen through ActivityNavigator and Host.openNext,
 * and works its views. It then reads back the requests recorded for a path through first and sent
 * to check the parameters the app sent. setUp builds a bare host activity and signs a user in
 * before every test, so each screen starts signed in. The shared TOPIC JSON serves as a list
 * entry, as a detail body, and as a template whose created value is swapped.
 */
package com.mia.miababy.module.sns.discuss;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;
import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.BackendStandIn;

import com.vanniktech.emoji.EmojiEditText;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.bind.BindMobileActivity;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.main.TopicCategoryButton;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class DiscussJobsTest extends BackendTest {

    /**
     * One topic as the server sends it, with id s1 and comment_count 1; the list test expects this
     * id in the detail intent's subjectId extra, and the ten-minute test replaces its created
     * value with a fresh timestamp.
     */
    private static final String TOPIC = "{\"id\":\"s1\",\"title\":\"Night feeds: how many?\",\"text\":\"Ours wakes up three times\","
            + "\"created\":\"2024-05-01\",\"user_id\":\"u2\",\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"},\"comment_count\":1}";

    /**
     * A plain activity used only as the context that ActivityNavigator starts screens from;
     * Host.openNext then opens whatever it started.
     */
    private Activity from;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so it can start other activities.
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // Signs in before any screen opens, so every screen below sees a logged-in user.
        login("u1", "s1");
    }

    /** The discussions list its categories and the first category's topics; a topic opens its detail. */
    @Test
    public void listShowsCategoriesAndTopics() throws Exception {
        // Two categories are served; the list is expected to load topics for the first one, which
        // is why the topic_list request must carry category_id 3.
        answer("/topic/topic_category", "{\"navList\":[{\"id\":\"3\",\"name\":\"Sleep\",\"extend_id\":\"3\"},{\"id\":\"4\",\"name\":\"Food\",\"extend_id\":\"4\"}]}");
        answer("/topic/topic_list", "{\"topic_list\":[" + TOPIC + "]}");

        ActivityNavigator.openSnsDiscussList(from);
        Activity list = Host.openNext();

        List<String> texts = Host.texts(list);
        // Both category names must be among the visible texts, which shows the tab strip was
        // filled.
        assertTrue(texts.toString(), texts.contains("Sleep") && texts.contains("Food"));
        // The title is matched inside the joined string rather than as a whole entry of the list.
        assertTrue(texts.toString(), texts.toString().contains("Night feeds: how many?"));
        assertEquals("3", first("/topic/topic_list").params.get("category_id"));
        // No banner reply is registered here; only the banner request's type parameter is checked.
        assertEquals("topic_index", first("/banner/group_banner").params.get("type"));
        // find walks the decor view and returns the first DiscussListItemView, the row of the one
        // served topic.
        find(list.getWindow().getDecorView(), DiscussListItemView.class).performClick();
        Intent next = Host.nextStarted();
        assertEquals(SNSDiscussDetailActivity.class.getName(), next.getComponent().getClassName());
        // The topic's id travels to the detail screen as the subjectId extra.
        assertEquals("s1", next.getStringExtra("subjectId"));
    }

    /** After the categories fail to load, a retry shows the tab strip with them. */
    @Test
    public void categoriesShowAfterARetry() throws Exception {
        // Only the topic list is answered at first, so the category request gets no reply and the
        // screen's load of categories fails.
        answer("/topic/topic_list", "{\"topic_list\":[" + TOPIC + "]}");

        ActivityNavigator.openSnsDiscussList(from);
        Activity list = Host.openNext();
        // The category reply is registered only after the screen opened, so the retry is the first
        // request that can succeed.
        answer("/topic/topic_category", "{\"navList\":[{\"id\":\"3\",\"name\":\"Sleep\",\"extend_id\":\"3\"}]}");
        list.findViewById(R.id.page_view_refresh).performClick();
        // settle lets the retried request and its callbacks finish before the tab strip is
        // checked.
        Host.settle();

        assertEquals(View.VISIBLE, list.findViewById(R.id.tab_layout).getVisibility());
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("Sleep"));
    }

    /** A topic posted ten minutes ago says so in the list. */
    @Test
    public void listShowsTheMinutesSinceATopicWasPosted() throws Exception {
        // Formats the current time minus 600000 ms (10 * 60 * 1000) as a full date and time, so
        // the list should show it as ten minutes elapsed.
        String created = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - 10 * 60 * 1000));
        answer("/topic/topic_category", "{\"navList\":[{\"id\":\"3\",\"name\":\"Sleep\",\"extend_id\":\"3\"}]}");
        answer("/topic/topic_list", "{\"topic_list\":[" + TOPIC.replace("2024-05-01", created) + "]}");

        ActivityNavigator.openSnsDiscussList(from);
        Activity list = Host.openNext();

        assertTrue(Host.texts(list).toString(), Host.texts(list).contains("10 minutes ago"));
    }

    /** A topic's detail shows it with its replies, and a reply is sent for it. */
    @Test
    public void detailShowsTheTopicAndSendsAReply() throws Exception {
        // The detail reply wraps the shared topic under subject_info.
        answer("/group/detail/", "{\"subject_info\":" + TOPIC + "}");
        answer("/comment/comment_list", "{\"total\":1,\"comment_info\":[{\"id\":\"c1\",\"comment\":\"Two for us\",\"created\":\"2024-05-02\","
                + "\"comment_user\":{\"user_id\":\"u3\",\"nickname\":\"Bo\"}}]}");
        // The reply endpoint answers with the new comment, c2.
        answer("/group/comment/", "{\"id\":\"c2\",\"comment\":\"Same here\"}");

        ActivityNavigator.openSnsDiscussDetail(from, "s1");
        Activity detail = Host.openNext();

        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.toString().contains("Night feeds: how many?") && texts.contains("Two for us"));
        // Both the detail and the comment list are requested with the topic id under the key id.
        assertEquals("s1", first("/group/detail/").params.get("id"));
        assertEquals("s1", first("/comment/comment_list").params.get("id"));
        ((EditText) detail.findViewById(R.id.input_comment)).setText("Same here");
        detail.findViewById(R.id.send_reply).performClick();
        // Lets the send request finish before its recorded parameters are read.
        Host.settle();
        BackendStandIn.Recorded reply = first("/group/comment/");
        assertEquals("s1", reply.params.get("id"));
        assertEquals("Same here", reply.params.get("comment"));
    }

    /** A reply the server refuses for want of a bound phone (code 1114) offers the bind-mobile screen, opened for a result. */
    @Test
    public void replyWithoutABoundPhoneOffersBinding() throws Exception {
        answer("/group/detail/", "{\"subject_info\":" + TOPIC + "}");
        answer("/comment/comment_list", "{\"total\":0,\"comment_info\":[]}");
        // Registered through Host.answer with data.getRoot() rather than the answer helper, this
        // reply carries code 1114, an alert and null content, so the send is refused.
        Host.answer(data.getRoot(), "/group/comment/", "{\"code\":1114,\"alert\":\"Bind a phone to reply\",\"content\":null}");

        ActivityNavigator.openSnsDiscussDetail(from, "s1");
        Activity detail = Host.openNext();
        ((EditText) detail.findViewById(R.id.input_comment)).setText("Same here");
        detail.findViewById(R.id.send_reply).performClick();
        Host.settle();
        // The request still goes out with the typed text; the refusal comes only from the reply's
        // code.
        assertEquals("Same here", first("/group/comment/").params.get("comment"));

        // confirm accepts the offer that the refusal showed.
        confirm();
        // The bind screen is started for a result, so it is read with
        // getNextStartedActivityForResult rather than Host.nextStarted.
        Intent bind = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
        // Once accepted, the offer's dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A reply's detail lists its answers and praises it for the logged-in user. */
    @Test
    public void replyDetailAndPraise() throws Exception {
        // The reply starts with current_user_praise 0, and the tap below is expected to send
        // status 1.
        answer("/comment/detail", "{\"comment_info\":{\"id\":\"c1\",\"subject_id\":\"s1\",\"comment\":\"Two for us\",\"created\":\"2024-05-02\",\"current_user_praise\":0,"
                + "\"comment_user\":{\"user_id\":\"u3\",\"nickname\":\"Bo\"}},\"child_list\":[{\"id\":\"c5\",\"comment\":\"Same\",\"created\":\"2024-05-03\","
                + "\"comment_user\":{\"user_id\":\"u4\",\"nickname\":\"Cy\"}}]}");
        // An empty object: the praise call only needs to succeed, and its body is not checked.
        answer("/comment/praise_comment", "{}");

        ActivityNavigator.openSnsDiscussReplyDetail(from, "c1");
        Activity replies = Host.openNext();

        List<String> texts = Host.texts(replies);
        assertTrue(texts.toString(), texts.toString().contains("Two for us") && texts.toString().contains("Same"));
        // The reply detail is requested by comment_id, not by id as on the topic detail.
        assertEquals("c1", first("/comment/detail").params.get("comment_id"));
        replies.findViewById(R.id.like_btn).performClick();
        Host.settle();
        BackendStandIn.Recorded praise = first("/comment/praise_comment");
        assertEquals("c1", praise.params.get("comment_id"));
        assertEquals("1", praise.params.get("status"));
    }

    /** A report needs a reason; the chosen one is sent for the topic. */
    @Test
    public void reportNeedsAReason() throws Exception {
        answer("/group/report", "{}");
        ActivityNavigator.startReportActivity(from, "s1");
        Activity report = Host.openNext();
        // The submit action is the right button of the CommonHeader found at R.id.header.
        View submit = ((com.mia.commons.widget.CommonHeader) report.findViewById(R.id.header)).getRightButton();

        // A first tap with no reason chosen must send nothing.
        submit.performClick();
        Host.settle();
        assertTrue(sent("/group/report").isEmpty());
        RadioButton reason = (RadioButton) report.findViewById(R.id.radio_1);
        reason.setChecked(true);
        submit.performClick();
        Host.settle();

        BackendStandIn.Recorded sentReport = first("/group/report");
        assertEquals("s1", sentReport.params.get("subject_id"));
        // The reason is sent as content, equal to the radio button's tag rather than its label.
        assertEquals(reason.getTag(), sentReport.params.get("content"));
    }

    /** A new topic needs a five-character title and a category; then it is checked and posted to its category. */
    @Test
    public void publishATopic() throws Exception {
        // The category's extend_id 30 differs from its id 3, so the issue request shows which of
        // the two is posted.
        answer("/koubei/issueinit", "{\"category_list\":[{\"id\":\"3\",\"name\":\"Sleep\",\"extend_id\":\"30\"}]}");
        answer("/group/checkSensitiveWords/", "{}");
        answer("/topic/issue", "{}");

        ActivityNavigator.openPublishTopic(from);
        Activity publish = Host.openNext();
        // issue_type topic is what separates this init from the note publisher's subject init.
        assertEquals("topic", first("/koubei/issueinit").params.get("issue_type"));
        // The title field is the first EmojiEditText found in the window.
        EditText title = find(publish.getWindow().getDecorView(), EmojiEditText.class);
        View post = ((BaseActivity) publish).mHeader.getRightButton();

        // Naps has four characters and is refused; Naps at noon passes the length rule but still
        // has no category.
        title.setText("Naps");
        post.performClick();
        title.setText("Naps at noon");
        post.performClick();
        Host.settle();
        // Neither tap reached the sensitive-word check, because no category was picked yet.
        assertTrue(sent("/group/checkSensitiveWords/").isEmpty());

        // Picks the first category button, the one served category.
        find(publish.getWindow().getDecorView(), TopicCategoryButton.class).performClick();
        post.performClick();
        // The check and the posting follow one another, so settle runs twice to let both finish.
        Host.settle();
        Host.settle();

        assertTrue(first("/group/checkSensitiveWords/").params.get("content_info").contains("Naps at noon"));
        BackendStandIn.Recorded issue = first("/topic/issue");
        assertEquals("30", issue.params.get("category_id"));
        assertTrue(issue.params.get("subject_info"), issue.params.get("subject_info").contains("Naps at noon"));
        // A successful post finishes the screen.
        assertTrue(publish.isFinishing());
    }
}
