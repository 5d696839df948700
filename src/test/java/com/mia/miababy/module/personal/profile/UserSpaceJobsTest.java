package com.mia.miababy.module.personal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class UserSpaceJobsTest extends BackendTest {

    @Before
    public void setUp() {
        login("7", "s7");
    }

    private Activity openSpace(String userId, String tab) {
        // The tab is passed as text and may be empty, a case emptyTabOpensTheFirstTab checks.
        return Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://personalSpace?user_id=" + userId + "&tab=" + tab)));
    }

    /** Another user's space shows the profile, follows the user, and lists the user's fans. */
    @Test
    public void userSpaceFollowsAndListsFans() throws Exception {
        // relation_with_me 0 makes the header offer add-follow. The fans and focus counts "12" and
        // "3" must appear as given.
        answer("/home/userinfo/", "{\"user_id\":\"9\",\"nickname\":\"Bea\",\"icon\":\"http://img.example/b.png\",\"fans_count\":\"12\",\"focus_count\":\"3\",\"relation_with_me\":0}");
        answer("/follow/add/", "{}");
        answer("/home/myFanS", "{\"user_list\":[{\"user_id\":\"11\",\"nickname\":\"Cal\",\"group_user_info\":{}}]}");
        Activity space = openSpace("9", "1");

        List<String> texts = Host.texts(space);
        assertTrue(texts.toString(), texts.contains("Bea") && texts.contains("12") && texts.contains("3"));
        // Both the profile and the topic list are requested for the viewed user 9, not for the
        // logged-in user 7.
        assertEquals("9", first("/home/userinfo/").params.get("user_id"));
        assertEquals("9", first("/topic/my_topic").params.get("user_id"));
        // Another user's space has two pages, one fewer than one's own space further down.
        assertEquals(2, ((ViewPager) space.findViewById(R.id.viewPager)).getAdapter().getCount());
        TextView follow = (TextView) space.findViewById(R.id.header_right_btn);
        assertEquals(space.getString(R.string.expert_user_profile_add_follow), follow.getText().toString());
        follow.performClick();
        // Lets the follow request answer, after which the same button reads remove_follow.
        Host.settle();
        assertEquals("9", first("/follow/add/").params.get("user_id"));
        assertEquals(space.getString(R.string.expert_user_profile_remove_follow), follow.getText().toString());

        space.findViewById(R.id.fansLayout).performClick();
        Activity fans = Host.openNext();
        assertTrue(Host.texts(fans).contains("Cal"));
        // The fans list is loaded for the viewed user 9, starting at page 1.
        assertEquals("9", first("/home/myFanS").params.get("user_id"));
        assertEquals("1", first("/home/myFanS").params.get("page"));
    }

    /** A fan without group info is listed with the name, and the row's follow button follows that fan. */
    @Test
    public void fanWithoutGroupInfoIsListedAndFollowed() throws Exception {
        answer("/home/myFanS", "{\"user_list\":[{\"user_id\":\"11\",\"nickname\":\"Cal\",\"relation_with_me\":0}]}");
        answer("/follow/add/", "{}");
        // Opens the fans list straight from a plain activity built for this call, without a space
        // screen in between.
        ActivityNavigator.openFansFollowAsFans(Robolectric.buildActivity(Activity.class).setup().get(), "9");
        Activity fans = Host.openNext();

        assertTrue(Host.texts(fans).contains("Cal"));
        // The only row's follow button sends that fan's id, 11, even though the fan has no
        // group_user_info.
        fans.findViewById(R.id.btn_follow).performClick();
        Host.settle();
        assertEquals("11", first("/follow/add/").params.get("user_id"));
    }

    /** One's own space has the comments tab and no follow button. */
    @Test
    public void ownSpaceHasCommentsAndNoFollowButton() throws Exception {
        // user_id "7" matches the login, so this is the user's own space.
        answer("/home/userinfo/", "{\"user_id\":\"7\",\"nickname\":\"Ann\",\"icon\":\"http://img.example/a.png\"}");
        Activity space = openSpace("7", "0");

        assertEquals(3, ((ViewPager) space.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertFalse(space.findViewById(R.id.header_right_btn).getVisibility() == View.VISIBLE);
        // The own space also requests spacesubjects for user 7, the data of its comments tab.
        assertEquals("7", first("/group/spacesubjects/").params.get("user_id"));
    }

    /** A link with an empty tab opens the space on its first tab. */
    @Test
    public void emptyTabOpensTheFirstTab() throws Exception {
        answer("/home/userinfo/", "{\"user_id\":\"9\",\"nickname\":\"Bea\"}");
        Activity space = openSpace("9", "");

        // An empty tab value lands on page 0.
        assertEquals(0, ((ViewPager) space.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The points exchange history link lists exchanges, or says there are none. */
    @Test
    public void scoreExchangeHistoryListsExchangesOrNone() throws Exception {
        answer("/coupon/convertList/", "{\"convert_list\":[{\"convert_goods\":\"5 yuan coupon\",\"spend_source\":\"200 points\",\"convert_date\":\"2026-12-01\"}]}");
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://score_convert_history");
        assertTrue(Host.texts(Host.openNext()).containsAll(Arrays.asList("5 yuan coupon", "200 points", "2026-12-01")));

        // Queuing a new answer replaces the earlier one, so the reopened history screen gets an
        // empty convert_list and shows no_convert_history.
        answer("/coupon/convertList/", "{\"convert_list\":[]}");
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://score_convert_history");
        Activity empty = Host.openNext();
        assertTrue(Host.texts(empty).contains(empty.getString(R.string.no_convert_history)));
    }
}
