/*
 * Draws a text label centred on top of a standard ProgressBar. Text, colour, size and a bold flag
 * are stored here, and setting text, colour, size or the bold flag requests a redraw. onDraw
 * measures the string on each draw and centres it.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class TextProgressBar extends ProgressBar {

    private String text;
    private int textColor;
    private float textSize;

    private boolean fakeBold;

    public TextProgressBar(Context context) {
        super(context);
        text = "";
        textColor = Color.BLACK;
        // With no attributes the size stays at 15 as given and is used directly as pixels. An
        // XML-inflated view instead defaults to spToPx(15) in setAttrs.
        textSize = 15;
        fakeBold = false;
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = "";
        textColor = Color.BLACK;
        textSize = 15;
        fakeBold = false;
        setAttrs(attrs);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        text = "";
        textColor = Color.BLACK;
        textSize = 15;
        fakeBold = false;
        setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextProgressBar, 0, 0);
            // A missing text attribute gives null, which setText turns into an empty string.
            setText(a.getString(0));
            setTextColor(a.getColor(1, Color.BLACK));
            // The size is set directly, not through setTextSize, because getDimension already
            // returns pixels and setTextSize would run spToPx on it a second time.
            textSize = a.getDimension(2, DensityUtil.spToPx(15));

            a.recycle();
        }
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        if (fakeBold) {
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textPaint.setTypeface(null);
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // drawText takes y as the baseline. For a 200×40 bar with text bounds from (0, -20) to
        // (80, 4), the centres are 40 and -8, so the text is drawn at x 60 and baseline 28.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    public void setFakeBold(boolean fakeBold) {
        this.fakeBold = fakeBold;
        postInvalidate();
    }


    public synchronized void setText(String text) {
        // Null is stored as an empty string, so onDraw always has text to measure and draw.
        if (text != null) {
            this.text = text;
        } else {
            this.text = "";
        }
        postInvalidate();
    }

    public synchronized void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    /**
     * The argument is taken in sp and stored as pixels, so getTextSize returns the converted pixel
     * value, not the value passed in.
     */
    public synchronized void setTextSize(float textSize) {
        this.textSize = DensityUtil.spToPx(textSize);
        postInvalidate();
    }
}
