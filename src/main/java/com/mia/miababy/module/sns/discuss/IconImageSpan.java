/*
 * Image span that draws its icon centred vertically on the text line instead of resting on the
 * baseline.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public final class IconImageSpan extends ImageSpan {
    public IconImageSpan(Context context, int drawable) {
        super(context, drawable);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint between ascent and descent around baseline y, minus half the drawable
        // height. For example, y 100, ascent -30 and descent 8 give a centre of 89, so a 20px-high
        // icon is drawn from 79.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
