/*
 * Card tile showing a MemberContextBlock's title and picture; tapping anywhere on it opens the
 * block's target URL or scheme. All three constructors share initView. setData stores the target
 * in the view tag, and onClick reads it back from there.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityNavigator;

public class MemberPlayCouponItemView extends LinearLayout implements View.OnClickListener {
	
	private TextView nameView;
	private SimpleDraweeView iconView;
	private TextView exchangeView;

	public MemberPlayCouponItemView(Context context) {
		super(context);
		this.initView();
	}

	public MemberPlayCouponItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public MemberPlayCouponItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	/**
	 * Orientation, background and gravity are set before inflating, making the tile a horizontally
	 * centered vertical column.
	 */
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(R.drawable.bg_member_play_coupon_shape);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		inflate(getContext(), R.layout.member_play_coupon_item, this);
		this.iconView = (SimpleDraweeView) this.findViewById(R.id.icon);
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.exchangeView = (TextView)this.findViewById(R.id.exchange);
		// The whole tile is the click target, not a single child view.
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tag holds whatever setData last stored; before any setData it is null.
		String schemeUrl = (String) this.getTag();
		ActivityNavigator.openUrlOrScheme(this.getContext(), schemeUrl);
	}

	public void setData(MemberContextBlock block) {
		// A null block leaves the tile's earlier title, image and target unchanged.
		if(block == null)return;
		this.nameView.setText(block.title);
		// Without a picture the icon is left as is, so an earlier image stays visible.
		if(block.pic != null)ImageLoader.display(block.pic.getUrl(), this.iconView);
		// The target is kept in the view tag so that onClick can read it without a separate field.
		this.setTag(block.target_url);
	}
	
}
