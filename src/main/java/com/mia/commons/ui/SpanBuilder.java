/*
 * Builds a SpannableString in which a fixed [start, end) range, or the matches of a regular
 * expression, receive a foreground colour, absolute size, strikethrough, style and an optional
 * caller-given span. Setters only fill the shared SpanOptions and return this. build() first
 * collects Range objects, then applies every enabled option to each non-empty range. The
 * constructor used decides the mode: index constructors set a range, and pattern constructors
 * match text.
 */
package com.mia.commons.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.mia.commons.App;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 高亮显示，并设置 Font과 Color
 */
public class SpanBuilder {

    /**
     * 整个字符
     */
    private CharSequence text;

    /**
     * 处理 Position start
     */
    private int start;

    /**
     * 处理 Position end
     */
    private int end;

    /**
     * 匹配 String
     */
    private String pattern;

    /**
     * 是否处理 {@link #pattern} 的全部匹配, 否则只处理第一个
     */
    private boolean regex;

    /**
     * 只处理前几个匹配, 0 表示不限
     */
    private int maxMatches;

    /**
     * Collects every span setting; build() reads it for each range.
     */
    private SpanOptions options;

    public SpanBuilder(CharSequence text, int start) {
        // With null text, end becomes 0, and build() then returns null anyway.
        this(text, start, text == null ? 0 : text.length());
    }

    public SpanBuilder(CharSequence text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.options = new SpanOptions();
    }

    /**
     * The string still goes through Pattern.compile, so characters such as . or * keep their regex
     * meaning. Only the first match is used.
     */
    public SpanBuilder(CharSequence text, String pattern) {
        this.text = text;
        this.pattern = pattern;
        this.options = new SpanOptions();
    }

    /**
     * 处理全部匹配
     */
    public SpanBuilder(CharSequence text, String regex, byte marker) {
        // Choosing this overload, whatever marker is passed, turns on regex mode, which marks
        // every match up to maxMatches.
        this.text = text;
        this.pattern = regex;
        this.regex = true;
        this.options = new SpanOptions();
    }

    /** Set Strikethrough */
    public final SpanBuilder setStrikethrough() {
        this.options.strikethrough = true;
        return this;
    }

    /** Set Font Size, 单位 px */
    public final SpanBuilder setSize(int pxSize) {
        this.options.size = pxSize;
        return this;
    }

    /** Span */
    public final SpanBuilder setSpan(Object span) {
        // One object is kept; a later call replaces it.
        this.options.span = span;
        return this;
    }

    public final SpannableString build() {
        if (this.text == null) {
            return null;
        }
        
        // 生成 SpannableString
        SpannableString spannableString;
        if (this.text instanceof SpannableString) {
            // An existing SpannableString is changed in place and returned, so the caller's object
            // gains the spans. Any other CharSequence is copied.
            spannableString = (SpannableString) this.text;
        } else {
            spannableString = new SpannableString(this.text);
        }
        
        // 得到 Range 列表
        ArrayList<Range> ranges = new ArrayList<Range>();
        if (!TextUtils.isEmpty(this.pattern)) {
            // An invalid expression makes Pattern.compile throw PatternSyntaxException out of
            // build().
            Pattern matchPattern = Pattern.compile(this.pattern);
            Matcher matcher = matchPattern.matcher(this.text);
            while (matcher.find()) {
                ranges.add(new Range(matcher.start(), matcher.end()));
                // Stops after one match unless regex mode is on. A maxMatches of 0 or below never
                // equals a size of at least 1, so it means no limit. For example, \d+ on a1b22c333
                // with setGroup(2) gives the ranges 1-2 and 3-5.
                if (!this.regex || ranges.size() == this.maxMatches) {
                    break;
                }
            }
        } else if (this.start != this.end && this.end > this.start) {
            ranges.add(new Range(this.start, this.end));
        }

        // 设置 Span
        if (!ranges.isEmpty()) {
            for (Range range : ranges) {
                int start = range.start;
                int end = range.end;

                // Zero-length regex matches are skipped here but still count toward maxMatches.
                if (start != end && end > start) {
                    // Color
                    if (this.options.color != 0) {
                        // 0 means no colour, so fully transparent black cannot be applied. Like
                        // the spans below, it uses EXCLUSIVE_EXCLUSIVE, so text inserted at a
                        // range edge stays outside the span.
                        spannableString.setSpan(new ForegroundColorSpan(this.options.color),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Size
                    if (this.options.size > 0) {
                        // Size is in pixels; 0 or below leaves the size alone.
                        spannableString.setSpan(new AbsoluteSizeSpan(this.options.size),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Strikethrough
                    if (this.options.strikethrough) {
                        spannableString.setSpan(new StrikethroughSpan(),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Style
                    if (this.options.style >= 0) {
                        // style starts at 0 (Typeface.NORMAL), so a StyleSpan is added unless a
                        // negative style was set.
                        spannableString.setSpan(new StyleSpan(this.options.style),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Span
                    if (this.options.span != null) {
                        // The same span object is set for every range. Spannable.setSpan moves an
                        // already attached span, so with several ranges it ends up on the last
                        // one.
                        spannableString.setSpan(this.options.span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        return spannableString;
    }

    /**
     * @see #setDpSize(int)
     */
    public final SpanBuilder setSizeDp(int dpSize) {
        // dpSize goes through DensityUtil.dpToPx, so 14 dp at density 3 stores 42 px.
        this.options.size = DensityUtil.dpToPx(dpSize);
        return this;
    }

    /**
     * 设置字体大小
     *
     * @param dpSize 单位 dp，不是 px
     */
    public final SpanBuilder setDpSize(int dpSize) {
        return setSizeDp(dpSize);
    }

    /**
     * 设置字体大小
     *
     * @param dimenResId dimen 资源的 Id
     */
    public final SpanBuilder setSizeRes(int dimenResId) {
        // Reads the dimension in pixels, already converted from whatever unit the resource
        // declares.
        this.options.size = App.getContext().getResources().getDimensionPixelSize(dimenResId);
        return this;
    }

    /** Set Color */
    public final SpanBuilder setColor(int color) {
        this.options.color = color;
        return this;
    }

    /** Set Color Resource */
    public final SpanBuilder setColorRes(int colorResId) {
        // Resolves the resource now, so the stored value is an ARGB colour like the one setColor
        // takes.
        this.options.color = App.getContext().getResources().getColor(colorResId);
        return this;
    }

    /** Set Font Style */
    public final SpanBuilder setStyle(int style) {
        this.options.style = style;
        return this;
    }

    /**
     * 只处理前 count 个匹配
     */
    public final SpanBuilder setGroup(int count) {
        // Only limits regex mode; the other modes stop after the first match anyway.
        this.maxMatches = count;
        return this;
    }

    // The same setters under the other names that callers use.

    public final SpanBuilder strikeThrough() {
        return setStrikethrough();
    }

    public final SpanBuilder strikethrough() {
        return setStrikethrough();
    }

    public final SpanBuilder deleteLine() {
        return setStrikethrough();
    }

    public final SpanBuilder applyStyle() {
        return setStrikethrough();
    }

    public final SpanBuilder applySpan() {
        return setStrikethrough();
    }

    public final SpanBuilder setTextSize(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder textSize(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder textSizePx(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder size(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder absoluteTextSize(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder setAbsoluteSize(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder setMatchTextSize(int pxSize) {
        return setSize(pxSize);
    }

    public final SpanBuilder textSizeRes(int dimenResId) {
        return setSizeRes(dimenResId);
    }

    public final SpanBuilder setTextSizeRes(int dimenResId) {
        return setSizeRes(dimenResId);
    }

    public final SpanBuilder textColorRes(int colorResId) {
        return setColorRes(colorResId);
    }

    public final SpanBuilder color(int color) {
        return setColor(color);
    }

    public final SpanBuilder textColor(int color) {
        return setColor(color);
    }

    public final SpanBuilder setTextColor(int color) {
        return setColor(color);
    }

    public final SpanBuilder foregroundColor(int color) {
        return setColor(color);
    }

    public final SpanBuilder setForegroundColor(int color) {
        return setColor(color);
    }

    public final SpanBuilder setSpanColor(int color) {
        return setColor(color);
    }

    public final SpanBuilder setMatchColor(int color) {
        return setColor(color);
    }

    public final SpanBuilder style(int style) {
        return setStyle(style);
    }

    public final SpanBuilder applyStyle(int style) {
        return setStyle(style);
    }

    public final SpanBuilder textStyle(int style) {
        return setStyle(style);
    }

    public final SpanBuilder setTextStyle(int style) {
        return setStyle(style);
    }

    public final SpanBuilder span(Object span) {
        return setSpan(span);
    }

    public final SpanBuilder setImageSpan(Object span) {
        return setSpan(span);
    }

    public final SpanBuilder imageSpan(Object span) {
        return setSpan(span);
    }

    public final SpanBuilder applySpan(Object span) {
        return setSpan(span);
    }

    public final SpanBuilder addSpan(Object span) {
        return setSpan(span);
    }
}
