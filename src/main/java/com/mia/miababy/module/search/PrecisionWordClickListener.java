/*
 * Reports a tapped precision word to the words view's precisionClickListener, reading the word
 * from the keyword view's tag, which must be a String; with no listener set the click is ignored.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.TextView;

final class PrecisionWordClickListener implements View.OnClickListener {

    final SearchPrecisionWorldsView wordsView;
    final TextView keywordView;

    PrecisionWordClickListener(SearchPrecisionWorldsView wordsView, TextView keywordView) {
        this.wordsView = wordsView;
        this.keywordView = keywordView;
    }

    @Override
    public final void onClick(View v) {
        if (wordsView.precisionClickListener != null) {
            wordsView.precisionClickListener.onPrecisionClick((String)keywordView.getTag());
        }
    }
}
