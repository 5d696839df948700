/*
 * Draws its span of text over a rounded background, using a fixed background color, white text and
 * 1dp padding.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.mia.commons.ui.DensityUtil;

public final class RoundedBackgroundSpan extends ReplacementSpan {
    private int backgroundColor = 0;
    /**
     * Passed straight to drawRoundRect, so it is 4 pixels, not 4dp.
     */
    private int cornerRadius  = 4;
    private int textColor = 0;
    private int padding;

    public RoundedBackgroundSpan() {
        this.backgroundColor = Color.parseColor("#DFA74A");
        this.textColor = Color.parseColor("#FFFFFF");
        this.padding = DensityUtil.dpToPx(1.0f);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box spans the measured text width and runs from two paddings below the line top to
        // one padding below the baseline.
        RectF r = new RectF(x , padding * 2 + top, x + paint.measureText(text, start, end), y + this.padding);
        paint.setColor(this.backgroundColor);
        canvas.drawRoundRect(r, this.cornerRadius, this.cornerRadius, paint);
        // The paint is left set to textColor after drawing.
        paint.setColor(this.textColor);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // (top + y + padding) / 2 is integer division. With top 0, y 40, padding 3, ascent -20 and descent 5
        // this gives 21 + 12.5 - 5 + 3 = 31.5.
        canvas.drawText(text, start, end, x, (top + y + this.padding) / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent + this.padding, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the measured text width with no extra room, and fm is left untouched, so
        // the span keeps the line's existing height.
        return Math.round(paint.measureText(text, start, end));
    }
}
