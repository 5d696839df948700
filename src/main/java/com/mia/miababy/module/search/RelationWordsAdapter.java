/*
 * Backs the filter activity's related-words list, with one SearchPromptItemView per keyword.
 * Tapping a row goes through onPromptClick, which submits that text to the activity. When precise
 * is set, each row also gets a PrecisionClickListener bound to its position. The row's relation_kw
 * words are handed to the view in every case. setWords replaces the rows and refreshes the list.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.dto.RelationWordsDto;

import java.util.ArrayList;

/**
 * 相关词适配器
 */
final class RelationWordsAdapter extends BaseAdapter implements PromptClickListener {
    final ProductSearchFilterActivity activity;
    /**
     * Package-visible because PrecisionClickListener reads a row's keyword from it by position.
     */
    ArrayList<RelationWordsDto.RelationWordsItem> words = new ArrayList<>();
    private boolean precise;

    RelationWordsAdapter(ProductSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.words == null ? 0 : this.words.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are read from words by position rather than through getItem, so getItem returns
        // null and every item id is 0.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused. Otherwise a new one is created with the activity as its
        // context.
        if (convertView == null) {
            convertView = new SearchPromptItemView(this.activity);
        }
        SearchPromptItemView itemView = (SearchPromptItemView) convertView;
        // The listener and text are set on every bind because the view may have been showing
        // another row before.
        itemView.setSearchPrompItemClickListener(this);
        itemView.setText(this.words.get(position).kw);
        if (this.precise) {
            itemView.setPrecisionClickListener(new PrecisionClickListener(this, position));
        }
        itemView.setPrecisionWords(this.words.get(position).relation_kw);
        return convertView;
    }

    @Override
    public final void onPromptClick(String text) {
        this.activity.onSubmit(text);
    }

    public final void setPrecise(boolean precise) {
        this.precise = precise;
    }

    /**
     * Copies into the adapter's own list; a null list leaves it empty.
     */
    public final void setWords(ArrayList<RelationWordsDto.RelationWordsItem> list) {
        this.words.clear();
        if (list != null) {
            this.words.addAll(list);
        }
        notifyDataSetChanged();
    }
}
