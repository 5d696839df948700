package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y-axis renderer that overrides c(Canvas) so the grid pass skips the first line and draws each
 * remaining one as its own path.
 */
final class DashedLineYAxisRenderer extends com.github.mikephil.charting.e.v {
    private DashedLineYAxisRenderer(com.github.mikephil.charting.f.k viewPortHandler, YAxis yAxis, com.github.mikephil.charting.f.h transformer) {
        super(viewPortHandler, yAxis, transformer);
    }

    /**
     * The byte argument is ignored and only forwards to the private constructor.
     */
    DashedLineYAxisRenderer(com.github.mikephil.charting.f.k viewPortHandler, YAxis yAxis, com.github.mikephil.charting.f.h transformer, byte b) {
        this(viewPortHandler, yAxis, transformer);
    }

    @Override
    public final void c(Canvas canvas) {
        if (g.F()) {
            if (g.b()) {
                // The clip applied below is undone by restoreToCount, so later drawing on this
                // canvas is not clipped.
                int save = canvas.save();
                canvas.clipRect(b());
                float[] positions = c();
                c_3.setColor(g.f());
                c_3.setStrokeWidth(g.i());
                c_3.setPathEffect(g.u());
                Path path = this.i;
                // Cleared before the loop so nothing from a previous draw is stroked again.
                path.reset();
                // Entries are handed to a() two at a time, starting at index i.
                for (int i = 0; i < positions.length; i += 2) {
                    // the first grid line is not drawn
                    if (i != 0) {
                        canvas.drawPath(a(path, i, positions), c_3);
                        // Reset after each draw so every line is stroked on its own and paths
                        // never pile up.
                        path.reset();
                    }
                }
                canvas.restoreToCount(save);
            }
            if (g.L()) {
                d(canvas);
            }
        }
    }
}
