/*
 * Lays out one horizontal row of three equal-width category cells, either image-only brand cells
 * or CategoryCellView cells, a choice fixed once in the constructor. setData checks that the row
 * data matches that mode, then binds categories to cells by position and hides the unused cells. A
 * tap maps the cell's position back to its category and either opens the category's URL or opens a
 * product search, logging a recommendation click first when the row is a recommend row.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.module.category.home.model.CategoryRowData;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class CategoryRowView extends LinearLayout implements View.OnClickListener {
    /**
     * Number of cells built per row; the literal 3 in onClick's trueIndex assumes this same count.
     */
    private static final int ITEM_COUNT = 3;
    private static final int ITEM_SPACING = DensityUtil.dpToPx(35);

    private CategoryRowData rowData;
    private boolean isBrand;

    public CategoryRowView(Context context) {
        this(context, false);
    }

    /**
     * isBrand fixes the cell type for this view's whole life; setData rejects row data of the
     * other kind rather than rebuilding the cells.
     */
    public CategoryRowView(Context context, boolean isBrand) {
        super(context);

        this.isBrand = isBrand;

        this.setOrientation(LinearLayout.HORIZONTAL);

        int padding = DensityUtil.dpToPx(10);
        // 10dp on each side and 15dp below, which leaves the gap between stacked rows.
        this.setPadding(padding, 0, padding, DensityUtil.dpToPx(15));

        this.addCells();
    }

    public void setData(CategoryRowData rowData) {
        this.rowData = rowData;

        if (rowData != null) {
            // The cells were created as brand or normal views, and bindRowData casts them by
            // this.isBrand, so mismatched data would be cast to the wrong view type.
            if (rowData.isBrand != this.isBrand) {
                throw new IllegalArgumentException("rowData.isBrand != mIsBrand");
            }
        }

        // With null rowData, bindRowData does nothing, so the cells keep showing whatever they
        // were last bound to.
        this.bindRowData();
    }


    private void addCells() {
        for (int i = 0; i < ITEM_COUNT; i++) {
            View cell = this.isBrand ? this.createBrandCell() : this.createNormalCell();
            // Zero width with weight 1 splits the width left after padding and margins equally, so
            // all three cells are the same size whatever they contain.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Only cells after the first get the 35dp margin, so spacing appears between cells and
            // never at the row's left edge.
            params.leftMargin = (i == 0) ? 0 : ITEM_SPACING;
            this.addView(cell, params);

            // One listener serves every cell; onClick finds the category from the cell's child
            // index.
            cell.setOnClickListener(this);
        }
    }

    private void bindRowData() {
        if (this.rowData != null) {
            // Null categories count as an empty list, so the second loop hides all three cells.
            int count = this.rowData.categories == null ? 0 : this.rowData.categories.size();

            for (int i = 0; i < count; i++) {
                View cell = this.getChildAt(i);
                cell.setVisibility(View.VISIBLE);

                MYCategory category = this.rowData.categories.get(i);
                if (this.isBrand) {
                    SimpleDraweeView cellImage = (SimpleDraweeView) cell;
                    ImageLoader.display(category.banner_image, cellImage);
                } else {
                    CategoryCellView cellView = (CategoryCellView) cell;
                    cellView.setData(category);
                }
            }

            // INVISIBLE, not GONE, keeps the empty cells' weight share, so with 2 categories cells
            // 0 and 1 stay at a third of the width each and cell 2 is a blank third.
            for (int i = count; i < this.getChildCount(); i++) {
                View cell = this.getChildAt(i);
                cell.setVisibility(View.INVISIBLE);
            }
        }
    }


    private View createBrandCell() {
        SimpleDraweeView cellImage = new SimpleDraweeView(this.getContext());
        // Aspect ratio 1.3 makes the brand image's height its width divided by 1.3; FIT_CENTER
        // fits the whole logo inside without cropping.
        cellImage.setAspectRatio(1.3f);
        cellImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        cellImage.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        return cellImage;
    }

    private View createNormalCell() {
        return new CategoryCellView(this.getContext());
    }

    @Override
    public void onClick(View v) {
        if (this.rowData != null) {
            if (this.rowData.categories != null) {
                // Cells were added and bound in the same order, so the child index equals the
                // category's index in the list.
                int index = this.indexOfChild(v);
                MYCategory category = this.rowData.categories.get(index);

                if (category != null) {
                    // Categories with their own URL open it directly and skip both tracking and
                    // search.
                    if (category.isDefinedCategory()) {
                        ActivityNavigator.openUrlOrScheme(this.getContext(), category.url);
                    } else {
                        if (rowData.isRecommend) {
                            // Position across the whole recommend block: rowIndex 2 and index 1
                            // give 1 + 2 * 3 = 7.
                            int trueIndex = index + rowData.rowIndex * 3;
                           if (category.isBrandCategory() || category.isBackBrandCategory()) {
                               EventTracker.onEventCategoryBrandRecommendClick(trueIndex, category.extraId, category.rec_params);
                           } else if (category.isNormalCategory()) {
                               EventTracker.onEventCategoryRecommendClick(trueIndex, category.extraId, category.rec_params);
                           }
                        }
                        // Reached for every category without its own URL, whether or not a
                        // tracking event was sent.
                        ActivityNavigator.openHomeSearchProduct(category.name, category.extraId, category.type, category.is_bonded, this.getContext());
                    }
                }
            }
        }
    }

}
