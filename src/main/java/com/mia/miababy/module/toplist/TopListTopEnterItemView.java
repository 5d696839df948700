/*
 * Recommendation card for another ranking: a title, a styled description and up to three product
 * thumbnails. Tapping the card opens that ranking. setRecommendInfo must run before a click,
 * because onClick reads the stored info. The view is built in code by the adapter, so it sets its
 * own RecyclerView layout params.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TopListRecommendInfo;
import com.mia.miababy.utils.ActivityNavigator;

public class TopListTopEnterItemView extends FrameLayout implements View.OnClickListener{
	private TextView titleView;
	private TextView descView;
	private SimpleDraweeView skuImageView1;
	private SimpleDraweeView skuImageView2;
	private SimpleDraweeView skuImageView3;
	private LinearLayout skuImageLayout;
	        
	        
    private TopListRecommendInfo recommendInfo;
    
    public TopListTopEnterItemView(Context context) {
        this(context, null);
    }

    public TopListTopEnterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnClickListener(this);
        
        int sidePadding = DensityUtil.dip2px(10f);
          
        inflate(getContext(), R.layout.toplist_top_enter_item, this);
        this.setPadding(sidePadding, 0, sidePadding, sidePadding);
        // The adapter creates this view without a parent, so explicit params make it fill the
        // RecyclerView's width and wrap its height.
        this.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        this.titleView = (TextView)findViewById(R.id.topTitle);
        this.descView = (TextView)findViewById(R.id.topDesc);
        this.skuImageView1 =(SimpleDraweeView) findViewById(R.id.skuImage1);
        this.skuImageView2 =(SimpleDraweeView) findViewById(R.id.skuImage2);
        this.skuImageView3 =(SimpleDraweeView) findViewById(R.id.skuImage3);
        
        this.skuImageLayout =(LinearLayout) findViewById(R.id.skuImageLayout);
    }
    
    
    
    public final void setRecommendInfo(TopListRecommendInfo item){
    	this.recommendInfo = item;
    	this.titleView.setText(item.recommend_title);
		
    	// Missing totals or counts become empty strings, so the format never receives null.
    	String desc = ResourceUtils.getString(R.string.topDescStr,
    			TextUtils.isEmpty(item.recommend_sku_total) ? "" : item.recommend_sku_total,
    			TextUtils.isEmpty(item.recommend_comment_num) ? "" : item.recommend_comment_num);
    	// The description is styled with a fixed color and bold through SpanBuilder.
    	SpanBuilder builder = new SpanBuilder(desc, "", (byte) 0).color(0xFFFF1A3E).style(Typeface.BOLD);
        this.descView.setText(builder.build());
       // With a null list, or fewer than three products, the exception stops the loading early and
       // is ignored. The remaining thumbnails are then not updated and keep whatever they showed
       // before.
       try{
		   ImageLoader.display(item.recommend_product.get(0).sku_pic, this.skuImageView1);
		   ImageLoader.display(item.recommend_product.get(1).sku_pic, this.skuImageView2);
		   ImageLoader.display(item.recommend_product.get(2).sku_pic, this.skuImageView3);
       }catch(Exception e){
    	   
       }
    }
    

	@Override
	public void onClick(View v) {
		// Opens the ranking identified by this card's rank_id and type.
		ActivityNavigator.openTopList(getContext(), recommendInfo.rank_id,recommendInfo.type);
	}
}
