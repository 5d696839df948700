/*
 * Hosts category search results: a view pager with the product page at index 0 and a second page
 * at index 1, tab headers, a sort dropdown and a search bar. Launch data comes either from intent
 * extras or from a Uri's query parameters. In the Uri case, the filter parameters are copied into
 * a Bundle under the keys that CategorySearchProductFragment.lazyLoad reads. Sort choices go to
 * whatever SortChangeListener is held in the fragment field. Search-bar actions leave this screen
 * for other search screens. searchView, sortLayout and translateSortLayout are public so the
 * product fragment can slide them while scrolling.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.utils.analytics.EventTracker;

@PageTrack
public class CategorySearchResultActivity extends BaseActivity implements View.OnClickListener, SearchViewListener {
    private PageLoadingView pageLoadingView;

    private HackyViewPager viewPager;
    TextView miyaTab;
    TextView productTab;
    View productTabBottomLine;
    View miyaTabBottomLine;
	TextView keyButton;

    private TextView keyPopularity;
    private TextView keySalesTop;
    private TextView keyNew;
    private TextView keyPriceBottom;
    private TextView keyPriceTop;

	/**
	 * The sort key currently highlighted; it starts at popularity, and selectKey compares against
	 * it to skip repeat taps.
	 */
	private int selectedKeyId = R.id.keyPopularity;

    public MYSearchView searchView;
    public FrameLayout filterLayout;
    public RelativeLayout sortLayout;

	LinearLayout keyLayout;

    private String title;
    String type;
    String id;

	/**
	 * Launch parameters for the pages. When built from a Uri, each key holds the query value, or
	 * null when that parameter is missing.
	 */
	Bundle extras;

	/**
	 * Receives sort changes. It is not assigned in this class, and dispatchSort does nothing while
	 * it is null.
	 */
	SortChangeListener fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_category_result);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        viewPager = (HackyViewPager) this.findViewById(R.id.recycleViewPager);
	    viewPager.setLocked(true);

        miyaTab = (TextView) this.findViewById(R.id.miyaTab);
        productTab = (TextView) this.findViewById(R.id.productTab);
	    productTabBottomLine = this.findViewById(R.id.productTabBottomLine);
	    miyaTabBottomLine = this.findViewById(R.id.miyaTabBottomLine);

	    keyButton = (TextView)this.findViewById(R.id.keyButton);
	    keyLayout = (LinearLayout)this.findViewById(R.id.searchKeyLayout);
	    keyPopularity = (TextView)this.findViewById(R.id.keyPopularity);
	    keySalesTop = (TextView)this.findViewById(R.id.keySalesTop);
	    keyNew = (TextView)this.findViewById(R.id.keyNew);
	    keyPriceBottom = (TextView)this.findViewById(R.id.keyPriceBottom);
	    keyPriceTop = (TextView)this.findViewById(R.id.keyPriceTop);

	    searchView = (MYSearchView) this.findViewById(R.id.productSearchView);
        searchView.setLeaveLast(true);
        searchView.setRightButtonVisible(false);
        searchView.setBackButtonVisible(true);
        searchView.hideKeyboard();

	    filterLayout = (FrameLayout)this.findViewById(R.id.searchFilterLayout);
        sortLayout = (RelativeLayout) this.findViewById(R.id.sortLayout);

	    // The pager adapter is given this activity along with the fragment manager.
	    viewPager.setAdapter(new ResultPagerAdapter(this, this.getSupportFragmentManager()));
	    this.setViewPagerForSwipeBack(viewPager);

	    miyaTab.setOnClickListener(this);
        productTab.setOnClickListener(this);
        keyButton.setOnClickListener(this);
        keyLayout.setOnClickListener(this);
        keyPopularity.setOnClickListener(this);
        keySalesTop.setOnClickListener(this);
        keyNew.setOnClickListener(this);
        keyPriceBottom.setOnClickListener(this);
        keyPriceTop.setOnClickListener(this);
        searchView.setActionListener(this);
	    viewPager.addOnPageChangeListener(new ResultPageChangeListener(this));

        // A Uri decides the source. From extras, the title comes from "title"; from a Uri, it
        // comes from the "name" parameter.
        Uri data = this.getIntent().getData();
        if (data == null) {
            extras = this.getIntent().getExtras();
            id = this.getIntent().getStringExtra("id");
            type = this.getIntent().getStringExtra("type");
            title = this.getIntent().getStringExtra("title");
        }else {
            extras = new Bundle();
            type = data.getQueryParameter("type");
            id = data.getQueryParameter("id");
            title = data.getQueryParameter("name");
            // Values from getQueryParameter are Strings, so the fragment's getString calls return
            // them even though they are stored with putCharSequence.
            extras.putCharSequence("id", id);
            extras.putCharSequence("type", data.getQueryParameter("type"));
            extras.putCharSequence("name", title);
            extras.putCharSequence("brand_id", data.getQueryParameter("brand_id"));
            extras.putCharSequence("category_id", data.getQueryParameter("category_id"));
            extras.putCharSequence("min_price", data.getQueryParameter("min_price"));
            extras.putCharSequence("max_price", data.getQueryParameter("max_price"));
            extras.putCharSequence("attr_id", data.getQueryParameter("attr_id"));
            extras.putCharSequence("attr_v_id", data.getQueryParameter("attr_v_id"));
            extras.putCharSequence("filter_by_field", data.getQueryParameter("filter_by_field"));

        }

        // The resolved title fills the search field, so the keyword in view matches this category.
        searchView.setSearchText(title);
        searchView.showKeywords();

    }

    @Override
    public final void onTextChange(String s) {

    }

    @Override
    public final void onFocus() {
        this.finish();
    }

    @Override
    public final void onClear() {
	    Intent intent = new Intent(this, ProductSearchFilterActivity.class);
	    intent.putExtra("keyword", this.title);
	    this.startActivity(intent);
	    this.overridePendingTransition(R.anim.none ,R.anim.none);
	    this.finish();
    }

    @Override
    public final void onSuggestionPick(String keyword) {
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        if (TextUtils.isEmpty(keyword)) {
            intent.setClass(this, ProductSearchFilterActivity.class);
        }else {
            intent.setClass(this, ProductSearchResultActivity.class);
        }
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.none, R.anim.none);
        this.finish();
    }

    @Override
    public final void onSubmit(String keyword) {

    }

    @Override
    public final void onCancel() {

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()){
            case R.id.productTab:
                viewPager.setCurrentItem(0);
                break;
            case R.id.miyaTab:
                viewPager.setCurrentItem(1);
			    break;
			case R.id.searchKeyLayout:
			case R.id.keyButton:
				if(keyLayout.getVisibility() == View.VISIBLE){
					keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_more, 0);
					keyLayout.setVisibility(View.GONE);
				}else {
					keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_less, 0);
					keyLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.keyPopularity:
				dispatchSort(SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
				keyLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			case R.id.keySalesTop:
				dispatchSort(SelectionBar.OrderType.sales, SelectionBar.SortType.desc);
				keyLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			case R.id.keyNew:
				dispatchSort(SelectionBar.OrderType.newGoods, SelectionBar.SortType.desc);
				keyLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			case R.id.keyPriceBottom:
				dispatchSort(SelectionBar.OrderType.price, SelectionBar.SortType.asc);
				keyLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
			case R.id.keyPriceTop:
				dispatchSort(SelectionBar.OrderType.price, SelectionBar.SortType.desc);
				keyLayout.setVisibility(View.GONE);
				selectKey(v.getId());
				break;
		}
	}

	// Highlights the tab for the given page; the sort button only applies to the product page
	void selectTab(int position) {
		// Position 0 is the product page; any other position is treated as the second page.
		if (position == 0) {
			productTab.setTextColor(0xFFFA4B9B);
			productTabBottomLine.setVisibility(View.VISIBLE);
			miyaTab.setTextColor(0xFF666666);
			miyaTabBottomLine.setVisibility(View.GONE);
			keyButton.setVisibility(View.VISIBLE);
		} else {
			productTab.setTextColor(0xFF666666);
			productTabBottomLine.setVisibility(View.GONE);
			miyaTab.setTextColor(0xFFFA4B9B);
			miyaTabBottomLine.setVisibility(View.VISIBLE);
			keyButton.setVisibility(View.GONE);
			// Leaving the product page also closes an open dropdown and resets its arrow, since
			// the sort button is hidden there. An analytics event is recorded each time the second
			// page is selected.
			if (keyLayout.isShown()) {
				keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_more, 0);
				keyLayout.setVisibility(View.GONE);
			}
			EventTracker.onEventCategorySearchMiYaClick();
		}
	}

	private void selectKey(int id) {
		// Tapping the key already selected changes nothing here. The caller has already closed the
		// dropdown.
		if(id == this.selectedKeyId){
			return;
		}

		// Example: with popularity selected, tapping keyPriceTop turns the price text pink and
		// popularity grey. The sort button then takes the price label and the closed-state arrow.
		TextView selectedText = (TextView) this.findViewById(id);
		selectedText.setTextColor(0xFFFA4B9B);

		TextView preText = (TextView) this.findViewById(this.selectedKeyId);
		preText.setTextColor(0xFF666666);

		this.selectedKeyId = id;
		keyButton.setText(selectedText.getText());
		keyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_result_more, 0);
	}

	private void dispatchSort(SelectionBar.OrderType orderType, SelectionBar.SortType sortType){
	    if(fragment != null){
            fragment.onSortChanged(orderType, sortType);
        }
	}

	public ObjectAnimator translateAnimator;

    /**
     * The animator is created on the first call and reused. Each call retargets it to the new
     * offset and starts from the layout's current position. The product fragment calls this with
     * the same offset as its filter bar.
     */
    public final void translateSortLayout(float translationY) {
        if(translateAnimator == null) {
            translateAnimator = ObjectAnimator.ofFloat(this.sortLayout, "translationY", translationY);
        }
        translateAnimator.setFloatValues(translationY);
        translateAnimator.setStartDelay(0);
        translateAnimator.start();
    }
}
