package com.mia.miababy.module.babylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class BabyLifeJobsTest extends BackendTest {

    @Before
    public void setUp() {
        login("u1", "s1");
    }

    /**
     * The link's id L1 is expected to be sent as listing_id.
     */
    private static Activity open() {
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://list_timeline?id=L1")));
    }

    /** The timeline link lists the baby's moments by age under the baby's status. */
    @Test
    public void timelineByAge() throws Exception {
        answer("/listing/timeline/", "{\"age_status\":\"Mia, 3 months\",\"myBabyCycle\":[{\"match_age\":\"3 months\",\"listing_info\":"
                + "[{\"type\":2,\"title\":\"First laugh\",\"subtitle\":\"Around now babies laugh aloud\"}]}]}");
        Activity life = open();

        BackendStandIn.Recorded request = last("/listing/timeline/");
        assertEquals("L1", request.params.get("listing_id"));
        // The first load asks for page "1".
        assertEquals("1", request.params.get("page"));
        List<String> texts = Host.texts(life);
        assertTrue(texts.toString(), texts.contains("Mia, 3 months") && texts.contains("First laugh"));
    }

    /** With no moments the timeline says so. */
    @Test
    public void emptyTimeline() throws Exception {
        // An empty myBabyCycle list is expected to show the babyLifeEmpty text.
        answer("/listing/timeline/", "{\"myBabyCycle\":[]}");
        Activity life = open();
        assertTrue(Host.texts(life).contains(life.getString(R.string.babyLifeEmpty)));
    }
}
