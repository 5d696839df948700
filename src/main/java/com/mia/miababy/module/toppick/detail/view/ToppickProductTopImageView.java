/*
 * The top-of-detail gallery: a looping, square MYSlideImageView whose pages come from
 * ToppickImageStrategy, plus a current/total index and an optional title label.
 * ToppickImagePageListener updates the index on page change and calls releaseVideo when the video
 * page is left. The strategy stores the video page in topImageItem. Tapping a plain image opens a
 * preview at that image, and the video is released on detach.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.product.detail.view.DetailRefreshable;
import com.mia.miababy.module.product.detail.view.ProductDetailTopImageItemView;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.module.toppick.detail.blocks.ImageItem;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * 顶部图片滚动，图片索引和视频
 */
public final class ToppickProductTopImageView extends ToppickProductItemBaseView implements View.OnClickListener, DetailRefreshable {

    private View indexLayout;
    private TextView currentIndexView;
    private TextView indexCountView;
    private TextView commissionProportionView;
    private MYSlideImageView slideImageView;

    /**
     * The video page created by ToppickImageStrategy for position 0. It is null while no video
     * page has been built.
     */
    ProductDetailTopImageItemView topImageItem;
    /**
     * The last bound item. The strategy and the page listener read its description to decide
     * whether page 0 is a video.
     */
    ImageItem data;
    ArrayList<MYImage> images;

    public ToppickProductTopImageView(Context context) {
        super(context);
        indexLayout = this.findViewById(R.id.index_layout);
        currentIndexView = (TextView) this.findViewById(R.id.current_index);
        indexCountView = (TextView) this.findViewById(R.id.index_count);
        commissionProportionView = (TextView)this.findViewById(R.id.commission_proportion);
        slideImageView = (MYSlideImageView)this.findViewById(R.id.slide_image_view);
        slideImageView.setIndicatorVisible(GONE);
        // The height is set to the screen width so the pager is square, matching images loaded at
        // screen width.
        slideImageView.getLayoutParams().height = DensityUtil.getScreenWidth();
        slideImageView.setLoopSlide(true);
        slideImageView.setViewPagerListener(new ToppickImagePageListener(this));
        slideImageView.setStrategy(new ToppickImageStrategy(this));
    }

    @Override
    protected void onDataChanged() {
        data = (ImageItem) this.itemData;
        if(data != null) {
            slideImageView.setData(data.images);
            boolean isHidden = TextUtils.isEmpty(data.title);
            commissionProportionView.setVisibility(isHidden ? GONE : VISIBLE);
            commissionProportionView.setText(data.title);
            images = data.images;
            if(images != null) {
                // The index shows only with two or more images. The total is written once, and the
                // current index resets to 1 on every bind.
                indexLayout.setVisibility(images.size() > 1 ? VISIBLE : GONE);
                indexCountView.setText(images.size() + "");
                this.setIndex(1);
            }
        }
    }

    public void hideCommissionProportion() {
        if(commissionProportionView != null)
            this.commissionProportionView.setVisibility(GONE);
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_top_iamge_index_view;
    }

    /**
     * Returns null when no video page exists.
     */
    public MYVideoView getVideoView() {
        return this.topImageItem != null ? this.topImageItem.getVideoView() : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.releaseVideo();
        super.onDetachedFromWindow();
    }

    public void setIndex(int index) {
        currentIndexView.setText(String.valueOf(index));
    }

    public void releaseVideo() {
        // Stops the video, hides its view and shows the index again, including after refresh() has
        // hidden it.
        if(topImageItem != null && topImageItem.getVideoView() != null) {
            topImageItem.getVideoView().release();
            topImageItem.getVideoView().setVisibility(GONE);
            indexLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the pager position set by the strategy, and the modulo maps looped positions
        // back into the list. For example, tag 5 with 3 images opens image 2.
        int index = (Integer) v.getTag() % this.slideImageView.getDataCount();
        ActivityNavigator.openImagePreviewWithBackground(this.getContext(), data.images, index, ImagePreviewActivity.PreviewType.PhotoPreview, -1);
    }

    @Override
    public void refresh() {
        if(indexLayout != null) {
            indexLayout.setVisibility(GONE);
        }
    }
}
