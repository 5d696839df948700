/*
 * Section title whose tap destination depends on a type code. setData with a MemberTemplateInfo
 * copies the title, puts the target URL in the view tag and stores the type; setData with a String
 * sets only the text and type -1. onClick opens openMemberMibeanGoods for type 6,
 * openMemberMiBeanCoupon for -1, and the tagged URL for any other type.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.utils.ActivityNavigator;

public class MemberTemplateTitle extends LinearLayout implements View.OnClickListener {
	
	private TextView titleView;
	/**
	 * Starts at 0, so a tap before any setData takes the URL branch with a null tag.
	 */
	private int type;

	public MemberTemplateTitle(Context context) {
		super(context);
		this.initView();
	}

	public MemberTemplateTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public MemberTemplateTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.member_template_title, this);
		this.titleView = (TextView) this.findViewById(R.id.titleName);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        // Example: type 6 ignores the tag, type 3 opens the tagged URL, and type -1 opens the
        // coupon page.
        if(this.type == 6) {
            ActivityNavigator.openMemberMibeanGoods(getContext());
        } else if(this.type != -1) {
            String schemeUrl = (String) this.getTag();
            ActivityNavigator.openUrlOrScheme(this.getContext(), schemeUrl);
        } else {
            ActivityNavigator.openMemberMiBeanCoupon(this.getContext());
        }
	}

	public void setData(MemberTemplateInfo info) {
		// A null info or a null member_context leaves the title, tag and type as they were.
		if(info == null || info.member_context == null)return;
		this.titleView.setText(info.member_context.title);
		this.setTag(info.member_context.target_url);
		this.type = info.type;
	}

    // Plain title without template data; type -1 makes a click open the mibean coupon page.
    public final void setData(String title) {
        // The tag is not cleared, but type -1 means onClick never reads it.
        this.type = -1;
        this.titleView.setText(title);
    }
	
}
