/*
 * Shows a back button on an activity when it was opened from a link whose data URI carries a
 * non-empty "backurl" query parameter. show() reads "backname" and "backurl", stores them in one
 * static backInfo shared by every activity, and adds a PromotionBackView to the activity's content
 * frame. refresh() brings an activity's button back in line with that shared state.
 * PromotionBackView calls clearBackInfo() when tapped, so later refresh() calls remove the button.
 */
package com.mia.miababy.module.base.promotion;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYPromotionBackInfo;

/**
 * 推广唤起回退管理器
 */
public final class PromotionBackManager {

    /** 接收到的回退信息 */
    private static MYPromotionBackInfo backInfo;

    /**
     * Package-private and called by PromotionBackView just before it opens the back URL, so that
     * refresh() removes the button from screens shown afterwards.
     */
    static void clearBackInfo(){
        backInfo = null;
    }

    /**
     * Does nothing unless the intent data has a non-empty backurl, and in that case any earlier
     * backInfo is kept as it was.
     */
    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            String backTitle = uri.getQueryParameter("backname");
            String backUrl = uri.getQueryParameter("backurl");

            // A missing or empty title falls back to the shared back string, e.g.
            // "?backname=&backurl=x" gives the R.string.back text with URL "x".
            backTitle = TextUtils.isEmpty(backTitle) ? ResourceUtils.getString(R.string.back) : backTitle;
            if(!TextUtils.isEmpty(backUrl)){
                backInfo = new MYPromotionBackInfo(backTitle, backUrl);
                // The window content view is a FrameLayout on Android, which is why this cast
                // works; a null container leaves backInfo set, so a later refresh() can still add
                // the button.
                final FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
                if(container != null){
                    addBackView(container);
                }
            }
        }
    }

    /**
     * The fixed id is how refresh() finds this view again. Only bottom gravity is set, so the
     * button wraps its text and sits 153dp above the bottom at the frame's default horizontal
     * position.
     */
    private static void addBackView(FrameLayout container){
        final PromotionBackView backView = new PromotionBackView(container.getContext());
        backView.setId(R.id.base_promotion_back_id);
        backView.setData(backInfo);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = DensityUtil.dpToPx(153f);
        container.addView(backView, layoutParams);
    }

    /**
     * Keeps one button per activity in step with backInfo: it updates an existing button, removes
     * it once backInfo is cleared, or adds it when it is missing and backInfo is set.
     */
    public static void refresh(Activity activity){
        if(activity != null){
            final FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
            if(container != null){
                PromotionBackView backView = (PromotionBackView) container.findViewById(R.id.base_promotion_back_id);
                if(backView != null){
                    if(backInfo != null){
                        backView.setData(backInfo);
                    }else{
                        container.removeView(backView);
                    }
                }else{
                    if(backInfo != null){
                        addBackView(container);
                    }
                }
            }
        }
    }
}
