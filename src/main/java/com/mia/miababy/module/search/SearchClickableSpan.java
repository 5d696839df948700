/*
 * Text span that reports a tapped keyword to the adapter's listener and draws in a fixed colour
 * without underline.
 */
package com.mia.miababy.module.search;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class SearchClickableSpan extends ClickableSpan {
	final HomeSearchProductAdapter adapter;

	SearchClickableSpan(HomeSearchProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View widget) {
		if (this.adapter.listener != null) {
			// The keyword is read from the host view's tag, which must be a String or null,
			// because Class.cast throws on any other type; with no listener the tap is ignored.
			this.adapter.listener.onKeywordSelected(String.class.cast(widget.getTag()));
		}
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(-230315);
		ds.setUnderlineText(false);
	}
}
