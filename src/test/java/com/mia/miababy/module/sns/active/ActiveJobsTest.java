/*
 * Runs the events flow as a logged-in user. The list is opened by its link and then
 * pull-to-refreshed, which must not add duplicate rows. A tap on the first row opens the event
 * screen, which shows its posts and offers a join button. Each backend path gets its JSON reply
 * first, and the test checks both the texts shown and the params of the requests sent.
 */
package com.mia.miababy.module.sns.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.BackendStandIn;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ActiveJobsTest extends BackendTest {

    @Before
    public void setUp() {
        login("7", "s7");
    }

    /** The events list, opened by its link and refreshed (each event once), opens an event, which shows its posts and lets the user join it. */
    @Test
    public void eventListOpensAnEventWithItsPosts() throws Exception {
        // A page long enough to fill the screen, so no load-more follows on its own.
        StringBuilder more = new StringBuilder();
        // Events a2 to a10 join a1 to make ten rows; each piece starts with a comma so it can
        // follow a1's object directly.
        for (int i = 2; i <= 10; i++) {
            more.append(",{\"id\":\"a").append(i).append("\",\"title\":\"Event ").append(i).append("\",\"active_status\":2}");
        }
        answer("/active/lists/", "{\"active_list\":[{\"id\":\"a1\",\"title\":\"Spring photos\",\"brief_desc\":\"Show your garden\",\"active_status\":2}" + more + "]}");
        answer("/active/detail/", "{\"active_info\":{\"id\":\"a1\",\"title\":\"Spring photos\",\"introduction\":\"Post a spring photo\",\"active_status\":2,"
                + "\"labels\":[{\"id\":\"L1\",\"title\":\"Spring\"}]}}");
        answer("/active/subjects/", "{\"subject_lists\":[{\"id\":\"s1\",\"title\":\"Tulips\",\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Bea\"}}]}");
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://active_list");
        Activity list = Host.openNext();

        assertTrue(Host.texts(list).containsAll(Arrays.asList("Spring photos", "Show your garden")));
        assertEquals("1", first("/active/lists/").params.get("page"));
        ((PullToRefreshListView) list.findViewById(R.id.list)).onRefreshBegin(null);
        Host.settle();
        assertEquals(2, sent("/active/lists/").size());
        assertEquals("1", last("/active/lists/").params.get("page"));
        // Ten rows after the refresh means the refreshed page replaced the first one; had it been
        // appended, the count would be 20.
        assertEquals(10, ((ActiveListActivity) list).adapter.getCount());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list)).getRefreshableView();
        // The first data row comes after the list's header views, so its child index equals the
        // header count.
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        row.performClick();
        Activity event = Host.openNext();

        List<String> texts = Host.texts(event);
        // The label title Spring must be shown wrapped as #Spring#.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Spring photos", "#Spring#", "Post a spring photo", "Tulips", "Bea")));
        assertEquals("a1", first("/active/detail/").params.get("active_id"));
        BackendStandIn.Recorded posts = first("/active/subjects/");
        assertEquals("a1", posts.params.get("active_id"));
        assertEquals("recommend", posts.params.get("type"));
        event.findViewById(R.id.sns_join_publish_subject).performClick();
        Intent publish = Host.nextStarted();
        // The join button starts the publish screen with the event id a1 under the activeId extra.
        assertEquals("a1", publish.getStringExtra("activeId"));
    }
}
