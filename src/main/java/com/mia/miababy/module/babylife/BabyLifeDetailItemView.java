/*
 * One timeline entry for a theme. It shows a separator strip, then a title, an icon and an
 * optional subtitle, then the theme's details. bindTheme splits the details: those with source 9
 * become tappable text rows, and all others go to the image grid with the theme id as its scene
 * id. setSeparateLineVisible shows or hides the separator strip and sets the content's top
 * padding.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYBabyCycleThemeDetail;

import java.util.ArrayList;

public class BabyLifeDetailItemView extends LinearLayout {
    private SimpleDraweeView themeIconView;
    private TextView contentView;
    private BabyNineImageView imageGrid;
    private View separatorLine;
    /**
     * 5 dp. It sets the separator strip's height and the gap above each text link.
     */
    private int tagTopMargin;
    /**
     * The text links get 8 dp of left padding and 9 dp above and below, with no right padding.
     */
    private int tagHorizontalPadding;
    private int tagVerticalPadding;
    /**
     * 15 dp. It is used for the bottom padding always, and for the top padding only when the
     * separator is visible.
     */
    private int topPadding;
    private int sidePadding;
    private TextView titleView;
    private View contentLayout;
    /**
     * Id of the bound theme. It is also handed to the image grid as its scene id.
     */
    String themeId;
    private LinearLayout textUrlLayout;

    public BabyLifeDetailItemView(Context context) {
        this(context, null);
    }

    public BabyLifeDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sidePadding = DensityUtil.dpToPx(10f);
        this.topPadding = DensityUtil.dpToPx(15f);
        this.tagHorizontalPadding = DensityUtil.dpToPx(8f);
        this.tagVerticalPadding = DensityUtil.dpToPx(9f);
        this.tagTopMargin = DensityUtil.dpToPx(5f);
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        this.setBackgroundResource(R.color.white);
        this.setOrientation(LinearLayout.VERTICAL);
        // Added before inflating, so the separator is the first child and sits above the inflated
        // content.
        this.separatorLine = new View(this.getContext());
        this.separatorLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.tagTopMargin));
        this.separatorLine.setBackgroundResource(R.color.colorF6);
        this.addView(this.separatorLine);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_baby_life_detail_item, this);
        this.contentLayout = this.findViewById(R.id.babyLifeDetailLayout);
        this.titleView = ((TextView) this.findViewById(R.id.detailTitle));
        this.themeIconView = ((SimpleDraweeView) this.findViewById(R.id.themeIcon));
        this.contentView = ((TextView) this.findViewById(R.id.detailContent));
        this.imageGrid = ((BabyNineImageView) this.findViewById(R.id.themeImage));
        this.textUrlLayout = ((LinearLayout) this.findViewById(R.id.textURLLayout));
    }

    public final void bindTheme(MYBabyCycleTheme data) {
        this.themeId = data.id;
        this.titleView.setText(data.title);
        ImageLoader.loadImage(data.icon, this.themeIconView);
        // The subtitle row is hidden when the text is null or empty, so an item without one takes
        // no space.
        if(TextUtils.isEmpty(data.subtitle)) {
            this.contentView.setVisibility(View.GONE);
        }
        else {
            this.contentView.setText(data.subtitle);
            this.contentView.setVisibility(View.VISIBLE);
        }

        // With no details, the code below is skipped and both the grid and the link list hide.
        if(data.detail_info != null && (!data.detail_info.isEmpty())) {
            // Details with source 9 are shown as text links, all others as images
            ArrayList<MYBabyCycleThemeDetail> images = new ArrayList<MYBabyCycleThemeDetail>();
            ArrayList<MYBabyCycleThemeDetail> tags = new ArrayList<MYBabyCycleThemeDetail>();
            // Each detail goes to exactly one list, keeping its order. For example, sources [1, 9,
            // 3] give images [1, 3] and tags [9].
            for(MYBabyCycleThemeDetail detail : data.detail_info) {
                if(detail.source != 9) {
                    images.add(detail);
                }
                else{
                    tags.add(detail);
                }
            }

            // An empty images list makes the grid hide itself.
            this.imageGrid.bindImages(images);
            this.imageGrid.setSceneId(this.themeId);
            // Cleared on every bind, so a recycled item does not keep links from its last theme.
            this.textUrlLayout.removeAllViews();
            if(tags.isEmpty()) {
                this.textUrlLayout.setVisibility(View.GONE);
                // This return skips the code that would hide the grid, leaving its visibility as
                // bindImages set it.
                return;
            }

            this.textUrlLayout.setVisibility(View.VISIBLE);
            for(MYBabyCycleThemeDetail tag : tags) {
                TextView tagView = new TextView(this.getContext());
                tagView.setPadding(this.tagHorizontalPadding, this.tagVerticalPadding, 0, this.tagVerticalPadding);
                tagView.setBackgroundResource(R.color.colorF6);
                tagView.setText(tag.content_title);
                tagView.setTextSize(12f);
                tagView.setTextColor(Color.GRAY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, this.tagTopMargin, 0, 0);
                tagView.setLayoutParams(params);
                // Each row gets its own listener, holding this view and that detail.
                tagView.setOnClickListener(new BabyLifeDetailClickListener(this, tag));
                this.textUrlLayout.addView(tagView);
            }

            return;
        }

        this.imageGrid.setVisibility(View.GONE);
        this.textUrlLayout.setVisibility(View.GONE);
    }

    /**
     * The value is a View visibility constant. VISIBLE (0) gives 15 dp of top padding. INVISIBLE
     * or GONE gives 10 dp, since no strip sits above the content.
     */
    public void setSeparateLineVisible(int visibility) {
        if(visibility == 0) {
            this.contentLayout.setPadding(this.sidePadding, this.topPadding, this.sidePadding, this.topPadding);
        }
        else {
            this.contentLayout.setPadding(this.sidePadding, this.sidePadding, this.sidePadding, this.topPadding);
        }

        this.separatorLine.setVisibility(visibility);
    }
}
