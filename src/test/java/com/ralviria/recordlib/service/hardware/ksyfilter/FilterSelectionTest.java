/*
 * Checks that a filter mode makes the manager build a separate filter of the same class for slots
 * 0 and 1. It also checks that a registered drawer's changed flag is raised only when a mode
 * yields a different filter.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterSelectionTest {

    @Test
    public void aModePicksItsFilterForBothSlotsAndTellsTheDrawersOnlyOnAChange() {
        ImageFilterManager manager = new ImageFilterManager();
        FilterDrawer drawer = new FilterDrawer();
        manager.registerObserver(drawer, 1);

        manager.createFilterByType(19);
        assertSame(WhitenImageFilter.class, manager.getFilter(0).getClass());
        assertSame(WhitenImageFilter.class, manager.getFilter(1).getClass());
        assertNotSame(manager.getFilter(0), manager.getFilter(1));
        assertTrue(drawer.changed);

        // changeFilter hands the drawer slot 0's filter and clears its flag, so picking mode 19
        // again afterwards is expected to leave the flag clear.
        assertSame(manager.getFilter(0), drawer.changeFilter(null, 0));
        assertFalse(drawer.changed);
        manager.createFilterByType(19);
        assertFalse(drawer.changed);

        manager.createFilterByType(42);
        assertSame(KSYImageFilter.class, manager.getFilter(0).getClass());
        assertTrue(drawer.changed);
    }
}
