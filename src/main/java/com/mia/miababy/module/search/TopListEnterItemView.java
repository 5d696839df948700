/*
 * Card that opens a product top list. bindData shows either one full cover image or a title, a
 * highlighted comment count and up to four thumbnails, and keeps the bound info for onClick. A tap
 * logs a product-click event when a click parameter has been set. It then opens either the native
 * top-list screen or the info's url, depending on goToTopListActivity.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class TopListEnterItemView extends LinearLayout implements View.OnClickListener{
    private LinearLayout contentLayout;
    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView upNumView;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;
    private SimpleDraweeView thirdImage;
    private SimpleDraweeView fourthImage;
    private MYProductTopListInfo topListInfo;
    private ProductClickParam clickParam;
	public TopListEnterItemView(Context context) {
		this(context, null);
	}

	/**
	 * The whole card is its own click target and has a white background, so onClick handles taps
	 * anywhere on it.
	 */
	public TopListEnterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
        inflate(getContext(), R.layout.toplist_enter_item, this);
        setOnClickListener(this);
        setBackgroundResource(R.color.white);
        contentLayout = (LinearLayout) findViewById(R.id.topContentLayout);
        titleView = (TextView) findViewById(R.id.title);
        upNumView = (TextView) findViewById(R.id.upNum);
        firstImage =  (SimpleDraweeView) findViewById(R.id.image0);
        secondImage =  (SimpleDraweeView) findViewById(R.id.image1);
        thirdImage =  (SimpleDraweeView) findViewById(R.id.image2);
        fourthImage =  (SimpleDraweeView) findViewById(R.id.image3);
        coverImage = (SimpleDraweeView) findViewById(R.id.cover);
    }


    public final void bindData(MYProductTopListInfo topListInfo){
        // Null info or an empty picture list returns before anything is stored, so the view keeps
        // its earlier content and its earlier click target.
        if(topListInfo == null || topListInfo.conver_pic == null|| topListInfo.conver_pic.isEmpty()){
            return;
        }
        this.topListInfo = topListInfo;

        // Exactly one picture selects the single-cover layout; two or more switch to the layout
        // with the title and thumbnails.
        boolean isCover = topListInfo.conver_pic.size() == 1;
        if(isCover) {
            coverImage.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else{
            coverImage.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (isCover) {
            ImageLoader.loadImage(topListInfo.conver_pic.get(0), coverImage);
        }else{
            titleView.setText(topListInfo.title);
            // An empty count makes the view INVISIBLE rather than GONE, so the row keeps its
            // height.
            if(TextUtils.isEmpty(topListInfo.comment_num)){
                upNumView.setVisibility(View.INVISIBLE);
            }else{
                upNumView.setVisibility(View.VISIBLE);
                // The count is formatted into the topEnterStr resource. SpanBuilder then colors
                // and bolds each run of digits in the text, including a trailing percent sign if
                // present, such as "35%" or "120".
                SpanBuilder builder = new SpanBuilder(ResourceUtils.getString(R.string.topEnterStr, topListInfo.comment_num),"(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(Typeface.BOLD);
                upNumView.setText(builder.build());
            }
            // Thumbnails load in order until the list runs out. With two pictures, get(2) throws,
            // the exception is swallowed, and the third and fourth views keep whatever they showed
            // before.
            try {
                ImageLoader.loadImage(topListInfo.conver_pic.get(0), firstImage);
                ImageLoader.loadImage(topListInfo.conver_pic.get(1), secondImage);
                ImageLoader.loadImage(topListInfo.conver_pic.get(2), thirdImage);
                ImageLoader.loadImage(topListInfo.conver_pic.get(3), fourthImage);
            }catch (Exception e){
            }
        }
    }

	@Override
	public void onClick(View v) {
        // Taps before any successful bindData do nothing.
        if(this.topListInfo != null) {
            if (this.clickParam != null) {
                EventTracker.onEventProductClick(this.clickParam);
            }
            // When goToTopListActivity returns true, the native screen opens with rank_id and
            // type; otherwise url is passed to openUrlOrScheme.
            if (this.topListInfo.goToTopListActivity()) {
                ActivityNavigator.openTopList(getContext(), this.topListInfo.rank_id,this.topListInfo.type);
            }else{
                ActivityNavigator.openUrlOrScheme(getContext(),this.topListInfo.url);
            }
        }
	}
	
	public void setClickParam(ProductClickParam clickParam) {
		this.clickParam = clickParam;
	}
}
