/*
 * Shows one Plus item as a tappable card: setData fills the image, name, price and an optional
 * line decoded from extend_f out of a PlusItemInfo. A tap anywhere on the card opens that item's
 * product detail page by its id. The item stored by setData is the only state the click handler
 * reads, so a tap before any data is set does nothing.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

public class PlusOutletItemInfoView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView image;
    private TextView nameView;
    private TextView priceView;
    private TextView commissionView;

    /**
     * Last non-null item passed to setData; it stays null until then, which makes taps no-ops.
     */
    private PlusItemInfo itemInfo;

    public PlusOutletItemInfoView(Context context) {
        this(context, null);
    }

    public PlusOutletItemInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOutletItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout as children of this FrameLayout, which is why the
        // findViewById calls below find the child views on this view.
        inflate(context, R.layout.plus_outlet_item_info_view, this);
        this.image = (SimpleDraweeView) this.findViewById(R.id.plus_item_image);
        this.nameView = (TextView) this.findViewById(R.id.plus_item_name);
        this.priceView = (TextView) this.findViewById(R.id.plus_item_price);
        this.commissionView = (TextView) this.findViewById(R.id.plus_item_Commission);

        this.setOnClickListener(this);
    }

    /**
     * Builds the price label from the currency sign and the formatted price, with the span
     * covering characters 0 to 1, so only the leading ¥ is set to 11sp; a price formatted as 59
     * gives "¥59" with just the ¥ smaller. It reads itemInfo, which setData has set before calling
     * it.
     */
    private SpannableString getItemPrice() {
        String price = "¥" + NumberFormatUtils.format(this.itemInfo.price);
        return new SpanBuilder(price, 0, 1).setTextSize(DensityUtil.sp2px(11.0F)).setStyle(0).build();
    }

    @Override
    public void onClick(View view) {
        if(this.itemInfo != null) {
            ActivityNavigator.openProductDetailById(this.getContext(), this.itemInfo.id);
        }
    }

    public void setData(PlusItemInfo itemInfo) {
        // A null item is ignored, leaving the previous content and tap target in place.
        if(itemInfo != null) {
            this.itemInfo = itemInfo;
            ImageLoader.displayImage(this.itemInfo.pic, this.image);
            this.nameView.setText(this.itemInfo.name);
            this.priceView.setText(this.getItemPrice());
            // An empty or null decoded result hides the line, and anything else shows it.
            String commission = SecurityUtils.decodeWithPrefix(this.itemInfo.extend_f);
            this.commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
            this.commissionView.setText(commission);
        }
    }
}
