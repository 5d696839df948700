/*
 * Binds one image row of the brand detail list. It loads the image at its own aspect ratio and
 * shows the caption only when there is one. It then sets the row's vertical padding from the row's
 * place among the image rows. The owning ServiceBrandDetailViewHolder supplies the row position
 * (sectionSpacing), the image count (sectionPadding) and the padding sizes.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;

public final class BrandDetailImageItemHolder extends BrandDetailItemHolder {
    final ServiceBrandDetailViewHolder ownerHolder;
    public SimpleDraweeView imageView;
    public TextView infoText;

    public BrandDetailImageItemHolder(ServiceBrandDetailViewHolder serviceBrandDetailViewHolder) {
        super(serviceBrandDetailViewHolder);
        this.ownerHolder = serviceBrandDetailViewHolder;
    }

    // Runs from the super constructor, before ownerHolder is assigned, so it reads the base holder
    @Override
    public final void createView() {
        this.itemView = LayoutInflater.from(this.holder.context).inflate(R.layout.activity_service_brand_item1, null);
        this.imageView = (SimpleDraweeView) this.itemView.findViewById(R.id.imageView);
        this.infoText = (TextView) this.itemView.findViewById(R.id.imgInfo);
    }

    @Override
    public final void bindData(MYData data) {
        MYImage image = (MYImage) data;
        // An empty url skips both the aspect ratio and the image load.
        if (!TextUtils.isEmpty(image.url)) {
            this.imageView.setAspectRatio(image.getAspectRatio());
            ImageLoader.load(image.url, this.imageView);
        }
        if (TextUtils.isEmpty(image.content)) {
            this.infoText.setVisibility(View.GONE);
        } else {
            this.infoText.setVisibility(View.VISIBLE);
            this.infoText.setText(image.content);
        }
        boolean hasContent = !TextUtils.isEmpty(image.content);
        // Example with 3 images: position 0 gets smallPadding on top and none below, and position
        // 1 gets no padding. Position 2, the last, gets no top padding and mediumPadding below if
        // it has a caption, else thinPadding. A single image at position 0 counts as the last, so
        // it takes the second branch.
        if (this.ownerHolder.sectionSpacing == 0 && this.ownerHolder.sectionSpacing != this.ownerHolder.sectionPadding - 1) {
            this.itemView.setPadding(this.itemView.getPaddingLeft(), this.ownerHolder.smallPadding, this.itemView.getPaddingRight(), 0);
        } else if (this.ownerHolder.sectionSpacing == this.ownerHolder.sectionPadding - 1) {
            if (hasContent) {
                this.itemView.setPadding(this.itemView.getPaddingLeft(), 0, this.itemView.getPaddingRight(), this.ownerHolder.mediumPadding);
            } else {
                this.itemView.setPadding(this.itemView.getPaddingLeft(), 0, this.itemView.getPaddingRight(), this.ownerHolder.thinPadding);
            }
        } else {
            this.itemView.setPadding(this.itemView.getPaddingLeft(), 0, this.itemView.getPaddingRight(), 0);
        }
    }

    @Override
    public final View getItemView() {
        return this.itemView;
    }
}
