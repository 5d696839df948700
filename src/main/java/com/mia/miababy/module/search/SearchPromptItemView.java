/*
 * Row view for one search suggestion, showing the prompt text beside a SearchPrecisionWorldsView
 * of precision words. Clicks on the inner container go through PromptItemClickListener to
 * promptClickListener. setPrecisionClickListener only stores its listener, which reaches the words
 * view on the next setPrecisionWords call, so it must be set before the words are supplied.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

import java.util.ArrayList;

/**
 * 搜索词的条目
 *
 */
public final class SearchPromptItemView extends FrameLayout {

	private LinearLayout container;
	TextView textView;

	private SearchPrecisionWorldsView precisionWordsView;
    private OnPrecisionClickListener precisionListener;
    PromptClickListener promptClickListener;

	public SearchPromptItemView(Context context) {

		super(context);
		View.inflate(context, R.layout.search_product_promp_item, this);
		container = (LinearLayout) findViewById(R.id.search_promp_item_ll);
		textView = (TextView) findViewById(R.id.search_promp_item_tv);
		precisionWordsView = (SearchPrecisionWorldsView) findViewById(R.id.spwView);
		// Only the inner container gets the click handler, not the whole FrameLayout.
		container.setOnClickListener(new PromptItemClickListener(this));

	}


	public final void setPrecisionClickListener(OnPrecisionClickListener listener) {
		this.precisionListener = listener;
	}


	public final void setPrecisionWords(ArrayList<String> words) {

		// A null stored listener leaves whatever listener the words view already had.
		if (precisionListener != null) {
			precisionWordsView.setPrecisionClickListener(precisionListener);
		}

		precisionWordsView.setPrecisionWorlds(words);

	}


	public final void setSearchPrompItemClickListener(PromptClickListener listener) {
		this.promptClickListener = listener;
	}


	public final void setText(String text) {
		textView.setText(text);

		Paint paint = textView.getPaint();
		// The text width is measured in pixels with the TextView's own paint, truncated to int,
		// and passed to the words view.
		int textWidth = (int)paint.measureText(text);
		precisionWordsView.setPrompWidth(textWidth);
	}

}
