/*
 * Builds a CenteredImageSpan whose background is a drawable resource sized to fit a label. Setters
 * store dp values and a colour and return this for chaining. build() loads the drawable,
 * optionally overrides its corner radius, and measures the text to set the drawable's bounds. It
 * then hands the same text size, colour and horizontal padding to the span for drawing.
 */
package com.mia.commons.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ImageSpan;

import com.mia.commons.App;

/**
 * 可创建带有文字的背景图片
 */
public class ShapeTextBuilder {

    /**
     * 背景图 Shape Id
     */
    private int shapeResId;

    /**
     * 文字
     */
    private String text;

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
    private float horizontalPadding;

    /**
     * 竖向 padding
     */
    private float verticalPadding;

    /**
     * 背景 Shape 的圆角, 单位 dp; 0 时用 Shape 自己的圆角
     */
    private float cornerRadius;

    public ShapeTextBuilder(int shapeResId, String text) {
        this.shapeResId = shapeResId;
        this.text = text;
    }

    public final ImageSpan build() {
        if (this.shapeResId == 0) {
            // Both checks run before any resource access, so unset input fails here with
            // IllegalArgumentException.
            throw new IllegalArgumentException("shapeResId == 0");
        }
        if (this.text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }

        Drawable d = App.getContext().getResources().getDrawable(this.shapeResId);
        if (this.cornerRadius > 0 && d instanceof GradientDrawable) {
            // mutate gives this drawable its own state, so changing the radius does not alter
            // other drawables loaded from the same resource. The radius is set only when positive.
            d = d.mutate();
            ((GradientDrawable) d).setCornerRadius(DensityUtil.dpToPx(this.cornerRadius));
        }
        Paint local = new Paint();
        local.setTextSize(DensityUtil.dpToPx(this.textSize));
        int width = Math.round(local.measureText(this.text));
        // Width is the measured text plus padding on both sides; height is the text size plus
        // vertical padding on both sides. At density 2, with size 12, padding 4 and 2, and text
        // measuring 50 px, the bounds are 50+16=66 by 32.
        d.setBounds(0, 0, width + DensityUtil.dpToPx(this.horizontalPadding * 2), DensityUtil.dpToPx(this.textSize + this.verticalPadding * 2));
        // The span draws the characters it covers in the target string, not this text, so the
        // bounds only fit when it is set over the same text.
        CenteredImageSpan span = new CenteredImageSpan(d, this.textSize,
                this.textColor, this.horizontalPadding);

        return span;
    }

    /**
     * 设置文字大小，单位 dp
     */
    public final ShapeTextBuilder setTextSize(float size) {
        this.textSize = size;
        return this;
    }

    /**
     * 设置文字颜色
     */
    public final ShapeTextBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * 设置横向 padding。
     *
     * @param padding 单位是 dp
     */
    public final ShapeTextBuilder setHorizontalPadding(float padding) {
        this.horizontalPadding = padding;
        return this;
    }

    /**
     * 设置竖向 padding。
     *
     * @param padding 单位是 dp
     */
    public final ShapeTextBuilder setVerticalPadding(float padding) {
        this.verticalPadding = padding;
        return this;
    }

    /**
     * 设置背景圆角，单位 dp
     */
    public final ShapeTextBuilder cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * 横向和竖向 padding 都设为 padding，单位 dp
     */
    public final ShapeTextBuilder padding(float padding) {
        this.horizontalPadding = padding;
        this.verticalPadding = padding;
        return this;
    }

    // The same setters under the other names that callers use.

    public final ShapeTextBuilder textSize(float size) {
        return setTextSize(size);
    }

    public final ShapeTextBuilder textColor(int color) {
        return setTextColor(color);
    }

    public final ShapeTextBuilder paddingHorizontal(float padding) {
        return setHorizontalPadding(padding);
    }

    public final ShapeTextBuilder horizontalPadding(float padding) {
        return setHorizontalPadding(padding);
    }

    public final ShapeTextBuilder paddingVertical(float padding) {
        return setVerticalPadding(padding);
    }

    public final ShapeTextBuilder marginTop(float padding) {
        return setVerticalPadding(padding);
    }
}
