/*
 * A white row inflated from a layout that shows one attribute's key and value in two text views;
 * setData may be called again to replace both texts.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAttribute;

public final class AttributeRowView extends LinearLayout
{
    private TextView keyText;
    private TextView valueText;

    /**
     * Views are looked up once here, after the inflate step, so setData only has to set text.
     */
    public AttributeRowView(final Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.toppick_product_attribute_row_item_view, this);
        this.keyText = (TextView) this.findViewById(R.id.key);
        this.valueText = (TextView) this.findViewById(R.id.value);
        // setLayerType exists only from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            // software layer so the dashed line is drawn
            this.findViewById(R.id.dash_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The attribute must be non-null; its key and value go straight into the two texts.
     */
    public final void setData(final MYAttribute myAttribute) {
        this.keyText.setText(myAttribute.key);
        this.valueText.setText(myAttribute.value);
    }
}
