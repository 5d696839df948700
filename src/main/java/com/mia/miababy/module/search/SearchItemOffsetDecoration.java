/*
 * Adds spacing around items in a two-column grid, giving each half-width item a horizontal gap on
 * the side that faces its neighbour. Full-span items (span size 2) are recorded in groupIndexes
 * with a running count. Later half-width items add the count of the nearest earlier recorded item
 * to their position to decide which column they sit in. The records last across layout passes, so
 * reset must run whenever the list is rebuilt from its first page.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MultipleItem;

public final class SearchItemOffsetDecoration extends RecyclerView.ItemDecoration {
	// full-span positions mapped to how far they shift the left/right parity of the items after them
	private SparseArray<Integer> groupIndexes;
	/**
	 * Running number of recorded full-span items; each new record gets the next value.
	 */
	private int groupCount = 0;
	private int spacing;

	private int logCount = 0;

	public SearchItemOffsetDecoration(Context context) {
		this.groupIndexes = new SparseArray<>();
		this.spacing = context.getResources().getDimensionPixelSize(R.dimen.px5);
	}

	/**
	 * Scans keys from the highest down (SparseArray keeps them sorted) and returns the value of
	 * the closest recorded position below this one, or 0 if there is none.
	 */
	private int getPreviousGroupIndex(int position) {
		if (this.groupIndexes.size() == 0) return 0;
		for (int i = this.groupIndexes.size() - 1; i >= 0; i--) {
			if (this.groupIndexes.keyAt(i) < position) {
				return this.groupIndexes.valueAt(i);
			}
		}
		return 0;
	}

	public final void reset() {
		this.logCount = 0;
		this.groupCount = 0;
		this.groupIndexes.clear();
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Cleared first so that every early return leaves the item with no offset.
		outRect.set(0, 0, 0, 0);
		final int position = parent.getChildLayoutPosition(view);
		BaseMultiItemQuickAdapter adapter = BaseMultiItemQuickAdapter.class.cast(parent.getAdapter());
		if (adapter == null) return;
		if (position >= adapter.getData().size()) return;
		MultipleItem item = (MultipleItem) adapter.getData().get(position);
		if (item == null) return;

		int left = 0;
		int right = 0;
		// Every item gets vertical spacing; full-span items get no horizontal gap.
		int top = this.spacing;
		int bottom = this.spacing;

		// A full-span item is recorded once, and only when the sum of its position and the
		// previous count is even. For example, a header at 0 gives 0+0 even, so it is stored with
		// count 1.
		if (item.getSpanSize() == 2) {
			if (this.groupIndexes.indexOfKey(position) < 0) {
				int prevIndex = getPreviousGroupIndex(position);
				if ((prevIndex + position) % 2 == 0) {
					this.groupIndexes.put(position, ++this.groupCount);
				}
			}
		} else {
			int prevIndex = getPreviousGroupIndex(position);
			// An even sum means the left column, which gets its gap on the right; an odd sum means
			// the right column, with the gap on the left. After a header at 0 with count 1, item 1
			// gives 2 (left column) and item 2 gives 3 (right column).
			if ((prevIndex + position) % 2 == 0) {
				right = this.spacing;
			} else {
				left = this.spacing;
			}
		}
		outRect.set(left, top, right, bottom);
		this.logCount++;
		Log.e("执行次数===>", String.valueOf(this.logCount));
	}
}
