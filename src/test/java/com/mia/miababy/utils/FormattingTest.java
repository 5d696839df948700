/*
 * Plain JUnit checks of price formatting, remaining-time splitting and duration text, with no
 * Robolectric runner.
 */
package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mia.miababy.model.MYRemainTime;

import org.junit.Test;

public class FormattingTest {

    @Test
    public void pricesKeepAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("3.1", NumberFormatUtils.format(3.10));
        assertEquals("2", NumberFormatUtils.format(2.0));
        assertEquals("1999.99", NumberFormatUtils.format(1999.99));
        assertEquals("12.5", NumberFormatUtils.formatString("12.50"));
        // Text that is no number is shown as it came.
        assertEquals("free", NumberFormatUtils.formatString("free"));
        assertNull(NumberFormatUtils.formatString(null));
    }

    @Test
    public void countdownsFoldDaysIntoHoursAndDurationsShowHoursOnlyWhenNeeded() {
        // 26 h 3 min 4 s 5 ms is 93,784,005 ms; day stays 0, all 26 hours go to hour, and the 5 ms
        // are dropped.
        long millis = ((26L * 60 + 3) * 60 + 4) * 1000 + 5;
        MYRemainTime time = DateTimeUtils.toRemainTime(millis);
        assertEquals(0, time.day);
        assertEquals(26, time.hour);
        assertEquals(3, time.minute);
        assertEquals(4, time.second);
        // 3,725,000 ms is 1 h 2 min 5 s, giving "01:02:05"; 65,000 ms is under an hour, so no hour
        // field is shown.
        assertEquals("01:02:05", DateTimeUtils.formatDuration(3725000));
        assertEquals("01:05", DateTimeUtils.formatDuration(65000));
    }
}
