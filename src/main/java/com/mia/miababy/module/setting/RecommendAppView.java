/*
 * Row view for one recommended app. It inflates recommend_app_item into itself and keeps
 * references to the icon, name, description and top divider. setItemData fills the texts and icon
 * and attaches new click listeners for the row and the icon. setTopLine shows or removes the
 * divider.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.RecommendApp;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

/**
 * 单个item
 *
 */
public final class RecommendAppView extends RelativeLayout {

	private RoundedImageView icon;
	private TextView nameView, descriptionView;
	/**
	 * Package-private so the click listeners can start activities with it.
	 */
	Context context;
	private View firstLayout;

	public RecommendAppView(Context context) {
		super(context);

		this.context = context;
		
		// Inflates with this as root, so the layout's views become children of this
		// RelativeLayout.
		View.inflate(context, R.layout.recommend_app_item, this);
		
		firstLayout = this.findViewById(R.id.first_layout);
		icon = (RoundedImageView) this.findViewById(R.id.app_icon);
		nameView = (TextView) this.findViewById(R.id.app_name);
		descriptionView = (TextView) this.findViewById(R.id.app_description);
	}
	
	/**
	 * 设置item数据
	 */
	public final void setItemData(RecommendApp item) {
		// TextUtils.isEmpty is true for null as well, so a missing name or text shows as "".
		this.nameView.setText(TextUtils.isEmpty(item.app_name) ? "" : item.app_name);
		descriptionView.setText(TextUtils.isEmpty(item.recommand_languge) ? "" : item.recommand_languge);

		ImageLoader.displayImage(item.icon, icon);
		// Fresh listeners on each bind replace those of the item a recycled row showed before.
		this.setOnClickListener(new RecommendItemClickListener(this, item));
		icon.setOnClickListener(new RecommendIconClickListener(this, item));
	}
	
	public final void setTopLine(boolean isShow) {
		// GONE removes the divider's space from the layout, unlike INVISIBLE.
		firstLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
}
