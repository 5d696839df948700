/*
 * Shows related words for the notes filter. The first successful response creates the prompt
 * adapter and attaches it to remindList. Each response replaces the adapter's words and then calls
 * the fragment's onRelationWordsLoaded.
 */
package com.mia.miababy.module.sns.search;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelationWordsDto;

final class NotesRelationWordsCallback extends ApiCallback<RelationWordsDto> {
    final MYGroupNotesFilterFragment fragment;

    NotesRelationWordsCallback(MYGroupNotesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The adapter is created lazily, so later responses reuse the same one and its list view
        // binding.
        if (this.fragment.remindAdapter == null) {
            this.fragment.remindAdapter = new NotesPromptAdapter(this.fragment);
            this.fragment.remindList.setAdapter(this.fragment.remindAdapter);
        }

        RelationWordsDto dto = (RelationWordsDto) baseDTO;
        this.fragment.remindAdapter.setWords(dto.content.relation_words);
        this.fragment.onRelationWordsLoaded();
    }
}
