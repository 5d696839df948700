/*
 * Lays out service categories as a white vertical stack of rows: three per row, or four when there
 * are more than six items. setData reuses row views across calls, creates missing rows as needed
 * and binds each one to a sub-list of the categories. Rows left over from a longer earlier list
 * are hidden rather than removed.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYServiceCategory;

import java.util.List;

public final class ServiceCategoryView extends FrameLayout {

	private static int sidePadding = DensityUtil.dpToPx(10f);
	private static int bottomPadding = DensityUtil.dpToPx(13f);
	private static int rowSpacing = DensityUtil.dpToPx(5f);

	private static int imageRatioWidth = 226;
	private static int imageRatioHeight = 160;

	/**
	 * Each tile keeps the 226:160 ratio. The screen width, minus both side paddings and two 5 dp
	 * gaps, is split into three. For example, a 1080 px screen with 30 px side padding and a 15 px
	 * gap gives 330 px per tile and a row height of 233.
	 */
	private int rowHeight = (int) (((DensityUtil.getScreenWidth() - 2 * sidePadding - 2 * DensityUtil.dpToPx(5f)) / 3f) * (1d * imageRatioHeight) / imageRatioWidth);

	private LinearLayout container;

	public ServiceCategoryView(Context context) {
		super(context);

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		container.setPadding(sidePadding, 0, sidePadding, bottomPadding);
		// Stays hidden until setData receives a non-empty list.
		container.setVisibility(View.GONE);
		this.addView(container);
	}

	public boolean hasItems() {
		// Counts every row ever added, including rows that setData later hid.
		return container.getChildCount() > 0;
	}

	public void setData(List<MYServiceCategory> categories) {
		boolean isEmpty = categories == null || categories.isEmpty();
		container.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

		// On null or empty input only the container is hidden. Old rows are left in place, so
		// hasItems can still report true.
		if (!isEmpty) {
			final int total = categories.size();
			final int maxPerRow = total > 6 ? 4 : 3;
			int offset = 0;
			int rowIndex = 0;

			while (offset < total) {
				// Reuses the row at this index if one exists. The cast relies on the container
				// holding only rows added here.
				final ServiceCategoryRowView rowView = rowIndex < container.getChildCount() ? (ServiceCategoryRowView) container.getChildAt(rowIndex) : null;
				ServiceCategoryRowView newRowView = rowView;
				if (newRowView == null) {
					newRowView = new ServiceCategoryRowView(this.getContext());
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
					// Only rows after the first get the spacing margin.
					params.topMargin = rowIndex == 0 ? 0 : rowSpacing;
					container.addView(newRowView, params);
				}
				newRowView.setVisibility(View.VISIBLE);

				int numInRow = maxPerRow;
				// Only the last row can be short. With 7 items at four per row it gets 7 % 4 = 3.
				// This branch runs only when a full row would overrun total, so the subList end
				// never passes total.
				if (offset + maxPerRow > total) {
					numInRow = total % maxPerRow;
				}
				// The last argument is true only for four-per-row layouts whose final row holds
				// three items, such as 7 or 11 categories.
				newRowView.bindCategories(categories.subList(offset, offset + numInRow), maxPerRow, maxPerRow == 4 && total % 4 == 3);
				offset += numInRow;
				rowIndex++;
			}

			// Ceiling division: 7 items at four per row use 2 rows, so a third or later row from
			// an earlier bind is hidden.
			int usedRows = (total + maxPerRow - 1) / maxPerRow;
			for (int i = usedRows; i < container.getChildCount(); i++) {
				container.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}
}
