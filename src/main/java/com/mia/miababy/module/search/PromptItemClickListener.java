/*
 * Click handler for a prompt item's container. It reads the view's current text at click time and
 * passes it to promptClickListener, and does nothing when no listener is set.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class PromptItemClickListener implements View.OnClickListener {
    final SearchPromptItemView promptView;

    PromptItemClickListener(SearchPromptItemView promptView) {
        this.promptView = promptView;
    }

    public final void onClick(View v) {
        PromptClickListener listener = promptView.promptClickListener;
        if (listener != null) {
            listener.onPromptClick(promptView.textView.getText().toString());
        }
    }
}
