/*
 * Drives PageLoadingView, which switches between loading, empty, network-error and content states,
 * and checks the visibility each show call leaves. setUp initialises App before building the view,
 * then adds a plain View as a child and registers it as the content. The refresh button on the
 * error page should reach both a click listener and a subscribed object's onEventErrorRefresh. A
 * custom empty view should replace the default one.
 */
package com.mia.commons.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.mia.commons.App;
import com.mia.commons.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageLoadingViewTest {

    /** A screen that subscribes to the retry, the way activities do. */
    public static class Screen {
        /**
         * Counts onEventErrorRefresh calls; one refresh click is expected to raise it to exactly
         * 1.
         */
        int refreshes;

        public void onEventErrorRefresh() {
            refreshes++;
        }
    }

    private PageLoadingView pageView;
    private View content;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        App.init(app);
        pageView = new PageLoadingView(app);
        content = new View(app);
        // The content view is made a child before it is registered, so the state switches act on a
        // view already inside the container.
        pageView.addView(content);
        pageView.setContentView(content);
    }

    @Test
    public void showsOneStateAtATime() {
        View loading = pageView.findViewById(R.id.page_view_loading);
        View empty = pageView.getEmptyView();
        View error = pageView.findViewById(R.id.page_view_network_error);

        // A fresh view starts on the loading state with its content hidden.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(pageView.isContentShow());

        pageView.showContent();
        assertTrue(pageView.isContentShow());
        assertEquals(View.GONE, loading.getVisibility());

        // The callers' pattern: showEmpty(isEmpty) then showContent(!isEmpty).
        pageView.showEmpty(true);
        pageView.showContent(false);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertFalse(pageView.isContentShow());

        pageView.showEmpty(false);
        pageView.showContent(true);
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(pageView.isContentShow());

        pageView.showNetworkError();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(pageView.isContentShow());
    }

    @Test
    public void refreshOnTheErrorPageReachesListenerAndSubscriber() {
        Screen screen = new Screen();
        final int[] clicks = {0};
        pageView.subscribeRefreshEvent(screen);
        // The counter is an array so the lambda can change it from inside.
        pageView.setOnErrorRefreshClickListener(() -> clicks[0]++);
        pageView.showNetworkError();

        // One click on the error page's refresh button is expected to reach both the lambda and
        // the subscribed Screen, once each.
        pageView.findViewById(R.id.page_view_refresh).performClick();

        assertEquals(1, clicks[0]);
        assertEquals(1, screen.refreshes);
    }

    @Test
    public void ownEmptyViewTakesThePlaceOfTheDefault() {
        View own = new View(RuntimeEnvironment.getApplication());
        pageView.setEmptyView(own);

        pageView.showEmpty();

        // setEmptyView is expected to attach the given view to pageView; showEmpty then shows it
        // and leaves the default empty view GONE.
        assertEquals(pageView, own.getParent());
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(View.GONE, pageView.findViewById(R.id.page_view_empty).getVisibility());
    }
}
