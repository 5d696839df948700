/*
 * Plain holder for every row of the age home grid; it keeps its adapter reference.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SNSHomeAgeViewHolder extends RecyclerView.ViewHolder {

	final SNSHomeAgeAdapter adapter;

	SNSHomeAgeViewHolder(SNSHomeAgeAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;
	}
}
