/*
 * Text button that shows the back title and, when tapped, clears the shared back state in
 * PromotionBackManager and opens the back URL as a VIEW intent.
 */
package com.mia.miababy.module.base.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYPromotionBackInfo;

/**
 * 推广链接的回退按钮
 */
public final class PromotionBackView extends TextView implements View.OnClickListener{

    /**
     * Stays null until setData, and onClick does nothing until then.
     */
    private MYPromotionBackInfo info;
    public PromotionBackView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.base_promotion_back_bg);
        this.setCompoundDrawablePadding(DensityUtil.dpToPx(5f));
        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.base_promotion_back_arrow, 0, 0, 0);
        this.setTextColor(Color.WHITE);
        this.setTextSize(12);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(info != null){
            try{
                // Cleared before launching, so the button is dropped on the next refresh even if
                // startActivity throws.
                PromotionBackManager.clearBackInfo();
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(this.info.backUrl));
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getContext().startActivity(it);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * info must be non-null, because its backTitle is read at once.
     */
    public void setData(MYPromotionBackInfo info){
        this.info = info;
        this.setText(info.backTitle);
    }
}
