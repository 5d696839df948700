/*
 * Backs the self-saving RecyclerView straight from the activity's dataList, which
 * SelfSaveListCallback fills. A PlusSaveMoneyData entry becomes a PlusSaveMoneyItemView row. Any
 * other entry, such as the plain MYData added when the first page is empty, becomes a placeholder
 * image sized to fill the screen below the title bar, summary and data title. The adapter has no
 * list of its own, so dataList changes must be followed by a notify call.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusSaveMoneyData;

final class SelfSaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final SelfSaveMoneyActivity activity;
	private final int emptyViewType = 1;
	private final int itemViewType = 0;

	SelfSaveAdapter(SelfSaveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		return this.activity.dataList.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// For example, [MYData] gives one row of type 1, and [PlusSaveMoneyData,
		// PlusSaveMoneyData] gives two rows of type 0.
		return this.activity.dataList.get(position) instanceof PlusSaveMoneyData ? this.itemViewType : this.emptyViewType;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Placeholder rows get their image when created, so only real rows need binding.
		switch (this.getItemViewType(position)) {
			case itemViewType:
				((PlusSaveMoneyItemView) holder.itemView).bind((PlusSaveMoneyData) this.activity.dataList.get(position));
				break;
			default:
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case itemViewType:
				holder = new IncomeRecordHolder(this, new PlusSaveMoneyItemView(this.activity));
				break;
			case emptyViewType:
				// the empty view fills the screen below the title bar, header and data title
				int height = DensityUtil.getScreenHeight() - this.activity.mHeader.getMeasuredHeight() - this.activity
						.summaryView.getMeasuredHeight() - this.activity.titleView.getMeasuredHeight();
				// The height comes from measured views at creation time, so the title bar,
				// summaryView and titleView need to have been laid out, or their heights count as
				// zero.
				FrameLayout frameLayout = new FrameLayout(this.activity);
				// -1 is MATCH_PARENT, so the frame spans the list width.
				frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
				ImageView imageView = new ImageView(this.activity);
				frameLayout.addView(imageView);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, height);
				layoutParams.gravity = Gravity.CENTER;
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(R.drawable.plus_empty_data_image);
				holder = new IncomeFooterHolder(this, frameLayout);
				break;
			default:
		}
		return holder;
	}
}
