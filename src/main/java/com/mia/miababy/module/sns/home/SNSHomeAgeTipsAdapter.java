/*
 * Feeds the header item's tipsList into the age picker, one SNSHomeAgePickerItem per TipsInfo. The
 * header item and SNSHomeAgeTipsCallback own and grow that list, so notifyDataSetChanged must
 * follow any change to it.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.TipsInfo;

final class SNSHomeAgeTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final SNSHomeAgeHeaderItem item;

	SNSHomeAgeTipsAdapter(SNSHomeAgeHeaderItem headerItem) {
		this.item = headerItem;
	}

	public final int getItemCount() {
		return this.item.tipsList.size();
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((SNSHomeAgePickerItem) holder.itemView).bind(this.item.tipsList.get(position));
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SNSHomeAgeTipsViewHolder(this, new SNSHomeAgePickerItem(this.item.getContext()));
	}
}
