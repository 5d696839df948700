/*
 * A list adapter for the notes filter fragment's suggested keywords. Each row is a
 * SearchPromptItemView showing one word's kw and sending clicks to the fragment's searchHelper.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.dto.RelationWordsDto.RelationWordsItem;
import com.mia.miababy.module.search.SearchPromptItemView;

import java.util.ArrayList;

public final class NotesPromptAdapter extends BaseAdapter {
    final MYGroupNotesFilterFragment fragment;
    private ArrayList<RelationWordsItem> words = new ArrayList<RelationWordsItem>();

    public NotesPromptAdapter(MYGroupNotesFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the contents rather than the reference, so words never becomes null. A null
     * argument leaves it empty.
     */
    public final void setWords(ArrayList<RelationWordsItem> words) {
        this.words.clear();
        if (words != null) {
            this.words.addAll(words);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public final Object getItem(int position) {
        // Items and ids are not exposed; rows are reached only through getView with a position
        // into words.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are built from the fragment's activity and then reused. The listener and text
            // are set on every call, so a recycled row never keeps an old word.
            convertView = new SearchPromptItemView(fragment.getActivity());
        }

        SearchPromptItemView itemView = (SearchPromptItemView) convertView;
        itemView.setSearchPrompItemClickListener(this.fragment.searchHelper);
        itemView.setText(words.get(position).kw);
        return convertView;
    }
}
