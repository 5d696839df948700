/*
 * Belongs to one row of RelationWordsAdapter. When a precision word is picked, it submits the
 * row's keyword and that word joined by a single space, so "milk" and "powder" submit "milk
 * powder".
 */
package com.mia.miababy.module.search;

final class PrecisionClickListener implements OnPrecisionClickListener {
    final RelationWordsAdapter adapter;
    final int position;

    PrecisionClickListener(RelationWordsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onPrecisionClick(String relationKw) {
        this.adapter.activity.onSubmit(this.adapter.words.get(this.position).kw + " " + relationKw);
    }
}
