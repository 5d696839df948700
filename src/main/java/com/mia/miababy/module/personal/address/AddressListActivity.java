/*
 * Lists the user's shipping addresses and lets them add, edit or delete one, or in pick mode
 * choose one to return to the caller. loadAddresses requests the list with an AddressListCallback;
 * showAddressList and updateRemainCount update the views and the remaining count. A tap either
 * returns the address (pick mode, not editing) or opens the edit screen. onActivityResult reloads
 * the list or returns an address when that screen finishes. onBackPressed makes sure a caller that
 * passed a selected id still gets a result when that address is no longer listed.
 */
package com.mia.miababy.module.personal.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.api.AddressApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    ListView listView;
    AddressAdapter adapter;
    LinearLayout networkErrorLayout;
    TextView emptyText;
    private Button retryButton;
    View addButton;
    View headerView;
    TextView addValueText;

    /**
     * How many more addresses can be added, as set by updateRemainCount. Adding is refused when it
     * is 0 or less.
     */
    int selectedCount;
    /**
     * Supplies the empty-list flag passed to openAddress and is read by onBackPressed. Null and
     * empty are treated alike.
     */
    ArrayList<MYAddress> addresses;

    /**
     * Id of the address the caller has selected, taken from the extras; it may be null.
     */
    String selectedAddressId;
    /**
     * pickMode returns a tapped address to the caller. editMode, toggled from the header in pick
     * mode, makes taps open the editor instead.
     */
    boolean pickMode;
    boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslist);

        Intent intent = getIntent();
        this.selectedAddressId = intent.getStringExtra("selected_address_id");
        this.pickMode = intent.getBooleanExtra("is_pick_mode", false);

        this.initTitleBar();
        this.addButton = this.findViewById(R.id.me_add_address);
        this.headerView = LayoutInflater.from(this).inflate(R.layout.address_add_textview, null);
        this.addValueText = (TextView) this.headerView.findViewById(R.id.add_Value);
        this.emptyText = (TextView) this.findViewById(R.id.address_emopty);
        this.listView = (ListView) this.findViewById(R.id.adsListView);
        // The add header sits at list position 0, so item positions are offset by the header
        // count.
        this.listView.addHeaderView(this.headerView);
        this.adapter = new AddressAdapter();
        this.listView.setAdapter(adapter);

        this.networkErrorLayout = (LinearLayout) this.findViewById(R.id.network_error);
        this.retryButton = (Button) networkErrorLayout.findViewById(R.id.network_error_refresh);
        this.retryButton.setOnClickListener(this);
        this.headerView.setOnClickListener(this);

        // The list, header and error view start hidden and are shown once a load result arrives.
        this.networkErrorLayout.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.headerView.setVisibility(View.GONE);

        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnItemClickListener(this);
        this.addButton.setOnClickListener(this);

        this.loadAddresses();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Only pick mode gets the edit button and a custom back handler; otherwise the right
        // button is hidden.
        if (mHeader != null) {
            mHeader.getTitleTextView().setText(R.string.addresslist_title);
            if (this.pickMode) {
                mHeader.getRightButton().setText(R.string.bianji);
                // Each screen starts outside edit mode.
                this.editMode = false;
                mHeader.getRightButton().setOnClickListener(new AddressListEditClickListener(this));
                mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
            } else {
                mHeader.getRightButton().setVisibility(View.GONE);
            }
        }
    }

    public void onEventLogin() {
        loadAddresses();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the header rows: with one header, the first address at position 1 maps to
        // adapter index 0.
        MYAddress address = (MYAddress) adapter.getItem(position - listView.getHeaderViewsCount());
        if (pickMode && !editMode) {
            this.returnAddress(address);
        } else {
            // The last argument is true when no addresses are loaded.
            ActivityNavigator.openAddress(this, address, this.pickMode, this.addresses == null || this.addresses.isEmpty());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new MYAlertDialog(this).setItems(new String[]{"删除"}, new DeleteItemClickListener(this, position)).show();
        // Returning true consumes the long press, so onItemClick does not also fire. The raw
        // position, header included, goes to DeleteItemClickListener.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data count. Outside pick mode any such result reloads
        // the list. In pick mode only REQUEST_ADDRESS results matter: a deletion reloads, and an
        // edited or new address is returned straight to the caller.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (!pickMode) {
                this.loadAddresses();
            } else if (requestCode == ActivityNavigator.REQUEST_ADDRESS) {
                if (data.getBooleanExtra("is_delete", false)) {
                    this.loadAddresses();
                } else {
                    MYAddress address = (MYAddress) data.getSerializableExtra("ADDRESS");
                    if (address != null) {
                        this.returnAddress(address);
                    }
                }
            }
        }
    }

    final void loadAddresses() {
        this.showProgressLoading();
        // The add button is hidden while loading.
        this.addButton.setVisibility(View.GONE);
        AddressApi.getAddressList(new AddressListCallback(this));
    }

    private void returnAddress(MYAddress address) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS", address);
        ActivityNavigator.finishWithResult(this, intent);
    }

    static void updateRemainCount(AddressListActivity activity, int count, int limit) {
        // Example: a limit of 20 and a count of 18 leave 2 more addresses, which is the number
        // shown in the header text.
        activity.selectedCount = limit - count;
        activity.addValueText.setText(activity.getString(R.string.add_jige, Integer.valueOf(activity.selectedCount)));
    }

    static void toggleEditMode(AddressListActivity activity, TextView button) {
        // Entering edit mode turns adapter selection off, and leaving it turns selection back on;
        // the button label follows the mode.
        if (activity.editMode) {
            button.setText(R.string.bianji);
            activity.editMode = false;
            activity.adapter.setSelectable(true);
        } else {
            button.setText(R.string.finish);
            activity.adapter.setSelectable(false);
            activity.editMode = true;
        }
    }

    private void onAddAddressClick() {
        // When allowed, the editor opens with no address.
        if (selectedCount <= 0) {
            AppUtils.showToastRes(R.string.address_chao);
        } else {
            ActivityNavigator.openAddress(this, null, this.pickMode, this.addresses == null || this.addresses.isEmpty());
        }
    }

    static void showAddressList(AddressListActivity activity, ArrayList list) {
        activity.networkErrorLayout.setVisibility(View.GONE);
        activity.headerView.setVisibility(View.VISIBLE);
        activity.emptyText.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        // Shows the list and the add header and hides the error and empty text before binding. The
        // adapter also gets pickMode and selectedAddressId.
        activity.adapter.bindAddresses(list, activity.pickMode, activity.selectedAddressId);
    }

    @Override
    public void onBackPressed() {
        // Without a selected id, back just finishes.
        if (!TextUtils.isEmpty(selectedAddressId)) {
            // With no addresses left, the caller gets a null ADDRESS.
            if (this.addresses == null || this.addresses.isEmpty()) {
                returnAddress(null);
            } else {
                boolean contain = false;
                for (MYAddress address : addresses) {
                    if (address.id.equals(selectedAddressId)) {
                        contain = true;
                        break;
                    }
                }

                // When the selected address is no longer listed, the first default address is
                // returned, or the first entry if none is default. If it is still listed, no
                // result is set.
                if (!contain) {
                    //如果不相等，返回默认地址
                    MYAddress defaultAddress = this.addresses.get(0);
                    for (MYAddress address : addresses) {
                        if (address.isDefaultAddress()) {
                            defaultAddress = address;
                            break;
                        }
                    }
                    returnAddress(defaultAddress);
                }
            }
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both add entries go through the same remaining-count check.
            case R.id.rl_address_add:
            case R.id.me_add_address:
                onAddAddressClick();
                break;
            case R.id.network_error_refresh:
                loadAddresses();
                break;
            default:
                break;
        }
    }
}
