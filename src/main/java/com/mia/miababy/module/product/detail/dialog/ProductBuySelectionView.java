/*
 * A single selectable text chip, used for both options and sizes in the buy picker. setColors
 * builds a colour list that follows the chip's state and sets the background. The enabled and
 * selected states are pushed down to the inner TextView, so its colours and background follow the
 * chip.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class ProductBuySelectionView extends FrameLayout{
    
    private TextView textView;

    public ProductBuySelectionView(Context context) {
        super(context);
        inflate(context, R.layout.product_buy_dialog_selection_view, this);
        this.textView = (TextView)this.findViewById(R.id.buy_dialog_selection_text);

    }

    public final void setColors(int textColor, int backgroundRes) {

        // The first matching row wins. Selected uses the accent colour even when disabled.
        // Otherwise disabled is light grey, and every other state is dark grey.
        this.textView.setTextColor(new ColorStateList(new int[][]{
                {
                        android.R.attr.state_selected
                },
                {
                        -android.R.attr.state_enabled
                },
                {

                }
        }, new int[]{
                textColor,
                0xffd4d4d4,
                0xff333333
        }));

        this.textView.setBackgroundResource(backgroundRes);
    }

    public final void setData(String name) {
        this.textView.setText(name);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // FrameLayout.setEnabled does not reach children, so the inner text is enabled or disabled
        // explicitly.
        super.setEnabled(enabled);
        this.textView.setEnabled(enabled);
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        this.textView.setSelected(selected);
    }
}
