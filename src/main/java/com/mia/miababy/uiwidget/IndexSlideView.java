/*
 * Shows a vertical column of section labels and turns a finger dragging over it into section
 * indexes. setSections stores the labels, and refreshSectionView rebuilds one TextView per label
 * inside the inflated container. The container's touch listener maps each touch's y position to a
 * row. It calls the registered OnSectionChangedListener whenever that row differs from
 * mSectionIndex, which is reset at the end of each gesture.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

import java.util.List;

public class IndexSlideView extends LinearLayout {
	
	private List<String> mSections;
	LinearLayout mContainer;
	
	public IndexSlideView(Context context) {
		this(context, null);
	}

	public IndexSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.index_slide_view, this);
		
		mContainer = (LinearLayout) findViewById(R.id.index_container);
		mContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning true only when rows exist keeps the container receiving the rest of
				// the gesture; with no rows the touch is left unconsumed.
				boolean isHandle = false;
				int sectionIndex = 0;
				if (mContainer.getChildCount() > 0) {
					float y = motionEvent.getY();
					if (y < 0) {
						sectionIndex = 0;
					} else if (y >= mContainer.getHeight()) {
						sectionIndex = mContainer.getChildCount() - 1;
					} else {
						// Every row is built the same way, so the first row's height stands for
						// all of them: with rows 20 px high, y = 45 gives index 2.
						sectionIndex = (int) ((y * 1.0) / mContainer.getChildAt(0).getHeight());
					}
					// Only a change of row notifies the listener, so dragging within one row fires
					// once.
					if(sectionIndex != mSectionIndex){
						mSectionIndex = sectionIndex;
						if(mListener != null){
							mListener.onSectionChanged(sectionIndex);
						}
					}
					
					int action = motionEvent.getAction();
					if (action == MotionEvent.ACTION_UP  || action == MotionEvent.ACTION_CANCEL) {
						// Resetting to -1 makes the next gesture report its first row, even if it
						// is the row reported last.
						mSectionIndex = -1;
					}
					isHandle = true;
				}
				
				return isHandle;
			}
		});
	}
	
	private void refreshSectionView(){
		// Old labels are removed first so that repeated calls do not stack rows.
		mContainer.removeAllViews();
		for(String content : mSections){
			TextView textView = new TextView(getContext());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			textView.setTextColor(0xff1a1a1a);
			textView.setText(content);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mContainer.addView(textView, params);
		}
	}
	
	/**
	 * Last reported row, or -1 when no gesture is in progress.
	 */
	int mSectionIndex = -1;
	/**
	 * 分段回调函数
	 *
	 */
	public interface OnSectionChangedListener{
		public void onSectionChanged(int index);
	}
	
	OnSectionChangedListener mListener;
	public void setOnSectionChangedListener(OnSectionChangedListener listener){
		mListener = listener;
	}
	
	public void setSections(List<String> sections){
		// Null or empty input is ignored, and the current labels stay shown.
		if(sections == null || sections.isEmpty()){
			return;
		}
		mSections = sections;
		refreshSectionView();
	}

}
