/*
 * RecyclerView adapter over the activity's memberList. The list holds PlusMemberItem entries or,
 * when the first page comes back empty, one placeholder MYData. Members get a MemberItemView; any
 * other entry gets an empty-state image sized to fill the screen below the header, the summary and
 * the member title.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.commons.utils.DisplayUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusMemberItem;

final class MemberManagerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final MemberManagerListActivity activity;

	private final int viewTypeMember = 0;
	private final int viewTypeEmpty = 1;

	MemberManagerListAdapter(MemberManagerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getItemCount() {
		return activity.memberList.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Any entry that is not a PlusMemberItem, such as the placeholder added by
		// MemberManagerListCallback, is drawn as the empty state.
		return this.activity.memberList.get(position) instanceof PlusMemberItem ? viewTypeMember : viewTypeEmpty;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = this.getItemViewType(position);
		switch (viewType) {
			case viewTypeMember:
				((MemberItemView)holder.itemView).bind((PlusMemberItem)activity.memberList.get(position));
				break;
			// The empty view has no data to bind.
			case viewTypeEmpty:
				break;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;

		switch (viewType) {
			case viewTypeMember:
				holder = new MemberItemViewHolder(this, new MemberItemView(activity));
				break;
			case viewTypeEmpty:
				// Height left for the empty image is the screen height minus the measured heights
				// of the header, summary and member title, e.g. 1920 - 150 - 600 - 100 = 1070px.
				// Those views must already be measured, because an unmeasured view reports zero.
				int itemHeight = DisplayUtils.getScreenHeight() - activity.mHeader.getMeasuredHeight() - activity.summaryView.getMeasuredHeight() - activity.memberTitleView.getMeasuredHeight();
				FrameLayout emptyBody = new FrameLayout(activity);
				emptyBody.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

				ImageView imageView = new ImageView(activity);
				emptyBody.addView(imageView);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
				params.gravity = Gravity.CENTER;
				// CENTER_INSIDE shrinks the image only when it is too large and keeps it centred
				// in the full-height area.
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setLayoutParams(params);
				imageView.setImageResource(R.drawable.plus_empty_data_image);

				holder = new MemberManagerEmptyViewHolder(this, emptyBody);
				break;
		}

		return holder;
	}

}
