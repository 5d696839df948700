/*
 * Lists the fragment's relationWords as SearchPromptItemView rows and reuses recycled views. Each
 * row shows its keyword and sends taps to the fragment itself. The count reads the fragment's list
 * on every call and treats null as empty. getItem returns null and ids are 0, so rows are read
 * from relationWords by position.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SearchFragmentWordsAdapter extends BaseAdapter {
    final ProductSearchFragment fragment;

    SearchFragmentWordsAdapter(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.relationWords == null ? 0 : this.fragment.relationWords.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the fragment's activity as context, so this needs the fragment to be attached.
            convertView = new SearchPromptItemView(this.fragment.getActivity());
        }
        SearchPromptItemView itemView = (SearchPromptItemView) convertView;
        itemView.setSearchPrompItemClickListener(this.fragment);
        itemView.setText(this.fragment.relationWords.get(position).kw);
        return convertView;
    }
}
