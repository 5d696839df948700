/*
 * ImageSpan that draws its drawable vertically centred on the line's text and then paints the
 * covered characters on top of it, so a shape background shows as a badge with its label. The
 * caller sets the drawable's bounds, which fix the badge size. Text size and horizontal padding
 * are kept in dp and converted to pixels at draw time.
 */
package com.mia.commons.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 可指定文字,并且该文字位于图片中间
 */
final class CenteredImageSpan extends ImageSpan {

    /**
     * 文字大小，单位 dp
     */
    private float textSize;

    /**
     * 文字颜色
     */
    private int textColor;

    /**
     * 横向 padding
     */
    private float padding;

    public CenteredImageSpan(Drawable b, float textSize, int textColor,
                             float padding) {
        super(b);
        this.textSize = textSize;
        this.textColor = textColor;
        this.padding = padding;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                           int bottom, Paint paint) {
        // 画背景图片
        Drawable d = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int doubledCenterY = fmPaint.descent + y + y;
        // Centres the drawable on the text's midpoint. With y=100, ascent=-40 and descent=10,
        // (-40+210)/2=85, and a 30 px tall drawable is moved up by 15 to 70.
        int transY = (fmPaint.ascent + doubledCenterY) / 2 - d.getBounds().bottom / 2;

        // The translate happens inside save/restore, so later drawing on this canvas is not
        // shifted.
        canvas.save();
        // 修正显示位置到图片中央
        canvas.translate(x, transY);
        d.draw(canvas);

        // 画文字
        paint.setTextSize(DensityUtil.dpToPx(this.textSize));
        paint.setColor(this.textColor);
        Paint.FontMetricsInt fmTxt = paint.getFontMetricsInt();
        // Baseline that centres the text inside the drawable. With bottom 30, ascent -12 and
        // descent 3 it is 15+7-3=19.
        int txtY = d.getBounds().bottom / 2 + (fmTxt.descent - fmTxt.ascent) / 2 - fmTxt.descent;
        canvas.drawText(text.subSequence(start, end).toString(), DensityUtil.dpToPx(this.padding), txtY, paint);
        canvas.restore();
    }
}
