/*
 * Image grid for a theme's non-link details. The constructor inflates the same row layout three
 * times, and collectImageViews gathers every cell in row order, making this view the click
 * listener for each. bindImages fills the first cells with images and tags each with its detail.
 * Unused cells are hidden or kept as blank space depending on how many images there are. A click
 * reads the cell's tag, logs it with the scene id and opens its target URL.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBabyCycleThemeDetail;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class BabyNineImageView extends LinearLayout implements View.OnClickListener {
    private ArrayList<SimpleDraweeView> imageViews;
    private String sceneId;

    public BabyNineImageView(Context context) {
        this(context, null);
    }

    public BabyNineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageViews = new ArrayList<SimpleDraweeView>();
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_baby_life_nine_image, this);
        // Each inflate appends another copy of the row, so the grid has three rows.
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_baby_life_nine_image, this);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_baby_life_nine_image, this);
        this.collectImageViews();
    }

    private void collectImageViews() {
        for(int rowIndex = 0; rowIndex < this.getChildCount(); ++rowIndex) {
            // Every child of this view must be a ViewGroup, and every child of those must be a
            // SimpleDraweeView, or the casts throw.
            ViewGroup row = (ViewGroup) this.getChildAt(rowIndex);
            for(int cellIndex = 0; cellIndex < row.getChildCount(); ++cellIndex) {
                View cell = row.getChildAt(cellIndex);
                cell.setOnClickListener(this);
                this.imageViews.add(((SimpleDraweeView)cell));
            }
        }
    }

    public final void bindImages(ArrayList<MYBabyCycleThemeDetail> data) {
        // With no images, the grid takes no space at all.
        if(data.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(View.VISIBLE);
        int cellCount = this.imageViews.size();
        // Unused cells keep their space while they share a row with used ones
        for(int index = data.size(); index < cellCount; ++index) {
            if(data.size() < 4) {
                this.imageViews.get(index).setVisibility(GONE);
            }

            if(data.size() < 7 && data.size() >= 4) {
                if(index < 6) {
                    this.imageViews.get(index).setVisibility(INVISIBLE);
                }
                else {
                    this.imageViews.get(index).setVisibility(GONE);
                }
            }

            if(data.size() >= 7) {
                this.imageViews.get(index).setVisibility(INVISIBLE);
            }
        }

        // Math.min caps binding at the number of cells, so images beyond the grid are not shown.
        for(int index = 0; index < Math.min(data.size(), cellCount); ++index) {
            SimpleDraweeView imageView = this.imageViews.get(index);
            // Set again here because an earlier bind may have hidden this cell.
            imageView.setVisibility(View.VISIBLE);
            MYBabyCycleThemeDetail detail = data.get(index);
            // onClick reads the detail back from this tag.
            imageView.setTag(detail);
            if(detail.cover_pic != null) {
                // The aspect ratio is set before loading, so the cell takes the image's shape.
                imageView.setAspectRatio(detail.cover_pic.getAspectRatio());
                ImageLoader.loadImage(detail.cover_pic.getUrl(), imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        MYBabyCycleThemeDetail detail = (MYBabyCycleThemeDetail) v.getTag();
        EventTracker.onEventListEntranceItemClick(detail.target_url, this.sceneId, detail.id);
        ActivityNavigator.openUrlOrScheme(this.getContext(), detail.target_url);
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
