/*
 * Row view with an icon, a title and a subtitle; a tap opens the target URL or scheme of the
 * stored MemberContextBlock through ActivityNavigator.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityNavigator;

public class MemberTemplateInstructionItemView extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * Child views looked up once in initView after inflation.
	 */
	private SimpleDraweeView iconView;
	private TextView titleView;
	private TextView subTitleView;
	private MemberContextBlock block;
	/**
	 * The constructor's context, which onClick uses for navigation instead of getContext().
	 */
	private Context context;

	public MemberTemplateInstructionItemView(Context context) {
		super(context);
		this.initView(context);
	}

	public MemberTemplateInstructionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}

	public MemberTemplateInstructionItemView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		// Inflates into this view, so the layout's children become direct children of this
		// RelativeLayout.
		inflate(context, R.layout.member_template_instruction_item, this);
		this.iconView = (SimpleDraweeView) this.findViewById(R.id.icon);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.subTitleView = (TextView)this.findViewById(R.id.subTitle);
		// The whole row is the click target.
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// block is read when the tap happens; a tap does nothing while it is unset.
		if (this.block == null) {
			return;
		}
		ActivityNavigator.openUrlOrScheme(this.context, this.block.target_url);
	}

}
