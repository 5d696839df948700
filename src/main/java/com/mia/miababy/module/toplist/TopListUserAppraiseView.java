/*
 * Shows one user's review line under a ranked product: the avatar, plus the reviewer's name and
 * text in a single span. Tapping it opens the review list for that product. bindInfo hides the
 * whole view whenever the info, the name or the text is missing. It stores the info before that
 * check, so the click handler always works with the latest bound item.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.TopListInfo;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class TopListUserAppraiseView extends FrameLayout implements View.OnClickListener {

    private TopListInfo topListInfo;
    private TextView appraiseView;
    private SimpleDraweeView userIconView;

    private int cornerRadius;

    public TopListUserAppraiseView(Context context) {
        this(context, null);
    }

    public TopListUserAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int avatarRadius = DensityUtil.dip2px(18f);
        int sidePadding = DensityUtil.dip2px(3f);
        // Corner radius of 23dp, passed below as the indent width for the review text.
        cornerRadius = DensityUtil.dip2px(23f);
        int bottomPadding = DensityUtil.dip2px(12f);

        inflate(getContext(), R.layout.toplist_user_appraise, this);
        
        // No left or top padding. There is 3dp on the right and 12dp below.
        this.setPadding(0, 0, sidePadding, bottomPadding);

        appraiseView = (TextView) this.findViewById(R.id.userAppraise);
        userIconView = (SimpleDraweeView) this.findViewById(R.id.userIcon);

        this.setOnClickListener(this);
    }


    public final void bindInfo(TopListInfo info){
        if(info == null) {
            this.setVisibility(GONE);
            return;
        }
        this.topListInfo = info;
        // A missing name or review text hides the view rather than showing half a line.
        if ((TextUtils.isEmpty(info.koubei_user_name)) || (TextUtils.isEmpty(info.koubei_desc))) {
            this.setVisibility(GONE);
            return ;
        }
        
        StringBuilder builder = new StringBuilder(info.koubei_user_name);
        builder.append(":");
        builder.append(info.koubei_desc);
        
        // For example, name "ab" and text "cd" give "ab:cd". The range 0 to 3 covers the name and
        // its colon, which get the fixed color.
        SpanBuilder spanbuilder = new SpanBuilder(builder,0,info.koubei_user_name.length() + 1).color(0xFF999999);
        SpannableString str = spanbuilder.build();
        
        // The indent span covers the whole text and is given cornerRadius as its width.
        str.setSpan(new IndentSpan(cornerRadius),0, builder.length(),0);
        appraiseView.setText(str);
        this.setVisibility(VISIBLE);
        
        ImageLoader.display(info.koubei_avaster, userIconView);
    }


    @Override
    public void onClick(View v) {
    	// Only the product id is passed on to the review list. The other fields are filled from
    	// the bound info but are not passed anywhere.
    	MYProductInfo productInfo = new MYProductInfo();
    	productInfo.id = this.topListInfo.sku;
    	productInfo.name = this.topListInfo.sku_title;
        ArrayList<String> list = new ArrayList<>();
        list.add(this.topListInfo.sku_pic);
        
        productInfo.pic = list;
        if(!TextUtils.isEmpty(this.topListInfo.price))
            productInfo.sale_price =  Double.parseDouble(this.topListInfo.price);

        ActivityNavigator.openReputationListForProduct(getContext(), productInfo.getId());
    }
}
