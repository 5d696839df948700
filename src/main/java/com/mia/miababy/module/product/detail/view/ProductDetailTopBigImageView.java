/*
 * Builds the square image carousel at the top of the product page. onDataChanged feeds the image
 * list to MYSlideImageView and builds one indicator per page. TopImagePageChangeListener calls
 * setIndex on each page change and releases the video when the user leaves page 0.
 * TopImageStrategy creates each page, stores a video page in topImageItem and tags image pages
 * with their position for onClick. refresh, releaseVideo and hideCommission toggle the indicator
 * row and the commission label.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.ImageListItem;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity.PreviewType;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class ProductDetailTopBigImageView extends ProductItemBaseView implements OnClickListener, DetailRefreshable{

	/**
	 * Used both as a dot's width and height and as the gap between dots.
	 */
	private static int indicatorSpacing = DensityUtil.dp2px(6.0F);

	/**
	 * Holds one indicator per page in list order, so setIndex can select by page index.
	 */
	private ArrayList<View> indicatorViews = new ArrayList<View>();
	
	private MYSlideImageView slideImage;
	
	private LinearLayout indicatorContainer;

	private Context context;
	
	/**
	 * Package-private because the page listener and the strategy read it; null until the first
	 * bind.
	 */
	ImageListItem data;
	
    ImageView customizedImageMark;

	private TextView commissionProportion;

	/**
	 * Created by TopImageStrategy only for a video first page; otherwise null.
	 */
	ProductDetailTopImageItemView topImageItem;

	public ProductDetailTopBigImageView(Context context) {
		super(context);
		this.context = context;
		slideImage = (MYSlideImageView)this.findViewById(R.id.slide_image_stub);
		indicatorContainer = (LinearLayout)this.findViewById(R.id.indicator_container);
		
		customizedImageMark = (ImageView) this.findViewById(R.id.customized_img_mark);
		commissionProportion = (TextView)this.findViewById(R.id.commission_proportion);
		
		// Setting the height to the screen width makes the carousel square. The slider's own
		// indicator is hidden because this view draws its own row.
		slideImage.getLayoutParams().height = DensityUtil.getScreenWidth();
		slideImage.setIndicatorVisible(View.GONE);
		slideImage.setLoopSlide(true);
		slideImage.setViewPagerListener(new TopImagePageChangeListener(this));
		slideImage.setStrategy(new TopImageStrategy(this));
		
	}

	/**
	 * Marks only the view at index as selected; an index outside the list leaves every indicator
	 * unselected.
	 */
	final void setIndex(int index){
		for(int i=0; i < indicatorViews.size(); i++){
			boolean selected = i == index;
			indicatorViews.get(i).setSelected(selected);
		}
	}

	@Override
	protected final void onDataChanged() {
		data = (ImageListItem)itemData;
		
		if (data == null){
			return;
		}
		slideImage.setData(data.imageList);
		indicatorContainer.removeAllViews();
		indicatorViews.clear();
		// A single image gets no indicators. With three images and no video, three 6dp dots are
		// added, with left margins of 0, 6dp and 6dp.
		if(data.imageList.size() > 1){
			for(int i = 0; i < data.imageList.size(); i++){
				View dot;
				// with a video set, the first page is the video and gets a text indicator
				if (!TextUtils.isEmpty(data.subtitle) && i == 0) {
					TextView videoIndicator = new TextView(context);
					videoIndicator.setTextColor(Color.WHITE);
					videoIndicator.setTextSize(10.0F);
					videoIndicator.setBackgroundResource(R.drawable.product_detail_top_video_indicator);
					videoIndicator.setText(R.string.product_detail_video);
					dot = videoIndicator;
					indicatorContainer.addView(dot);
				} else {
					dot = new View(context);
					dot.setBackgroundResource(R.drawable.product_detail_top_image_indicator);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSpacing, indicatorSpacing);
					params.setMargins(i == 0 ? 0 : indicatorSpacing, 0, 0, 0);
					indicatorContainer.addView(dot, params);
				}
				indicatorViews.add(dot);
			}
		}
		this.setIndex(0);
		
		// title holds the address of the customized mark image, and url holds the commission text;
		// an empty url hides that label.
		String imageIndicator = data.title;
		if (!TextUtils.isEmpty(imageIndicator)) {
			ImageLoader.loadBitmap(imageIndicator, new BitmapLoadCallback() {
				@Override
				public void onFinishFailure() {
				}
				@Override
				public void onFinishSuccess(final Bitmap loadedImage) {
					// Tagging the bitmap as xhdpi makes it scale as an extra-high-density image
					// when drawn.
					loadedImage.setDensity(DisplayMetrics.DENSITY_XHIGH);
					customizedImageMark.setImageBitmap(loadedImage);
				}
			});
		}
		
		commissionProportion.setVisibility(TextUtils.isEmpty(data.url) ? View.GONE : View.VISIBLE);
		commissionProportion.setText(data.url);
	}

	@Override
	public void onClick(View v) {
		// The tag is the position set by TopImageStrategy, and it becomes the preview's start
		// index.
		int index = (Integer)v.getTag();
		
		ActivityNavigator.openImagePreview(getContext(),data.imageList,index, PreviewType.PhotoPreview);
	}
	
	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_item_top_big_image;
	}

	public void releaseVideo() {
		// After the video is released, it is hidden and the indicator row, which refresh may have
		// hidden, comes back.
		if (topImageItem != null && topImageItem.getVideoView() != null) {
			topImageItem.getVideoView().release();
			topImageItem.getVideoView().setVisibility(View.GONE);
			indicatorContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refresh() {
		if (indicatorContainer != null) {
			indicatorContainer.setVisibility(View.GONE);
		}
	}

	public void hideCommission(){
		if (commissionProportion != null) {
			commissionProportion.setVisibility(View.GONE);
		}
	}
	
	public MYVideoView getVideoView() {
		return topImageItem != null ? topImageItem.getVideoView() : null;
	}
}
