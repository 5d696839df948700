/*
 * Category screen with two lists. A top list of categories loads through a RequestAdapter over
 * CategoryDataSource, and a pull-to-refresh second list shows content that SubCategoryLoader loads
 * for the clicked category. onCategoryClick marks that category selected, swaps the second list's
 * request and reloads only when that list holds no data. topItems keeps a four-per-page slice of
 * topListInfos under a section header, and button1 clicks cycle through the pages. lazyLoad
 * creates both adapters, so clicks and refreshes rely on it having run; the is_in_tab_host
 * argument decides whether the back button shows.
 */
package com.mia.miababy.module.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.home.model.CategoryBannerData;
import com.mia.miababy.module.category.home.model.CategoryPlaceholderData;
import com.mia.miababy.module.category.home.model.CategoryRowData;
import com.mia.miababy.module.category.home.model.CategorySectionData;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class CategoryFragment extends BaseFragment implements OnClickListener, CategoryClickListener{

    /**
     * Ranking entries that fillTopItems pages through; they must be set before fillTopItems or a
     * button1 click.
     */
    ArrayList<MYProductTopListInfo> topListInfos;
    ArrayList<MYData> topItems = new ArrayList<>();
    /**
     * Index of the ranking page held in topItems; it wraps to 0 after the last page.
     */
    int topPage;

    private ListView topList;
    PageLoadingView pageView;
    RequestAdapter topAdapter;
    private DataListHolder topDataSource = new CategoryDataSource(this);
    private ItemDelegate topCategoryViewProvider = new TopCategoryViewProvider(this);

    private PullToRefreshListView secondList;
    CategoryListAdapter secondAdapter;
    PageLoadingView secondPageView;

    MYCategory selectedCategory;

    private View backButton;
    private SearchEntryView searchEntry;

    /**
     * True unless the is_in_tab_host argument says otherwise; while true, the back button is
     * hidden.
     */
    private boolean inTabHost = true;

    /**
     * Flattens content into list items, or returns null for null or empty input.
     */
    static ArrayList buildSecondItems(boolean isFirstCategory, List<CategoryContentInfo> contentInfos) {
        ArrayList items;
        if (contentInfos != null && !contentInfos.isEmpty()) {
            items = new ArrayList<>();
            for (CategoryContentInfo info : contentInfos) {
                // A banner entry with categories becomes one banner item built from its first
                // category, with no section header.
                if (info.isBanner() && info.categorys != null && !info.categorys.isEmpty()) {
                    MYCategory category = info.categorys.get(0);
                    items.add(new CategoryBannerData(category.banner_image, category.url));
                    continue;
                }
                items.add(new CategorySectionData(info.title, info.url));
                if (info.categorys != null) {
                    //每行3个分类
                    int rowCount = (info.categorys.size() + 3 - 1) / 3;
                    for (int row = 0; row < rowCount; row++) {
                        int from = row * 3;
                        CategoryRowData rowData = new CategoryRowData();
                        rowData.isBrand = info.isBrand();
                        // isRecommend marks rows built for the first category.
                        rowData.isRecommend = isFirstCategory;
                        rowData.rowIndex = row;
                        // Example: 7 categories give (7 + 2) / 3 = 3 rows covering 0 to 3, 3 to 6
                        // and 6 to 7; each row holds a subList view of info.categorys.
                        rowData.categories = info.categorys.subList(from, Math.min(from + 3, info.categorys.size()));
                        items.add(rowData);
                    }
                }
            }
        } else {
            items = null;
        }
        return items;
    }

    /**
     * Instances made here show the back button; a fragment created without this argument keeps
     * inTabHost true.
     */
    public static CategoryFragment newInstance(){
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_in_tab_host",false);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.category;
    }

    @Override
    public final void initViews(View rootView) {
        pageView = (PageLoadingView)rootView.findViewById(R.id.page_view);
        pageView.setContentView(rootView.findViewById(R.id.content));
        topList = (ListView)rootView.findViewById(R.id.top_list);

        secondPageView = (PageLoadingView)rootView.findViewById(R.id.page_view_second);
        secondList = (PullToRefreshListView)rootView.findViewById(R.id.second_list);
        secondPageView.setContentView(secondList);

        pageView.setEmptyText(R.string.category_top_empty);
        secondPageView.setEmptyText(R.string.category_second_empty);

        backButton = rootView.findViewById(R.id.category_header_back_btn);
        searchEntry = (SearchEntryView)rootView.findViewById(R.id.category_search_entry);

        //根布局为LinearLayout，据此调整statusBar的高度
        StatusBarUtil.adjustStatusBarPadding(getActivity(), (LinearLayout) rootView);
    }

    @Override
    public final void initData() {
        pageView.subscribeRefreshEvent(this);
        secondPageView.subscribeRefreshEvent(this);
        backButton.setOnClickListener(this);
        searchEntry.setOnClickListener(this);
    }

    @Override
    public final void onCategoryClick(MYCategory category, int position) {
        for (MYData data:topDataSource.getItems()) {
            MYCategory topCategory = (MYCategory)data;
            // Selection is by reference, so only the clicked object among the top items is marked.
            topCategory.setSelected(topCategory == category);
        }

        this.selectedCategory = category;
        topItems.clear();
        topAdapter.notifyDataSetChanged();

        // The second list gets a new request for this category, flagged as first when position is
        // 0, and its adapter is reattached.
        secondAdapter.setRequest(new SubCategoryLoader(this, category, position == 0));
        secondList.setAdapter(secondAdapter);
        topList.smoothScrollToPositionFromTop(position, 0);

        // A fresh load runs only when the adapter is empty; otherwise its current content is
        // shown.
        if (secondAdapter.isEmpty()) {
            secondAdapter.reload();
        } else {
            secondPageView.showContent();
        }
    }

    /**
     * Fills topItems with a header, up to four ranking entries starting at page * 4, and a
     * placeholder when there is more than one page. Example: 10 entries and page 2 give entries 8
     * and 9.
     */
    final void fillTopItems(int page) {
        topItems.clear();
        topItems.add(new CategorySectionData(this.getString(R.string.category_top_list_title), null));
        int pageSize = 4;
        int from = pageSize * page;
        int to = Math.min(pageSize * page + pageSize, topListInfos.size());
        topItems.addAll(topListInfos.subList(from, to));
        if (topListInfos.size() > pageSize) {
            topItems.add(new CategoryPlaceholderData());
        }
    }

    @Override
    public final void lazyLoad() {
        topAdapter = new RequestAdapter(topDataSource, topCategoryViewProvider);
        topList.setAdapter(topAdapter);

        final CategoryItemViewProvider viewProvider = new CategoryItemViewProvider(this);
        secondAdapter = new CategoryListAdapter(this, viewProvider);
        secondList.setAdapter(secondAdapter);

        backButton.setVisibility(this.inTabHost? View.GONE : View.VISIBLE);
        topAdapter.reload();
        searchEntry.loadHotWords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_header_back_btn:
                getActivity().finish();
                break;
            case R.id.category_search_entry:
                ActivityNavigator.openProductSearchFilter(this.getActivity(),searchEntry.getHotWordsInfo(), "from_category");
                break;
            case android.R.id.button1:
                // Rounds up to whole pages and wraps: 10 entries give 3 pages, cycling 0, 1, 2, 0.
                int pageCount = (topListInfos.size() + 4 - 1) / 4;
                topPage = (topPage + 1) % pageCount;
                fillTopItems(topPage);
                secondAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if(arguments != null){
            // A missing key keeps the current value of true.
            this.inTabHost = arguments.getBoolean("is_in_tab_host",this.inTabHost);
        }
    }

    /**
     * With no second-list request yet, the top list is reloaded; otherwise the second list is. Hot
     * words reload in both cases.
     */
    public void onEventErrorRefresh() {
        if (secondAdapter.getRequest() == null) {
            topAdapter.reload();
        } else {
            secondAdapter.reload();
        }
        searchEntry.loadHotWords();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hot words are fetched again on every pause.
        searchEntry.loadHotWords();
    }
}
