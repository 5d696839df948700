/*
 * Shows recommended products for a sold-out item as a bottom-anchored panel: a title bar, a
 * horizontal RecyclerView and a dimming mask. Tapping the title toggles the panel, and the title's
 * selected state records whether it is open. Tapping the mask closes it. setData stores the list,
 * refreshes the adapter and opens the panel for a non-empty list or closes it otherwise. Both
 * directions animate over 300 ms through RecommendMarginUpdater and a mask alpha fade.
 */
package com.mia.miababy.module.product.detail.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.RecommendProductContent;

import java.util.List;

/**
 * 售罄推荐商品
 */
public class ProductDetailSoldOutRecommendView extends LinearLayout implements View.OnClickListener {

    // 商品之间的间距
    static final int itemSpacing = DensityUtil.dp2px(10);
    // 商品的高度
    static final int itemHeight = DensityUtil.dp2px(110);

    /**
     * Package-private because the adapter and listener objects are constructed with this view.
     */
    View maskView;
    RecyclerView listView;
    List<MYProductInfo> productList;
    /**
     * Holds the list's measured height, captured in hide. It stays 0 until the first hide, so the
     * first show only makes the list visible, with no animation.
     */
    private int panelHeight;
    private View titleView;
    private SoldOutRecommendAdapter adapter;

    RecommendProductContent recommendContent;

    public ProductDetailSoldOutRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.BOTTOM);

        inflate(context, R.layout.product_detail_sold_out_recommend, this);
        this.maskView = this.findViewById(R.id.product_detail_sold_out_recommend_mask);
        this.titleView = this.findViewById(R.id.product_detail_sold_out_recommend_title);
        this.listView = (RecyclerView) this.findViewById(R.id.product_detail_sold_out_recommend_list);

        // Both start hidden; show makes them visible.
        this.maskView.setVisibility(GONE);
        this.listView.setVisibility(GONE);
        this.maskView.setOnClickListener(this);
        this.titleView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.listView.setLayoutManager(layoutManager);
        this.listView.setAdapter(adapter = new SoldOutRecommendAdapter(this));
    }

    /**
     * 动画改变商品列表的高度
     */
    private void animateHeight(int from, int to) {
        // The animated value runs from -panelHeight to 0 when opening and the reverse when
        // closing. For example, a 330px list animates 0 to -330 on hide. RecommendMarginUpdater
        // receives each value.
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(new RecommendMarginUpdater(this));
        animator.start();
    }

    private void show() {
        this.maskView.setVisibility(VISIBLE);
        if (this.panelHeight == 0) {
            this.listView.setVisibility(VISIBLE);
        } else {
            this.animateHeight(-this.panelHeight, 0);

            ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", 1).setDuration(300);
            maskAnimator.start();
        }
        this.titleView.setSelected(true);
    }

    private void hide() {
        // If the list has never been laid out, its height is 0 and the animation runs from 0 to 0.
        this.panelHeight = this.listView.getHeight();
        this.animateHeight( 0, -this.panelHeight);

        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", 0).setDuration(300);
        // Only the mask fade-out carries SoldOutAnimatorListener, so it fires on hide and never on
        // show.
        maskAnimator.addListener(new SoldOutAnimatorListener(this));
        maskAnimator.start();

        this.titleView.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_sold_out_recommend_title:
                // The title does nothing until setData has supplied a non-null list, even an empty
                // one.
                if (this.productList != null) {
                    if (this.titleView.isSelected()) {
                        this.hide();
                    } else {
                        this.show();
                    }
                }
                break;

            case R.id.product_detail_sold_out_recommend_mask:
                // A mask tap always closes, whatever the title's selected state.
                this.hide();
                break;
        }
    }

    public void setData(List<MYProductInfo> products) {
        this.productList = products;
        this.adapter.notifyDataSetChanged();

        // A null or empty list closes the panel; any other list opens it.
        boolean hasData = products != null && !products.isEmpty();
        if (hasData) {
            this.show();
        } else {
            this.hide();
        }
    }

    /**
     * 设置推荐数据属性
     */
    public void setRecommendProductContent(RecommendProductContent recommendContent) {
        // The content is only stored here; nothing else in this view reads it.
        this.recommendContent = recommendContent;
    }
}
