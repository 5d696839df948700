/*
 * Renders one trial-report entry in a card list and opens that report's subject detail page when
 * tapped. The constructor inflates the layout and caches the child views. Each call to bind
 * refills the user avatar, name, text and up to three tag chips from one MYSubject. It then styles
 * the card as the first, a middle or the last piece of a joined block, based on the report
 * position. bind stores the subject id as the view tag, and onClick reads that tag back, so a
 * click only navigates after bind has run.
 */
package com.mia.miababy.module.toppick.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.ReputationInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class ToppickReportItemView extends LinearLayout implements View.OnClickListener {

	private LinearLayout reportContainer;
	private TextView recommendProportionView;
	private SimpleDraweeView userHeaderView;
	private TextView userNameView;
	private TextView reportContentView;
	private FlowLayout tagListLayout;
	private View dashLineView;

	public ToppickReportItemView(Context context) {
		super(context);
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.toppick_beta_report_item, this);
		this.reportContainer = (LinearLayout) this.findViewById(R.id.report_container);
		this.recommendProportionView = (TextView) this.findViewById(R.id.recommend_proportion);
		this.userHeaderView = (SimpleDraweeView) this.findViewById(R.id.user_header);
		this.userNameView = (TextView) this.findViewById(R.id.user_name);
		this.reportContentView = (TextView) this.findViewById(R.id.report_content);
		this.tagListLayout = (FlowLayout) this.findViewById(R.id.tag_list);
		// Keeps the tag strip to a single row, so chips that don't fit on one line are not shown.
		this.tagListLayout.setMaxLines(1);
		this.dashLineView = this.findViewById(R.id.dash_line);
		// Layer types exist only from Honeycomb on; on older devices the divider keeps the default
		// rendering.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.dashLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		this.setOnClickListener(this);
	}

	public final void bind(MYSubject data) {
		// A missing user_info gives an empty image path and an empty name, so a reused view never
		// keeps the previous user's avatar or name.
		String headerImage = data.user_info != null ? data.user_info.icon : "";
		ImageLoader.display(headerImage, userHeaderView);
		String userName = data.user_info != null ? data.user_info.getName() : "";
		userNameView.setText(userName);
		reportContentView.setText(data.text);
		ReputationInfo reputationInfo = data.item_koubei;
		// A null or empty label list hides the whole strip, and any existing chips are left as
		// they are.
		if (reputationInfo != null && reputationInfo.selection_label != null && !reputationInfo.selection_label.isEmpty()) {
			tagListLayout.setVisibility(View.VISIBLE);
			// at most three tags are shown; tag views are created lazily and reused
			for (int i = 0; i < Math.min(3, reputationInfo.selection_label.size()); i++) {
				TextView tagView = (TextView) tagListLayout.getChildAt(i);
				// getChildAt returns null past the last child, so a chip is built only when the
				// strip has fewer children than the label index needs; chips are never removed.
				if (tagView == null) {
					tagView = new TextView(this.getContext());
					FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(20f));
					tagView.setLayoutParams(layoutParams);
					tagView.setGravity(Gravity.CENTER);
					tagView.setTextSize(12f);
					tagView.setSingleLine();
					tagView.setTextColor(0xff999999);
					tagView.setBackgroundResource(R.drawable.toppick_report_tag_bg);
					tagView.setMinWidth(DensityUtil.dp2px(60f));
					tagView.setPadding(DensityUtil.dp2px(5f), 0, DensityUtil.dp2px(5f), 0);
					tagListLayout.addView(tagView);
					tagListLayout.requestLayout();
				}

				tagView.setVisibility(VISIBLE);
				tagView.setText(reputationInfo.selection_label.get(i));

			}
			// Chips left over from an earlier bind with more labels are hidden. For example, three
			// chips exist and two labels now arrive: child 2 gets GONE.
			for (int i = reputationInfo.selection_label.size(); i < tagListLayout.getChildCount(); i++) {
				View tagView = tagListLayout.getChildAt(i);
				tagView.setVisibility(GONE);
			}
		} else {
			tagListLayout.setVisibility(View.GONE);
		}

		// The card's look follows its place in the block. "first" gets top padding and may show
		// the recommend proportion, "between" has no vertical padding, and "end" hides the divider
		// and adds bottom padding. Any other value falls to default, so the view keeps the
		// visibility, background and padding from its previous bind.
		switch (data.reportInfo.beta_report_position) {
			case "first":
				// The proportion appears only on the first card, only when beta_status is "3" or
				// "4", and only when the text is not empty. In every other case it is hidden.
				if ("3".equals(data.reportInfo.beta_status) || "4".equals(data.reportInfo.beta_status)) {
					if (!TextUtils.isEmpty(data.reportInfo.recommend_proportion)) {
						recommendProportionView.setVisibility(VISIBLE);
						recommendProportionView.setText(data.reportInfo.recommend_proportion);
					} else {
						recommendProportionView.setVisibility(GONE);
					}
				} else {
					recommendProportionView.setVisibility(GONE);
				}
				dashLineView.setVisibility(VISIBLE);
				reportContainer.setBackgroundResource(R.drawable.toppick_report_area_first_bg);
				this.setPadding(DensityUtil.dp2px(15f), DensityUtil.dp2px(5f), DensityUtil.dp2px(15f), 0);
				break;
			case "between":
				recommendProportionView.setVisibility(GONE);
				dashLineView.setVisibility(VISIBLE);
				reportContainer.setBackgroundResource(R.drawable.toppick_report_area_between_bg);
				this.setPadding(DensityUtil.dp2px(15f), 0, DensityUtil.dp2px(15f), 0);
				break;
			case "end":
				recommendProportionView.setVisibility(GONE);
				// INVISIBLE rather than GONE keeps the divider's space in the layout while hiding
				// the line.
				dashLineView.setVisibility(INVISIBLE);
				reportContainer.setBackgroundResource(R.drawable.toppick_report_area_last_bg);
				this.setPadding(DensityUtil.dp2px(15f), 0, DensityUtil.dp2px(15f), DensityUtil.dp2px(15f));
				break;
			default:
				break;
		}

		// The tag is read back in onClick, which casts it to String.
		this.setTag(data.id);
	}

	@Override
	public final void onClick(View view) {
		String tag = (String) getTag();
		// A missing or empty tag makes the click do nothing.
		if (!TextUtils.isEmpty(tag)) {
			ActivityNavigator.openSubjectDetailById(this.getContext(), tag);
		}
	}
}
