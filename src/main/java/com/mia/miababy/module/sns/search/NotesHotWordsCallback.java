/*
 * Passes hot search words to the notes filter fragment when the response holds at least one. A
 * null or empty list leaves the current hot words as they are.
 */
package com.mia.miababy.module.sns.search;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HotWordsDto;

final class NotesHotWordsCallback extends ApiCallback<HotWordsDto> {
    final MYGroupNotesFilterFragment fragment;

    NotesHotWordsCallback(MYGroupNotesFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false tells the base callback not to show an error on failure.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        HotWordsDto dto = (HotWordsDto) baseDTO;
        if (dto.content.hot_words != null && dto.content.hot_words.size() != 0) {
            this.fragment.setHotWords(dto.content.hot_words);
        }
    }
}
