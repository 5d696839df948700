/*
 * Clickable banner image for use in a list. bindBanner stores the banner model as the image view's
 * tag and loads its picture. A tap reads the model back from that tag, logs a product click when a
 * click parameter was set, and opens the banner's URL or scheme.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class CategoryBannerForListView extends FrameLayout implements View.OnClickListener {
    /**
     * Its tag holds the bound MYBannerInfo, which onClick reads.
     */
    SimpleDraweeView banner;
    boolean displayModel;
    private ProductClickParam clickParam;

    public CategoryBannerForListView(Context context) {
        this(context, null);
    }

    public CategoryBannerForListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must contain a SimpleDraweeView with id banner; only that view, not the whole
     * frame, takes clicks.
     */
    public CategoryBannerForListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.category_banner_for_listview, this);
        banner = (SimpleDraweeView) findViewById(R.id.banner);
        banner.setOnClickListener(this);
    }

    /**
     * A null banner leaves the previous tag and image in place; otherwise banner.pic must be
     * non-null.
     */
    public void bindBanner(MYBannerInfo banner) {
        if (banner != null) {
            this.banner.setTag(banner);
            ImageLoader.display(banner.pic.getUrl(), this.banner, new BannerAspectRatioListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any bind finds no tag and is ignored.
        MYBannerInfo banner = (MYBannerInfo) this.banner.getTag();
        if (null != banner) {
            if (clickParam != null) {
                EventTracker.onEventProductClick(clickParam);
            }
            ActivityNavigator.openUrlOrScheme(this.getContext(), banner.url);
        }
    }

    /**
     * Optional; when it is null the tap still navigates but no click event is recorded.
     */
    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }

    public void setDisplayModel(boolean displayModel) {
        this.displayModel = displayModel;
    }
}
