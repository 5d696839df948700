/*
 * Row of the checkout pay-info list, inflated from checkout_payinfo_item. It holds a left label, a
 * right value with a delete line, an optional tips line, top and bottom dividers, and an optional
 * description toggled by an arrow. setItemDescription installs ItemDescriptionToggleListener. That
 * listener reads and writes expanded, arrowView and descriptionView directly, so these are
 * package-visible.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.exp.R;

public final class PayInfoItemView extends RelativeLayout {

	/**
	 * Starts true because a newly set description is first shown expanded with the arrow selected.
	 */
	boolean expanded = true;   // 说明文案是否显示
	
    private TextView leftTextView;
    private DeleteLineTextView rightTextView;
    private TextView tipsTextView;
    private Context context;
    private View topLine;
	private View bottomLine;
	ImageView arrowView;     // 右箭头
	TextView descriptionView;   // 说明文案


	public PayInfoItemView(Context context) {
		super(context);

		this.context = context;
         
		// Inflating with this view as root attaches the layout as its children and returns this
		// view, so the lookups below search the row itself.
		View view = LayoutInflater.from(this.context).inflate(R.layout.checkout_payinfo_item, this);
		this.leftTextView = (TextView)view.findViewById(R.id.payinfo_left_textView);
		this.rightTextView = (DeleteLineTextView)view.findViewById(R.id.payinfo_right_textView);
		this.tipsTextView = (TextView)view.findViewById(R.id.payinfo_tips_textView);
		this.topLine = view.findViewById(R.id.topLine_view);
		this.bottomLine = view.findViewById(R.id.bottomLine_view);
		this.arrowView = (ImageView)view.findViewById(R.id.rightArrow_imageView);
		this.descriptionView = (TextView)view.findViewById(R.id.item_description_textView);
		
	}
	
	public final void hideBottomLine() {
		this.bottomLine.setVisibility(View.GONE);
	}
	
	public final void setTopLineVisibility(int visibilty){
		this.topLine.setVisibility(visibilty);
	}
	
	public final void setItemDescription(String description){
		// Non-empty text shows the description with the arrow selected, matching expanded, and
		// makes the whole row the click target that toggles it.
		if(!TextUtils.isEmpty(description)){
			this.arrowView.setVisibility(View.VISIBLE);
			this.descriptionView.setVisibility(View.VISIBLE);
	    	this.descriptionView.setText(description);
	    	this.arrowView.setSelected(true);
	    	this.setOnClickListener(new ItemDescriptionToggleListener(this, description));
		}else{
			// Null or empty text hides the arrow and description, and clears the row's click
			// listener so the row no longer toggles.
			if(this.arrowView.getVisibility() == View.VISIBLE){
				this.arrowView.setVisibility(View.GONE);
			}
			if(this.descriptionView.getVisibility() == View.VISIBLE){
				this.descriptionView.setVisibility(View.GONE);
			}
			this.setOnClickListener(null);
		}
	}
	
    public final void setLeftTextView(String text) {
        this.leftTextView.setText(text);
    }
    
    public final void setRightTextView(String text) {
        // The delete-line start position is the text's length, e.g. 5 for "12.00".
        this.rightTextView.setStartPosition(text.length());
        this.rightTextView.setText(text);
    }

    public final void setTipsTextView(String text) {
        // Null or empty text hides the tips line; otherwise the text is set and the line is shown.
        if (TextUtils.isEmpty(text)) {
            this.tipsTextView.setVisibility(View.GONE);
        } else {
            this.tipsTextView.setText(text);
            this.tipsTextView.setVisibility(View.VISIBLE);
        }
    }
}
