/*
 * Drives the home screen's community tab, its discovery channels and the first-visit label chooser
 * under Robolectric with scripted server replies. openCommunityTab registers the tab list, the
 * channel notes and the age page before it opens HomeActivity on tab index 2, so every test that
 * uses it starts from the same served data. Tests switch the ViewPager page and run Host.settle so
 * requests and their callbacks finish. They then check the visible texts and the parameters of the
 * recorded requests.
 */
package com.mia.miababy.module.sns.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.homepage.ui.HomeActivity;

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
public class SnsHomeJobsTest extends BackendTest {

    @Before
    public void setUp() {
        // login returns the signed-in user's record, and pic_count 3 is set on it before any
        // screen opens.
        login("7", "s7").pic_count = 3;
    }

    private Activity openCommunityTab() throws Exception {
        // Two channels with extend_ids 5 and 6; the discovery page is expected to load notes for
        // the first, hence tab_id 5 below.
        answer("/group/groupTabList/", "{\"navList\":[{\"id\":\"1\",\"name\":\"Hot\",\"type\":\"miagroup\",\"extend_id\":\"5\"},{\"id\":\"2\",\"name\":\"Experts\",\"type\":\"miagroup_daren\",\"extend_id\":\"6\"}]}");
        // One blog post, s1, with a cover image and an author.
        answer("/group/noteList/", "{\"content_lists\":[{\"type\":\"subject\",\"subject\":{\"id\":\"s1\",\"type\":\"blog\",\"title\":\"Our first walk\",\"cover_image\":{\"width\":300,\"height\":200,\"url\":\"http://img.example/w.png\"},\"user_info\":{\"user_id\":\"9\",\"nickname\":\"Bea\"}}}]}");
        answer("/age/index", "{\"nickname\":\"Ann\",\"current_age_set\":1,\"current_baby_info\":{\"born_days_text\":\"100 days\"},\"tips_list\":[{\"is_today\":1,\"tips_text\":\"Sleep well\"}]}");
        // tab_index 2 opens the home screen on its community tab.
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_index", 2));
    }

    /** The community tab opens on the age page, and its discovery page lists the channels and their posts. */
    @Test
    public void communityTabShowsTheAgePageAndTheDiscoveryChannels() throws Exception {
        Activity home = openCommunityTab();

        // The age page shows first, with the nickname and today's tip, and it is requested for the
        // signed-in user 7.
        assertTrue(Host.texts(home).containsAll(Arrays.asList("Ann", "Sleep well")));
        assertEquals("7", first("/age/index").params.get("user_id"));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Lets the discovery page's requests finish before its texts are read.
        Host.settle();

        List<String> texts = Host.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Hot", "Experts", "Our first walk", "Bea")));
        // last reads the most recent notes request, the one made for the shown channel.
        BackendStandIn.Recorded channel = last("/group/noteList/");
        assertEquals("5", channel.params.get("tab_id"));
        // The channel starts at page 1.
        assertEquals("1", channel.params.get("page"));
    }

    /** A post in the follow channel is liked and unliked; a tap on it opens its detail. */
    @Test
    public void channelPostIsLikedAndUnliked() throws Exception {
        Activity home = openCommunityTab();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        Host.settle();
        // The like count of the first post found on the follow channel page.
        TextView up = (TextView) home.findViewById(R.id.upText);

        // The praise reply sets fancied_count 4, which the view must show as is.
        answer("/group/praise", "{\"fancied_by_me\":true,\"fancied_count\":4}");
        up.performClick();
        Host.settle();
        assertEquals("s1", first("/group/praise").params.get("id"));
        assertEquals("4", up.getText().toString());
        // A count of 0 is expected to show as an empty label, as the assertion below checks.
        answer("/group/cancelpraise", "{\"fancied_by_me\":false,\"fancied_count\":0}");
        up.performClick();
        Host.settle();
        assertEquals("s1", first("/group/cancelpraise").params.get("id"));
        assertEquals("", up.getText().toString());

        // Walks up from the like view to the MYGroupBlogItemView that holds it, so the tap lands
        // on the whole post rather than the like control.
        View post = up;
        while (!(post instanceof MYGroupBlogItemView)) {
            post = (View) post.getParent();
        }
        post.performClick();
        Intent detail = Host.nextStarted();
        assertEquals("s1", detail.getStringExtra("subjectId"));
    }

    /** The first visit's labels: confirm waits for a choice and follows the chosen labels; no labels closes the screen. */
    @Test
    public void firstVisitFollowsTheChosenLabels() throws Exception {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), MYGroupFirstAccessActivity.class);
        // An empty label list finishes the screen at once.
        assertTrue(Host.open(none.putExtra("labels", new ArrayList<MYLabel>())).isFinishing());

        ArrayList<MYLabel> labels = new ArrayList<>();
        // Ids follow the list's size at the time, so the first label gets L0 and Sleep gets L1.
        for (String name : new String[] {"Baby food", "Sleep"}) {
            MYLabel label = new MYLabel();
            label.id = "L" + labels.size();
            label.title = name;
            labels.add(label);
        }
        // The follow call answers with a bare true.
        answer("/label/focusLabel/", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYGroupFirstAccessActivity.class);
        Activity first = Host.open(intent.putExtra("labels", labels));
        View confirm = first.findViewById(R.id.oneButtonFollow);
        // With nothing chosen, the confirm button is not clickable.
        assertFalse(confirm.isClickable());
        // Labels are shown wrapped in # signs, hence #Sleep#.
        findText(first.getWindow().getDecorView(), "#Sleep#").performClick();
        assertTrue(confirm.isClickable());
        confirm.performClick();
        Host.settle();

        // Only the chosen label, L1, is sent, as a JSON array string.
        assertEquals("[\"L1\"]", first("/label/focusLabel/").params.get("label_ids"));
        assertTrue(first.isFinishing());
    }

    /**
     * Depth-first search from view: checks a view before its children, visits the children in
     * index order, and returns the first TextView whose whole text equals text, or null if none
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
