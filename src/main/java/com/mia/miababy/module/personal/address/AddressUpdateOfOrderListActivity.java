/*
 * Screen for changing the delivery address of an existing order. It builds a MYAddress from the
 * order address passed as the ADDRESS extra and loads the user's saved addresses into a header
 * view of an otherwise empty list. User choices arrive through the AddressOfOrderCallback methods.
 * Picking a saved address sends modifyOrderAddress for parentOrderId, handled by
 * UpdateAddressOfOrderCallback. Choosing the old address opens the address editor for a result
 * instead, and both routes end in finishWithResult with the launch intent.
 */
package com.mia.miababy.module.personal.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public class AddressUpdateOfOrderListActivity extends BaseActivity implements AddressOfOrderCallback {
    PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    CommonHeader header;
    AddressOfOrderView addressOfOrderView;
    /**
     * The order's address as built in onCreate; it is replaced by a picked address or by an
     * address returned from the editor.
     */
    MYAddress selectedAddress;
    /**
     * Order id from the parentOrderId extra, sent with both the modify request and the editor
     * launch.
     */
    private String parentOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_miyagroup);
        OrderAddressModel orderAddressModel = (OrderAddressModel) this.getIntent().getSerializableExtra("ADDRESS");
        parentOrderId = this.getIntent().getStringExtra("parentOrderId");
        // Always created, so it is non-null even without an ADDRESS extra, though its fields then
        // stay unset.
        selectedAddress = new MYAddress();
        if(orderAddressModel != null) {
            selectedAddress.mobile = orderAddressModel.mobile;
            // The phone field is filled from mobile as well.
            selectedAddress.phone = orderAddressModel.mobile;
            selectedAddress.name = orderAddressModel.name;
            selectedAddress.prov = orderAddressModel.prov;
            selectedAddress.city = orderAddressModel.city;
            selectedAddress.area = orderAddressModel.area;
            selectedAddress.town = orderAddressModel.town;
            selectedAddress.address = orderAddressModel.address;
            selectedAddress.transferAddress();
        }

        header = new CommonHeader(this);
        ((ViewGroup)findViewById(R.id.pageContent)).addView(header, 0);
        pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
        listView = (PullToRefreshListView)findViewById(R.id.list);
        // The page loader switches between this list and its loading or error states.
        pageLoadingView.setContentView(listView);

        addressOfOrderView = new AddressOfOrderView(this);
        addressOfOrderView.setAddressOfOrderViewCallBack(this);
        header.getTitleTextView().setText(getString(R.string.order_detail_address_of_order_title));
        header.getRightButton().setVisibility(View.GONE);
        // Pull-to-refresh is off, and all content lives in a non-selectable header view; the null
        // adapter adds no rows.
        listView.setPtrEnabled(false);
        listView.getRefreshableView().addHeaderView(addressOfOrderView, null, false);
        listView.setAdapter(null);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
        loadAddressList();
    }

    // Code 50007 needs an acknowledged dialog; other errors are shown as a toast.
    static void showUpdateFailedAlert(AddressUpdateOfOrderListActivity activity, int code, String message) {
        if(code == 50007) {
            MYAlertDialog alertdialog = new MYAlertDialog(activity, R.string.tips);
            alertdialog.setMessage(message);
            alertdialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside touch closes the dialog, so the single button is
            // the way out.
            alertdialog.setCancelable(false);
            alertdialog.setSingleButton(R.string.shopping_cart_I_get_it, new OrderAddressDismissListener(activity));
            alertdialog.show();
        } else {
            AppUtils.showToast(message);
        }
    }

    private void loadAddressList() {
        AddressApi.getAddressList(new AddressOfOrderListCallback(this));
    }

    /**
     * Retries the request without returning the loader to its loading state.
     */
    public void onEventErrorRefresh() {
        loadAddressList();
    }

    /**
     * After login the loader goes back to its loading state before the list is fetched again.
     */
    public void onEventLogin() {
        pageLoadingView.showLoading();
        loadAddressList();
    }

    final void finishWithResult() {
        ActivityNavigator.finishWithResult(this, this.getIntent());
    }

    @Override
    public final void onOldAddressClicked() {
        // Opens the address editor on the order's current address with parentOrderId; the result
        // comes back in onActivityResult.
        ActivityNavigator.openAddressForResult(this, selectedAddress, false, false, true, parentOrderId);
    }

    @Override
    public final void onAddressSelected(MYAddress address) {
        // The header button stays blocked until UpdateAddressOfOrderCallback.onStart re-enables it
        // and hides the progress loader.
        header.getRightButton().setClickable(false);
        showProgressLoading();
        // The picked address travels in the callback and becomes selectedAddress only on a reply
        // with code 200.
        AddressApi.modifyOrderAddress(parentOrderId, address, new UpdateAddressOfOrderCallback(this, address));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQUEST_ADDRESS result is handled; the editor's returned ADDRESS
        // becomes selectedAddress before the screen finishes.
        if(resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.REQUEST_ADDRESS) {
            selectedAddress = (MYAddress) data.getSerializableExtra("ADDRESS");
            finishWithResult();
        }
    }
}
