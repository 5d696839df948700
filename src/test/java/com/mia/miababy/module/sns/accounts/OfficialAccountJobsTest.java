/*
 * Drives the official-account screens end to end through their links, as a logged-in user. Each
 * backend path is given a JSON reply before the screen opens. The first test follows one account
 * and then all of them, and checks the request sent and the button state each time. The second
 * test checks the column album's first-page request and the writer, album and article texts it
 * shows.
 */
package com.mia.miababy.module.sns.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
public class OfficialAccountJobsTest extends BackendTest {

    @Before
    public void setUp() {
        // Every test runs as a logged-in user, and the replies below are set up before each screen
        // opens so its first requests find them.
        login("7", "s7");
    }

    /** The official accounts, opened by their link, list their posts; one is followed, then all. */
    @Test
    public void officialAccountsAreFollowedOneByOneAndAll() throws Exception {
        // The one account starts with relation_with_me 0, so its follow button can change to the
        // followed label after the click.
        answer("/group/daren_subject_list/", "[{\"id\":\"s1\",\"title\":\"Weekly picks\",\"index_cover\":{\"url\":\"http://img.example/p.png\",\"width\":300,\"height\":200},\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Shop news\",\"relation_with_me\":0}}]");
        answer("/follow/add/", "{\"relation_with_me\":1}");
        answer("/group/daren_auto_follow/", "{}");
        // The link is opened from the application context, and Host.openNext takes up the screen
        // it started.
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://official_account");
        Activity accounts = Host.openNext();

        assertTrue(Host.texts(accounts).containsAll(Arrays.asList("Weekly picks", "Shop news")));
        TextView follow = (TextView) accounts.findViewById(R.id.follow_btn);
        follow.performClick();
        // Settling lets the follow reply arrive before the request and the button label are
        // checked.
        Host.settle();
        // The follow request must carry user_id 9, the account's id from the list reply.
        assertEquals("9", first("/follow/add/").params.get("user_id"));
        assertEquals(accounts.getString(R.string.sns_home_yi_follow), follow.getText().toString());

        TextView followAll = (TextView) accounts.findViewById(R.id.follow_button);
        followAll.performClick();
        Host.settle();
        // Only the presence of the auto-follow request is checked; after its empty-object reply
        // the follow-all button must be disabled.
        assertTrue(first("/group/daren_auto_follow/") != null);
        assertFalse(followAll.isEnabled());
    }

    /** The column album, opened by its link, lists its writers and articles from page 1. */
    @Test
    public void columnAlbumListsWritersAndArticles() throws Exception {
        answer("/group/getRecommendAlbumArticleList/", "{\"users\":[{\"user_id\":\"9\",\"nickname\":\"Dr Lee\"}],"
                + "\"article_list\":[{\"id\":\"s2\",\"comment_count\":3,\"fancied_count\":5,\"album_article\":{\"title\":\"Sleep routines\",\"cover_image\":{\"url\":\"http://img.example/c.png\"},\"view_num\":\"120\",\"album_info\":{\"title\":\"Baby sleep\"}},\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Dr Lee\"}}]}");
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://column_album");
        Activity album = Host.openNext();

        List<String> texts = Host.texts(album);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Dr Lee", "Baby sleep", "Sleep routines")));
        // On first load the album asks for page 1.
        assertEquals("1", first("/group/getRecommendAlbumArticleList/").params.get("page"));
    }
}
