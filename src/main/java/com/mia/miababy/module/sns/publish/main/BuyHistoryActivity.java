/*
 * Lets the user choose what to tag a post with: a bought record, a searched product, or a tag from
 * the search history header. Each choice is put into the starting intent under the extra key
 * "Brand" and returned with RESULT_OK, while back returns RESULT_CANCELED. On create it loads the
 * bought records into BrandProductAdapter. The search action and showHistoryTask start keyword
 * searches that fetch 20 results per page. loading, hasMore, page and searching are
 * package-visible paging state that the callback and listener classes, each handed this activity,
 * can change, so a reset must set them together.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.BoughtRecords;
import com.mia.miababy.dto.GroupSearchDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.brand.BrandProductAdapter;
import com.mia.miababy.utils.KeyboardUtil;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class BuyHistoryActivity extends BaseActivity implements OnLoadMoreListener, OnTagClickListener {

    ArrayList<MYBoughtRecord> records;
    MiaEditText searchInput;
    View searchTitle;
    View searchLayout;

    SearchHistoryHeaderView historyView;

    BrandProductAdapter brandAdapter;

    /**
     * Emptied and handed to the adapter when the keyword turns blank, so the list shows nothing.
     */
    ArrayList<MYBoughtRecord> searchResults = new ArrayList<MYBoughtRecord>();

    Handler handler = new Handler();

    /**
     * Raw search text; showHistoryTask and searchItems use its trimmed form, so surrounding spaces
     * never reach the request.
     */
    String keyword = "";

    View deleteButton;
    private View cancelButton;
    private PullToRefreshListView listView;

    /**
     * Posted by scheduleSearch. A non-blank keyword starts a search, while a blank one resets the
     * keyword, the page and the list. Example: keyword "  " trims to empty, so it becomes "" and
     * no request is sent.
     */
    Runnable showHistoryTask = new Runnable() {

        @Override
        public void run() {
            if(! TextUtils.isEmpty(keyword.trim())) {
                searchItems();
            } else {
                keyword = "";
                searchResults.clear();
                page = 1;
                brandAdapter.setBoughtRecords(searchResults);
            }
        }
    };

    /**
     * loading blocks overlapping requests, hasMore turns false after an empty page, page is the
     * page number sent next, and searching tells onLoadMore that the list holds search results
     * rather than bought records.
     */
    boolean loading = false;
    boolean hasMore = true;
    int page = 1;
    boolean searching = false;

    void searchItems() {
        // Drops calls while a request is in flight or after the last page, so repeated load-more
        // events send one request at a time.
        if(! hasMore || loading) {
            return ;
        }
        loading = true;
        searching = true;
        GroupApi.requestWithHost("/group/getSearchItems/", GroupSearchDto.class, new GroupSearchCallback(this),
                new ApiParam("key", keyword.trim()), new ApiParam("page", page), new ApiParam("count", 20));
    }

    void onBrandSelected(MYData data) {
        KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        // The starting intent is reused as the result, so any extras it arrived with are returned
        // as well.
        Intent intent = getIntent();
        MYBoughtRecord record = new MYBoughtRecord();
        // A bought record is returned as is; anything else must be a MYProductInfo with a brand
        // and at least one picture, or the cast, the brand access or pic.get(0) throws.
        if(data instanceof MYBoughtRecord) {
            record = (MYBoughtRecord) data;
        } else {
            MYProductInfo info = (MYProductInfo) data;
            record.item_id = info.id;
            record.item_name = info.name;
            record.item_img = info.pic.get(0);
            record.brand_id = info.brand.id;
            record.brand_name = info.brand.name;
            record.sale_price = info.sale_price;
        }
        intent.putExtra("Brand", record);
        setResult(RESULT_OK, intent);
        finish();
    }

    void onProductTagSelected(MYData data) {
        KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        Intent intent = getIntent();
        MYTag myTag = new MYTag();
        if(data instanceof MYBoughtRecord) {
            MYBoughtRecord record = (MYBoughtRecord) data;
            myTag.title = record.getTagTitle();
            myTag.type = MYTag.TagType.SKU_TAG;
            myTag.resource_id = record.brand_id;
            myTag.item_id = record.item_id;
            myTag.product_type = record.product_type;
            myTag.is_spu = record.is_spu;
        } else {
            MYProductInfo info = (MYProductInfo) data;
            String brandName = "";
            if(info.brand != null) {
                brandName = info.brand.name;
                myTag.resource_id = info.brand.id;
            }
            // 商品名最多取前20个字符
            String productName = info.name == null ? "" : info.name.substring(0, Math.min(20, info.name.length()));
            // The brand name wins over the shortened product name. Example: no brand and a
            // 26-letter name give the first 20 letters as the title, and resource_id stays unset.
            myTag.title = ! TextUtils.isEmpty(brandName) ? brandName : productName;
            myTag.type = MYTag.TagType.SKU_TAG;
            myTag.item_id = info.id;
            myTag.product_type = info.product_type;
            myTag.is_spu = info.is_spu;
        }
        intent.putExtra("Brand", myTag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Drops a queued search and resets paging, so the next keyword starts again at page 1.
     */
    void cancelPendingSearch() {
        handler.removeCallbacks(showHistoryTask);
        loading = false;
        hasMore = true;
        page = 1;
    }

    void onSearchFinished() {
        loading = false;
    }

    /**
     * An empty page ends paging for this keyword.
     */
    void onSearchEmpty() {
        hasMore = false;
    }

    void scheduleSearch() {
        historyView.setDisplayHistory(false);
        brandAdapter.clearItems();
        // Removing before posting leaves at most one queued run of showHistoryTask.
        handler.removeCallbacks(showHistoryTask);
        handler.post(showHistoryTask);
    }

    boolean onSearchAction() {
        if(TextUtils.isEmpty(keyword)) {
            AppUtils.showToast("\u641c\u7d22\u5185\u5bb9\u4e3a\u7a7a");
            searchInput.requestFocus();
        } else {
            // Resets paging as cancelPendingSearch does, but without removing a queued
            // showHistoryTask, then searches at once behind a progress indicator.
            loading = false;
            hasMore = true;
            page = 1;
            historyView.setDisplayHistory(false);
            brandAdapter.clearItems();
            searching = true;
            showProgressLoading();
            KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
            searchItems();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brandselect);
        deleteButton = findViewById(R.id.search_edit_del);
        searchInput = (MiaEditText) findViewById(R.id.search_input);
        cancelButton = findViewById(R.id.search_cancel);
        listView = (PullToRefreshListView) findViewById(R.id.brand_listView);
        historyView = new SearchHistoryHeaderView(this);
        historyView.setOnTagClick(this);
        listView.getRefreshableView().addHeaderView(historyView, null, false);

        searchTitle = findViewById(R.id.category_search_title);
        searchLayout = findViewById(R.id.category_search_lay);

        searchTitle.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        searchTitle.setOnClickListener(new BuyHistorySearchClickListener(this));
        deleteButton.setOnClickListener(new ClearTextClickListener(this));
        searchInput.addTextChangedListener(new HistorySearchTextWatcher(this));
        cancelButton.setOnClickListener(new HistoryBackClickListener(this));
        searchInput.setOnEditorActionListener(new HistoryEditorActionListener(this));

        this.brandAdapter = new BrandProductAdapter(this);

        listView.setAdapter(brandAdapter);

        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new BuyHistoryItemClickListener(this));

        // searching is still false here, so load-more does nothing until the first search starts.
        ShoppingApi.request("/group/boughtrecords", BoughtRecords.class, new BoughtRecordsCallback(this));
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        this.setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onLoadMore() {
        // Bought records are not paged; only search results load more.
        if(this.searching) {
            this.searchItems();
        }
    }


    @Override
    public void onTagClick(String tag) {
        KeyboardUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        Intent intent = getIntent();
        MYTag myTag = new MYTag();
        // Free text from the history header becomes a custom tag, returned under the same key as
        // products.
        myTag.title = tag;
        myTag.type = MYTag.TagType.CUSTOM_TAG;
        intent.putExtra("Brand", myTag);
        setResult(RESULT_OK, intent);
        finish();
    }
}
