/*
 * Row view for one saved address, inflated from address_list_item_view, showing name, phone and
 * the full address line. bind must run before the row is shown. It stores the address and, in pick
 * mode, makes the whole row and its edit button clickable, with listeners that receive this view.
 * showUpdateAddressOfOrderDialog opens a confirm dialog whose OK and dismiss listeners also get
 * this view. updateListener is supplied from outside through setUpdateAddressOfOrderListener.
 */
package com.mia.miababy.module.personal.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.uiwidget.MYAlertDialog;

public class AddressListItemView extends RelativeLayout {
    /**
     * Address last passed to bind; null until bind has run.
     */
    MYAddress address;
    AddressPickListener updateListener;
    ImageButton editButton;
    private TextView addressText;
    private View divLine;
    private TextView nameText;
    private TextView phoneText;
    private TextView moreTextView;

    public AddressListItemView(Context context) {
        super(context);
        initViews();
    }

    public AddressListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public AddressListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views exist before bind or setDivLineVisible
     * touch them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.address_list_item_view, this);
        editButton = (ImageButton)findViewById(R.id.edit_address);
        phoneText = (TextView) findViewById(R.id.cargo_phone);
        nameText = (TextView) findViewById(R.id.cargo_name);
        addressText = (TextView) findViewById(R.id.address);
        moreTextView = (TextView) findViewById(R.id.morem);
        divLine = findViewById(R.id.line);
    }

    // Asks the user to confirm using this address for the order.
    static void showUpdateAddressOfOrderDialog(AddressListItemView view) {
        MYAlertDialog dialog = new MYAlertDialog(view.getContext(), R.string.order_detail_address_of_order_dialog_title);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.ok, new AddressConfirmClickListener(view));
        dialog.setCanceledOnTouchOutside(false);
        // The dismiss listener is set on the object that show() returns, after the dialog is
        // already on screen.
        dialog.show().setOnDismissListener(new AddressDismissListener(view));
    }

    public final void bind(MYAddress address, boolean pickEnable) {
        this.address = address;

        // Hidden first so an earlier bind cannot leave it visible; it reappears only for a default
        // address in pick mode.
        moreTextView.setVisibility(View.GONE);
        if(pickEnable) {
            if(this.address.isDefaultAddress()) {
                moreTextView.setVisibility(View.VISIBLE);
            }

            editButton.setBackgroundResource(R.drawable.checkbox_unselected);
            this.setOnClickListener(new AddressSelectClickListener(this));
            editButton.setOnClickListener(new AddressEditClickListener(this));
            editButton.setClickable(true);
        } else {
            // Outside pick mode the button shows an arrow drawable and is not clickable, and no
            // click listeners are attached here.
            editButton.setBackgroundResource(R.drawable.me_jiantou);
            editButton.setClickable(false);
        }

        // The phone comes from getPhone() and the address line from getShowAddressFromDB(), not
        // from raw fields.
        phoneText.setText(this.address.getPhone());
        nameText.setText(this.address.name);
        addressText.setText(this.address.getShowAddressFromDB());
    }

    public void setDivLineVisible(boolean visible) {
        divLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUpdateAddressOfOrderListener(AddressPickListener listener) {
        updateListener = listener;
    }
}
