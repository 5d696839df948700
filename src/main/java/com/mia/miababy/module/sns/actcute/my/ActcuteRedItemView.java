package com.mia.miababy.module.sns.actcute.my;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SubjectRewardInfo;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 我的红包列表item
 */
public final class ActcuteRedItemView extends RelativeLayout {
	private SimpleDraweeView iconView;
	private TextView titleView;
	private TextView timeView;
	private TextView moneyView;

	public ActcuteRedItemView(Context context) {
		super(context);
		// Inflating with this as the root attaches the layout to the view, so the findViewById
		// calls below can find its children.
		inflate(getContext(), R.layout.actcute_my_red_item, this);
		iconView = (SimpleDraweeView) findViewById(R.id.actcute_my_red_item_icon);
		titleView = (TextView) findViewById(R.id.actcute_my_red_item_title);
		timeView = (TextView) findViewById(R.id.actcute_my_red_item_time);
		moneyView = (TextView) findViewById(R.id.actcute_my_red_item_money);
	}

	/**
	 * reward and reward.user must be non-null. The amount is shown as "+" and the formatted amount
	 * followed by 元, and the title string resource takes the nickname as its format argument.
	 */
	public final void bindReward(SubjectRewardInfo reward) {
		ImageLoader.display(reward.user.icon, iconView);
		moneyView.setText(String.format("+%s元", NumberFormatUtils.format(reward.amount)));
		titleView.setText(String.format(getContext().getString(R.string.sns_actcute_my_red_item_title), reward.user.nickname));
		timeView.setText(reward.create_time);
	}
}
