/*
 * Shows the discovery banners of PlusMaterialDiscoveryBanner as fixed-size image cells in a
 * RecyclerView. BannerDataCallback fills it by calling clearItems and then addItems. Only addItems
 * notifies the view, so a clear must be followed by an add. Each cell is a SimpleDraweeView
 * created with a placeholder image. On bind it loads the banner's picture URL and gets a
 * BannerClickListener for that banner.
 */
package com.mia.miababy.module.plus.material;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final PlusMaterialDiscoveryBanner banner;

    private ArrayList<MYBannerInfo> items = new ArrayList<>();
    /**
     * Every cell is 140 by 80 dp, converted to pixels once when the adapter is built.
     */
    private int itemWidth = DensityUtil.dpToPx(140);
    private int itemHeight = DensityUtil.dpToPx(80);

    BannerAdapter(PlusMaterialDiscoveryBanner banner) {
        super();
        this.banner = banner;
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItems(ArrayList<MYBannerInfo> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
        MYBannerInfo item = this.items.get(position);
        ImageLoader.display(item.pic.getUrl(), imageView);
        // A new listener is set on each bind, so a recycled view opens the banner that is now at
        // its position.
        imageView.setOnClickListener(new BannerClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView imageView = new SimpleDraweeView(this.banner.getContext());
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.banner.getResources())
                .setPlaceholderImage(R.drawable.place_holder).build();
        imageView.setHierarchy(hierarchy);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(this.itemWidth, this.itemHeight);
        imageView.setLayoutParams(params);
        return new BannerViewHolder(this, imageView);
    }
}
