/*
 * Backs the income RecyclerView straight from the activity's incomeList, which IncomeListCallback
 * fills and then signals through notifyDataSetChanged. A PlusIncomeData entry becomes a tappable
 * IncomeItemView row. Any other entry, such as the plain MYData added when the first page comes
 * back empty, becomes one placeholder image sized to fill the space left on screen. The adapter
 * holds no list of its own, so each change to incomeList must be followed by a notify call.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusIncomeData;

final class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final IncomeActivity activity;
	private final int emptyViewType = 1;
	private final int itemViewType = 0;

	IncomeAdapter(IncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		return this.activity.incomeList.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// The type is chosen by the entry's class: for a list of [PlusIncomeData, PlusIncomeData],
		// both rows are type 0; for [MYData], the single row is type 1.
		return this.activity.incomeList.get(position) instanceof PlusIncomeData ? this.itemViewType : this.emptyViewType;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Placeholder rows get their image when created, so only real rows need binding here.
		switch (this.getItemViewType(position)) {
			case itemViewType:
				((IncomeItemView) holder.itemView).bind((PlusIncomeData) this.activity.incomeList.get(position));
				break;
			default:
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case itemViewType:
				holder = new IncomeItemHolder(this, new IncomeItemView(this.activity));
				break;
			case emptyViewType:
				// the empty view fills the screen below the title bar, header and data title
				int height = DensityUtil.getScreenHeight() - this.activity.mHeader.getMeasuredHeight() - this.activity
						.headerView.getMeasuredHeight() - this.activity.dataTitleView.getMeasuredHeight();
				// The height is read from measured views when the holder is created, so the
				// header, title bar and data title must already be laid out, or their measured
				// heights count as zero.
				FrameLayout frameLayout = new FrameLayout(this.activity);
				// -1 is MATCH_PARENT, so the frame spans the list width at the computed height.
				frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
				ImageView imageView = new ImageView(this.activity);
				frameLayout.addView(imageView);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, height);
				layoutParams.gravity = Gravity.CENTER;
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(R.drawable.plus_empty_data_image);
				holder = new IncomeEmptyHolder(this, frameLayout);
				break;
			default:
		}
		return holder;
	}
}
