/*
 * Header for an outlet's product list: a banner image, a logo whose ratio
 * OutletHeaderImageListener sets once it loads, an optional flag, and a description that folds to
 * two lines. Tapping the text or the expand control toggles the fold. The control's selected state
 * is the only record of whether the fold is open.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.uiwidget.RatioImageView;

public final class OutletHeaderView extends FrameLayout implements View.OnClickListener {
	
	private MYOutlet outlet;
	
	private RatioImageView image;
    /**
     * Package-visible so that OutletHeaderImageListener can set its ratio.
     */
    RatioImageView logo;
    private TextView flag;
	private TextView text;
	private View expand;
    private View separator;

	public OutletHeaderView(Context context) {
		super(context);
		inflate(context, R.layout.outlet_products_header, this);
		
		this.image = (RatioImageView) this.findViewById(R.id.outlet_image);
		this.logo = (RatioImageView) this.findViewById(R.id.outlet_logo);
		this.flag = (TextView) this.findViewById(R.id.outlet_flag);
		this.text = (TextView) this.findViewById(R.id.outlet_description);
		this.expand = this.findViewById(R.id.outlet_description_expand);
        this.separator = this.findViewById(R.id.separator_line);
		
		this.text.setOnClickListener(this);
		this.expand.setOnClickListener(this);
	}
	
	private void setDescriptionExpanded(boolean expand) {
		if (expand) {
			this.text.setMaxLines(Integer.MAX_VALUE);
		} else {
			this.text.setMaxLines(2);
		}
		// The selected state doubles as the expanded flag that onClick reads.
		this.expand.setSelected(expand);
	}

    public final void showSeparator() {
        this.separator.setVisibility(VISIBLE);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outlet_description:
		case R.id.outlet_description_expand:
			// Flips from the current selected state, so either view toggles the same fold.
			this.setDescriptionExpanded(!this.expand.isSelected());
			break;
		}
	}

	public final void setData(MYOutlet outlet) {
		this.outlet = outlet;
		this.image.setAspectRatio(this.outlet.image_index.getAspectRatio());
		ImageLoader.displayImage(this.outlet.image_index.getUrl(), this.image);
		
		// The logo ratio is set later, from the loaded bitmap.
		ImageLoader.displayImage(this.outlet.image_logo, this.logo, new OutletHeaderImageListener(this));

		this.flag.setText(this.outlet.flag);
		this.flag.setVisibility(TextUtils.isEmpty(this.outlet.flag) ? View.GONE : View.VISIBLE);
		// A null description shows as empty text.
		String text = this.outlet.text == null ? "" : this.outlet.text.trim();
		this.text.setText(text);
		// Starts folded every time, including when a reused view gets new data.
		this.setDescriptionExpanded(false);
        // The text is measured against the screen width less 26dp.
        int maxWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(26.0f);
        // number of lines the description would take at full width
        float measureText = (int) this.text.getPaint().measureText(text) * 1.0f / maxWidth;
        // Text measuring 2500 px against 1000 px gives 2.5, which is over 2, so the expand control
        // shows. Exactly two widths hides it.
        this.expand.setVisibility(measureText > 2 ? View.VISIBLE : View.GONE);
	}
}
