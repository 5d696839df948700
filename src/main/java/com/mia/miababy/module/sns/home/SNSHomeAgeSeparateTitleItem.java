/*
 * Section title row for the age home list. It holds a title text, an optional link that opens the
 * parenting home screen, and an optional separator line. The adapter sets the title and both
 * visibility flags once, when it builds the view.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

public final class SNSHomeAgeSeparateTitleItem extends RelativeLayout implements View.OnClickListener {

	private TextView titleView;
	private TextView moreKnowledgeView;
	private View separateLine;

	public SNSHomeAgeSeparateTitleItem(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.sns_home_age_separate_title_item, this);
		this.setBackgroundResource(R.color.white);
		titleView = (TextView) findViewById(R.id.title);
		moreKnowledgeView = (TextView) findViewById(R.id.moreKnowledge);
		moreKnowledgeView.setOnClickListener(this);

		separateLine = findViewById(R.id.separateLine);
	}

	public final void setMoreKnowledgeVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden link takes up no space in the row.
		moreKnowledgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setSeparateLineVisible(boolean visible) {
		separateLine.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onClick(View view) {
		// In the constructor, only moreKnowledge registers this listener, so the default branch
		// does nothing here.
		switch (view.getId()) {
		case R.id.moreKnowledge:
			ActivityNavigator.openParentingHome(getContext());
			break;
		default:
			break;
		}
	}

	public final void setTitle(String title) {
		// A null or empty title is ignored and the layout's own text stays.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}
}
