/*
 * Renders one recommended product card and opens that product's detail page on tap. bind fills the
 * views and stores the product id as the view tag, and onClick reads that tag back, so bind must
 * run first. When a click parameter has been set, the tap is also reported to EventTracker before
 * navigating.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class KidClothesProductView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView brandView;
    private TextView nameView;
    private TextView activitiesView;
    private TextView priceView;
    private TextView countView;

    private ProductClickParam clickParam;
    public KidClothesProductView(@NonNull Context context) {
        super(context);
        inflate(this.getContext(), R.layout.kid_clothes_product_item, this);

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.brandView = (TextView) this.findViewById(R.id.brand_name);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.activitiesView = (TextView) this.findViewById(R.id.activities);
        this.priceView = (TextView) this.findViewById(R.id.sale_price);
        this.countView = (TextView) this.findViewById(R.id.relative_count);

        this.setOnClickListener(this);
    }

    public final void bind(MYProductInfo data) {
        ImageLoader.display(data.getFirstPic(), this.imageView);
        // A missing brand shows an empty string, so a reused view does not keep the brand text
        // from an earlier product.
        this.brandView.setText(data.brand == null ? "" : data.brand.name);
        this.nameView.setText(data.name);
        this.activitiesView.setText(data.promotion_range);
        // The yuan sign is put in front of the value returned by getSalePrice.
        this.priceView.setText("¥" + data.getSalePrice());
        // The related-count label is shown only for counts above 1, and INVISIBLE keeps its space
        // in the layout. Its text is set in every case, so a count of 1 is formatted but hidden.
        this.countView.setVisibility(data.relative_count > 1 ? VISIBLE : INVISIBLE);
        this.countView.setText(ResourceUtils.getString(R.string.kid_clothes_product_relative_count, data.relative_count));

        // The click handler casts this tag to String, so data.id must be a String.
        this.setTag(data.id);
    }

    @Override
    public final void onClick(View v) {

        // Tracking is skipped when no click parameter has been set, but navigation happens either
        // way.
        if (this.clickParam != null) {
            EventTracker.onEventKidClothesRecommendClick((String) this.getTag(), "1", clickParam);
        }
        ActivityNavigator.openProductDetailById(this.getContext(), (String) this.getTag());
    }

    public final void setClickParam(ProductClickParam param) {
        this.clickParam = param;
    }
}
