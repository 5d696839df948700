// Small working replacement for MPAndroidChart's Description: a text drawn at a pixel position of the chart.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends ComponentBase {

    private String text = "";
    private float x = Float.NaN;
    private float y = Float.NaN;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The x position, NaN while none was set. */
    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }
}
