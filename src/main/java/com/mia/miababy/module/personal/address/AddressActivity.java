/*
 * Edit screen for one shipping address. It is used to add a new address, change a saved one or
 * change the address of an existing order. onCreate reads the launching extras, fills the form
 * from the passed MYAddress or a blank one, and wires the region pickers, save and delete.
 * validateInput copies and checks the form text into address. submit sends an add or modify
 * request, and updateOrderAddress sends an order address change. onAddressSaved and
 * onOrderAddressUpdated hand address back to the caller as the result. The address field is the
 * single model that all of these steps read and write.
 */
package com.mia.miababy.module.personal.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.mia.commons.utils.ResourceUtil;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.localdb.RegionCache;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.ProvinceInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址编辑页面
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    MYDeleteEditText nameEdit;
    MYDeleteEditText mobileEdit;
    MYDeleteEditText addressEdit;
    MYDeleteEditText provinceEdit;
    MYDeleteEditText cityEdit;
    MYDeleteEditText areaEdit;
    MYDeleteEditText townEdit;
    private ToggleButton defaultToggle;
    private LinearLayout defaultLayout;
    private View defaultLine;
    private Button deleteButton;
    /**
     * The model being edited. It is non-null once onCreate has run, because a missing ADDRESS
     * extra is replaced by a new MYAddress.
     */
    MYAddress address;

    /**
     * Looks up region names from region ids; see updateOrderAddress.
     */
    RegionCache regionProvider;
    /**
     * Boxed, but filled from getBooleanExtra with a default of false, so it is non-null after
     * onCreate reads it.
     */
    Boolean fromCheckout;

    /**
     * isFirst comes from the extras. isNewAddress is true only when no ADDRESS extra was passed.
     */
    boolean isFirst;
    boolean isNewAddress;
    String parentOrderId;
    boolean fromUpdateOrder;
    /**
     * The is_default value sent for an address that is not already default: 1 while the toggle is
     * on, and 2 while it is off (the starting value).
     */
    int defaultValue = 2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // These flags must be read before initTitleBar below, which picks the save button text
        // from fromCheckout and fromUpdateOrder.
        parentOrderId = getIntent().getStringExtra("parentOrderId");
        fromUpdateOrder = getIntent().getBooleanExtra("fromUpdateOrder", false);
        fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
        nameEdit = (MYDeleteEditText) this.findViewById(R.id.add_et_name);
        mobileEdit = (MYDeleteEditText) this.findViewById(R.id.add_et_mobile);

        // The phone input type brings up a numeric keypad for the mobile field.
        mobileEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        provinceEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_province);
        cityEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_city);
        areaEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_area);
        townEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_town);
        addressEdit = (MYDeleteEditText) this.findViewById(R.id.add_et_address);
        defaultLayout = (LinearLayout) this.findViewById(R.id.ll_moren);
        defaultLine= this.findViewById(R.id.moren_line);
        defaultToggle = (ToggleButton) this.findViewById(R.id.switchBtn_moren);
        defaultToggle.setOnCheckedChangeListener(this);
        deleteButton = (Button) findViewById(R.id.delete_btn_add);
        deleteButton.setOnClickListener(this);
        initTitleBar();

        // Region fields open pickers on tap. Further down they are made clickable but not
        // focusable, so tapping them shows no keyboard.
        provinceEdit.getEditText().setOnClickListener(new AddressProvinceClickListener(this));
        cityEdit.getEditText().setOnClickListener(new CityClickListener(this));
        areaEdit.getEditText().setOnClickListener(new AreaClickListener(this));
        townEdit.getEditText().setOnClickListener(new TownClickListener(this));

        // Saving hangs on the right header button itself, while initTitleBar clears any listener
        // on its container.
        mHeader.getRightButton().setOnClickListener(new SaveAddressClickListener(this));

        nameEdit.setLabelName(R.string.sname);
        nameEdit.setHideText(R.string.sname_hint);
        nameEdit.getEditText().setLongClickable(false);
        mobileEdit.setLabelName(R.string.smobile);
        mobileEdit.setHideText(R.string.smobile_hint);
        mobileEdit.getEditText().setLongClickable(false);
        provinceEdit.setLabelName(R.string.selectprovince);
        provinceEdit.setHideText(R.string.selectprovince_hint);
        cityEdit.setLabelName(R.string.selectcity);
        cityEdit.setHideText(R.string.selectcity_hin);
        areaEdit.setLabelName(R.string.selectarea);
        areaEdit.setHideText(R.string.selectarea_hint);
        townEdit.setLabelName(R.string.selecttown);
        townEdit.setHideText(R.string.selecttown_hint);
        addressEdit.setLabelName(R.string.saddress);
        addressEdit.setHideText(R.string.saddress);

        address = (MYAddress) getIntent().getSerializableExtra("ADDRESS");
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        // A missing ADDRESS extra means adding. A blank MYAddress is used so later steps can write
        // into it without null checks.
        if (address == null) {
            isNewAddress = true;
            address = new MYAddress();
        } else {
            isNewAddress = false;
        }
        //更新订单或已是默认地址时不显示设置默认地址
        //如果第一次填写地址也不显示
        if(fromUpdateOrder || isFirst || address.isDefaultAddress()){
            defaultLayout.setVisibility(View.GONE);
            defaultLine.setVisibility(View.GONE);
        }
        regionProvider = RegionCache.getInstance(AppInitializer.getApplication());

        // Null fields show as empty text. Only name, mobile and detail get text watchers; the
        // region fields change only through the pickers.
        nameEdit.getEditText().append(address.name == null ? "" : address.name);
        nameEdit.setTextWatcher(true, false);
        mobileEdit.getEditText().setText(address.mobile == null ? "" : address.mobile);
        mobileEdit.setTextWatcher(true, false);
        addressEdit.setEditTextContent(address.address == null ? "" : address.address);
        addressEdit.setTextWatcher(true, false);
        provinceEdit.setEditTextContent(address.prov == null ? "" : address.prov);
        provinceEdit.getEditText().setClickable(true);
        provinceEdit.setEditFocusable(false);
        cityEdit.setEditTextContent(address.city == null ? "" : address.city);
        cityEdit.getEditText().setClickable(true);
        cityEdit.setEditFocusable(false);
        areaEdit.setEditTextContent(address.area == null ? "" : address.area);
        areaEdit.getEditText().setClickable(true);
        areaEdit.setEditFocusable(false);
        townEdit.setEditTextContent(address.town == null ? "" : address.town);
        townEdit.getEditText().setClickable(true);
        townEdit.setEditFocusable(false);

        // An order address edit keeps the order title and never offers delete. Otherwise delete is
        // shown only for an existing address.
        if (fromUpdateOrder) {
            mHeader.getTitleTextView().setText(R.string.order_detail_address_of_order_title2);
            deleteButton.setVisibility(View.GONE);
        } else {
            mHeader.getTitleTextView().setText(isNewAddress ? R.string.add_address_title : R.string.update_address_title);
            deleteButton.setVisibility(isNewAddress ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Clears any click listener on the left and right header containers; save is wired to the
        // right button in onCreate.
        mHeader.getLeftContainer().setOnClickListener(null);
        // The label depends on fromCheckout, so onCreate must read it first. Because fromCheckout
        // is a Boolean, it would throw on unboxing while still null.
        mHeader.getRightButton().setText(fromCheckout || fromUpdateOrder ? R.string.save_shi : R.string.save);
        mHeader.getRightContainer().setOnClickListener(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Read only by validateInput, and only for addresses that are not already default.
        if (isChecked) {
            defaultValue = 1;
        } else {
            defaultValue = 2;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Delete asks for confirmation first. DeleteAddressConfirmListener runs only from the
            // positive button.
            case R.id.delete_btn_add:
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.addresstips);
                dialog.setMessage(R.string.address_tip);
                dialog.setPositiveButton(R.string.ok, new DeleteAddressConfirmListener(this));
                dialog.setNegativeButton(R.string.cancel, null);
                dialog.show();
                break;
        }
    }

    public void showRegionPicker(final String title, final List<ProvinceInfo> list, final int level) {
        // An empty list shows no dialog.
        if (list.size() > 0) {
            // names keeps the order of list, so a tapped row index also indexes list.
            // RegionPickListener receives that list together with the level.
            String[] names = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                names[i] = list.get(i).name;
            }

            MYAlertDialog dialog = new MYAlertDialog(this, title);
            dialog.setHidePositiveButton();
            dialog.setItems(names, new RegionPickListener(this, level, list));
            // Cancel goes to CancelClickListener rather than only dismissing the dialog.
            dialog.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));
            dialog.show();
        }
    }

    protected final void submit() {
        // The save button is disabled and a progress indicator is shown while the request runs.
        this.mHeader.getRightButton().setClickable(false);
        this.showProgressLoading();
        boolean isNew = isNewAddress;
        MYAddress target = address;
        // Add reads the new id from the reply; modify only checks its code.
        ApiCallback<?> callback = isNew ? new AddAddressCallback(this) : new SaveAddressCallback(this);
        // Nothing is sent when address is null.
        if (target != null) {
            Map<String, Object> params = new HashMap<>();
            String path;
            // Add and modify share one parameter set; only modify adds the id.
            if (isNew) {
                path = "/address/add/";
            } else {
                path = "/address/modify/";
                params.put("id", target.id);
            }
            // Region ids and is_default are sent as strings through String.valueOf.
            params.put("prov", String.valueOf(target.prov_id));
            params.put("area", String.valueOf(target.area_id));
            params.put("address", target.address);
            params.put("name", target.name);
            params.put("street", String.valueOf(target.town_id));
            params.put("city", String.valueOf(target.city_id));
            params.put("mobile", target.mobile);
            params.put("is_default", String.valueOf(target.is_default));
            AddressApi.request(path, AddressUpdateDto.class, callback, params);
        }
    }

    static void showSaveError(AddressActivity activity, int code, String message) {
        // Code 50007 gets a modal dialog that back and outside taps cannot dismiss; its single
        // button is handled by ErrorTipsConfirmListener. Any other code shows the message as a
        // toast.
        if (code == 50007) {
            MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setSingleButton(R.string.shopping_cart_I_get_it, new ErrorTipsConfirmListener(activity));
            dialog.show();
        } else {
            AppUtils.showToast(message);
        }
    }

    //依次检查省、市、区、街道是否已选择，缺失时提示
    static boolean isRegionMissing(AddressActivity activity, int level) {
        // A level needs both a non-empty name and a non-null id, and the first gap found decides
        // the result. level exempts a gap at that same level (2 city, 3 area, 4 town): the toast
        // then gets an empty message and the result is false. A missing province always counts as
        // missing. Example: with province and city set and area missing, level 2 gives the area
        // tip and true, while level 3 gives false.
        boolean missing;
        if (!TextUtils.isEmpty(activity.address.prov) && activity.address.prov_id != null) {
            if (!TextUtils.isEmpty(activity.address.city) && activity.address.city_id != null) {
                if (!TextUtils.isEmpty(activity.address.area) && activity.address.area_id != null) {
                    if (!TextUtils.isEmpty(activity.address.town) && activity.address.town_id != null) {
                        missing = false;
                    } else {
                        AppUtils.showToast(level != 4 ? ResourceUtil.getString(R.string.selecttown_tip) : "");
                        missing = level != 4;
                    }
                } else {
                    AppUtils.showToast(level != 3 ? ResourceUtil.getString(R.string.selectarea_tip) : "");
                    missing = level != 3;
                }
            } else {
                AppUtils.showToast(level != 2 ? ResourceUtil.getString(R.string.selectcity_tip) : "");
                missing = level != 2;
            }
        } else {
            AppUtils.showToastRes(R.string.selectpro_tip);
            missing = true;
        }
        return missing;
    }

    static boolean validateInput(AddressActivity activity) {
        boolean valid = false;
        // is_default is settled first: 1 for an address that is already default, otherwise the
        // toggle's value.
        if (activity.address.isDefaultAddress()) {
            activity.address.is_default = 1;
        } else {
            activity.address.is_default = activity.defaultValue;
        }
        // Fields are trimmed. Checks run in the order name, mobile, regions, detail, and each
        // failure shows a toast and stops the checks.
        String name = activity.nameEdit.getContent().trim();
        String mobile = activity.mobileEdit.getContent().trim();
        String detail = activity.addressEdit.getContent().trim();
        if (name.length() == 0) {
            activity.nameEdit.getEditText().setFocusable(true);
            AppUtils.showToastRes(R.string.form_name_empoty);
        } else {
            // address is updated as each check passes, so a later failure still leaves the new
            // name (and mobile) written into it.
            activity.address.name = name;
            if (mobile.length() == 0) {
                activity.mobileEdit.getEditText().setFocusable(true);
                AppUtils.showToastRes(R.string.form_tel_empoty);
            } else if (mobile.length() != 11) {
                activity.mobileEdit.getEditText().setFocusable(true);
                AppUtils.showToastRes(R.string.form_tel2_empoty);
            } else {
                // When mobile was null, as for a blank address, tel is also filled if empty;
                // otherwise phone is filled if empty.
                if (activity.address.mobile == null) {
                    activity.address.mobile = mobile;
                    if (activity.address.tel == null) {
                        activity.address.tel = mobile;
                    }
                } else {
                    activity.address.mobile = mobile;
                    if (activity.address.phone == null) {
                        activity.address.phone = mobile;
                    }
                }
                // These checks look only for non-null region names, unlike isRegionMissing, which
                // also needs the ids.
                if (activity.address.prov == null) {
                    AppUtils.showToastRes(R.string.selectpro_tip);
                } else if (activity.address.city == null) {
                    AppUtils.showToastRes(R.string.selectcity_tip);
                } else if (activity.address.area == null) {
                    AppUtils.showToastRes(R.string.selectarea_tip);
                } else if (activity.address.town == null) {
                    AppUtils.showToastRes(R.string.selecttown_tip);
                } else if (detail.length() == 0) {
                    activity.addressEdit.getEditText().setFocusable(true);
                    AppUtils.showToastRes(R.string.form_address_empoty);
                } else {
                    activity.address.address = detail;
                    // Only this branch returns true, after detail has been copied into address.
                    valid = true;
                }
            }
        }
        return valid;
    }

    static void updateOrderAddress(AddressActivity activity) {
        activity.mHeader.getRightButton().setClickable(false);
        activity.showProgressLoading();
        // Names are re-read from the region cache by id before sending, so the names sent and
        // later returned match the selected ids.
        activity.address.prov = activity.regionProvider.getProvinceName(activity.address.prov_id);
        activity.address.city = activity.regionProvider.getCityName(activity.address.city_id);
        activity.address.town = activity.regionProvider.getTownName(activity.address.town_id);
        activity.address.area = activity.regionProvider.getAreaName(activity.address.area_id);
        AddressApi.modifyOrderAddress(activity.parentOrderId, activity.address, new OrderAddressUpdateCallback(activity));
    }

    static void onOrderAddressUpdated(AddressActivity activity) {
        // Returns the updated address as the result on the launching intent.
        Intent intent = activity.getIntent();
        intent.putExtra("ADDRESS", activity.address);
        AppUtils.showToastRes(R.string.order_detail_address_of_order_update_success);
        ActivityNavigator.finishWithResult(activity, intent);
    }

    static void onAddressSaved(AddressActivity activity) {
        Intent intent = activity.getIntent();
        intent.putExtra("ADDRESS", activity.address);
        // For a first address, is_default is set to 1 on the model being returned.
        if (activity.isFirst) {
            activity.address.is_default = 1;
        }
        // Checkout callers get the result without a toast. Other callers see a saved or modified
        // toast first.
        if (activity.fromCheckout) {
            ActivityNavigator.finishWithResult(activity, intent);
        } else {
            AppUtils.showToastRes(activity.isNewAddress ? R.string.address_save_success_tip : R.string.address_mod_success_tip);
            ActivityNavigator.finishWithResult(activity, intent);
        }
    }
}
