/*
 * Header for the goods list, showing a banner and the member's mibean count and expiry text from a
 * MemberBeanHeaderInfo. A null header hides the whole view, a missing banner URL hides only the
 * banner, and missing member info leaves both texts unchanged.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;

public class MemberMibeanGoodTopView extends LinearLayout {

    private SimpleDraweeView bannerView;
    private TextView beanNumView;
    private TextView overTimeView;

    public MemberMibeanGoodTopView(Context context) {
        this(context, null);
    }

    public MemberMibeanGoodTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberMibeanGoodTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.member_mibean_goods_top_view, this);

        this.setOrientation(LinearLayout.VERTICAL);

        this.bannerView = (SimpleDraweeView) this.findViewById(R.id.goodsBanner);
        this.beanNumView = (TextView) this.findViewById(R.id.beanNum);
        this.overTimeView = (TextView) this.findViewById(R.id.overTime);
    }

    /**
     * bind only ever sets views to GONE and never back to VISIBLE, so a view hidden by one call
     * stays hidden after later calls with complete data.
     */
    public final void bind(MemberBeanHeaderInfo headerInfo) {
        if(headerInfo == null) {
            this.setVisibility(View.GONE);
        }else {
            // The banner loads only when bannerInfo, its pic and a non-empty URL are all present;
            // any gap hides it.
            if (headerInfo.bannerInfo != null && headerInfo.bannerInfo.pic != null && !TextUtils.isEmpty(headerInfo.bannerInfo.pic.getUrl())) {
                ImageLoader.display(headerInfo.bannerInfo.pic.getUrl(), this.bannerView);
            } else {
                this.bannerView.setVisibility(View.GONE);
            }
            if (headerInfo.memberInfo != null) {
                this.beanNumView.setText(headerInfo.memberInfo.mibean);
                this.overTimeView.setText(headerInfo.memberInfo.mibean_expire_desp);
            }
        }
    }
}
