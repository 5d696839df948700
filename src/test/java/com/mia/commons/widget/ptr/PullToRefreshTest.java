/*
 * Tests the pull-to-refresh wrappers for ListView and RecyclerView. setUp initialises App and
 * registers a Header factory with PullToRefresh.init before any wrapper is built. Refresh is
 * checked to be allowed only after setPtrEnabled(true) and to reach the listener once the main
 * looper runs. The list's load-more is checked to fire from onScroll once per page until it is
 * told no more data exists. The recycler view should load more when scrolled near its end and swap
 * its list for an empty view.
 */
package com.mia.commons.widget.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.commons.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * Header whose callbacks do nothing, so the tests exercise the wrapper's refresh and load-more
     * logic without any header drawing.
     */
    static class Header extends PullToRefreshHeaderBase {
        Header(Context context) {
            super(context);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        App.init(app);
        // The factory is registered before any wrapper is constructed, since each test builds a
        // new one afterwards.
        PullToRefresh.init(Header::new);
    }

    @Test
    public void refreshRunsOnlyWhenEnabledAndCallsTheListener() {
        PullToRefreshListView listView = new PullToRefreshListView(app);
        final List<PullToRefreshBase<ListView>> refreshed = new ArrayList<>();
        listView.setOnRefreshListener(refreshed::add);
        View list = listView.getRefreshableView();

        // Refresh starts off: checkCanDoRefresh returns false until setPtrEnabled(true).
        assertFalse(listView.checkCanDoRefresh(listView, list, listView.getHeaderView()));
        listView.setPtrEnabled(true);
        assertTrue(listView.checkCanDoRefresh(listView, list, listView.getHeaderView()));

        listView.setRefreshing();
        // The listener is only expected after the main looper has run its pending work, so the
        // looper is idled before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(1, refreshed.size());
        assertEquals(listView, refreshed.get(0));
    }

    @Test
    public void listLoadsMoreOncePerPageUntilNoMoreData() {
        PullToRefreshListView listView = new PullToRefreshListView(app);
        final int[] loads = {0};
        listView.setOnLoadMoreListener(() -> loads[0]++);
        // With a remain count of 2, load-more is due once the visible window ends within two items
        // of the total.
        listView.setLoadMoreRemainCount(2);
        ListView list = listView.getRefreshableView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add("item " + i);
        }
        listView.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, items));
        int total = list.getAdapter().getCount(); // 20 rows and the load-more footer

        // Rows 0 to 9 of 21 leave 11 items after the window, more than 2, so nothing loads.
        listView.onScroll(list, 0, 10, total);
        assertEquals(0, loads[0]);

        // 10+9 = 19 leaves 2 of 21, which reaches the remain count and loads once. The scroll to
        // the very end is expected not to call again while that page is still loading.
        listView.onScroll(list, 10, 9, total);
        listView.onScroll(list, 11, 10, total);
        assertEquals("one call while the page loads", 1, loads[0]);

        // Completing with false means more data exists, so the same position triggers the next
        // load.
        listView.onLoadMoreComplete(false);
        listView.onScroll(list, 11, 10, total);
        assertEquals(2, loads[0]);

        // The next page's rows arrive: a list that never calls onLoadMoreComplete loads on.
        listView.onScroll(list, 21, 10, total + 10);
        assertEquals(3, loads[0]);

        // Completing with true marks the end: later scrolls must not load, and the footer is
        // expected to show the load-finish text.
        listView.onLoadMoreComplete(true);
        listView.onScroll(list, 31, 10, total + 20);
        assertEquals(3, loads[0]);
        TextView footerText = (TextView) list.findViewById(R.id.mia_commons_ptr_load_more_text);
        assertEquals(app.getString(R.string.mia_commons_ptr_load_more_load_finish), footerText.getText().toString());
    }

    @Test
    public void recyclerViewLoadsMoreNearTheEndAndSwapsInTheEmptyView() {
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(app);
        final int[] loads = {0};
        view.setOnLoadMoreListener(() -> loads[0]++);
        // Thirty 100-pixel items in an 800-pixel view, with load-more due within 3 items of the
        // end.
        view.setLoadMoreRemainCount(3);
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // Measuring and laying out give the view a real size, so scrollBy can move it and lay out
        // items.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        RecyclerView recyclerView = view.getRefreshableView();

        // At 500 pixels the viewport ends at item 12 of 30, far from the end.
        recyclerView.scrollBy(0, 500);
        assertEquals(0, loads[0]);
        // At 2000 pixels in total it ends near item 27, within 3 of the end, so at least one load
        // is expected.
        recyclerView.scrollBy(0, 1500);
        assertTrue(loads[0] > 0);

        TextView empty = new TextView(app);
        view.setEmptyView(empty);
        // showEmptyView(true) is expected to show the empty view and hide the RecyclerView; false
        // reverses both.
        view.showEmptyView(true);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, recyclerView.getVisibility());
        view.showEmptyView(false);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, recyclerView.getVisibility());
    }
}
