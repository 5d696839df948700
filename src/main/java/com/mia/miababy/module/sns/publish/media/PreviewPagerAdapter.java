/*
 * Pages a full-screen zoomable photo preview from one of two sources chosen by previewType.
 * LocalPhotoPreview reads paths from localFiles, while ProductRateImage and PhotoPreview read
 * MYImage entries from items. Each page is a PhotoDraweeView inflated on demand, loaded through
 * ImageLoader with an ImageLoadListener that sizes it, and removed again in destroyItem. Photo
 * taps are passed on to the PreviewListener.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;

import java.util.ArrayList;

import photodraweeview.PhotoDraweeView;

public final class PreviewPagerAdapter extends PagerAdapter implements PhotoDraweeView.OnPhotoTapListener {

    /**
     * Read only for the non-local preview types, where each entry is cast to MYImage.
     */
    private ArrayList<? extends MYData> items;
    private ArrayList<LocalMediaFile> localFiles;
    private PreviewType previewType;
    private PreviewListener listener;

    @Override
    public void onPhotoTap() {
        if (this.listener != null) {
            this.listener.onTap();
        }
    }

    public final void setPreviewType(PreviewType type) {
        this.previewType = type;
    }

    public final void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList<? extends MYData> items) {
        this.items = items;
    }

    public final void setLocalFiles(ArrayList<LocalMediaFile> localFiles) {
        this.localFiles = localFiles;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public final int getCount() {
        // The count comes from whichever list the preview type reads, and a null list counts as
        // zero pages.
        if(this.previewType == PreviewType.LocalPhotoPreview) {
            return this.localFiles == null? 0 : this.localFiles.size();
        }
        else {
            return this.items == null? 0 : this.items.size();
        }
    }

    public final int getItemPosition(Object object) {
        // For local previews every page is reported as POSITION_NONE, so notifyDataSetChanged
        // rebuilds all pages.
        return this.previewType == PreviewType.LocalPhotoPreview? POSITION_NONE: super.getItemPosition(object);
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView view = (PhotoDraweeView)View.inflate(container.getContext(), R.layout.product_rate_item_photo_view, null);
        String url = null;
        if(this.previewType == PreviewType.LocalPhotoPreview) {
            url = this.localFiles.get(position).path;
            if(!url.startsWith("http")) {
                url = "file://".concat(url);
            }
        }
        else if(this.previewType == PreviewType.ProductRateImage || this.previewType == PreviewType.PhotoPreview) {
           // Prefers the large image URL and falls back to getUrl when large is empty.
           if(TextUtils.isEmpty(((MYImage)this.items.get(position)).large)) {
               url = ((MYImage)this.items.get(position)).getUrl();
           }
           else {
               url = ((MYImage)this.items.get(position)).large;
           }
        }
        // The listener resizes this page's view once its image arrives.
        ImageLoader.displayWithListener(url, view, new ImageLoadListener(this, view));
        view.setOnPhotoTapListener(this);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }
}
