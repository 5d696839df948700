/*
 * One category tile used by CategoryRowView: a vertical layout with a 120:130 image above the
 * category name, filled from an MYCategory.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.uiwidget.RatioImageView;

public final class CategoryCellView extends LinearLayout {

    private RatioImageView categoryImage;
    private TextView categoryName;
    private MYCategory category;

    public CategoryCellView(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.category_home_item_secondary_row_category_cell, this);

        this.categoryImage = (RatioImageView) this.findViewById(R.id.category_image);
        this.categoryName = (TextView) this.findViewById(R.id.category_name);
        this.categoryImage.setRatio(120, 130);
    }

    /**
     * A null category keeps the old name and image. The cell sets no click listener itself,
     * because the row view listens on each cell and maps the click to a category.
     */
    public void setData(MYCategory category) {
        this.category = category;

        if (this.category != null) {
            this.categoryName.setText(this.category.name);
            ImageLoader.display(category.banner_image, this.categoryImage);
        }
    }
}
