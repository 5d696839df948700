/*
 * Lays a ClipZoomImageView under a dimmed frame. The frame is painted over the children after they
 * draw, leaving clear only a centred square inset by horizontalPadding on each side. The same
 * padding is passed to the zoom view so that both agree on where the square lies.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mia.commons.ui.DensityUtil;

/**
 * 裁剪区域：缩放图片 + 正方形裁剪框
 * Holds the zoomable image and shades everything outside the clip square, which it outlines.
 */
public final class ClipImageLayout extends RelativeLayout {

    private final ClipZoomImageView zoomImageView;
    private final Paint paint = new Paint();
    /**
     * Defaults to 20dp; setHorizontalPadding keeps this value equal to the zoom view's copy and
     * redraws the frame.
     */
    private int horizontalPadding = DensityUtil.dpToPx(20f);

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.zoomImageView = new ClipZoomImageView(context);
        addView(this.zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.zoomImageView.setHorizontalPadding(this.horizontalPadding);
        setWillNotDraw(false);
    }

    public final ClipZoomImageView getZoomImageView() {
        return this.zoomImageView;
    }

    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.zoomImageView.setHorizontalPadding(horizontalPadding);
        invalidate();
    }

    public final void setImageBitmap(Bitmap bitmap) {
        this.zoomImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the shade and the outline sit on top of the image.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For example, width 1080, padding 60 and height 1600 give a 960 square whose top is at
        // 320. The four shade rectangles (top band, bottom band and the two side strips between
        // them) do not overlap, so the translucent black is even.
        int size = width - 2 * this.horizontalPadding;
        int top = (height - size) / 2;

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0xAA000000);
        canvas.drawRect(0, 0, width, top, this.paint);
        canvas.drawRect(0, top + size, width, height, this.paint);
        canvas.drawRect(0, top, this.horizontalPadding, top + size, this.paint);
        canvas.drawRect(width - this.horizontalPadding, top, width, top + size, this.paint);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(0xFFFFFFFF);
        this.paint.setStrokeWidth(DensityUtil.dpToPx(1f));
        canvas.drawRect(this.horizontalPadding, top, width - this.horizontalPadding, top + size, this.paint);
    }
}
