/*
 * Service home list, filtered by the selected city and optionally by one category. lazyLoad, which
 * relies on the views from initViews, reads the stored city and adds the city header, plus the
 * intro view outside category-detail mode. It then puts the primary subject loader and the
 * secondary recommended-product loader behind one adapter and refreshes. The adapter starts on the
 * primary loader, and ServiceHomeLoader switches it to the secondary one. City changes from the
 * city list go through setCity, which updates both city views, saves the city and reloads.
 */
package com.mia.miababy.module.virtualservice.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ServiceApi;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.dto.ServiceCategoryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.LocationHelper;

public class ServiceHomeFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * True in the category-detail subclass: no category request, no intro header and no location
     * request, and the primary loader has no header row.
     */
    protected boolean categoryDetail;
    protected String categoryId;
    MYCity city;
    PageLoadingView pageLoadingView;

    PullToRefreshListView listView;
    /**
     * Both loaders are created in lazyLoad and are null before it runs; secondaryLoader is a
     * RecommendProductsLoader whose rows follow the primary rows.
     */
    ServiceHomeLoader primaryLoader;
    ServiceHomeLoader secondaryLoader;

    ServiceHomeAdapter adapter;
    TextView emptyTextView;
    ServiceHomeCityView headerCityView;
    private ItemDelegate viewFactory = new ServiceHomeViewFactory(this);
    ServiceHomeCityView floatCityView;
    ServiceCategoryView introView;

    /**
     * Always reloads the list, and onActivityResult checks first that the city really changed; the
     * refresh flag is only passed on to LocationPrefs.setCity.
     */
    final void setCity(MYCity city, boolean refresh) {
        this.city = city;
        this.headerCityView.setCityText(this.city.name);
        this.floatCityView.setCityText(this.city.name);
        LocationPrefs.setCity(this.city, refresh);
        this.refreshList();
    }

    static void applyCity(ServiceHomeFragment fragment, MYCity city) {
        fragment.setCity(city, true);
    }

    /**
     * Both loaders are emptied and the adapter is pointed back at the primary loader before
     * reload, so loading starts again from the subjects whichever loader was last active.
     */
    private void refreshList() {
        this.requestCategories();
        this.primaryLoader.clearItems();
        this.secondaryLoader.clearItems();
        this.adapter.setRequest(this.primaryLoader);
        this.adapter.reload();
        this.listView.setAdapter(this.adapter);
    }

    private void requestCategories() {
        // Category-detail mode has no intro view, so the category list is not requested.
        if (!this.categoryDetail) {
            ServiceApi.requestWithHost("/v_category/getcategorys/", ServiceCategoryDTO.class, new ServiceCategoryListener(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.service_home;
    }

    @Override
    public final void initViews(View contentView) {
        this.headerCityView = new ServiceHomeCityView(this.getActivity());
        this.headerCityView.setSloganHidden(this.categoryDetail);

        this.floatCityView = (ServiceHomeCityView) contentView.findViewById(R.id.service_city_float);
        // An alpha of 229 out of 255 makes the floating bar's background about 90% opaque.
        this.floatCityView.getChildAt(0).getBackground().setAlpha(229);
        this.floatCityView.setSloganHidden(this.categoryDetail);

        this.pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.list);

        View emptyView = View.inflate(this.getActivity(), R.layout.service_home_empty, null);
        View emptyActionView = emptyView.findViewById(R.id.empty_action);
        this.emptyTextView = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyActionView.setOnClickListener(this);
        this.pageLoadingView.setEmptyView(emptyView);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.listView.setOnScrollListener(new ServiceHomeScrollListener(this));
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.headerCityView.setCityClickListener(this);
        this.floatCityView.setCityClickListener(this);
    }

    @Override
    public final void lazyLoad() {
        this.city = LocationPrefs.getCity();
        this.headerCityView.setCityText(this.city.name);
        this.floatCityView.setCityText(this.city.name);
        // The city header is added first, so it sits above the intro view added next.
        this.listView.addHeaderView(this.headerCityView, null, false);

        if (!this.categoryDetail) {
            this.introView = new ServiceCategoryView(this.getActivity());
            this.listView.addHeaderView(this.introView, null, false);
        }

        // The primary loader's header flag uses the same condition as the intro view above, so its
        // header offset matches that extra row.
        this.primaryLoader = new ServiceHomeLoader(this, !this.categoryDetail);
        this.secondaryLoader = new RecommendProductsLoader(this);
        this.adapter = new ServiceHomeAdapter(this, this.primaryLoader, this.viewFactory);

        this.listView.setAdapter(this.adapter);
        this.listView.setPtrEnabled(true);
        this.refreshList();
        if (!this.categoryDetail) {
            LocationHelper.requestLocation(new CityLocationListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            MYCity city = (MYCity)data.getSerializableExtra("city");
            // Picking the current city again does nothing; in category-detail mode the city is
            // saved with refresh false.
            if (city != null && !city.equals(this.city)) {
                this.setCity(city, !this.categoryDetail);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.service_city:
                // When this fragment is nested, its parent starts the city list, so the parent is
                // the one that receives the result.
                ActivityNavigator.openCityListForResult(this.getParentFragment() != null ? this.getParentFragment() : this, city);
                break;
            case R.id.empty_action:
                ActivityNavigator.openHomeTab(this.getActivity(), 0);
                break;
        }
    }

    public void onEventErrorRefresh() {
        this.refreshList();
    }

    @Override
    public void onLoadMore() {
        this.adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Unlike refreshList, pull-to-refresh does not clear the loaders or set the adapter on the
        // list again; it refreshes from the primary loader.
        this.requestCategories();
        this.adapter.setRequest(this.primaryLoader);
        this.adapter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check compares references, so a different but equal stored city object is still
        // overwritten; this puts this fragment's city back into LocationPrefs each time it
        // resumes.
        if (this.city != null && this.city != LocationPrefs.getCity()) {
            LocationPrefs.setCity(this.city, false);
        }
    }
}
