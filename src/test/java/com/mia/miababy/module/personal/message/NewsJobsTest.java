/*
 * Follows the message centre from the home page's Me tab into a category's message list and the
 * push settings. Each backend path is answered with canned JSON before the screen that requests it
 * opens. Screens are followed with Host.openNext, and the requests they made are checked through
 * last and sent.
 */
package com.mia.miababy.module.personal.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest extends BackendTest {

    @Before
    public void setUp() {
        login("7", "s7");
    }

    /** The Me tab's message icon opens the messages centre; a row opens its category's list; settings list the push settings. */
    @Test
    public void messagesCentreListsCategoriesAndSettings() throws Exception {
        // The row's news_count of 12 is expected on screen as "9+". Its redirect_url carries
        // category 2, which the row passes on when tapped.
        answer("/news/indexlist/", "{\"news_list\":[{\"template_type\":\"news_sub_category_template\",\"create_time\":\"10:30\",\"news_sub_category_template\":{\"news_title\":\"Orders\",\"news_text\":\"Shipped\",\"news_count\":12,\"redirect_url\":\"miyabaobei://news_list?category=2&category_title=Orders\"}}]}");
        answer("/news/categorylist/", "{}");
        answer("/news/pushsetting/", "{\"push_setting_list\":[{\"title\":\"Order news\",\"desc\":\"Sent at once\"}]}");
        // tab_index 4 opens the home page on the Me tab, whose header holds the message icon.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab_index", 4);
        Activity home = Host.open(tab);
        ((CommonHeader) home.findViewById(R.id.commonHeader)).getRightContainer().getChildAt(1).performClick();
        Activity centre = Host.openNext();

        List<String> texts = Host.texts(centre);
        assertTrue(texts.toString(), texts.contains("Orders") && texts.contains("Shipped") && texts.contains("9+"));
        View row = centre.findViewById(R.id.num);
        // Climbs from the count view up to its enclosing NewsEnterItem, so the click goes to the
        // whole row.
        while (!(row instanceof NewsEnterItem)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(Host.openNext() instanceof NewsDetailListActivity);
        // The category 2 from the row's link reaches the list request.
        assertEquals("2", last("/news/categorylist/").params.get("category"));
        ((CommonHeader) centre.findViewById(R.id.commonHeader)).getRightImageButton().performClick();
        Activity settings = Host.openNext();
        assertTrue(Host.texts(settings).contains("Order news"));
        assertTrue(!sent("/news/pushsetting/").isEmpty());
    }

    /** A category's messages come with its first page, and "clear" empties the category. */
    @Test
    public void categoryMessagesAreListedAndCleared() throws Exception {
        // Opening a category asks for its first page, and the answer's single message must be
        // listed.
        answer("/news/categorylist/", "{\"offset\":\"5\",\"news_list\":[{\"template_type\":\"news_sub_category_template\",\"news_sub_category_template\":{\"news_title\":\"Parcel sent\",\"news_text\":\"Order 88\"}}]}");
        answer("/news/clearlist/", "{}");
        // Opening the news_list link reaches the category screen without passing through the
        // centre.
        ActivityNavigator.openUrl(RuntimeEnvironment.getApplication(), "miyabaobei://news_list?category=2&category_title=Orders");
        Activity list = Host.openNext();

        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), texts.contains("Orders") && texts.contains("Parcel sent"));
        assertEquals("2", last("/news/categorylist/").params.get("category"));
        // The first page is requested with offset "0", although the answer carries offset "5".
        assertEquals("0", last("/news/categorylist/").params.get("offset"));
        ((CommonHeader) list.findViewById(R.id.commonHeader)).getRightButton().performClick();
        // Lets the clear request and its answer run before the list is checked.
        Host.settle();
        assertEquals("2", last("/news/clearlist/").params.get("category"));
        assertFalse(Host.texts(list).contains("Parcel sent"));
    }
}
