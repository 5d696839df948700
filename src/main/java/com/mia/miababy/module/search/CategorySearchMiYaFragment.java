package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.dto.CategoryMiYaDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.NotesBrand;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The MiYa page of the category results: community posts about the category (or brand) in a
 * two-column grid, with the brands of those posts as keys above it. Picking a brand key reloads
 * the posts of that brand.
 */
public class CategorySearchMiYaFragment extends BaseFragment implements SearchItemSelectListener {

	PageLoadingView pageLoadingView;
	RecyclerView recyclerView;
	StaggeredGridLayoutManager layoutManager;
	CategorySearchAdapter adapter;
	View scrollToTopView;
	ProductSearchKeyFlowItemView searchKeyView;
	private ObjectAnimator keyAnimator;

	private String searchId;
	private String brandId;
	private ArrayList<NotesBrand> brands;
	int page = 1;
	boolean loading;
	boolean noMoreData;
	/**
	 * The latest request. Answers to an earlier one, still in flight when reload sent this one,
	 * are dropped.
	 */
	CategoryMiYaCallback request;
	/**
	 * True while the brand keys are slid out of sight.
	 */
	boolean showingKeys;
	int keyTranslation;
	int keyHeight;

	public static CategorySearchMiYaFragment newInstance(String searchId, String brandId) {
		CategorySearchMiYaFragment fragment = new CategorySearchMiYaFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", searchId);
		bundle.putString("brand_id", brandId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_category_result_miya;
	}

	@Override
	public final void initViews(View root) {
		pageLoadingView = (PageLoadingView) root.findViewById(R.id.page_view);
		recyclerView = (RecyclerView) root.findViewById(R.id.list);
		scrollToTopView = root.findViewById(R.id.scroll_to_top);
		searchKeyView = (ProductSearchKeyFlowItemView) root.findViewById(R.id.searchKeyView);

		pageLoadingView.setEmptyText(R.string.miya_result_empty_text);
		pageLoadingView.setContentView(recyclerView);
		pageLoadingView.showLoading();
		layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new CategorySearchAdapter(getActivity(), this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void initData() {
		pageLoadingView.subscribeRefreshEvent(this);
		searchKeyView.setKeyClickListener(this);
		scrollToTopView.setOnClickListener(new MiYaScrollToTopClickListener(this));
		recyclerView.addOnScrollListener(new MiYaScrollListener(this));
	}

	@Override
	public final void lazyLoad() {
		searchId = getArguments().getString("id");
		brandId = getArguments().getString("brand_id");
		reload();
	}

	public void onEventErrorRefresh() {
		reload();
	}

	final void reload() {
		page = 1;
		noMoreData = false;
		loading = false;
		requestData();
	}

	final void requestData() {
		if (loading || noMoreData) {
			return;
		}
		loading = true;
		HashMap<String, Object> params = new HashMap<>();
		params.put("id", searchId);
		params.put("brand_id", brandId);
		params.put("page", page);
		request = new CategoryMiYaCallback(this);
		CategoryFilterApi.requestWithParams("/search/getCategoryKoubei/", CategoryMiYaDto.class, request, params);
	}

	/**
	 * Shows the brands as keys; the list is kept to find the brand of a picked key.
	 */
	final void setBrands(ArrayList<NotesBrand> brands) {
		this.brands = brands;
		searchKeyView.setBrandList(brands);
	}

	@Override
	public final void onWordSelected(String word, int position) {
		if (brands == null) {
			return;
		}
		for (NotesBrand brand : brands) {
			if (TextUtils.equals(brand.name, word)) {
				brandId = brand.getId();
				reload();
				return;
			}
		}
	}

	/**
	 * Slides the brand keys out of sight (hide) or back, together with the activity's sort bar.
	 */
	static void setKeyBarVisible(CategorySearchMiYaFragment fragment, boolean hide) {
		fragment.showingKeys = hide;
		float translation = hide ? -(float) fragment.keyHeight : 0.0F;
		if (fragment.keyAnimator == null) {
			fragment.keyAnimator = ObjectAnimator.ofFloat(fragment.searchKeyView, "translationY", translation);
			fragment.keyAnimator.addListener(new MiYaAnimatorListener(fragment));
		}
		fragment.keyAnimator.setFloatValues(translation);
		fragment.keyAnimator.start();
		((CategorySearchResultActivity) fragment.getActivity()).translateSortLayout(translation);
	}
}
