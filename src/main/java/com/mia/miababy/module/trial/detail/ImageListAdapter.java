/*
 * Renders the image fragment's images list as full-width Fresco views, one per picture, each sized
 * by that image's aspect ratio. While the list is empty, count and binding both switch to ten
 * square placeholders from a bundled resource. Once TrialDetailImageFragment.setImages fills the
 * list, a rebind shows the real pictures.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.model.MYImage;

final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final TrialDetailImageFragment fragment;

    ImageListAdapter(TrialDetailImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // placeholder items are shown until the images are available
        return this.fragment.images.isEmpty() ? 10 : this.fragment.images.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Width follows the list and height wraps, so the aspect ratio set in onBindViewHolder can
        // derive the height from the width.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        SimpleDraweeView draweeView = new SimpleDraweeView(fragment.getContext());
        draweeView.setLayoutParams(layoutParams);
        return new ImageViewHolder(this,draweeView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.itemView;
        if(this.fragment.images.isEmpty()){
            draweeView.setAspectRatio(1f);
            ImageLoader.display("res:///2130840426", draweeView);
        }else{
            MYImage image = this.fragment.images.get(position);
            // Height follows width through the ratio: a ratio of 2 on a 1080px-wide view gives
            // 540px.
            draweeView.setAspectRatio(image.getAspectRatio());
            ImageLoader.display(image.getUrl(), draweeView);
        }
    }
}
