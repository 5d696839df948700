/*
 * Shows a list of MYBannerData as an auto-playing slideshow of images and opens a banner's target
 * when it is tapped. The constructor adds a hidden MYSlideImageView with a strategy that calls
 * initiateBannerView for each page. resetBannerData or refresh feed mBanners into
 * realRefreshBanner, which sizes the slideshow from the width-to-height ratio, passes the list on,
 * shows or hides it and tells the listener whether banners exist. onClick reads the banner from
 * the tapped view's tag, sends ad and click tracking according to mBannerType, then navigates.
 * onPause and onResume are forwarded to the slideshow by the host.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.AdTrackUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.List;

@Deprecated
public class MYBannerView extends FrameLayout implements View.OnClickListener {

	private OnBannerRefreshListener mListener;
	
	protected MYSlideImageView mSlideImageView;
	private BannerType mBannerType;
	private boolean mCover;

	public List<MYBannerData> mBanners;

	/**
	 * Default aspect ratio of a banner page, changed through setBannerRatio; only the ratio
	 * matters, not the units.
	 */
	private int mWidth = 750, mHeight = 330;

	public interface OnBannerRefreshListener{
		void onRefresh(boolean empty);
	}
	
	public MYBannerView(Context context) {
		this(context, null);
	}

	public MYBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		mSlideImageView = new MYSlideImageView(context);
		// Stays hidden until realRefreshBanner finds banners to show.
		mSlideImageView.setVisibility(View.GONE);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(mSlideImageView, layoutParams);
		
		//banner 默认自动播放
		mSlideImageView.setAutoPlay(true);
		// The slideshow asks the strategy for one view per data item, so page views are created
		// here rather than by the slideshow.
		mSlideImageView.setStrategy(new MYSlideImageView.Strategy() {
			
			@Override
			public View instantiateItem(Context context, Object item, int position) {
				return initiateBannerView(context, item);
			}
		});
	}
	
	public void setIndicatorCover(boolean cover) {
	    this.mCover = cover;
    }
	
	public void setPagePadding(int left, int top, int right, int bottom) {
        mSlideImageView.setPagePadding(left, top, right, bottom);
    }
	
	public void setPageSpace(int pageSpace) {
        mSlideImageView.setPageMargin(pageSpace);
    }
	
	public void setBannerRatio(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
	}
	
	public void setBannerType(BannerType type) {
		this.mBannerType = type;
	}
	
	private boolean hasBanner(){
		return mBanners != null && !mBanners.isEmpty();
	}
	
	public BannerType getBannerType() {
		return mBannerType;
	}
	
	public View initiateBannerView(Context context, Object item) {
		MYBannerData banner = (MYBannerData) item;
		SimpleDraweeView imageView = new SimpleDraweeView(context);
		Drawable placeHoldDrawable = getResources().getDrawable(R.drawable.place_holder);
        imageView.getHierarchy().setPlaceholderImage(placeHoldDrawable, ScalingUtils.ScaleType.CENTER_CROP);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		ImageLoader.display(banner.image_url, imageView);
		// The banner rides in the view's tag so that onClick can recover it without a position
		// lookup.
		imageView.setTag(banner);
		// All pages share this view as their click listener.
		imageView.setOnClickListener(this);
		return imageView;
	}
	
	public void realRefreshBanner(){
	    boolean hasBanner = hasBanner();
	    // The height is set before the data is passed on, so the slideshow is laid out at the
	    // right size.
	    adjustImageViewHeight();
	    mSlideImageView.setData(mBanners);
	    mSlideImageView.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
	    if (mListener != null) {
            // The listener gets true when there is at least one banner, and false for a null or
            // empty list.
            mListener.onRefresh(hasBanner);
        }
	}
	
	private void adjustImageViewHeight(){
		// Height is page width times mHeight / mWidth. With the default 750 by 330 and a 1080 px
		// page, 1080 * 330 / 750 = 475.2, truncated to 475; the vertical page padding is then
		// added.
		int height = (int) (mSlideImageView.getPageWidth() * (mHeight * 1.0) / mWidth);
		ViewGroup.LayoutParams layoutParams = mSlideImageView.getLayoutParams();
		layoutParams.height = height + mSlideImageView.getPagePaddingHeight();
		mSlideImageView.requestLayout();
	}
	
	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		// Views without a tag are ignored.
		if(tag != null){
			MYBannerData banner = (MYBannerData)tag;

			// Ad banners report their click code first; the extra ad statistics event is sent only
			// for the outlets and group types.
			if (banner.isAd()) {
			    AdTrackUtils.trackAd(banner.ad_code_click);
		        if (BannerType.outlets == mBannerType) {
		            EventTracker.onEventAdStatClick("home_banner", banner.ad_code_display);
		        } else if (BannerType.group == mBannerType) {
		            EventTracker.onEventAdStatClick("group_banner", banner.ad_code_display);
		        }
            }
			
			// Each listed banner type logs the click under its own fixed event id; other types log
			// nothing but still navigate.
			if (BannerType.outlets == mBannerType) {
				EventTracker.onEventBannerClick(2002, banner.target_url);
			} else if (BannerType.cart == mBannerType) {
				EventTracker.onEventBannerClick(2031, banner.target_url);
			} else if (BannerType.HomeChannel == mBannerType) {
				EventTracker.onEventBannerClick(2058, banner.target_url);
			} else if (BannerType.group == mBannerType) {
			    EventTracker.onEventBannerClick(2116, banner.target_url);
			} else if (BannerType.groupon == mBannerType) {
                EventTracker.onEventBannerClick(2133, banner.target_url);
			}
			
			ActivityNavigator.openUrlOrScheme(getContext(), banner.target_url);
		}
	}
	
	public void onPause(){
		mSlideImageView.onPause();
	}
	
	public void onResume(){
		mSlideImageView.onResume();
	}
	
	public void refresh(){
	    refresh(null);
	}
	
	public void refresh(OnBannerRefreshListener listener){
	    // The listener replaces any earlier one; refresh() with no argument passes null and so
	    // clears it.
	    this.mListener = listener;
		// Cached banners are shown right away, before requestBannerData runs.
		if(mBanners != null && mBanners.size() > 0){
			realRefreshBanner();
		}
		requestBannerData();
	}
	
	public void resetBannerData(List<MYBannerData> banners){
		// A null or empty list is accepted and hides the slideshow.
		mBanners = banners;
		realRefreshBanner();
	}
	
    public void requestBannerData() {
    }
}
