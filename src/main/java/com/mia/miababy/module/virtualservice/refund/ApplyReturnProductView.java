/*
 * Shows one item of the order being returned as a row with a check box, the item name and the
 * formatted paid amount. The constructor inflates the layout, finds the three views and makes the
 * row clickable. setData then fills the views from a ServiceOrderItem. The activity creates one
 * row for each item and adds it to its product container.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ApplyReturnProductView extends FrameLayout implements View.OnClickListener{
    private CheckBox checkBox;
    private TextView productNameView;
    private TextView productPicView;
    private View itemView;

    private ServiceOrderItem item;
    public ApplyReturnProductView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_apply_return_product,this);

        checkBox = (CheckBox) findViewById(R.id.service_order_apply_return_check);
        productNameView = (TextView) findViewById(R.id.service_order_apply_return_product_name);
        productPicView = (TextView) findViewById(R.id.service_order_apply_return_product_pic);
        itemView = findViewById(R.id.service_order_apply_return_procuct_iten);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * The item must be non-null. The caller must already have set orderPayPic, which the activity
     * copies from the order's pay price just before calling this. Concatenating with an empty
     * string makes the formatted amount a String argument to the resource format.
     */
    public final void setData(ServiceOrderItem item) {
        this.item = item;
        checkBox.setChecked(this.item.isSelected);
        productNameView.setText(this.item.name);
        productPicView.setText(ResourceUtils.getString(R.string.order_refund_apply_return_pic, "" + NumberFormatUtils.format(this.item.orderPayPic)));
    }
}
