/*
 * One row of the logistics timeline built by LogisticsActivity. The constructor inflates the row
 * layout and finds its parts. setData stores a tracking item and shows its remark and time. The
 * activity then calls applyStatusStyle on the first row and hideBottomLine on the last one.
 */
package com.mia.miababy.module.order.logistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYExpress_item;

public final class LogisticsItemView extends FrameLayout{

	private ImageView icon;
	private TextView infoText;
	private TextView timeText;
	private View bottomLine;
	private View verticalLine;

	private MYExpress_item item;
	/**
	 * Compared against the first item's change_status. A status equal to either value gets the
	 * complete icon, and any other value gets the new icon.
	 */
	private int newStatus = 60;
	private int completeStatus = 270;

	private View lineLayout;
	private View contentLayout;
	private View infoTopLine;
	private View infoBottomLine;


	public LogisticsItemView(Context context) {
		super(context);
		inflate(getContext(),R.layout.logistics_item, this);
		this.setBackgroundResource(R.color.white);
		this.icon = (ImageView)this.findViewById(R.id.logistics_icon);
		this.infoText = (TextView) this.findViewById(R.id.logistics_info);
		this.timeText = (TextView) this.findViewById(R.id.logistics_time);
		this.bottomLine = this.findViewById(R.id.bottom_line);
		this.verticalLine = this.findViewById(R.id.lineVertical);
		this.infoTopLine = this.findViewById(R.id.info_top_line);
		this.infoBottomLine = this.findViewById(R.id.info_bottom_line);
		this.lineLayout = this.findViewById(R.id.lineLayout);
		this.contentLayout = this.findViewById(R.id.contentLayout);
	}

	/**
	 * Requires setData to have run first, because it reads item.change_status.
	 */
	public final void applyStatusStyle() {

		// Both texts get the same opaque colour as the phone span in LogisticsActivity. Unstyled
		// rows keep their layout colours.
		this.infoText.setTextColor(0xFF054B99);
		this.timeText.setTextColor(0xFF054B99);
		if(item.change_status == this.newStatus||item.change_status == this.completeStatus){
			this.icon.setBackgroundResource(R.drawable.logistics_complete);
		}else{
			this.icon.setBackgroundResource(R.drawable.logistics_new);
		}
		// The shared params objects are changed in place without requestLayout. That works because
		// the activity styles the row before adding it to its parent, so the first layout pass
		// picks up the margins.
		ViewGroup.MarginLayoutParams verticalLineParams = (ViewGroup.MarginLayoutParams) verticalLine.getLayoutParams();
		ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
		verticalLineParams.setMargins(0, DensityUtil.dp2px(20.0F), 0, 0);
		iconParams.setMargins(0, DensityUtil.dp2px(17.0F), 0, 0);
	}

	public final void hideBottomLine() {
		this.bottomLine.setVisibility(View.GONE);
	}

	public final void setData(MYExpress_item item) {
		this.item = item;
		this.infoText.setText(item.change_remark);
		this.timeText.setText(item.change_time);
	}
}
