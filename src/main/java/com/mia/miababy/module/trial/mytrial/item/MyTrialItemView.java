/*
 * Row view for one of the user's trial applications. The constructor inflates the layout, looks up
 * the child views and attaches two click listeners. bind fills those views from a TrialItem. The
 * package-private item field is the shared state: DetailClickListener and ReportClickListener read
 * it on each tap, so taps do nothing until bind has run. The apply_status value decides the report
 * button's visibility, the state text and its colour.
 */
package com.mia.miababy.module.trial.mytrial.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TrialItem;

public final class MyTrialItemView extends LinearLayout {
    
    private SimpleDraweeView image;
    
    private TextView titleView;
    private TextView priceView;
    private TextView timeView;

    private TextView stateView;
    private TextView reportButton;
    
    /**
     * Last item passed to bind, or null before that; read by the click listeners in this package.
     */
    TrialItem item;

    public MyTrialItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.trial_my_trial_item, this);
        
        this.image = (SimpleDraweeView) this.findViewById(R.id.trial_center_commodity_item_img);
        this.titleView = (TextView) this.findViewById(R.id.trial_my_item_commodity_title);
        this.priceView = (TextView) this.findViewById(R.id.trial_my_item_price);
        // setFlags replaces every paint flag with strike-through alone, so the price is drawn
        // crossed out.
        this.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        this.timeView = (TextView) this.findViewById(R.id.trial_my_item_time);
        this.stateView = (TextView) this.findViewById(R.id.trial_my_item_state);
        this.reportButton = (TextView) this.findViewById(R.id.trial_my_item_report);
        this.reportButton.setOnClickListener(new ReportClickListener(this));
        this.setOnClickListener(new DetailClickListener(this));
    }

    public final void bind(TrialItem item) {
        this.item = item;
        
        // With no list_img the image view is left as it was, so it keeps whatever picture it
        // showed before.
        if(item.list_img != null){
            ImageLoader.displayImage(item.list_img.getUrl(), this.image);
        }
        
        this.titleView.setText(item.title);
        
        // An empty sale price hides the crossed-out price with INVISIBLE rather than GONE, so its
        // space in the layout stays reserved.
        this.priceView.setVisibility(TextUtils.isEmpty(item.getSalePrice()) ? View.INVISIBLE : View.VISIBLE);
        this.priceView.setText(String.format("¥%s", item.getSalePrice()));
        
        this.timeView.setText(String.format(this.getContext().getString(R.string.trial_apply_time), item.apply_time));
        
        // Only status 1 shows the report button. Its label follows haveSubjectID, matching
        // ReportClickListener's choice between publishing a report and viewing one.
        this.reportButton.setVisibility(item.apply_status != 1 ? View.INVISIBLE : View.VISIBLE);
        this.reportButton.setText( ! item.haveSubjectID() ?  R.string.trial_release_report : R.string.trial_release_view_report);
        
        // Statuses 0 and 1 are pink and any other value is gray. Only 0, 1 and 2 set text, so any
        // other status keeps the previous text.
        this.stateView.setTextColor(this.getResources().getColor((item.apply_status == 0 || item.apply_status == 1) ? R.color.trial_center_bg_pink_color : R.color.trial_gray_color));
        if(item.apply_status == 0){
            this.stateView.setText("申请审核中,请耐心等待");
        }else if(item.apply_status == 1){
            this.stateView.setText("申请通过!");
        }else if(item.apply_status == 2){
            this.stateView.setText("不好意思,没有通过审核");
        }
    }
    
}
