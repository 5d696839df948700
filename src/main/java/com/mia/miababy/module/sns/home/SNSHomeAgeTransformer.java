package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Transform for the age picker. The offset is 8dp.
 */
public final class SNSHomeAgeTransformer implements DiscreteScrollItemTransformer {
	
	private int offset;
	
	public SNSHomeAgeTransformer() {
		this.offset = DensityUtil.dp2px(8.0f);
	}

	// Items closer to the center are shifted down and highlighted
	@Override
	public final void transformItem(View view, float position) {
		// position 0 (centred) gives the full 8dp drop, 0.5 gives 4dp and 1 gives none. Only items less
		// than half a step from centre are highlighted.
		view.setTranslationY(offset * (1.0f - Math.abs(position)));
		 ((SNSHomeAgePickerItem) view).setHighlighted(Math.abs(position) < 0.5);
	}
}
