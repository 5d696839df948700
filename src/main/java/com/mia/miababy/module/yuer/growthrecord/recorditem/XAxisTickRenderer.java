/*
 * Replaces each x-axis grid line with a short upward tick at the bottom of the chart's content
 * area.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mia.commons.ui.DensityUtil;

final class XAxisTickRenderer extends XAxisRenderer {
    /**
     * The tick is 3 dp long, converted to pixels once when the renderer is created.
     */
    private float tickLength = DensityUtil.dp2px(3.0F);

    XAxisTickRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    // Draws a short tick above the bottom edge instead of a full grid line.
    @Override
    protected final void drawGridLine(Canvas c, float posX, float posY, Path trickConPath) {
        // posY is ignored; every tick starts at the content bottom.
        float y = mViewPortHandler.contentBottom();
        trickConPath.moveTo(posX, y);
        trickConPath.lineTo(posX, y - this.tickLength);
        c.drawPath(trickConPath, this.mGridPaint);
        // The path is reset after drawing, so earlier ticks are not drawn again if the same path
        // object is passed in for the next line.
        trickConPath.reset();
    }
}
