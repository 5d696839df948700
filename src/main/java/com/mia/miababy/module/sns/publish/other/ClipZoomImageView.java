/*
 * Lets the user pan and zoom a bitmap behind ClipImageLayout's crop square. All placement lives in
 * scaleMatrix. onLayout sets the first fit once per bitmap, pinch goes through onScale and drag
 * through onTouch, and taps go to ZoomDoubleTapListener. checkBorder pulls the image back before
 * each pinch or drag is shown with setImageMatrix. horizontalPadding has to match the padding the
 * parent uses for its drawn frame.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 裁剪用的图片视图：可双指缩放、拖动、双击放大，图片始终盖满中间的正方形裁剪框
 * The image starts scaled so that it just covers the clip square, which is the view's width less
 * the horizontal padding on each side, centred vertically. It can grow to four times that.
 */
public final class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    /**
     * Scale a double tap zooms to; set to twice the initial scale when the image is laid out.
     */
    static float midScale = 2.0f;
    /**
     * Upper scale bound, reset to four times the fitting scale on each first layout.
     */
    private float maxScale = 4.0f;
    float initScale = 1.0f;
    boolean isAutoScale;
    /**
     * Only uniform scales and translations are applied here, so MSCALE_X, as read by getScale, is
     * the zoom level.
     */
    final Matrix scaleMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetector gestureDetector;
    private int horizontalPadding;
    /**
     * True until the first layout that has both a drawable and a width, and set again by each new
     * bitmap, so the fit runs once per image.
     */
    private boolean once = true;

    private float lastX;
    private float lastY;
    /**
     * Pointer count of the last event; it is 0 between gestures so that the next touch starts a
     * fresh drag.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        this.scaleGestureDetector = new ScaleGestureDetector(context, this);
        this.gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
        setOnTouchListener(this);
    }

    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    final float getScale() {
        this.scaleMatrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MSCALE_X];
    }

    private int getClipSize() {
        return getWidth() - 2 * this.horizontalPadding;
    }

    private int getVerticalPadding() {
        return (getHeight() - getClipSize()) / 2;
    }

    /**
     * The clip square in view pixels, as left, top, width and height.
     */
    public final Rect getClipRect() {
        return new Rect(this.horizontalPadding, getVerticalPadding(), getClipSize(), getClipSize());
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap needs its own fit, so the flag is set again and a layout is requested to
        // run it.
        this.once = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Before the view has a width the clip size would be negative, so fitting waits for a real
        // layout.
        if (this.once && d != null && getWidth() > 0) {
            this.once = false;
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // The larger ratio makes the shorter side fill the square: clip 960 with a 2000 by
            // 1500 image gives max(0.48, 0.64) = 0.64, an image of 1280 by 960.
            float scale = Math.max(getClipSize() * 1.0f / dw, getClipSize() * 1.0f / dh);
            this.initScale = scale;
            midScale = scale * 2;
            this.maxScale = scale * 4;
            this.scaleMatrix.reset();
            // The image is centred in the view first and then scaled about the view's centre, so
            // it stays centred over the square.
            this.scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
            this.scaleMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(this.scaleMatrix);
        }
    }

    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            this.scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the image back so no gap opens between it and the clip square.
     */
    final void checkBorder() {
        // Uses the image bounds after the matrix and corrects each axis on one side only, which is
        // enough while the scale stays at or above initScale. With padding 60 and a left edge at
        // 100, dx is -40.
        RectF rect = getMatrixRect();
        int width = getWidth();
        int height = getHeight();
        int verticalPadding = getVerticalPadding();
        float dx = 0;
        float dy = 0;
        if (rect.left > this.horizontalPadding) {
            dx = this.horizontalPadding - rect.left;
        } else if (rect.right < width - this.horizontalPadding) {
            dx = width - this.horizontalPadding - rect.right;
        }
        if (rect.top > verticalPadding) {
            dy = verticalPadding - rect.top;
        } else if (rect.bottom < height - verticalPadding) {
            dy = height - verticalPadding - rect.bottom;
        }
        this.scaleMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // keep the scale between the initial fit and the maximum
        if (scale * factor < this.initScale) {
            factor = this.initScale / scale;
        } else if (scale * factor > this.maxScale) {
            factor = this.maxScale / scale;
        }
        this.scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // Scaling about the fingers' focus can open a gap at the square's edge, so the border is
        // checked before the matrix is shown.
        checkBorder();
        // ImageView keeps its own copy of the matrix, so edits to scaleMatrix show only once they
        // are passed here.
        setImageMatrix(this.scaleMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A gesture that the tap detector consumes ends here, so it neither scales nor drags.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        this.scaleGestureDetector.onTouchEvent(event);

        // drag by the centre of all pointers; a change in pointer count restarts the drag
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // Adding or lifting a finger moves the centre; resetting the last point here keeps the
        // image from jumping.
        if (pointerCount != this.lastPointerCount) {
            this.lastX = x;
            this.lastY = y;
        }
        this.lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    // Moves the image by the distance the centre has travelled since the last
                    // event.
                    this.scaleMatrix.postTranslate(x - this.lastX, y - this.lastY);
                    checkBorder();
                    setImageMatrix(this.scaleMatrix);
                }
                this.lastX = x;
                this.lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With the count back at 0, the first event of the next touch resets the last
                // point.
                this.lastPointerCount = 0;
                break;
        }
        // Consuming every event keeps the rest of each gesture coming to this listener.
        return true;
    }
}
