/*
 * Plain holder for a picker item. It keeps its adapter reference and adds no behaviour.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SNSHomeAgeTipsViewHolder extends RecyclerView.ViewHolder {

	final SNSHomeAgeTipsAdapter adapter;

	SNSHomeAgeTipsViewHolder(SNSHomeAgeTipsAdapter tipsAdapter, View view) {
		super(view);

		this.adapter = tipsAdapter;
	}
}
