package com.mia.miababy.module.babylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.BackendStandIn;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class BabyLifeJobsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend(data.getRoot());
        MYUser user = new MYUser();
        user.id = "u1";
        user.auth_session = "s1";
        UserSessionApi.login(user);
    }

    @After
    public void stopBackend() {
        UserSessionApi.logout();
        backend.stop();
    }

    private void timeline(String content) throws Exception {
        Host.answer(data.getRoot(), "/listing/timeline/", "{\"code\":200,\"alert\":\"\",\"content\":" + content + "}");
    }

    private static Activity open() {
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://list_timeline?id=L1")));
    }

    /** Job 109: the timeline link lists the baby's moments by age under the baby's status. */
    @Test
    public void timelineByAge() throws Exception {
        timeline("{\"age_status\":\"Mia, 3 months\",\"myBabyCycle\":[{\"match_age\":\"3 months\",\"listing_info\":"
                + "[{\"type\":2,\"title\":\"First laugh\",\"subtitle\":\"Around now babies laugh aloud\"}]}]}");
        Activity life = open();

        BackendStandIn.Recorded request = backend.requests().get(backend.requests().size() - 1);
        assertEquals("/listing/timeline/", request.path);
        assertEquals("L1", request.params.get("listing_id"));
        assertEquals("1", request.params.get("page"));
        List<String> texts = Host.texts(life);
        assertTrue(texts.toString(), texts.contains("Mia, 3 months") && texts.contains("First laugh"));
    }

    /** Job 109: with no moments the timeline says so. */
    @Test
    public void emptyTimeline() throws Exception {
        timeline("{\"myBabyCycle\":[]}");
        Activity life = open();
        assertTrue(Host.texts(life).contains(life.getString(R.string.babyLifeEmpty)));
    }
}
