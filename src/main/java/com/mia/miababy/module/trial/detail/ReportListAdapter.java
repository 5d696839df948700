/*
 * Lists the fragment's reports as group cards, or a single empty-state row while the list is
 * empty. Count and view type both read the same reports list: type 1 means the null view and type
 * 0 a report card. onBindViewHolder skips type 1 because that row has no data.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

final class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final TrialDetailReportFragment fragment;

	ReportListAdapter(TrialDetailReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getItemCount() {
            // An empty list still yields one row so the empty view has a place to appear.
            return this.fragment.reports.isEmpty() ? 1 : this.fragment.reports.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Every position gets the same type: 1 when the list is empty, otherwise 0.
		return this.fragment.reports.isEmpty() ? 1 :0 ;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
        if(viewType == 1) {
            View emptyView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.trial_detail_null_view, parent, false);
            holder = new NullViewHolder(this,emptyView);
        }else{
			MYGroupCardItemView groupCardItemView = new MYGroupCardItemView(this.fragment.getActivity());
			// Cards fill the list's width and wrap their height.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			groupCardItemView.setLayoutParams(layoutParams);
            holder = new ReportItemViewHolder(this,groupCardItemView);
		}
        return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) != 1){
			//不是 空 item
			MYGroupCardItemView groupCardItemView = (MYGroupCardItemView) holder.itemView;
			MYSubject subject = this.fragment.reports.get(position);
			// Reports are shown without the reputation rating or goods but with the choiceness
			// marker.
			groupCardItemView.setShowReputationRating(false);
			groupCardItemView.setShowReputationGoods(false);
			groupCardItemView.setShowChoiceness(true);
			groupCardItemView.bindSubject(subject);

		}
	}

}
