/*
 * Loads hot words for the search entry view, storing the whole wrapper on the view and showing the
 * first recommended word in its keyword field; shouldShowError returns false for this callback.
 */
package com.mia.miababy.module.search;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.model.HotWordsModel;

final class SearchEntryHotWordsCallback extends ApiCallback {
	final SearchEntryView view;

	SearchEntryHotWordsCallback(SearchEntryView view) {
		this.view = view;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onDataLoaded(BaseDTO dto) {
		HotWordsDto hotWordsDto = (HotWordsDto) dto;
		view.hotWordWrapper = hotWordsDto.content;
		if (hotWordsDto.content.hot_words == null) {
			return;
		}
		for (HotWordsModel hotWord : hotWordsDto.content.hot_words) {
			// Only the first word with recommend 1 is shown, using its show_doc unless that is
			// empty, otherwise key_word.
			if (hotWord.recommend == 1) {
				view.keywordView.setText(TextUtils.isEmpty(hotWord.show_doc) ? hotWord.key_word
						: hotWord.show_doc);
				return;
			}
		}
	}
}
