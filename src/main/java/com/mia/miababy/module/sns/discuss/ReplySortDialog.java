/*
 * Dialog anchored to the top right that highlights the current choice among three options tied to
 * the values "new", "hot" and "author_only". setTopAndSort may be called before or after the
 * dialog is created. It stores its values, and onCreate applies them, or they apply at once if the
 * views already exist. Tapping an option passes that view's tag as a string to the
 * SortSelectionListener and closes the dialog; tapping the root area only closes it.
 */
package com.mia.miababy.module.sns.discuss;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public final class ReplySortDialog extends Dialog implements View.OnClickListener {
	private String sortType;
	private SortSelectionListener sortListener;
	private TextView sortHotView;
	private TextView sortNewView;
	private TextView sortOwnerView;
	private FrameLayout rootView;
	private int topOffset;

	public ReplySortDialog(@NonNull Context context) {
		super(context, R.style.pink_dialog);
	}

	private void updateSortColors(String type) {
		// The matching option turns pink and the others dark grey, so "hot" colours only
		// sortHotView; a null type leaves all three grey.
		sortNewView.setTextColor("new".equals(type) ? 0xFFFA4B9B : 0xFF333333);
		sortHotView.setTextColor("hot".equals(type) ? 0xFFFA4B9B : 0xFF333333);
		sortOwnerView.setTextColor("author_only".equals(type) ? 0xFFFA4B9B : 0xFF333333);
	}

	public final void setTopAndSort(int top, String type) {
		topOffset = top;
		sortType = type;
		// rootView is null until onCreate runs, so before then the values are only stored.
		if (rootView != null) {
			rootView.setPadding(0, top, 0, 0);
			updateSortColors(type);
		}
	}

	public final void setSortListener(SortSelectionListener listener) {
		sortListener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (sortListener != null) {
			// String.valueOf turns a missing tag into the text "null".
			sortListener.onSortSelected(String.valueOf(view.getTag()));
		}

		dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sns_discuss_detail_reply_sort_dialog);

		rootView = (FrameLayout) findViewById(R.id.root_view);
		sortNewView = (TextView) findViewById(R.id.sort_new);
		sortNewView.setOnClickListener(this);

		sortHotView = (TextView) findViewById(R.id.sort_hot);
		sortHotView.setOnClickListener(this);

		sortOwnerView = (TextView) findViewById(R.id.sort_owner);
		sortOwnerView.setOnClickListener(this);

		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.TOP | Gravity.RIGHT);
		}

		// The top padding moves the options down by topOffset pixels inside the top-anchored
		// window.
		rootView.setPadding(0, topOffset, 0, 0);
		updateSortColors(sortType);

		rootView.setOnClickListener(new SortDialogDismissListener(this));
	}
}
