package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusIncomeData;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * Displays one income record, with its amount, date, fan avatar, nickname and status text, and
 * opens that order's income detail when tapped. bind stores the record as the view's tag, and
 * onClick reads it back. Because of this the click always acts on whichever record was bound most
 * recently, even after RecyclerView has recycled the view.
 */
public final class IncomeItemView extends LinearLayout implements View.OnClickListener {

	private TextView incomeView;
	private TextView dateView;
	private SimpleDraweeView avatarView;
	private TextView nameView;
	private TextView statusView;

	/**
	 * The click listener is set once here and not in bind, because the handler reads the current
	 * record from the tag.
	 */
	public IncomeItemView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.inflate(this.getContext(), R.layout.plus_income_list_item, this);
		this.incomeView = (TextView) this.findViewById(R.id.income);
		this.dateView = (TextView) this.findViewById(R.id.date);
		this.avatarView = (SimpleDraweeView) this.findViewById(R.id.header_image);
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.statusView = (TextView) this.findViewById(R.id.status);
		this.setOnClickListener(this);
	}

	public final void bind(PlusIncomeData data) {
		String income = NumberFormatUtils.format(data.income);
		// A positive income gets a leading "+". A zero or negative value is shown as
		// NumberFormatUtils formats it.
		this.incomeView.setText(data.income > 0 ? "+" + income : income);
		this.dateView.setText(data.date);
		ImageLoader.display(data.fans_icon, this.avatarView);
		this.nameView.setText(data.fans_nick_name);
		this.statusView.setText(data.status_txt);
		// The tag is the only link from the view back to its record, and onClick depends on it.
		this.setTag(data);
	}

	@Override
	public final void onClick(View view) {
		PlusIncomeData data = (PlusIncomeData) this.getTag();
		// A record with no order id does nothing when tapped.
		if (null != data && !TextUtils.isEmpty(data.order_id)) {
			ActivityNavigator.openOrderIncomeDetail(this.getContext(), data.order_id, data.type);
		}
	}
}
