/*
 * Covers the trial screens under Robolectric: the trial centre list, a trial's detail and its
 * report tab, applying with the default address, and the user's own trials. Before each test,
 * setUp builds a bare activity to navigate from and logs in as u1. Each test then answers the
 * trial paths, opens the screen, and checks the recorded request parameters and the texts shown.
 */
package com.mia.miababy.module.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.trial.apply.TrialCompleteApplicationActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;
import start.Host;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;

@RunWith(RobolectricTestRunner.class)
public class TrialJobsTest extends BackendTest {

    /**
     * One trial, t1, is used both as a list entry and as the detail's trial_item, so the same id
     * flows from the list to the detail to the apply request.
     */
    private static final String ITEM = "{\"id\":\"t1\",\"title\":\"Organic baby wipes\",\"trial_status\":\"ongoing\",\"all_nums\":20,\"apply_nums\":3}";

    private Activity from;

    @Before
    public void setUp() throws Exception {
        from = Robolectric.buildActivity(Activity.class).setup().get();
        login("u1", "s1");
    }

    /** The trial centre lists trials; one's detail shows its reports, and applying with the default address completes. */
    @Test
    public void centreDetailAndApply() throws Exception {
        answer("/trial/trial_list/", "{\"trial_item_list\":[" + ITEM + "]}");
        answer("/trial/detail", "{\"trial_item\":" + ITEM + "}");
        answer("/trial/report_list", "{}");
        answer("/address/lists/", "{\"address_list\":[{\"id\":\"a1\",\"name\":\"Ann\",\"is_default\":1,\"address\":\"1 Main St\"}]}");
        answer("/trial/apply", "{}");
        ActivityNavigator.openTrialCenter(from);
        Activity centre = Host.openNext();
        assertEquals("1", sent("/trial/trial_list/").get(0).params.get("page"));
        assertTrue(Host.texts(centre).contains("Organic baby wipes"));

        ListView list = find(centre.getWindow().getDecorView(), ListView.class);
        // The first trial row comes after any list header views, so the header count serves as
        // both the child index and the adapter position, and the click lands on that first trial.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, row);
        Activity detail = Host.openNext();
        assertEquals("t1", sent("/trial/detail").get(0).params.get("trial_id"));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.settle();
        assertEquals("t1", sent("/trial/report_list").get(0).params.get("trial_id"));

        detail.findViewById(R.id.trial_detail_apply_for_probation).performClick();
        Activity apply = Host.openNext();
        assertTrue(Host.texts(apply).contains("1 Main St"));
        // The apply screen reuses the id trial_detail_apply_for_probation for its submit button,
        // and the default address a1 from the address list is the one sent.
        apply.findViewById(R.id.trial_detail_apply_for_probation).performClick();
        Host.settle();
        BackendStandIn.Recorded applied = sent("/trial/apply").get(0);
        assertEquals("t1", applied.params.get("trial_id"));
        assertEquals("a1", applied.params.get("address_id"));
        Intent done = Host.nextStarted();
        assertEquals(TrialCompleteApplicationActivity.class.getName(), done.getComponent().getClassName());
    }

    /** My trials asks for the user's applications page by page. */
    @Test
    public void myTrials() throws Exception {
        answer("/trial/personal", "{\"trial_list\":[" + ITEM + "]}");
        ActivityNavigator.openMyTrialCenter(from);
        Activity mine = Host.openNext();
        BackendStandIn.Recorded request = sent("/trial/personal").get(0);
        assertEquals("1", request.params.get("page"));
        // Only the presence of apply_status is checked, not its value.
        assertTrue(request.params.containsKey("apply_status"));
        assertTrue(Host.texts(mine).toString(), Host.texts(mine).toString().contains("Organic baby wipes"));
    }
}
