/*
 * Feeds the withdrawal history list from the activity's shared dataList, which the list callback
 * fills. Each WithdrawCashInfo entry becomes a row drawn by WithdrawCashItemView. Any other
 * object, such as the placeholder added for an empty first page, becomes a tall empty-state view.
 * Binding reads dataList by position, so the list and the adapter must be kept in step through
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.WithdrawCashInfo;

final class WithdrawCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both type ids are final fields with constant initialisers, which makes them constants that
     * the switch statements can use as case labels.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeEmpty = 1;

	final WithdrawCashListActivity activity;

	WithdrawCashAdapter(WithdrawCashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case viewTypeItem:
				holder = new WithdrawCashItemViewHolder(this, new WithdrawCashItemView(activity));
				break;
			case viewTypeEmpty:
				// the empty view fills the screen space left below the headers
				int producHeight = DisplayUtils.getScreenHeight() - activity.mHeader.getMeasuredHeight() -
						activity.headerHelper.getMeasuredHeight() - activity.dataTitleView.getMeasuredHeight();

				LinearLayout container = new LinearLayout(activity);
				container.setOrientation(LinearLayout.VERTICAL);
				container.setGravity(Gravity.CENTER);
				// The row height comes from measured sizes, so it is only right once the header,
				// the header helper and the title view have been laid out.
				container.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, producHeight));

				ImageView imageView = new ImageView(activity);
				container.addView(imageView);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setImageResource(R.drawable.plus_with_cash_list_empty_data_image);

				TextView textView = new TextView(activity);
				LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				textViewLayoutParams.topMargin = DisplayUtils.dp2px(8);
				textView.setLayoutParams(textViewLayoutParams);
				textView.setText(R.string.plus_withdraw_cash_list_empty);
				textView.setGravity(Gravity.CENTER);
				textView.setLineSpacing(DisplayUtils.dp2px(5), 1f);
				container.addView(textView);

				holder = new WithdrawCashEmptyViewHolder(this, container);
				break;
		}

		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Empty-state rows have fixed content, so only item rows need binding.
		switch (getItemViewType(position)) {
			case viewTypeItem:
				WithdrawCashItemView view = (WithdrawCashItemView)holder.itemView;
				view.bind((WithdrawCashInfo)activity.dataList.get(position));
				break;
		}
	}

	@Override
	public final int getItemViewType(int position) {
		int viewType;
		// A type is chosen per entry, e.g. [placeholder] gives one type 1 row, and [info, info]
		// gives types 0 and 0.
		Object item = activity.dataList.get(position);
		if (item instanceof WithdrawCashInfo) {
			viewType = viewTypeItem;
		} else {
			viewType = viewTypeEmpty;
		}

		return viewType;
	}

	@Override
	public final int getItemCount() {
		// The placeholder is counted too, so an empty history still yields one row.
		return activity.dataList.size();
	}
}
