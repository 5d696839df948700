/*
 * Centered vertical tile with an icon and a name taken from a MemberContextBlock; tapping it opens
 * the block's target URL or scheme. All three constructors share initView. setData stores the
 * target in the view tag, and onClick reads it back from there.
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

public class MemberTemplateItemView extends LinearLayout implements View.OnClickListener {
	
	private SimpleDraweeView iconView;
	private TextView nameView;

	public MemberTemplateItemView(Context context) {
		super(context);
		this.initView();
	}

	public MemberTemplateItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public MemberTemplateItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.member_template_item, this);
		// Centering and vertical orientation apply to the children inflated just above.
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.VERTICAL);
		this.iconView = (SimpleDraweeView) this.findViewById(R.id.icon);
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Reads the target stored by setData; before any setData the tag is null.
		String schemeUrl = (String) this.getTag();
		ActivityNavigator.openUrlOrScheme(this.getContext(), schemeUrl);
	}

	public void setData(MemberContextBlock block) {
		// A null block leaves the tile's earlier image, target and name unchanged.
		if(block == null)return;
		// Without a picture the icon is left as is, so an earlier image stays visible.
		if(block.pic != null)ImageLoader.display(block.pic.getUrl(), this.iconView);
		this.setTag(block.target_url);
        // A null title is shown as an empty string, clearing the earlier name when the tile is
        // bound again.
        this.nameView.setText(block.title == null ? "" : block.title);
	}
	
}
