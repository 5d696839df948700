/*
 * Runs a two-tab search results screen whose tabs all read one shared parameter map, searchParams,
 * exposed through getSearchParams. State arrives either as plain intent extras or as a URI whose
 * host picks category browsing, keyword search or groupon keyword search, and readIntentParams
 * turns that into a keyword, a category id/type and prefilled filters. Keyword, suggestion, filter
 * and sort changes all pass through setKeyword, updateSearchParams and refreshResults, which
 * rewrite the map and call lazyLoad on the fragment of the current tab. A top banner and a timed
 * popup anchored to the second tab are driven by helper listener and callback objects that receive
 * this activity.
 */
package com.mia.miababy.module.search;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.preferences.MiyaGroupClickPrefs;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
@SwipeBackDisabled
public class HomeSearchProductActivity extends BaseActivity implements SearchViewListener, SearchItemSelectListener, KeywordListener, View.OnClickListener {
    /**
     * The array length is the tab count; onClick treats index length - 1 as the second tab.
     */
    static final String[] tabTitles = new String[]{"商品", "蜜芽圈"};

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    SelectionBar filterBar;
    private HackyViewPager viewPager;
    private MYSearchView searchView;
    TextView koubeiText;
    private PopupWindow koubeiPopup;
    SearchPagerAdapter pagerAdapter;
    HomeSearchCategoryFilterView categoryFilterView;
    SimpleDraweeView topImage;
    /**
     * An empty keyword switches updateSearchParams into category mode (c_id/c_type) instead of
     * keyword mode (key).
     */
    String keyword, title;
    /**
     * id, type and title come from either source, while brandId through attrValueId are filled
     * only on the URI path of readIntentParams.
     */
    private String id, type, brandId, categoryId, minPrice, maxPrice, attrId, attrValueId;
    /**
     * Holds the boxed result of getIntExtra (default 0) so it can go straight into the map; the
     * URI path leaves it unchanged.
     */
    private Object isBonded;
    /**
     * Keys written here are order, sort, force, key, c_id, c_type, is_bonded, brand_id,
     * category_id, min_price, max_price and propertyIds; the map is saved and restored across
     * recreation.
     */
    HashMap<String, Object> searchParams = new HashMap<>();
    private boolean isGrouponSearch;

    /**
     * Lets setKeyword re-apply an unchanged keyword; it is true only inside searchByKeyword.
     */
    private boolean forceSearch = false;
    /**
     * Zero means not yet measured; both offsets are computed on the first popup showing and reused
     * afterwards.
     */
    private int popupOffsetX;

    private int popupOffsetY;
    /**
     * Index of the visible page; refreshResults and onCategoryFilterSelected reload the fragment
     * at this index, and 0 is the product tab.
     */
    int currentTab;
    /**
     * Loaded from preferences in onResume, set true when the second tab is tapped, and persisted
     * in onStop.
     */
    private boolean popupDismissed;
    private RelativeLayout koubeiLayout;
    private KoubeiPopupHideHandler hideHandler;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void setToolbarMinHeight(final int minHeight) {
        // getMinimumHeight exists only from JELLY_BEAN, so the equality shortcut applies there;
        // older devices always call the setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && toolbar.getMinimumHeight() == minHeight) {
            return;
        }
        toolbar.setMinimumHeight(minHeight);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come from ProductSearchFilterActivity started with request code 1; a cancelled
        // result leaves the current search untouched.
        if (resultCode == RESULT_OK) {
            handleIntent(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_home_product_activity);
        // The restored map replaces the fresh one, but readIntentParams and updateSearchParams
        // below still overwrite keyword, category and sort keys from the intent.
        if (savedInstanceState != null && savedInstanceState.getSerializable("searchParams") != null) {
            searchParams = (HashMap<String, Object>) savedInstanceState.getSerializable("searchParams");
            keyword = savedInstanceState.getString("keyword");
            title = savedInstanceState.getString("title");
        }
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        filterBar = (SelectionBar) findViewById(R.id.filterBar);
        categoryFilterView = (HomeSearchCategoryFilterView) findViewById(R.id.categoryPropertyView);
        topImage = (SimpleDraweeView) findViewById(R.id.topImage);

        searchView = (MYSearchView) findViewById(R.id.productSearchView);
        searchView.setLeaveLast(true);
        searchView.setRightButtonVisible(false);
        searchView.setBackButtonVisible(true);
        searchView.hideKeyboard();
        searchView.setActionListener(this);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setLocked(true); // 关闭viewpager滑动
        pagerAdapter = new SearchPagerAdapter(this, viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        koubeiText = (TextView) findViewById(R.id.kouBeiTV);
        koubeiLayout = (RelativeLayout) findViewById(R.id.kouBeiRL);
        koubeiLayout.setOnClickListener(this);

        // Order matters: readIntentParams sets keyword, id and type first, and only then can
        // updateSearchParams copy them into the map.
        readIntentParams();
        updateSearchParams();

        // A sort change reloads only the product fragment at index 0, switching to it if the other
        // tab is showing, so sorting always shows product results.
        filterBar.setActionListener(() -> {
            if (pagerAdapter.createFragment(0) instanceof HomeSearchProductFragment) {
                searchParams.put("order", filterBar.getSortCondition().order);
                searchParams.put("sort", filterBar.getSortCondition().sort);
                ((HomeSearchProductFragment) pagerAdapter.createFragment(0)).lazyLoad();
                if (currentTab != 0) viewPager.setCurrentItem(0);
                expandAppBar();
            }
        });
        viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
        categoryFilterView.setCategoryClickListener(new SearchFilterListener(this));
        appBarLayout.addOnOffsetChangedListener(new SearchAppBarOffsetListener(this));
        topImage.setOnClickListener(new SearchTagClickListener(this));
        loadTopBanner();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * setIntent must run before readIntentParams, which reads getIntent(); the banner is hidden
     * first and refetched only for the product tab while the popup is not dismissed.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            setIntent(intent);
            updateTopBanner(null);
            readIntentParams();
            refreshResults("0");
            if (!popupDismissed && currentTab == 0) loadTopBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismissal is persisted, so once the user has tapped the second tab the popup stays
        // suppressed on later visits.
        popupDismissed = MiyaGroupClickPrefs.isGroupClicked();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("searchParams", searchParams);
        savedInstanceState.putString("keyword", keyword);
        savedInstanceState.putString("title", title);
    }

    final static boolean isOutsideTouch(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }

    /**
     * resetFilters and updateSearchParams both run before force is written, because
     * updateSearchParams itself writes force "0"; for example searchByKeyword passes "1" and the
     * request then carries force=1.
     */
    private void refreshResults(String force) {
        resetFilters();
        updateSearchParams();
        searchParams.put("force", force);
        // Switching to the group tab resets the sort bar, since sorting applies to products only.
        if (pagerAdapter.createFragment(currentTab) instanceof HomeSearchGroupFragment) filterBar.resetSortCondition();
        pagerAdapter.createFragment(currentTab).lazyLoad();
    }

    /**
     * Runs when the keyword differs, when no keyword was set before, or when forced; a null
     * argument is stored as key null. If title is set, the box shows it instead, e.g. keyword
     * "milk" with title "Formula" shows "Formula" but searches key=milk.
     */
    private void setKeyword(String keyword) {
        if (this.keyword == null || !this.keyword.equals(keyword) || forceSearch) {
            this.keyword = keyword;
            String searchText = TextUtils.isEmpty(title) ? this.keyword : title;
            searchParams.remove("category_id");
            searchParams.put("force", "0");
            searchParams.put("key", this.keyword);
            searchView.setSearchText(searchText);
            searchView.showKeywords();
        }
    }

    /**
     * selectFirstVisible runs first so order/sort reflect the bar's current choice; e.g. no
     * keyword, id "12", type "3" gives c_id=12, c_type=3 and no key.
     */
    private void updateSearchParams() {
        filterBar.selectFirstVisible();
        searchParams.put("order", filterBar.getSortCondition().order);
        searchParams.put("sort", filterBar.getSortCondition().sort);
        searchParams.put("force", "0");
        if (!hasKeyword()) {
            searchParams.put("is_bonded", isBonded);
            searchParams.put("c_id", id);
            searchParams.put("c_type", type);
            searchParams.remove("key");
        } else {
            searchParams.remove("is_bonded");
            searchParams.remove("c_id");
            searchParams.remove("c_type");
            searchParams.put("key", keyword);
        }
    }

    /**
     * resetFilters runs before setKeyword and so tests the previous keyword; the removals below
     * repeat the clearing for the new keyword when it is non-empty.
     */
    private void readIntentParams() {
        Uri isMiaUri = getIntent().getData();
        if (isMiaUri == null) {
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            title = getIntent().getStringExtra("title");
            String key = getIntent().getStringExtra("keyword");
            isBonded = getIntent().getIntExtra("isBonded", 0);
            resetFilters();
            setKeyword(key);
            if (hasKeyword()) {
                searchParams.remove("brand_id");
                searchParams.remove("category_id");
                searchParams.remove("min_price");
                searchParams.remove("max_price");
                searchParams.remove("propertyIds");
                searchParams.remove("so");
            }
        } else {
            // Only category_detail updates id, type and title; any other host keeps the old ones
            // and, unless it is a search host, passes a null keyword to setKeyword.
            String host = isMiaUri.getHost();
            String keyword = null;
            if (host.equals("category_detail")) {
                id = isMiaUri.getQueryParameter("id");
                type = isMiaUri.getQueryParameter("type");
                title = isMiaUri.getQueryParameter("name");
            } else if (host.equals("search_result")) {
                keyword = isMiaUri.getQueryParameter("keyword");
            } else if (host.equals("groupon_search_result")) {
                keyword = isMiaUri.getQueryParameter("keyword");
                isGrouponSearch = true;
            }
            brandId = isMiaUri.getQueryParameter("brand_id");
            categoryId = isMiaUri.getQueryParameter("category_id");
            minPrice = isMiaUri.getQueryParameter("min_price");
            maxPrice = isMiaUri.getQueryParameter("max_price");
            attrId = isMiaUri.getQueryParameter("attr_id");
            attrValueId = isMiaUri.getQueryParameter("attr_v_id");
            setKeyword(keyword);

            // Each URI filter is written both to searchParams for the request and to this DTO so
            // the filter view shows it as selected; with no filter parameters the view gets an
            // empty DTO.
            CategoryDto categoryDto = new CategoryDto();
            categoryDto.content = categoryDto.new Content();
            // An attribute filter needs only attr_id; attr_v_id may be absent and is then stored
            // as null.
            if (!TextUtils.isEmpty(attrId)) {
                categoryDto.content.propertyCondition = new ArrayList<>();
                CategoryAttr attr = new CategoryAttr();
                CategoryAttrValue value = new CategoryAttrValue();
                value.attrValueId = attrValueId;
                attr.attrId = attrId;
                attr.attrValues = new ArrayList<>();
                attr.attrValues.add(value);
                categoryDto.content.propertyCondition.add(attr);
                searchParams.put("propertyIds", categoryDto.content.propertyCondition);
            }
            if (!TextUtils.isEmpty(brandId)) {
                searchParams.put("brand_id", brandId);
                categoryDto.content.brandCondition = new ArrayList<>();
                CategoryBrand brand = new CategoryBrand();
                brand.brandId = brandId;
                categoryDto.content.brandCondition.add(brand);
            }
            if (!TextUtils.isEmpty(categoryId)) {
                searchParams.put("category_id", categoryId);
                categoryDto.content.categoryCondition = new ArrayList<>();
                MYCategory category = new MYCategory();
                category.extraId = categoryId;
                categoryDto.content.categoryCondition.add(category);
            }
            // The price range applies only when both bounds are given. Each must be a whole-number
            // string; otherwise the price range is skipped.
            if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                // Both numbers are parsed before anything is stored, so min_price=10&max_price=abc
                // throws on the second parse and leaves neither price key nor a price condition.
                try {
                    CategoryPrice price = new CategoryPrice();
                    price.minPrice = Long.parseLong(minPrice);
                    price.maxPrice = Long.parseLong(maxPrice);
                    searchParams.put("min_price", minPrice);
                    searchParams.put("max_price", maxPrice);
                    categoryDto.content.priceCondition = new ArrayList<>();
                    categoryDto.content.priceCondition.add(price);
                } catch (NumberFormatException ignored) {
                }
            }
            categoryFilterView.setFilterValues(categoryDto.getFilterArray());
        }
    }

    /**
     * Filters are cleared only in keyword mode; in category browsing the brand, category and price
     * keys are kept.
     */
    private void resetFilters() {
        if (hasKeyword()) {
            categoryFilterView.clearButtons();
            searchParams.remove("brand_id");
            searchParams.remove("category_id");
            searchParams.remove("min_price");
            searchParams.remove("max_price");
            searchParams.remove("propertyIds");
            searchParams.remove("so");
        }
    }

    /**
     * The banner request uses the current keyword, which may be null in category browsing.
     */
    private void loadTopBanner() {
        SearchApi.getSearchSlogan(keyword, new SearchSloganCallback(this));
    }

// SearchViewListener implements

    @Override
    public final void onTextChange(String text) {}

    @Override
    public final void onSubmit(String keyword) {}

    @Override
    public final void onFocus() {
        // Focusing the search box closes this screen instead of editing in place.
        finish();
    }

    @Override
    public final void onSuggestionPick(String text) {
        // Clearing id means a later category-mode update sends an empty c_id.
        id = "";
        // An empty pick opens the filter screen prefilled with the title if any; its result
        // returns through onActivityResult. A non-empty pick clears title so the box shows the
        // picked text.
        if (TextUtils.isEmpty(text)) {
            Intent intent = new Intent(this, ProductSearchFilterActivity.class);
            intent.putExtra("keyword", !TextUtils.isEmpty(title) ? title : text);
            intent.putExtra("from", 0);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.none, R.anim.none);
        } else {
            title = null;
            setKeyword(text);
            refreshResults("0");
        }
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onClear() {
        // The filter screen opens only when there is a section keyword or a title, and it always
        // receives the section keyword.
        if (!TextUtils.isEmpty(searchView.getSectionKeyword()) || !TextUtils.isEmpty(title)) {
            Intent intent = new Intent(this, ProductSearchFilterActivity.class);
            intent.putExtra("keyword", searchView.getSectionKeyword());
            intent.putExtra("from", 0);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.none, R.anim.none);
        }
    }

// SearchItemSelectListener implements

    @Override
    public final void onWordSelected(String word, int position) {
        // Appends to the section keyword with a space, e.g. "milk" plus "powder" searches "milk
        // powder"; history and tracking use the resulting keyword.
        setKeyword(searchView.getSectionKeyword() + " " + word);
        TypedSearchHistoryPrefs.addSearchHistory(keyword, 0);
        EventTracker.onEventSearchKeyClick(keyword, String.valueOf(position));
        refreshResults("0");
    }

// KeywordListener implements

    @Override
    public final void onKeywordChanged(String keyword) {
        setKeyword(keyword);
        EventTracker.onEventSearchResultErrorCorrectionAssociationalWordClick(this.keyword);
        TypedSearchHistoryPrefs.addSearchHistory(keyword, 0);
        refreshResults("0");
    }

    /**
     * The category name is appended only to the displayed text, and key stays unchanged;
     * category_id is set directly and the current tab reloads without refreshResults, so the other
     * filters survive.
     */
    public final void onCategoryFilterSelected(CategoryDto.CategoryConditionExt extend) {
        String searchText = searchView.getSectionKeyword() + " " + extend.category_name;
        searchView.setSearchText(searchText);
        searchView.showKeywords();
        id = String.valueOf(extend.category_id);
        searchParams.put("category_id", id);
        pagerAdapter.createFragment(currentTab).lazyLoad();
        EventTracker.onEventSearchResultFilterExtClick(id);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persisting here keeps the popup suppressed when the activity is later recreated.
        if (popupDismissed) {
            MiyaGroupClickPrefs.markGroupClicked();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending hide messages stops the delayed dismissal from reaching a destroyed
        // activity.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
        super.onDestroy();
    }

    /**
     * A banner sets minimum height 0 so the toolbar collapses fully; without one, the product tab
     * keeps a 45dp toolbar. The view tag holds the banner link for the click listener.
     */
    public final void updateTopBanner(final MYBannerInfo tag) {
        if (tag != null) {
            topImage.setVisibility(View.VISIBLE);
            topImage.setAspectRatio(tag.pic.getAspectRatio());
            ImageLoader.displayImage(tag.pic.url, topImage);
            topImage.setTag(tag.url);
            setToolbarMinHeight(0);
        } else {
            topImage.setVisibility(View.GONE);
            if (currentTab != 0) {
                setToolbarMinHeight(0);
            } else {
                setToolbarMinHeight(DensityUtil.dp2px(45.0F));
            }
        }
    }

    public final void setFilterVisible(boolean isVisible) {
        // Hiding the filters restores the 45dp minimum height whatever the tab; the filter view is
        // shown only on tab 0.
        if (!isVisible) setToolbarMinHeight(DensityUtil.dp2px(45.0F));
        if (currentTab == 0) {
            categoryFilterView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            categoryFilterView.setVisibility(View.GONE);
        }
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getSectionKeyword() {
        return searchView.getSectionKeyword();
    }

    /**
     * The popup is built once and only its text changes per call. With density 2, a 200px text and
     * a 150px-wide anchor give offsetX = -(200 + 20 - 150 + 30) = -100, while offsetY lifts the
     * popup so it starts at the text's bottom instead of the layout's.
     */
    public final void showKoubeiPopup(String message) {
        if (!popupDismissed) {
            if (koubeiPopup == null) {
                koubeiPopup = new PopupWindow(View.inflate(this, R.layout.search_koubei_pop, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                koubeiPopup.setAnimationStyle(R.style.searchPopAnimation);
                koubeiPopup.setBackgroundDrawable(null);
                koubeiPopup.update();
                koubeiPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                koubeiPopup.setTouchable(true);
                koubeiPopup.setOutsideTouchable(false);
                koubeiPopup.setFocusable(false);
                koubeiPopup.setTouchInterceptor(SearchTouchListener.INSTANCE);
            }
            TextView sloganTV = (TextView) koubeiPopup.getContentView().findViewById(R.id.sloganTV);
            sloganTV.setText(message);
            if (popupOffsetX == 0 || popupOffsetY == 0) {
                popupOffsetX = -((int) (sloganTV.getPaint().measureText(message) + DensityUtil.dp2px(10.0F)) - koubeiLayout.getWidth() + DensityUtil.dp2px(15.0F));
                popupOffsetY = -(koubeiLayout.getHeight() - koubeiText.getBottom());
            }
            koubeiPopup.showAsDropDown(koubeiLayout, popupOffsetX, popupOffsetY);
            if (hideHandler == null) hideHandler = new KoubeiPopupHideHandler(this);
            // hide the popup after 8 seconds
            hideHandler.removeMessages(1000);
            hideHandler.sendEmptyMessageDelayed(1000, 8000L);
        }
    }

    public final void searchByKeyword(String title) {
        // forceSearch makes setKeyword re-run even for the same keyword, and refreshResults sends
        // force "1"; the flag is cleared right after.
        forceSearch = true;
        setKeyword(title);
        refreshResults("1");
        forceSearch = false;
    }

    public final boolean hasKeyword() {
        return !TextUtils.isEmpty(keyword);
    }

    public final void expandAppBar() {
        appBarLayout.setExpanded(true);
    }

    public final HashMap<String, Object> getSearchParams() {
        return searchParams;
    }

    public final void dismissKoubeiPopup() {
        // Dismissing is skipped while finishing, and any exception from dismiss is swallowed so
        // tearing down the window cannot crash the screen.
        if (koubeiPopup != null && koubeiPopup.isShowing() && !isFinishing()) {
            try {
                koubeiPopup.dismiss();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kouBeiRL: // 蜜芽圈tab
                // The tab switch and sort reset happen only when not already on the last tab, but
                // expanding, marking dismissed and closing the popup happen on every tap.
                if (currentTab != tabTitles.length - 1) {
                    EventTracker.onEventProductFilterClick(8);
                    viewPager.setCurrentItem(tabTitles.length - 1);
                    filterBar.resetSortCondition();
                }
                expandAppBar();
                popupDismissed = true;
                dismissKoubeiPopup();
                break;
            default:
                break;
        }
    }

}
