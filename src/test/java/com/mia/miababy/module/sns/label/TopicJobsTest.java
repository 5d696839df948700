/*
 * Drives the label page under Robolectric. openTopic serves the label detail with a chosen
 * exist_recommend flag and one post, then opens TopicActivity for label L1. useTypes reads back
 * every posts request the page made and collects their use_type values, which shows which tab
 * loaded. The two tests cover a label with featured posts and one without.
 */
package com.mia.miababy.module.sns.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        // Signs in as user 7 before the page opens.
        login("7", "s7");
    }

    /**
     * Collects, in request order, the use_type of every /label/subjects/ request, and fails if any
     * of them asks for a label other than L1.
     */
    private List<String> useTypes() {
        List<String> types = new ArrayList<>();
        for (BackendStandIn.Recorded request : backend.requests()) {
            if (request.path.equals("/label/subjects/")) {
                assertEquals("L1", request.params.get("id"));
                types.add(request.params.get("use_type"));
            }
        }
        return types;
    }

    private Activity openTopic(int recommend) throws Exception {
        // The caller passes 1 or 0 as exist_recommend; the second test checks that 0 makes the
        // page open on another tab.
        answer("/label/detail/", "{\"exist_recommend\":" + recommend + ",\"label_info\":{\"id\":\"L1\",\"title\":\"Spring\"}}");
        answer("/label/subjects/", "{\"subject_lists\":[{\"id\":\"s1\",\"title\":\"Tulips\",\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Bea\"}}]}");
        // The label id reaches the page as the id extra.
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("id", "L1"));
    }

    /** A label page shows the label and its featured posts, and publishing starts with the label chosen. */
    @Test
    public void labelPageShowsItsPostsAndPublishesUnderIt() throws Exception {
        Activity topic = openTopic(1);

        assertTrue(Host.texts(topic).toString(), Host.texts(topic).containsAll(Arrays.asList("Spring", "Tulips", "Bea")));
        for (BackendStandIn.Recorded request : backend.requests()) {
            // Every label detail request must carry the id L1; requests to other paths pass this
            // check.
            assertTrue(!request.path.equals("/label/detail/") || "L1".equals(request.params.get("id")));
        }
        // With featured posts, the first posts request is for recommend.
        assertEquals("recommend", useTypes().get(0));
        topic.findViewById(R.id.sns_join_publish_subject).performClick();
        // The Labels extra is a serializable list whose first entry must be this label.
        ArrayList<?> labels = (ArrayList<?>) Host.nextStarted().getSerializableExtra("Labels");
        assertEquals("L1", ((MYLabel) labels.get(0)).id);
    }

    /** A label with no featured posts opens on the all-posts tab. */
    @Test
    public void labelWithoutFeaturedPostsOpensOnAll() throws Exception {
        Activity topic = openTopic(0);

        // Page index 1 is the all-posts tab.
        assertEquals(1, ((ViewPager) topic.findViewById(R.id.view_pager)).getCurrentItem());
        // Only requires all to be among the requested types, not to be the first.
        assertTrue(useTypes().toString(), useTypes().contains("all"));
    }
}
