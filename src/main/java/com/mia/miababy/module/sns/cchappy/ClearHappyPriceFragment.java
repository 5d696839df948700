/*
 * Lists the campaign prizes in a two-column grid and lets the user pick a delivery address for
 * them. lazyLoad and error refreshes request "/active/relaxactive_prizes" one at a time, guarded
 * by the loading flag, which the static resetLoading clears. AddressView reports edits to this
 * fragment, which opens AddressListActivity in pick mode. The returned address is posted to
 * "/active/add_user_deliveryaddress" unless its id matches lastAddressId.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyPrizeListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.address.AddressListActivity;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class ClearHappyPriceFragment extends BaseFragment implements OnEditAddressClickListener {

    View mainLayout;
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView listView;
    /**
     * True while a prize request is out; loadPrizes sends nothing while it is set, and in this
     * class only resetLoading clears it.
     */
    boolean loading;
    PriceAdapter adapter;
    ArrayList<MYData> items = new ArrayList<MYData>();
    /**
     * A returned address whose id equals this value sends no request.
     */
    String lastAddressId;
    AddressView addressEditView;
    private GridLayoutManager gridLayoutManager;

    @Override
    public final int getLayoutId() {
        return R.layout.sns_cchappy_price_fragment;
    }

    @Override
    public final void initViews(View rootView) {
        this.mainLayout = rootView.findViewById(R.id.main_layout);
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.setNonContentViewPadding(0, 0, 0, DensityUtil.dpToPx(300));
        listView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list);
        // Two spans per row; PriceSpanSizeLookup decides how many spans each item takes.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        this.listView.getRefreshableView().setLayoutManager(gridLayoutManager);
        adapter = new PriceAdapter(this);
        listView.setAdapter(adapter);
        pageLoadingView.setContentView(listView);
        this.pageLoadingView.showLoading();
        addressEditView = new AddressView(getActivity());
        addressEditView.setOnEditAddressClickListener(this);
    }

    @Override
    public final void initData() {
        // Uses the gridLayoutManager that initViews creates, so initViews must run first.
        gridLayoutManager.setSpanSizeLookup(new PriceSpanSizeLookup(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadPrizes();
    }

    public static ClearHappyPriceFragment newInstance() {
        return new ClearHappyPriceFragment();
    }

    private void loadPrizes() {
        // A second call while a request is out is dropped, so repeated refreshes send one request.
        if (!loading) {
            loading = true;
            ClearHappyReminderApi.request("/active/relaxactive_prizes", ClearHappyPrizeListDto.class, new PrizeListCallback(this));
        }
    }

    // Marks the prize request as finished so it can be sent again.
    static boolean resetLoading(ClearHappyPriceFragment fragment) {
        // Returns false on every call, after clearing the flag.
        fragment.loading = false;
        return false;
    }

    public void onEventErrorRefresh() {
        this.loadPrizes();
    }

    @Override
    public final void onEditAddress() {
        // Starts the picker from a newly built address rather than an earlier choice, while
        // onAddressChosen passes the given address instead.
        MYAddress mAddress = new MYAddress();
        this.openAddressPicker(mAddress);
    }

    private void openAddressPicker(MYAddress mAddress) {
        if (UserSessionApi.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), AddressListActivity.class);
            intent.putExtra("is_pick_mode", true);
            // A null address sends a null selected id.
            intent.putExtra("selected_address_id", mAddress != null ? mAddress.id : null);
            startActivityForResult(intent, ActivityNavigator.REQUEST_ADDRESS_LIST);
        } else {
            // Guests go to the login page and no result is requested, so they must tap again after
            // logging in.
            ActivityNavigator.openLoginPage(getActivity());
        }
    }

    @Override
    public final void onAddressChosen(MYAddress mAddress) {
        this.openAddressPicker(mAddress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address request codes are handled, and a result with no data does nothing.
        if ((requestCode == ActivityNavigator.REQUEST_ADDRESS || requestCode == ActivityNavigator.REQUEST_ADDRESS_LIST) && data != null) {
            MYAddress mAddress = (MYAddress) data.getSerializableExtra("ADDRESS");
            // An empty id, or an id equal to lastAddressId, skips the request.
            if (mAddress != null && !TextUtils.isEmpty(mAddress.id)
                    && !mAddress.id.equals(lastAddressId)) {
                String addressId = mAddress.id;
                // The callback receives the full address, while only its id is sent as
                // "address_id".
                AddAddressCallback callback = new AddAddressCallback(this, mAddress);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("address_id", addressId);
                ClearHappyReminderApi.requestWithParams("/active/add_user_deliveryaddress", BaseDTO.class, callback, map);
            }
        }
    }
}
