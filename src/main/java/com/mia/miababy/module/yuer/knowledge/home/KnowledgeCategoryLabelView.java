/*
 * Shows one category as a title, a more button and up to six tappable labels, and opens a group
 * search result screen for whichever of them is tapped. bindCategory has to run before any click
 * so that categoryId is set. It rebuilds the labels on every call because RecyclerView reuses the
 * same view for different categories.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class KnowledgeCategoryLabelView extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private GridLayout labelLayout;
	private int labelHeight;
	private int labelSpacing;
	private int labelWidth;
	private ImageView moreButton;
	private String categoryId;
	
	public KnowledgeCategoryLabelView(@NonNull Context context) {
		super(context);
		inflate(getContext(), R.layout.yuer_knowledge_home_label_item, this);
		setOrientation(LinearLayout.VERTICAL);

		this.titleView = (TextView) findViewById(R.id.labelTitle);
		this.titleView.setOnClickListener(this);
		
		this.moreButton = (ImageView) findViewById(R.id.more);
		this.moreButton.setOnClickListener(this);
		
		this.labelLayout = (GridLayout) findViewById(R.id.labelLayout);
		this.labelHeight = DensityUtil.dpToPx(38f);
		this.labelSpacing =  DensityUtil.dpToPx(10f);
		// The screen width less 135dp is split into three label widths. For example, on a 1080px
		// screen where 135dp is 405px, each label is (1080 - 405) / 3 = 225px.
		this.labelWidth = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(135f)) / 3;
	}

	public final void bindCategory(KnowledgeCategoryInfo category) {
		if (category != null) {
			this.categoryId = category.id;
			// Clearing first stops the labels of the category this view showed before from piling
			// up when the view is reused.
			this.labelLayout.removeAllViews();
			ArrayList<MYLabel> labels = category.category_labels;
			if (labels != null && !labels.isEmpty()) {
				// Labels past the sixth are not shown. A null or empty list leaves the grid empty
				// but still sets the title.
				int labelCount = Math.min(labels.size(), 6);
				
				for (int i = 0; i < labelCount; i++) {
					MYLabel label = labels.get(i);
					TextView textView = new TextView(getContext());
					textView.setPadding(DensityUtil.dpToPx(5f), 0, DensityUtil.dpToPx(5f), 0);
					textView.setTag(label.id);
					textView.setMaxLines(1);
					textView.setEllipsize(TextUtils.TruncateAt.END);
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(13f);
					textView.setTextColor(0xFF333333);
					textView.setBackgroundResource(R.drawable.yuer_home_knowledge_category_text_bg);
					LayoutParams layoutParams = new LayoutParams(this.labelWidth, this.labelHeight);

			    	GridLayout.LayoutParams labelParams = new GridLayout.LayoutParams(layoutParams);
			    	labelParams.setGravity(Gravity.TOP);
					// Margins assume rows of three: indexes 0 and 3 start a row with no left gap,
					// and indexes 3 to 5 sit one spacing below the first row.
					labelParams.leftMargin = i % 3 == 0 ? 0 : this.labelSpacing;
					if (i > 2)
						labelParams.topMargin = this.labelSpacing;
					 
			        textView.setLayoutParams(labelParams);
			        textView.setText(label.title);
			        textView.setOnClickListener(this);
					this.labelLayout.addView(textView);
				}
			}
			this.titleView.setText(category.category_name);
			// The more button has no text, so onClick takes both the search keywords and the
			// category name from this tag.
			this.moreButton.setTag(category.category_name);
		}
	}

	@Override
	public final void onClick(View v) {
		// The title and the labels are TextViews and search by their shown text; the image button
		// searches by its tag.
		String keywords = String.valueOf(v instanceof TextView ? ((TextView) v).getText() : v.getTag());
		String categoryName = String.valueOf(v.getTag());
		ActivityNavigator.openGroupSearchResult(getContext(), 1, keywords, categoryId, categoryName);
	}
}
