/*
 * Movement method that makes ClickableSpans in a TextView tappable without consuming other
 * touches. A press highlights the span under the finger and a release fires its onClick. A touch
 * outside any span clears the selection and returns false, so the view can handle it.
 */
package com.mia.miababy.module.sns.discuss;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击位于文字area上的span或者非区域
 */
final class SpanMovementMethod extends BaseMovementMethod {
    private static SpanMovementMethod instance;

    @Override
    public final void initialize(TextView widget, Spannable text) {
        // Clears any old selection so no span starts out highlighted.
        Selection.removeSelection(text);
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout;
        int line;
        int off;
        boolean handled = false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Padding and scroll turn view coordinates into layout coordinates: x 50 with a left
            // padding of 10 and no scroll gives 40.
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            layout = widget.getLayout();
            line = layout.getLineForVertical(y);
            off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // Only the first span found at the offset is used.
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                handled = true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return handled;
    }

    /**
     * Returns a shared, lazily created instance; the class keeps no per-view state.
     */
    public static SpanMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanMovementMethod();
        }
        return instance;
    }
}
