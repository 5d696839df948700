/*
 * A PagerAdapter that reads its data and settings straight from its BannerView and makes one page
 * view per position. The page is either an image view loaded from the data string or a view from
 * the banner's ItemAdapter. In loop mode it reports Integer.MAX_VALUE pages and maps each position
 * to an item with modulo. Each page is tagged with its item index and uses the banner as its click
 * listener.
 */
package com.mia.commons.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;

class SlideImageAdapter extends PagerAdapter {

    /**
     * A single placeholder instance is shared by every image page.
     */
    private Drawable placeHolder = new ColorDrawable(0xfff0f0f0);
    final BannerView banner;

    SlideImageAdapter(BannerView banner) {
        this.banner = banner;
    }

    private int getRealCount() {
        return banner.mDataCount;
    }

    private  int getRealPosition(int position) {
        return position % getRealCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Looping is used only with at least two items. One item gives a single page, and no data
        // gives zero pages.
        return (banner.mDataCount > 1 && banner.mLoopSlide) ? Integer.MAX_VALUE : banner.mDataCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        int realPosition = getRealPosition(position);
        if (banner.mItemAdapter == null) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setPlaceholderImage(placeHolder);
            if (banner.mContentCornersRadius > 0.0F) {
                imageView.getHierarchy().setRoundingParams(
                        RoundingParams.fromCornersRadius(banner.mContentCornersRadius));
            }
            // realPosition is always within the list, because it is reduced modulo mDataCount.
            ImageLoader.display(banner.mData != null ? banner.mData.get(realPosition) : null, imageView);
            view = imageView;

        } else {
            // The data argument is always null here, so a custom adapter identifies its page only
            // by the item index.
            view = banner.mItemAdapter.getItem(
                    container.getContext(), null, realPosition);
            if (view == null) {
                // A null page could not be added to the container, so it is rejected at once.
                throw new RuntimeException("mItemAdapter.getItem() obtain a null view.");
            }
        }
        view.setTag(realPosition);
        view.setOnClickListener(banner);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }
}
