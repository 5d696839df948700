/*
 * Robolectric tests drive the review screens, opened through ActivityNavigator from a bare host
 * activity, against replies staged before each screen opens. Each test waits for the new screen
 * with Host.openNext and lets posted work finish with Host.settle. It then checks the parameters
 * recorded for each endpoint and the texts or toasts the screen shows. Together they cover product
 * reviews with their input checks, trial reports that succeed or fail, the pending-review list
 * handing an item to the publish screen, and a product's review list, including a switch to a tag
 * that has no reviews.
 */
package com.mia.miababy.module.sns.reputation;

import static com.mia.miababy.module.order.OrderJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ReputationJobsTest extends BackendTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        // A plain activity that is only set up serves as the context every navigator call starts
        // from. Each test creates it anew.
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test here runs signed in, because the login happens before each test.
        login("u1", "s1");
    }

    /** A product review needs five characters and a star; then it is checked and sent with the order, item, score and label. */
    @Test
    public void reviewAProduct() throws Exception {
        // These replies are staged before the screen opens because the screen asks for labels and
        // for the issue init while it starts. The asserts straight after openNext depend on those
        // requests already being recorded.
        answer("/item/getrecommendLabelLists/", "{\"group_labels\":[{\"id\":\"9\",\"title\":\"Soft\"}]}");
        answer("/koubei/issue_init/", "{}");
        answer("/group/checkSensitiveWords/", "{}");
        answer("/item/createKoubei/", "{}");
        ActivityNavigator.openPublishReputationByItem(from, "i1", "M", "o1");
        Activity publish = Host.openNext();
        assertTrue(Host.texts(publish).contains("Soft"));
        // The item id and size given to openPublishReputationByItem come back as the label
        // request's parameters. The order code "o1" comes back in the init request.
        BackendStandIn.Recorded labels = first("/item/getrecommendLabelLists/");
        assertEquals("i1", labels.params.get("item_id"));
        assertEquals("M", labels.params.get("item_size"));
        BackendStandIn.Recorded init = first("/koubei/issue_init/");
        assertEquals("koubei", init.params.get("issue_type"));
        assertEquals("o1", init.params.get("order_code"));
        EditText content = (EditText) publish.findViewById(R.id.publish_content);
        View submit = publish.findViewById(R.id.publish_button);

        // "Good" has four characters, one short of the five needed, so only the content tip
        // appears. The longer text passes that check and then stops at the missing star.
        content.setText("Good");
        submit.performClick();
        assertEquals(publish.getString(R.string.publish_content_commit_tip), ShadowToast.getTextOfLatestToast());
        content.setText("Very soft and warm");
        submit.performClick();
        assertEquals(publish.getString(R.string.publish_content_star_commit_tip), ShadowToast.getTextOfLatestToast());
        // The screen settles and the sensitive-word check is still unsent, which shows that both
        // failed checks stop before any request goes out.
        Host.settle();
        assertTrue(sent("/group/checkSensitiveWords/").isEmpty());

        ((RatingBar) publish.findViewById(R.id.ratingbar_Indicator)).setRating(4);
        submit.performClick();
        Host.settle();

        BackendStandIn.Recorded review = first("/item/createKoubei/");
        assertEquals("o1", review.params.get("order_code"));
        assertEquals("i1", review.params.get("item_id"));
        assertEquals("Very soft and warm", review.params.get("text"));
        assertEquals("4", review.params.get("score"));
        assertTrue(ShadowToast.showedToast(publish.getString(R.string.sns_reputation_success)));
    }

    /** Opens the report form for trial t1, "Night light". */
    private Activity openTrialReport() throws Exception {
        // No reply is staged here for /group/issue/. Each caller stages its own, or stages none to
        // make the post fail.
        answer("/koubei/issue_init/", "{}");
        answer("/group/checkSensitiveWords/", "{}");
        TrialItem trial = new TrialItem();
        trial.id = "t1";
        trial.title = "Night light";
        ActivityNavigator.openPublishReputation(from, trial);
        return Host.openNext();
    }

    /** A trial report needs no star and is posted for the trial. */
    @Test
    public void writeATrialReport() throws Exception {
        // The subject id in this reply is never asserted. Only the request's parameters are
        // checked.
        answer("/group/issue/", "{\"subject_info\":{\"id\":\"n1\"}}");
        Activity publish = openTrialReport();
        assertTrue(Host.texts(publish).contains("Night light"));
        assertEquals("trial", first("/koubei/issue_init/").params.get("issue_type"));

        ((EditText) publish.findViewById(R.id.publish_content)).setText("Bright enough for feeds");
        publish.findViewById(R.id.publish_button).performClick();
        Host.settle();

        BackendStandIn.Recorded report = first("/group/issue/");
        assertEquals("t1", report.params.get("trial_id"));
        assertEquals("Bright enough for feeds", report.params.get("text"));
    }

    /** A trial report that fails to send says so. */
    @Test
    public void failedTrialReportShowsTheError() throws Exception {
        // No reply is staged for /group/issue/, yet the request is still recorded. The screen then
        // shows the network-error toast.
        Activity publish = openTrialReport();

        ((EditText) publish.findViewById(R.id.publish_content)).setText("Bright enough for feeds");
        publish.findViewById(R.id.publish_button).performClick();
        Host.settle();

        assertEquals("t1", first("/group/issue/").params.get("trial_id"));
        assertEquals(publish.getString(R.string.netwrok_error_hint), ShadowToast.getTextOfLatestToast());
    }

    /** The order's products waiting for a review are listed; one opens its review. */
    @Test
    public void reviewFromThePendingList() throws Exception {
        // The single pending item carries the item id, order code and size that the click hands on
        // to the publish screen.
        answer("/order/write_koubeis/", "{\"item_lists\":[{\"item_id\":\"i1\",\"name\":\"Soft blanket\",\"size\":\"M\",\"order_code\":\"o1\","
                + "\"koubei_type\":1,\"koubei_status\":1}]}");
        ActivityNavigator.openWaitToReputationList(from, "o1");
        Activity pending = Host.openNext();

        assertEquals("o1", first("/order/write_koubeis/").params.get("order_code"));
        assertTrue(Host.texts(pending).toString(), Host.texts(pending).contains("Soft blanket"));
        pending.findViewById(R.id.product_main_item).performClick();
        // nextStarted returns the started intent without opening the activity, so only its
        // component and extras are checked. The order code travels as "code_number".
        Intent next = Host.nextStarted();
        assertEquals(PublishReputationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("i1", next.getStringExtra("item_id"));
        assertEquals("o1", next.getStringExtra("code_number"));
    }

    /** A product's reviews are listed. */
    @Test
    public void productReviews() throws Exception {
        answer("/koubei/item_koubei/", "{\"total_score\":4.5,\"koubei_info\":[{\"id\":\"k1\",\"text\":\"Lovely and soft\","
                + "\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]}");
        ActivityNavigator.openReputationListForProduct(from, "i1");
        Activity reviews = Host.openNext();

        BackendStandIn.Recorded request = first("/koubei/item_koubei/");
        assertEquals("i1", request.params.get("item_id"));
        // The first request of the review list asks for page "1".
        assertEquals("1", request.params.get("page"));
        assertTrue(Host.texts(reviews).toString(), Host.texts(reviews).toString().contains("Lovely and soft"));
    }

    /** A tag with no reviews shows the empty view, not the reviews of the tag before. */
    @Test
    public void tagWithoutReviewsShowsEmpty() throws Exception {
        // The first reply holds two tags, All and Noisy, and one review, so the review text is on
        // screen before the tag is switched.
        answer("/koubei/item_koubei/", "{\"total_score\":4.5,\"tag_list\":[{\"tag_id\":\"1\",\"tag_name\":\"All\"},{\"tag_id\":\"5\",\"tag_name\":\"Noisy\"}],"
                + "\"koubei_info\":[{\"id\":\"k1\",\"text\":\"Lovely and soft\",\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]}");
        ActivityNavigator.openReputationListForProduct(from, "i1");
        Activity reviews = Host.openNext();
        assertTrue(Host.texts(reviews).toString(), Host.texts(reviews).contains("Lovely and soft"));

        // The reply is restaged as an empty list before the tag is tapped, so the next request
        // gets no reviews. The old review must then disappear and the empty text show.
        answer("/koubei/item_koubei/", "{\"koubei_info\":[]}");
        click(reviews, "Noisy");

        // Tapping Noisy sends that tag's id "5" in the latest request.
        assertEquals("5", last("/koubei/item_koubei/").params.get("tag_id"));
        assertFalse(Host.texts(reviews).toString(), Host.texts(reviews).contains("Lovely and soft"));
        assertTrue(Host.texts(reviews).toString(), Host.texts(reviews).contains(reviews.getString(R.string.sns_reputation_empty)));
    }
}
