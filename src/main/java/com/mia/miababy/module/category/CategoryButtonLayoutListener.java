/*
 * On each global layout pass, checks whether the button is CLICKED and its measured height differs
 * from its current height. If so, it adds and at once removes an empty View in the button's
 * parent, which must be a LinearLayout, so that the parent lays out again.
 */
package com.mia.miababy.module.category;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mia.miababy.module.category.CategoryButton.ButtonStatus;

/**
 * Button布局完成监听器
 */
final class CategoryButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final CategoryButton button;
	
	CategoryButtonLayoutListener(CategoryButton categoryButton) {
		this.button = categoryButton;
	}

	@Override
	public final void onGlobalLayout() {
		if (button.status == ButtonStatus.CLICKED && button.getMeasuredHeight() != button.getHeight()) {
			View view = new View(this.button.getContext());
			((LinearLayout)this.button.getParent()).addView(view);
			((LinearLayout)this.button.getParent()).removeView(view);
		}
	}
	
}
