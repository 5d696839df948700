/*
 * Shows a banner image above a horizontally scrolling list of Plus items. setData stores the
 * banner link and the item list on this view, then tells the PlusOutletAdapter, which was built
 * with this view, to rebind. Tapping the banner opens app_url through ActivityNavigator when that
 * link is non-empty.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.model.PlusOneAndSixOutlet;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class PlusOutletView extends FrameLayout implements View.OnClickListener {

    /**
     * Item sizes in pixels, converted from dp once when the class is loaded: 100dp wide, 162dp
     * tall and 8dp apart; left package-private.
     */
    static final int itemWidth = DensityUtil.dp2px(100.0F);
    static final int itemHeight = DensityUtil.dp2px(162.0F);
    static final int itemSpacing = DensityUtil.dp2px(8.0F);

    private SimpleDraweeView image;
    private RecyclerView recyclerView;

    private PlusOutletAdapter adapter;
    /**
     * Package-private list replaced by setData, each time followed by notifyDataSetChanged on the
     * adapter that received this view.
     */
    ArrayList<PlusItemInfo> itemList;
    String appUrl;

    public PlusOutletView(Context context) {
        this(context, null);
    }

    public PlusOutletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOutletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_outlet_view, this);
        this.image = (SimpleDraweeView) this.findViewById(R.id.plus_outlet_image);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.list);

        // The horizontal orientation makes the item list scroll sideways instead of down.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new PlusOutletAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.image.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null or empty link makes a banner tap do nothing.
        if(!TextUtils.isEmpty(this.appUrl)) {
            ActivityNavigator.openUrlOrScheme(this.getContext(), this.appUrl);
        }
    }

    public void setData(PlusOneAndSixOutlet outlet) {
        if(outlet != null) {
            // The banner is hidden when image_index is missing or has an empty URL; when
            // image_index exists it is loaded and its aspect ratio applied either way.
            this.image.setVisibility(outlet.image_index != null && !TextUtils.isEmpty(outlet.image_index.getUrl()) ? View.VISIBLE : View.GONE);
            if(outlet.image_index != null) {
                ImageLoader.displayImage(outlet.image_index.getUrl(), this.image);
                this.image.setAspectRatio(outlet.image_index.getAspectRatio());
            }
            this.appUrl = outlet.app_url;
            this.itemList = outlet.plus_item_info;
            // Runs after itemList is swapped so the list redraws from the new data; a null outlet
            // skips all of this and keeps the old items.
            this.adapter.notifyDataSetChanged();
        }
    }
}
