/*
 * Screen for picking a city: a pinned-section list whose header row shows the located city, an
 * index slide bar for jumping between sections, and a page loader shown while hot-city data loads.
 * onCreate wires these views and shows the header as locating. It then fills the header from the
 * saved location or requests a fresh one, and finally requests the hot-city list. A city chosen
 * through onCitySelected goes back to the caller as the activity result.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.hb.views.PinnedSectionListView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CityDataApi;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.dto.ServiceHotCityDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.uiwidget.IndexSlideView;
import com.mia.miababy.utils.LocationHelper;

import java.util.List;

public class CityListActivity extends BaseActivity implements OnCitySwitchListener {
    /**
     * Both delegates are built at field initialisation with a reference to this activity, before
     * onCreate has found any views.
     */
    private DataListHolder cityListLoader = new CityListLoader(this);
    private ItemDelegate viewFactory = new CityListViewFactory(this);
    CityListItemView cityHeaderView;
    private CommonHeader header;
    IndexSlideView indexSlideView;
    PageLoadingView pageLoadingView;
    PinnedSectionListView listView;
    /**
     * Maps a section index to that section's start position, not counting header rows;
     * CityIndexSectionListener adds the header count itself.
     */
    SparseIntArray sectionPositions;
    CityListRequestAdapter adapter;
    List<MYCity> cities;
    
	@Override
	public final void onCitySelected(MYCity city) {
		// A null city finishes the screen without setting a result; otherwise -1 (RESULT_OK)
		// carries the city under "city", the key ServiceHomeFragment.onActivityResult reads.
		if (city != null) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(-1, intent);
        }
        finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
        
        // init page view
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        View contentView = this.findViewById(R.id.content);
        this.pageLoadingView.setContentView(contentView);
        
        // init header
        this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
        
        this.header.getRightButton().setVisibility(View.GONE);
        // The title is formatted with the city_name extra passed by the caller.
        String title = this.getString(R.string.virtualservice_home_city_list_title, this.getIntent().getStringExtra("city_name"));
        this.header.getTitleTextView().setText(title);
        
        // init list view
        this.listView = (PinnedSectionListView) this.findViewById(R.id.list);
        this.listView.setShadowVisible(false);
        this.cityHeaderView = new CityListItemView(this);
        this.cityHeaderView.setOnCitySwitchListener(this);
        // The header row is not selectable, and it is counted by getHeaderViewsCount, which the
        // index listener uses.
        this.listView.addHeaderView(this.cityHeaderView, null, false);
        
        this.adapter = new CityListRequestAdapter(this.cityListLoader, this.viewFactory);
        this.listView.setAdapter(this.adapter);
        
        // init index sliding bar
        this.indexSlideView = (IndexSlideView)this.findViewById(R.id.city_index);
        this.indexSlideView.setOnSectionChangedListener(new CityIndexSectionListener(this));
        
        this.sectionPositions = new SparseIntArray();
        // Stays in the locating state until the stored location or CityLocationCallback supplies a
        // city.
        this.cityHeaderView.showLocating();
        
        // location
        MYLocation location = LocationPrefs.getLocation();
        if (location == null) {
        	LocationHelper.requestLocation(new CityLocationCallback(this));
	    } else {
	        this.cityHeaderView.setLocationData(location.city);
	    }
        
        // request city data
        this.pageLoadingView.showLoading();
        CityDataApi.requestWithHost("/v_city/gethotcitys/", ServiceHotCityDTO.class, new HotCityCallback(this));
	}

}
