/*
 * Checks the spans SpanBuilder produces. With a regex, every match gets the size and color unless
 * setGroup narrows it. With a start index, the span runs to the end of the text.
 */
package com.mia.commons.ui;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.mia.commons.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanBuilderTest {

    @Before
    public void setUp() {
        App.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void regexStylesEveryMatchUnlessLimited() {
        // "(\d|\.)+" matches "12.50" at 0 to 5 and "3" at the end, which gives two size spans and
        // two color spans.
        SpannableString all = new SpanBuilder("12.50 / 3", "(\\d|\\.)+", (byte) 0).textSize(30).color(0xFFFF0000).build();
        AbsoluteSizeSpan[] sizes = all.getSpans(0, all.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.length);
        assertEquals(30, sizes[0].getSize());
        assertEquals(0, all.getSpanStart(sizes[0]));
        assertEquals(5, all.getSpanEnd(sizes[0]));
        assertEquals(2, all.getSpans(0, all.length(), ForegroundColorSpan.class).length);

        // With setGroup(1), only one of the two matches gets a size span.
        SpannableString first = new SpanBuilder("12.50 / 3", "(\\d|\\.)+", (byte) 0).setGroup(1).setTextSize(30).build();
        assertEquals(1, first.getSpans(0, first.length(), AbsoluteSizeSpan.class).length);
    }

    @Test
    public void rangeFromStartToTheEnd() {
        // "was ¥99" is 7 characters and index 4 is the ¥, so the strike runs from 4 to 7.
        SpannableString price = new SpanBuilder("was ¥99", 4).strikeThrough().build();
        StrikethroughSpan[] spans = price.getSpans(0, price.length(), StrikethroughSpan.class);
        assertEquals(1, spans.length);
        assertEquals(4, price.getSpanStart(spans[0]));
        assertEquals(7, price.getSpanEnd(spans[0]));
    }
}
