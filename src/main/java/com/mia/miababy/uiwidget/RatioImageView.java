/*
 * Fresco drawee view that adds one thing: it sets the aspect ratio from a separate width and
 * height. Its constructors only chain to the matching SimpleDraweeView ones.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class RatioImageView extends SimpleDraweeView {
    public RatioImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * The division is done in double and then narrowed to float, so only the proportion matters.
     * For example, setRatio(750, 500) gives 1.5.
     */
    public void setRatio(double width, double height) {
        this.setAspectRatio((float) (width / height));
    }
}
