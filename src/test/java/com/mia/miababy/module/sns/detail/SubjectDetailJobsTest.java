/*
 * Checks the post detail screen and the all-comments list as logged-in user 7, opening posts
 * through a subject link whose replies openPost sets up. openPost("7", ...) makes the user the
 * post's author, and openPost("9", ...) makes someone else the author. The tests cover showing,
 * collecting and deleting a post, a null label, sending and deleting a comment, a server refusal
 * that leads to phone binding, and the list putting a new comment on top. findCommentDelete and
 * hasText walk the view tree to reach one comment row's delete button.
 */
package com.mia.miababy.module.sns.detail;

import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.bind.BindMobileActivity;
import com.mia.miababy.module.sns.discuss.SNSDiscussReply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailJobsTest extends BackendTest {

    @Before
    public void setUp() {
        login("7", "s7");
    }

    /**
     * authorId and commenterId are spliced into the detail and comment replies, so each test
     * chooses whether user 7 owns the post.
     */
    private Activity openPost(String authorId, String commenterId) throws Exception {
        answer("/group/detail/", "{\"subject_info\":{\"id\":\"s1\",\"title\":\"Our first walk\",\"text\":\"At the park\",\"comment_count\":1,"
                + "\"user_info\":{\"user_id\":\"" + authorId + "\",\"nickname\":\"Bea\"}}}");
        answer("/comment/comment_list", "{\"comment_info\":[{\"id\":\"c1\",\"comment\":\"Lovely\",\"created\":\"10:30\",\"user_id\":\"" + commenterId + "\","
                + "\"comment_user\":{\"user_id\":\"" + commenterId + "\",\"nickname\":\"Cal\"}}]}");
        // The detail screen opens straight from a VIEW intent carrying post id s1 in its query.
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://subject?id=s1")));
    }

    /** A post link shows the post with its hot comments; the post is collected; the author deletes it. */
    @Test
    public void postDetailIsShownCollectedAndDeletedByItsAuthor() throws Exception {
        Activity detail = openPost("7", "11");

        List<String> texts = Host.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Our first walk", "At the park", "Bea", "Cal", "Lovely")));
        assertEquals("s1", last("/group/detail/").params.get("id"));
        // Opening the detail also sends a hot-sorted comment request and a visit request for s1.
        assertEquals("hot", last("/comment/comment_list").params.get("sort"));
        assertEquals("s1", last("/groupVisit").params.get("subject_id"));

        answer("/group/collect/", "{\"collected_by_me\":1,\"collected_count\":5}");
        View collect = detail.findViewById(R.id.collect_btn);
        collect.performClick();
        Host.settle();
        assertEquals("s1", last("/group/collect/").params.get("subject_id"));
        // collected_by_me 1 in the reply must leave the collect button selected.
        assertTrue(collect.isSelected());

        answer("/group/delete/", "true");
        detail.findViewById(R.id.deleteCard).performClick();
        // The delete waits on a confirmation, which confirm answers; after that, the delete
        // request for s1 must be sent and the screen must finish.
        confirm();
        assertEquals("s1", last("/group/delete/").params.get("id"));
        assertTrue(detail.isFinishing());
    }

    /** A post whose label list holds a null shows it as an empty tag beside the others. */
    @Test
    public void postWithANullLabelShowsItsTags() throws Exception {
        answer("/group/detail/", "{\"subject_info\":{\"id\":\"s1\",\"title\":\"Our first walk\",\"text\":\"At the park\","
                + "\"group_labels\":[null,{\"id\":\"l1\",\"title\":\"Walks\"}],\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Bea\"}}}");
        answer("/comment/comment_list", "{\"comment_info\":[]}");
        Activity detail = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://subject?id=s1")));

        List<String> texts = Host.texts(detail);
        // The null label must be shown as "##", the tag marks around an empty title, beside
        // #Walks#.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Our first walk", "##", "#Walks#")));
    }

    /** A comment is sent on the post (an empty one is refused) and then deleted by its writer. */
    @Test
    public void commentIsSentAndDeletedByItsWriter() throws Exception {
        Activity detail = openPost("9", "11");
        TextView send = (TextView) detail.findViewById(R.id.send_reply);
        EditText input = (EditText) detail.findViewById(R.id.input_comment);

        detail.findViewById(R.id.tell).performClick();
        // Input of two spaces must send no comment request, so last returns null for that path.
        input.setText("  ");
        send.performClick();
        assertEquals(null, last("/group/comment/"));
        answer("/group/comment/", "{\"comment_info\":{\"id\":\"c2\",\"comment\":\"So cute\",\"created\":\"10:40\",\"user_id\":\"7\",\"comment_user\":{\"user_id\":\"7\",\"nickname\":\"Ann\"}}}");
        input.setText("So cute");
        send.performClick();
        Host.settle();
        BackendStandIn.Recorded comment = last("/group/comment/");
        assertEquals("s1", comment.params.get("id"));
        assertEquals("So cute", comment.params.get("comment"));
        TextView count = (TextView) detail.findViewById(R.id.bottom_bar_layout).findViewById(R.id.reply_num);
        // The shown count rises from the post's comment_count of 1 to 2 after the send, and falls
        // back to 1 after the delete.
        assertEquals("2", count.getText().toString());
        assertTrue(Host.texts(detail).contains("So cute"));

        answer("/group/delcomment/", "true");
        // Every comment row has its own delete view, so the one inside the row showing "So cute"
        // is found by walking the tree.
        findCommentDelete(detail.getWindow().getDecorView(), "So cute").performClick();
        confirm();
        assertEquals("c2", last("/group/delcomment/").params.get("id"));
        assertEquals("1", count.getText().toString());
        assertFalse(Host.texts(detail).contains("So cute"));
    }

    /** A comment the server refuses for want of a bound phone (code 1114) offers the bind-mobile screen, opened for a result. */
    @Test
    public void commentWithoutABoundPhoneOffersBinding() throws Exception {
        Activity detail = openPost("9", "11");
        // This reply sets code 1114 with an alert and null content, and is written under the data
        // root through Host.answer.
        Host.answer(data.getRoot(), "/group/comment/", "{\"code\":1114,\"alert\":\"Bind a phone to comment\",\"content\":null}");
        detail.findViewById(R.id.tell).performClick();
        ((EditText) detail.findViewById(R.id.input_comment)).setText("So cute");
        detail.findViewById(R.id.send_reply).performClick();
        Host.settle();
        assertEquals("So cute", last("/group/comment/").params.get("comment"));

        // Confirming the alert must start BindMobileActivity for a result and leave the dialog no
        // longer showing.
        confirm();
        Intent bind = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The all-comments list (which nothing opens yet) pages by the last comment and puts a sent comment on top. */
    @Test
    public void allCommentsListTakesANewComment() throws Exception {
        answer("/group/commentlist/", "{\"comment_info\":[{\"id\":\"c1\",\"comment\":\"Lovely\",\"created\":\"10:30\",\"comment_user\":{\"user_id\":\"11\",\"nickname\":\"Cal\"}}]}");
        answer("/group/comment/", "{\"comment_info\":{\"id\":\"c2\",\"comment\":\"So cute\",\"created\":\"10:40\",\"comment_user\":{\"user_id\":\"7\",\"nickname\":\"Ann\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectCommentListActivity.class);
        // The list is opened by an explicit intent with subjectId s1 and the author's id 9.
        Activity list = Host.open(intent.putExtra("subjectId", "s1").putExtra("subjectUserId", "9"));

        assertTrue(Host.texts(list).contains("Lovely"));
        assertEquals("s1", last("/group/commentlist/").params.get("id"));
        EditText input = (EditText) list.findViewById(R.id.input_message);
        // The user is typing in the input (Robolectric keeps the focus itself).
        shadowOf(list).setCurrentFocus(input);
        input.setText("So cute");
        list.findViewById(R.id.send).performClick();
        Host.settle();
        assertEquals("s1", last("/group/comment/").params.get("id"));
        List<String> texts = Host.texts(list);
        // The new comment must come before Lovely in the shown texts, i.e. on top, and the input
        // must be cleared after sending.
        assertTrue(texts.toString(), texts.indexOf("So cute") >= 0 && texts.indexOf("So cute") < texts.indexOf("Lovely"));
        assertEquals("", input.getText().toString());
    }

    /** The delete button of the comment row that shows the text. */
    private static View findCommentDelete(View view, String text) {
        // The search is depth-first: the first SNSDiscussReply with a descendant TextView holding
        // the exact text wins, and null is returned when none matches.
        if (view instanceof SNSDiscussReply && hasText(view, text)) {
            return view.findViewById(R.id.delete);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCommentDelete(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // A TextView matches only on its whole text; containers are searched child by child, and
        // the first match stops the search.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
