/*
 * Checks that FlowLayout packs fixed-size children into rows within an exact width and reports the
 * rows' total height. With a line limit set, it should stop at that many rows, report the overflow
 * and give the children on dropped rows zero width.
 */
package com.mia.commons.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void wrapsIntoLinesAndStopsAtMaxLines() {
        Application app = RuntimeEnvironment.getApplication();
        FlowLayout layout = new FlowLayout(app);
        layout.setHorizontalSpacing(10);
        layout.setVerticalSpacing(5);
        for (int i = 0; i < 7; i++) {
            View tag = new View(app);
            tag.setLayoutParams(new FlowLayout.LayoutParams(90, 20));
            layout.addView(tag);
        }
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Three tags of 90 with spacing 10 fit in 300: rows of 3, 3 and 1.
        layout.measure(width, height);
        // Each row holds three children (90+10+90+10+90 = 290 ≤ 300; a fourth would need 390), so
        // seven children make three 20-pixel rows with two 5-pixel gaps: 70.
        assertEquals(20 + 5 + 20 + 5 + 20, layout.getMeasuredHeight());
        assertFalse(layout.isOverMaxLine());

        layout.setMaxLines(2);
        layout.measure(width, height);
        layout.layout(0, 0, 300, layout.getMeasuredHeight());
        // With at most two lines, only two rows count: 20+5+20 = 45.
        assertEquals(45, layout.getMeasuredHeight());
        assertTrue(layout.isOverMaxLine());
        // Child 4 is second on the second row, so its left is 90+10 = 100 and its top is 20+5 =
        // 25.
        assertEquals(100, layout.getChildAt(4).getLeft());
        assertEquals(25, layout.getChildAt(4).getTop());
        // Child 6 sits on the third row, which the limit drops, so it is expected to be laid out
        // with no width.
        assertEquals(0, layout.getChildAt(6).getWidth());
    }
}
