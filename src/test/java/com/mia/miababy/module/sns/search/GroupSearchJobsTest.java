/*
 * Robolectric tests follow group search from the search screen to its results, and across keyword
 * changes on the users, notes and topics tabs. Replies are staged per endpoint, and the recorded
 * requests are checked for keyword, page and tag parameters. Submitting a keyword on the notes tab
 * saves it in the search history, finishes the search screen and starts the results screen. On the
 * users tab, typing alone searches in place. The paging tests check that a load-more running when
 * the keyword changes, or a keyword that found nothing, does not break the next keyword's paging.
 */
package com.mia.miababy.module.sns.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.preferences.SearchHistoryPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GroupSearchJobsTest extends BackendTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Unlike the other test classes here, this setup does not log in.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A keyword submitted on the notes tab is kept in the history and opens the note results. */
    @Test
    public void searchNotesFromTheSearchScreen() throws Exception {
        answer("/search/getSearchNotes/", "{\"total\":1,\"search_notes\":[{\"id\":\"n1\",\"title\":\"Sleep training at ten months\","
                + "\"text\":\"It worked\",\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]}");
        ActivityNavigator.openGroupSearchDefault(from);
        Activity search = Host.openNext();

        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("sleep");
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(search.isFinishing());
        assertTrue(SearchHistoryPrefs.getSearchHistory(SearchHistoryPrefs.NOTES_SEARCH_HISTORY).contains("sleep"));
        Intent next = Host.nextStarted();
        assertEquals(MYGroupSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sleep", next.getStringExtra("keyword"));
        // Tab 0 is the notes tab. The default of -1 makes a missing extra fail the assertion.
        assertEquals(0, next.getIntExtra("tab", -1));
        // Host.open starts the captured intent, so the results screen actually loads and sends its
        // notes request with the keyword as "key".
        Activity results = Host.open(next);
        assertEquals("sleep", first("/search/getSearchNotes/").params.get("key"));
        assertTrue(Host.texts(results).toString(), Host.texts(results).toString().contains("Sleep training at ten months"));
    }

    /** A keyword picked while the notes' next page loads gets its own second page, although that earlier page answers first. */
    @Test
    public void keywordPickedWhileTheNextNotesPageLoadsGetsItsSecondPage() throws Exception {
        answer("/search/getSearchNotes/", "{\"search_notes\":[{\"id\":\"n1\",\"title\":\"Sleep training\",\"user_info\":{\"user_id\":\"u2\"}}]}");
        ActivityNavigator.openGroupSearchResult(from, 0, "sleep", null, null);
        MYGroupSearchResultActivity results = (MYGroupSearchResultActivity) Host.openNext();
        Host.settle();
        // The load-more listener is built around the notes fragment taken from the pager adapter
        // at NOTE_TAB, so the test can ask for further pages directly.
        NotesLoadMoreListener more = new NotesLoadMoreListener((MYGroupNotesSearchResultFragment) results.pagerAdapter.getFragment(MYGroupSearchActivity.NOTE_TAB));

        // Requests are cleared here so that sentPages sees only the pages asked for from this
        // point on.
        backend.clearRequests();
        more.onLoadMore();
        // The loop polls at most 300 times at 10 ms, about three seconds, and stops as soon as the
        // main looper has a task queued. The bound keeps the test from hanging if no reply ever
        // arrives.
        for (int wait = 0; wait < 300 && shadowOf(Looper.getMainLooper()).isIdle(); wait++) {
            Thread.sleep(10); // until page 2's answer waits on the main thread
        }
        // Picking "nap" starts a new first-page search while the old keyword's page 2 reply is
        // still queued.
        results.onSuggestionPick("nap");
        shadowOf(Looper.getMainLooper()).runOneTask(); // page 2's answer comes in before page 1's
        // Two more load-more calls follow, yet the expected list has only one more entry, a page
        // "2". The stale page 2 reply must therefore neither advance nor end the new keyword's
        // paging.
        more.onLoadMore();
        Host.settle();
        more.onLoadMore();
        Host.settle();
        assertEquals(Arrays.asList("2", "1", "2"), sentPages("/search/getSearchNotes/"));
    }

    /** The users tab shows the hot users, and a keyword searches the users in place. */
    @Test
    public void searchUsersInPlace() throws Exception {
        // The hot-user list is shown as the tab opens. The search reply is used once a keyword is
        // typed.
        answer("/search/userHotList/", "{\"user_list\":[{\"user_id\":\"u2\",\"nickname\":\"Ann\"}]}");
        answer("/search/getSearchUsers/", "{\"search_users\":[{\"user_id\":\"u3\",\"nickname\":\"Bonnie\"}]}");
        ActivityNavigator.startSearchActivity(from, MYGroupSearchActivity.USER_TAB);
        Activity search = Host.openNext();
        assertTrue(Host.texts(search).toString(), Host.texts(search).contains("Ann"));

        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("Bon");
        // Setting the text and settling is enough to send the search. No submit is needed on this
        // tab.
        Host.settle();

        BackendStandIn.Recorded users = first("/search/getSearchUsers/");
        assertEquals("Bon", users.params.get("key"));
        assertEquals("1", users.params.get("page"));
        assertTrue(Host.texts(search).toString(), Host.texts(search).contains("Bonnie"));
        // Submitting on the users tab starts no activity and leaves the screen open, unlike on the
        // notes tab.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(Host.nextStarted());
        assertFalse(search.isFinishing());
    }

    /** A keyword typed within 300 ms of the last search is searched once the 300 ms are over, and its users replace the first keyword's. */
    @Test
    public void quickSecondKeywordIsSearchedToo() throws Exception {
        // An empty hot list leaves only search results on screen, so Bonnie and Bonny can be told
        // apart.
        answer("/search/userHotList/", "{\"user_list\":[]}");
        answer("/search/getSearchUsers/", "{\"search_users\":[{\"user_id\":\"u3\",\"nickname\":\"Bonnie\"}]}");
        ActivityNavigator.startSearchActivity(from, MYGroupSearchActivity.USER_TAB);
        Activity search = Host.openNext();
        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("Bo");
        // The second reply is staged between the two edits, so "Bo" gets Bonnie and "Bon" gets
        // Bonny. Both requests must be sent, and only the later result may stay on screen.
        answer("/search/getSearchUsers/", "{\"search_users\":[{\"user_id\":\"u4\",\"nickname\":\"Bonny\"}]}");
        input.setText("Bon");
        Host.settle();

        assertEquals(2, sent("/search/getSearchUsers/").size());
        assertEquals("Bon", last("/search/getSearchUsers/").params.get("key"));
        assertTrue(Host.texts(search).toString(), Host.texts(search).contains("Bonny"));
        assertFalse(Host.texts(search).toString(), Host.texts(search).contains("Bonnie"));
    }

    /** After a keyword that found nobody, the next keyword's list still loads its further pages. */
    @Test
    public void nextKeywordLoadsMorePagesAfterAnEmptyOne() throws Exception {
        answer("/search/userHotList/", "{\"user_list\":[]}");
        // The first keyword gets an empty result.
        answer("/search/getSearchUsers/", "{\"search_users\":[]}");
        ActivityNavigator.startSearchActivity(from, MYGroupSearchActivity.USER_TAB);
        MYGroupSearchActivity search = (MYGroupSearchActivity) Host.openNext();
        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("zz");
        Host.settle();
        answer("/search/getSearchUsers/", "{\"search_users\":[{\"user_id\":\"u3\",\"nickname\":\"Bonnie\"}]}");
        input.setText("Bon");
        Host.settle();

        // The load-more on the user fragment must ask for page "2" of "Bon". The empty result for
        // "zz" must not leave paging marked as finished.
        new UserFilterLoadMoreListener((MYGroupUserFilterFragment) search.pagerAdapter.getFragment(MYGroupSearchActivity.USER_TAB)).onLoadMore();
        Host.settle();
        assertEquals("Bon", last("/search/getSearchUsers/").params.get("key"));
        assertEquals("2", last("/search/getSearchUsers/").params.get("page"));
    }

    /** Hot topics are shown under "nothing found" only when a keyword finds no topics, never mixed with found ones. */
    @Test
    public void hotTopicsOnlyWhenNothingIsFound() throws Exception {
        // The hot-topic fragment is shared by both replies. Only the reply with an empty
        // topic_list may show it.
        String hot = "\"hot_topic\":[{\"id\":\"h1\",\"title\":\"First teeth\",\"user_info\":{\"user_id\":\"u3\",\"nickname\":\"Bea\"}}]";
        answer("/search/getSearchTopics/", "{\"topic_list\":[{\"id\":\"t1\",\"title\":\"Night feeds\",\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]," + hot + "}");
        // Tab index 2 opens the topic results for "sleep".
        ActivityNavigator.openGroupSearchResult(from, 2, "sleep", null, null);
        MYGroupSearchResultActivity results = (MYGroupSearchResultActivity) Host.openNext();
        Host.settle();
        assertEquals("sleep", first("/search/getSearchTopics/").params.get("key"));
        assertTrue(Host.texts(results).toString(), Host.texts(results).contains("Night feeds"));
        assertFalse(Host.texts(results).toString(), Host.texts(results).contains("First teeth"));

        answer("/search/getSearchTopics/", "{\"topic_list\":[]," + hot + "}");
        // Picking a suggestion reruns the topic search with the new keyword.
        results.onSuggestionPick("nap");
        Host.settle();
        assertTrue(Host.texts(results).toString(), Host.texts(results).contains("First teeth"));
        assertFalse(Host.texts(results).toString(), Host.texts(results).contains("Night feeds"));
    }
}
