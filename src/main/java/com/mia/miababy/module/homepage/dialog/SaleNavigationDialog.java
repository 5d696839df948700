/*
 * Shows a full-height panel anchored to the left edge, with a background color, header image and
 * navigation list all taken from the content passed to the constructor. The dialog is handed to
 * NavigationAdapter as its item-click listener, so the adapter can call onItemClick, which
 * dismisses the panel. Back and outside touches also close it.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.dto.HomeSaleNavigationDTO.HomeSaleNavigationContent;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.homepage.logic.NavigationAdapter;
import com.mia.miababy.module.homepage.view.navigation.OnNavigationItemClickListener;
import com.mia.miababy.utils.AppUtils;

public final class SaleNavigationDialog extends Dialog implements OnNavigationItemClickListener {

	private HomeSaleNavigationContent content;

    private View background;
    private SimpleDraweeView headerImage;
    private ListView navigationList;

	/**
	 * content must be non-null; onCreate reads its fields without a check.
	 */
	public SaleNavigationDialog(Context context, HomeSaleNavigationContent content) {
		super(context, R.style.homepage_sale_navigation_dialog);
		this.content = content;
	}

	@Override
	public final void onItemClick() {
		this.dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.homepage_sale_dialog);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		// Left gravity with wrap-content width and match-parent height turns the window into a
		// side strip spanning the full available height.
		this.getWindow().setGravity(Gravity.LEFT);
		this.getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
		this.background = this.findViewById(R.id.homepage_sale_navigation_bg);
		this.headerImage = (SimpleDraweeView) this.findViewById(R.id.navigationHeaderImage);
		this.navigationList = (ListView) this.findViewById(R.id.navigationListView);
		// bake_color falls back to transparent through parseColor's second argument.
		this.background.setBackgroundColor(AppUtils.parseColor(this.content.bake_color, Color.TRANSPARENT));
		ImageLoader.load(this.content.title_pic, this.headerImage);
		this.navigationList.setAdapter(new NavigationAdapter(this.getContext(), this.content.top_content,
				this.content.bottom_content, this));
	}

}
