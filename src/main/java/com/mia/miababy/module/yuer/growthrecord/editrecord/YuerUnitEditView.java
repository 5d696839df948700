/*
 * Edit text that draws a unit label inside its right edge, 20dp in from the border and vertically
 * centred using the field's own font metrics. The unit defaults to cm at 18sp in grey, and setUnit
 * and setUnitTextSize redraw it. setHintText ignores empty hints and setText moves the cursor to
 * the end. Input also passes through a DecimalTextWatcher attached at construction.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public class YuerUnitEditView extends AppCompatEditText {
	private String unit = "cm";
	private int unitTextSize = 18;
	Paint unitPaint = new Paint();
	
	public YuerUnitEditView(Context context) {
		super(context);
		initView();
	}

	public YuerUnitEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public YuerUnitEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
	    this.addTextChangedListener(new DecimalTextWatcher(this));
		unitPaint.setTextSize(DensityUtil.spToPx(unitTextSize));
		unitPaint.setColor(getResources().getColor(R.color.yuer_grey_text_color));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
		// Baseline is half the height minus the descent plus half the text height; with height
		// 100, ascent -30 and descent 10 this gives 50 - 10 + 20 = 60.
		float y = this.getMeasuredHeight()/2- fontMetrics.descent;
        y += (fontMetrics.descent - fontMetrics.ascent) / 2;
		
        float measuredWidth = unitPaint.measureText(unit);
        float  x= this.getMeasuredWidth() - measuredWidth - DensityUtil.dpToPx(20.0F);
		canvas.drawText(unit, x, y, unitPaint);
	}
	
	public void setHintText(String hintText) {
        if(!TextUtils.isEmpty(hintText)) {
            this.setHint(hintText);
        }
	}
	
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		// Null text puts the cursor at 0; otherwise the cursor goes after the last character.
		int length = text == null ? 0 : text.length();
		setSelection(length);
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
		this.invalidate();
	}

	public void setUnitTextSize(int unitTextSize) {
		this.unitTextSize = unitTextSize;
		unitPaint.setTextSize(DensityUtil.spToPx(this.unitTextSize));
		this.invalidate();
	}
	
	
}
