/*
 * Hosts an auto-playing, looping slider of a subject's related products, with each page built by
 * RelatedProductStrategy. bindSubject hides the whole view when there is no subject or no items.
 * Otherwise it stores the subject and the small-image flag, which the strategy and its click
 * listener read.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.MYSlideImageView;

public final class RelatedProductsView extends LinearLayout {

    MYSubject subject;
    boolean hasSmallImage;
    /**
     * Defaults to true; when false, pages are built without click listeners.
     */
    boolean showActions = true;
    private MYSlideImageView slideView;

    public RelatedProductsView(Context context) {
        super(context);
        setBackgroundColor(0XFFFFFFFF);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.mygroup_releate_product, this);
        slideView = (MYSlideImageView) findViewById(R.id.mSlideView);
        slideView.setLoopSlide(true);
        slideView.setAutoPlay(true);
        slideView.setStrategy(new RelatedProductStrategy(this));
    }

    public void bindSubject(MYSubject data) {
        if (data != null) {
            if (data.items == null || data.items.isEmpty()) {
                this.setVisibility(View.GONE);
            } else {
                this.subject = data;
                this.setVisibility(View.VISIBLE);
                slideView.setData(data.items);
                // Set after setData. It is true only for a non-null, non-empty small image URL,
                // and it gates the share button on each page.
                hasSmallImage = data.small_image_url != null && !data.small_image_url.isEmpty();
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
