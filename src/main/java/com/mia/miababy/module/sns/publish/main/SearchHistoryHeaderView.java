/*
 * Header for the bought-records search list, with three states. showHistory shows the history
 * block with its empty-state button. setDisplayCustom shows a custom-tag block with the typed
 * keyword. setDisplayHistory shows the history block alone, or nothing. Taps on the custom-tag
 * area report the shown text, trimmed, to the tag click listener.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class SearchHistoryHeaderView extends LinearLayout implements View.OnClickListener {

	private View historyLayout;
	private View customTagLayout;
	private TextView searchText;
	private View customClick;
	private View emptyButton;
	private OnTagClickListener tagClickListener;

	public SearchHistoryHeaderView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.brand_listview_header, this);
		setOrientation(VERTICAL);
		historyLayout = findViewById(R.id.historyLayout);
		customTagLayout = findViewById(R.id.customTagLayout);
		searchText = (TextView) findViewById(R.id.seach_text_tag);
		customClick = findViewById(R.id.customClick);
		emptyButton = findViewById(R.id.bugrecordsEmpotyBtn);

		customClick.setOnClickListener(this);
		// Every block starts hidden until the owner picks one of the states.
		historyLayout.setVisibility(View.GONE);
		customTagLayout.setVisibility(View.GONE);
		emptyButton.setVisibility(View.GONE);
	}

	public final void showHistory() {
		customTagLayout.setVisibility(View.GONE);
		historyLayout.setVisibility(View.VISIBLE);
		emptyButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClick(View v) {
		// The id check limits this handler to the custom-tag area, even though the whole class
		// acts as a click listener.
		if (v.getId() == R.id.customClick) {
			if (tagClickListener != null) {
				tagClickListener.onTagClick(searchText.getText().toString().trim());
			}
		}
	}

	public final void setDisplayCustom(String keyword) {
		customTagLayout.setVisibility(View.VISIBLE);
		// In this state the keyword text is shown while its tap area is hidden.
		customClick.setVisibility(View.GONE);
		historyLayout.setVisibility(View.GONE);
		searchText.setText(keyword);
		emptyButton.setVisibility(View.GONE);
	}

	public final void setDisplayHistory(boolean show) {
		historyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		customTagLayout.setVisibility(View.GONE);
		emptyButton.setVisibility(View.GONE);
	}

	public final void setOnTagClick(OnTagClickListener listener) {
		this.tagClickListener = listener;
	}
}
