/*
 * A pill-shaped text button for choosing one brand. bind fills it from a BrandItem and a checked
 * state. A click flips the selected look and tells the listener which item is now chosen, or null
 * when a checked button is being cleared.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class BrandButton extends TextView implements View.OnClickListener {
    private BrandItem item;
    private boolean checked;
    private BrandCheckListener listener;

    public BrandButton(Context context) {
        super(context);

        setGravity(Gravity.CENTER);

        setBackgroundResource(R.drawable.brand_btn_selector);
        setTextColor(getResources().getColorStateList(R.color.brand_btn_text_color));
        setTextSize(12f);


        // The layout params assume the parent is a LinearLayout. Height and left margin come from
        // the category button dimensions, and width wraps the text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.category_button_height));
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.category_button_margin_left), 0, 0, 0);
        setLayoutParams(params);

        setPadding(DensityUtil.dpToPx(5f), 0, DensityUtil.dpToPx(5f), 0);

        setOnClickListener(this);
    }

    public final void bind(BrandItem item, int index, boolean checked) {
        this.item = item;
        // The index is written into the shared item itself, so anything holding the same BrandItem
        // sees the position it was last bound at.
        this.item.index = index;
        this.checked = checked;

        this.setText(this.item.text);
        this.setSelected(checked);
    }

    @Override
    public final void onClick(View view) {
        // A click changes only the selected look, never checked. So a second click before the next
        // bind reports the same choice again.
        BrandItem now = null;
        if (this.checked) {
            this.setSelected(false);
        } else {
            this.setSelected(true);
            now = item;
        }
        if (this.listener != null) {
            this.listener.onBrandChecked(now);
        }
    }

    public final void setOnBrandButtonCheckChangeListener(BrandCheckListener onBrandButtonCheckChangeListener) {
        this.listener = onBrandButtonCheckChangeListener;
    }
}
