package com.mia.miababy.module.sns.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.sns.column.ColumnAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class OfficialAccountJobsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend(data.getRoot());
        MYUser user = new MYUser();
        user.id = "7";
        user.auth_session = "s7";
        UserSessionApi.login(user);
    }

    @After
    public void stopBackend() {
        UserSessionApi.logout();
        backend.stop();
    }

    private void answer(String path, String content) throws Exception {
        Host.answer(data.getRoot(), path, "{\"code\":200,\"alert\":\"\",\"content\":" + content + "}");
    }

    private BackendStandIn.Recorded sent(String path) {
        for (BackendStandIn.Recorded request : backend.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Job 92: the official accounts (which nothing opens yet) list their posts; one is followed, then all. */
    @Test
    public void officialAccountsAreFollowedOneByOneAndAll() throws Exception {
        answer("/group/daren_subject_list/", "[{\"id\":\"s1\",\"title\":\"Weekly picks\",\"index_cover\":{\"url\":\"http://img.example/p.png\",\"width\":300,\"height\":200},\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Shop news\",\"relation_with_me\":0}}]");
        answer("/follow/add/", "{\"relation_with_me\":1}");
        answer("/group/daren_auto_follow/", "{}");
        Activity accounts = Host.open(new Intent(RuntimeEnvironment.getApplication(), OfficialAccountActivity.class));

        assertTrue(Host.texts(accounts).containsAll(Arrays.asList("Weekly picks", "Shop news")));
        TextView follow = (TextView) accounts.findViewById(R.id.follow_btn);
        follow.performClick();
        Host.settle();
        assertEquals("9", sent("/follow/add/").params.get("user_id"));
        assertEquals(accounts.getString(R.string.sns_home_yi_follow), follow.getText().toString());

        TextView followAll = (TextView) accounts.findViewById(R.id.follow_button);
        followAll.performClick();
        Host.settle();
        assertTrue(sent("/group/daren_auto_follow/") != null);
        assertFalse(followAll.isEnabled());
    }

    /** Job 92: the column album (which nothing opens yet) lists its writers and articles from page 1. */
    @Test
    public void columnAlbumListsWritersAndArticles() throws Exception {
        answer("/group/getRecommendAlbumArticleList/", "{\"users\":[{\"user_id\":\"9\",\"nickname\":\"Dr Lee\"}],"
                + "\"article_list\":[{\"id\":\"s2\",\"comment_count\":3,\"fancied_count\":5,\"album_article\":{\"title\":\"Sleep routines\",\"cover_image\":{\"url\":\"http://img.example/c.png\"},\"view_num\":\"120\",\"album_info\":{\"title\":\"Baby sleep\"}},\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Dr Lee\"}}]}");
        Activity album = Host.open(new Intent(RuntimeEnvironment.getApplication(), ColumnAlbumActivity.class));

        List<String> texts = Host.texts(album);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Dr Lee", "Baby sleep", "Sleep routines")));
        assertEquals("1", sent("/group/getRecommendAlbumArticleList/").params.get("page"));
    }
}
