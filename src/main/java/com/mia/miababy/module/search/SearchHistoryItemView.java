/*
 * A single keyword chip for recent or hot searches that reports a tap to its
 * SearchHistoryListener. The keyword reported is searchKeyword when set, otherwise the chip's
 * visible text, and setRed switches between a highlighted look and a plain one.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class SearchHistoryItemView extends FrameLayout implements View.OnClickListener {

	public enum SearchType {
		Recent,
		Hot
	}

	private TextView textView;
	private SearchHistoryListener listener;
	private SearchType searchType;
	private String searchKeyword;

	public SearchHistoryItemView(Context context) {
		super(context);
		inflate(context, R.layout.search_history_item_view, this);
		this.textView = (TextView) findViewById(R.id.search_histoty_item_tv);
		this.textView.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// With no listener set, a tap is ignored. Both callbacks get the same type and keyword;
		// the second also gets the tag through String.valueOf, which gives the text "null" when no
		// tag was set.
		if (this.listener != null) {
			this.listener.onHistoryItemSearched(this.searchType, TextUtils.isEmpty(this.searchKeyword) ? this.textView.getText().toString() : this.searchKeyword);
            this.listener.onHistoryItemSearchedWith(this.searchType,
                    TextUtils.isEmpty(this.searchKeyword) ? this.textView.getText().toString() : this.searchKeyword,
                    String.valueOf(getTag()));

		}
	}

	public final void setOnItemClickListener(SearchHistoryListener listener) {
		this.listener = listener;
	}

    public final void setRed(int type) {
		// Only type 1 is highlighted; any other value gets the plain style.
		if (type == 1) {
			this.textView.setTextColor(0xFFFA4B9B);
			this.textView.setBackgroundResource(R.drawable.bg_search_history_item_red);
		} else {
			this.textView.setTextColor(0xFF424242);
			this.textView.setBackgroundResource(R.drawable.bg_search_history_item);
		}
	}

	public final void setSearchKeyWorld(String searchKeyWorld) {
		this.searchKeyword = searchKeyWorld;
	}

	public final void setSearchType(SearchType type) {
		this.searchType = type;
	}

	public final void setText(String content) {
		this.textView.setText(content);
	}
}
