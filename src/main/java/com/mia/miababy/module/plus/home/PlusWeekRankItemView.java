/*
 * Shows one weekly ranking row with avatar, name, rank number and a value line. setRankMode picks
 * the sales or invite colors and also decides which value setData shows, so it must run before
 * setData, as PlusWeekRankView does for every row.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusWeekRankListItem;
import com.mia.miababy.utils.NumberFormatUtils;

public class PlusWeekRankItemView extends FrameLayout {
	private View rankItemBg;
	private SimpleDraweeView userIcon;
	private TextView userName;
	private TextView userData;
	private TextView rankNumber;
	
	/**
	 * True shows sales colors and the sales value, false shows invite colors and the invite count.
	 */
	private boolean rankMode;

	public PlusWeekRankItemView(Context context) {
		this(context, null);
	}
	
	public PlusWeekRankItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlusWeekRankItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.plus_week_rank_item, this);
		this.rankItemBg = findViewById(R.id.plus_rank_item_bg);
		this.userIcon = (SimpleDraweeView) findViewById(R.id.plus_rank_user_icon);
		this.userName = (TextView) findViewById(R.id.plus_rank_user_name);
		this.userData = (TextView) findViewById(R.id.plus_user_data);
		this.rankNumber = (TextView) findViewById(R.id.plus_week_rank_number);
	}
	
	public final void setRankMode(boolean isSale) {
		this.rankMode = isSale;
		int bgColor = isSale ? 0xfffff5cd : 0xffcfc289;
		int rn_res = isSale ? R.drawable.plus_home_sale_rank_number : R.drawable.plus_home_invite_rank_number;
		int userDataColor = isSale ? 0xff968a56 : 0xff6e653d;
		
		this.rankItemBg.setBackgroundColor(bgColor);
		this.rankNumber.setBackgroundResource(rn_res);
		// The rank number text reuses the row's background color, drawn over the number badge
		// drawable.
		this.rankNumber.setTextColor(bgColor);
		this.userData.setTextColor(userDataColor);
	}
	
	public void setData(PlusWeekRankListItem data) {
		// With a null item the row keeps whatever it showed before.
		if(data == null) return;
		ImageLoader.loadImage(data.icon, this.userIcon);
		this.userName.setText(data.name);
		this.rankNumber.setText(data.number + "");
		
		// Both strings are built on every call, with sale formatted through NumberFormatUtils and
		// invite inserted as is, but only the one matching rankMode is shown.
		String saleStr = this.getResources().getString(R.string.plus_week_rank_sale_value, NumberFormatUtils.formatString(data.sale));
		String inviteStr = this.getResources().getString(R.string.plus_week_rank_invite_value, data.invite);
		
		this.userData.setText(rankMode ? saleStr : inviteStr);
	}

}
