package com.mia.miababy.module.yuer.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.yuer.knowledge.detail.ParentingKnowledgeDetailActivity;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;
import start.Host;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;

@RunWith(RobolectricTestRunner.class)
public class ParentingJobsTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        login("u1", "s1");
    }

    /**
     * Opens a VIEW intent for the URL, as a link from outside the app would, and returns the
     * activity it starts.
     */
    private static Activity link(String url) {
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The knowledge link lists today's tips; a tip opens its detail, which is collected for the user. */
    @Test
    public void dailyTipToDetailAndCollect() throws Exception {
        answer("/age/daily_knowledge", "{\"subject_lists\":[{\"id\":\"k1\",\"title\":\"Teething signs\",\"text\":\"Drooling and chewing\"}]}");
        answer("/group/detail/", "{\"subject_info\":{\"id\":\"k1\",\"title\":\"Teething signs\",\"blog_meta\":[]}}");
        answer("/group/collect/", "{\"collected_count\":3,\"collected_by_me\":1}");
        Activity home = link("miyabaobei://parenting_knowledge");

        BackendStandIn.Recorded daily = sent("/age/daily_knowledge").get(0);
        // Page numbering starts at "1"; user_id is the user logged in by setUp.
        assertEquals("1", daily.params.get("page"));
        assertEquals("u1", daily.params.get("user_id"));
        assertTrue(Host.texts(home).contains("Drooling and chewing"));

        // Clicking the tip item found in the view tree starts its detail screen.
        find(home.getWindow().getDecorView(), ParentingHomeKnowledgeItem.class).performClick();
        ParentingKnowledgeDetailActivity detail = (ParentingKnowledgeDetailActivity) Host.openNext();
        assertEquals("k1", sent("/group/detail/").get(0).params.get("id"));
        // The collect request is keyed by subject_id, the tip's id k1.
        detail.findViewById(R.id.collect_btn).performClick();
        Host.settle();
        assertEquals("k1", sent("/group/collect/").get(0).params.get("subject_id"));
        assertTrue(detail.findViewById(R.id.collect_btn).isSelected());
    }

    /** The link's "all" tab shows the knowledge category tree. */
    @Test
    public void allTabShowsCategoryTree() throws Exception {
        answer("/age/knowledge_category_tree", "{\"categorys\":[{\"id\":\"f\",\"category_name\":\"Feeding\",\"child_categorys\":"
                + "[{\"id\":\"s\",\"category_name\":\"Solids\",\"category_labels\":[{\"id\":\"l1\",\"title\":\"Purees\"}]}]}]}");
        Activity home = link("miyabaobei://parenting_knowledge?tab=all");
        // Settling lets the tree request finish and fill the tab.
        Host.settle();

        // One tree request only, even with the settle after opening.
        assertEquals(1, sent("/age/knowledge_category_tree").size());
        String texts = Host.texts(home).toString();
        assertTrue(texts, texts.contains("Feeding") && texts.contains("Purees"));
    }
}
