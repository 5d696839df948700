/*
 * Compound view for the prize page that switches between a prompt to add an address and the
 * current address. A tap on either state goes to the registered OnEditAddressClickListener. The
 * shown MYAddress is stored as the tag of the address container so that a tap can hand it back.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.AppUtils;

public final class AddressView extends FrameLayout implements View.OnClickListener {
    private View noAddressContainer;
    private View addAddressButton;
    private View addressContainer;
    private View editAddressButton;
    private TextView addressText;
    private TextView noAddressPrefix;
    private TextView noAddressPostfix;
    private OnEditAddressClickListener listener;

    public AddressView(@NonNull Context context) {
        super(context);
        // Adds 15dp above and below before the layout is inflated into this FrameLayout.
        setPadding(0, DensityUtil.dpToPx(15.0F), 0, DensityUtil.dpToPx(15.0F));
        View.inflate(getContext(), R.layout.sns_clear_happy_address, this);

        noAddressContainer = findViewById(R.id.no_address_container);
        addAddressButton = findViewById(R.id.add_address);
        noAddressContainer.setOnClickListener(this);

        addressContainer = findViewById(R.id.address_container);
        editAddressButton = findViewById(R.id.edit_address);
        addressContainer.setOnClickListener(this);

        addressText = (TextView) findViewById(R.id.address);
        noAddressPrefix = (TextView) findViewById(R.id.no_address_prefix);
        noAddressPostfix = (TextView) findViewById(R.id.no_address_postfix);
    }

    public final void setAddress(MYAddress address) {
        // An address without a name counts as missing, so a half-filled MYAddress shows the add
        // prompt instead of a line with a blank name.
        if(address == null || address.name == null){
            addressContainer.setVisibility(View.GONE);
            noAddressContainer.setVisibility(View.VISIBLE);
        } else {
            // The tag is set only here. The address container is only made visible in this branch,
            // so a tap on it always finds the last named address.
            addressText.setText(address.getShowAddressFromDB() + "，" + address.name + "收");
            addressContainer.setTag(address);
            noAddressContainer.setVisibility(View.GONE);
            addressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        if(v == noAddressContainer) {
            if(listener != null) {
                listener.onEditAddress();
            }
        } else if(v == addressContainer) {
            if(listener != null) {
                // A null listener makes both taps do nothing. No tap handling is set on the two
                // buttons, so only the containers respond.
                Object addressObject = addressContainer.getTag();
                listener.onAddressChosen((MYAddress) addressObject);
            }
        }
    }

    public final void setOnEditAddressClickListener(OnEditAddressClickListener listener){
        this.listener = listener;
    }

    public final void setTextColor(String color) {
        // The same parsed colour goes to the address line and to both prompt texts, with 0 passed
        // as the parseColor fallback.
        int parseColor = AppUtils.parseColor(color, 0);
        addressText.setTextColor(parseColor);
        noAddressPostfix.setTextColor(parseColor);
        noAddressPrefix.setTextColor(parseColor);
    }
}
