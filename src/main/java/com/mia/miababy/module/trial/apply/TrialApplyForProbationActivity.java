/*
 * Screen for submitting a trial application: it shows the trial item passed in the intent, loads
 * the user's address list on creation and lets the user pick or add a shipping address before
 * applying. The address field is shared state: AddressListCallback and onActivityResult fill it,
 * refreshAddressView renders it, and ApplyClickListener reads it along with trialItem and the
 * applying flag. Which of the two address layouts is visible also decides where
 * AddressClickListener navigates.
 */
package com.mia.miababy.module.trial.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

/**
 * 试用申请提交
 */
public class TrialApplyForProbationActivity extends BaseActivity {

    private LinearLayout addressTipsLayout;
    private TextView defaultNameView;
    private TextView defaultPhoneView;
    private TextView defaultAddressView;
    /**
     * Package-visible so AddressClickListener can check its visibility.
     */
    LinearLayout noAddressLayout;
    RelativeLayout defaultAddressLayout;
    private TextView defaultFlagView;

    private boolean needsReload;
    @SuppressLint("HandlerLeak")
    Handler handler = new TrialApplyHandler(this);

    TrialItem trialItem;
    /**
     * Null until a default address is loaded or one is returned from the address screens; applying
     * is refused while null.
     */
    MYAddress address;
    /**
     * Set true by ApplyClickListener when a request is sent and reset in ApplyCallback.onStart.
     */
    boolean applying;

    private SimpleDraweeView trialImage;
    private TextView priceView;
    private TextView titleView;
    private TextView numberView;

    final void refreshAddressView() {
        if(address != null) {
            noAddressLayout.setVisibility(View.GONE);
            defaultAddressLayout.setVisibility(View.VISIBLE);

            // The default tag appears only when this is the user's default address.
            defaultFlagView.setVisibility(address.isDefaultAddress() ? View.VISIBLE : View.GONE);
            defaultNameView.setText(address.name);
            defaultPhoneView.setText(address.getPhone());
            defaultAddressView.setText(address.getShowAddressFromDB());
        } else {
            noAddressLayout.setVisibility(View.VISIBLE);
            defaultAddressLayout.setVisibility(View.GONE);
            // A missing address also reminds the user with a toast each time the view is
            // refreshed.
            AppUtils.showToastRes(R.string.shopping_checkout_input_address_firstly);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.trial_center_submit_application);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or empty results keep the current address.
        if(data != null && resultCode == RESULT_OK) {
            // Both the address editor and the pick list return the chosen address under the
            // ADDRESS extra.
            if (requestCode == ActivityNavigator.REQUEST_ADDRESS || requestCode == ActivityNavigator.REQUEST_ADDRESS_LIST) {
                this.address = (MYAddress) data.getSerializableExtra("ADDRESS");
                refreshAddressView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.trial_apply_for_probation);
        this.initTitleBar();

        this.trialImage = (SimpleDraweeView) this.findViewById(R.id.trial_apply_img);
        this.priceView = (TextView) this.findViewById(R.id.trial_apply_price);
        this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.titleView = (TextView) this.findViewById(R.id.trial_apply_title);
        this.numberView = (TextView) this.findViewById(R.id.trial_apply_number);
        this.findViewById(R.id.trial_detail_apply_for_probation).setOnClickListener(new ApplyClickListener(this));

        trialItem = (TrialItem) getIntent().getSerializableExtra("trial_item");
        if(trialItem != null) {
            // INVISIBLE rather than GONE keeps the price's space in the layout when there is no
            // sale price.
            priceView.setVisibility(TextUtils.isEmpty(trialItem.getSalePrice())? View.INVISIBLE : View.VISIBLE);
            // Example: a sale price of 99 shows as ¥99.
            priceView.setText(String.format("¥%s", trialItem.getSalePrice()));

            titleView.setText(trialItem.title);
            // The limited-number string is a format string filled with all_nums.
            numberView.setText(String.format(getString(R.string.trial_limited_number), trialItem.all_nums));
            if(trialItem.list_img != null) {
                ImageLoader.displayImage(trialItem.list_img.getUrl(), trialImage);
            }
        }

        this.addressTipsLayout = (LinearLayout)this.findViewById(R.id.checkout_info_tips_linearLayout);
        this.defaultNameView = (TextView)this.findViewById(R.id.default_address_name);
        this.defaultPhoneView = (TextView)this.findViewById(R.id.default_address_phone);
        this.defaultAddressView = (TextView)this.findViewById(R.id.default_address_detailaddress);
        this.noAddressLayout = (LinearLayout)this.findViewById(R.id.no_address_linearLayout);
        this.defaultAddressLayout = (RelativeLayout)this.findViewById(R.id.default_address_relativeLayout);
        ((RelativeLayout)findViewById(R.id.address_relativeLayout)).setOnClickListener(new AddressClickListener(this));
        this.defaultFlagView = (TextView) this.findViewById(R.id.default_address_flag);

        // The address list is requested here with a loading indicator; AddressListCallback's
        // success and error paths update the address view.
        this.needsReload = true;
        if(needsReload) {
            needsReload = false;
            this.showProgressLoading();
            AddressApi.getAddressList(new AddressListCallback(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.needsReload = true;
    }
}
