/*
 * List adapter over the fragment's subjects list. It reads the list on every call, so rows follow
 * the list once notifyDataSetChanged is called. Each row is a group card view, reused through
 * convertView, with the reputation rating and praise hidden.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

final class PlusMaterialRepositoryAdapter extends BaseAdapter {

	private final PlusMaterialRepositoryFragment fragment;

	PlusMaterialRepositoryAdapter(PlusMaterialRepositoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.subjects.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.subjects.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MYGroupCardItemView itemView;
		// A non-null convertView is cast back to the card type created below.
		if(null == convertView) {
			itemView = new MYGroupCardItemView(fragment.getContext());
			convertView = itemView;
		} else {
			itemView = (MYGroupCardItemView) convertView;
		}

		// Both flags are set on every bind, for new and reused rows alike.
		itemView.setShowReputationRating(false);
		itemView.setShowPraise(false);
		itemView.bindSubject(fragment.subjects.get(position));
		return convertView;
	}
}
