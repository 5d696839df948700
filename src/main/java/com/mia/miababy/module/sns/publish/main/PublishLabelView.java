/*
 * Manages the labels chosen for a post, shown as GroupLabelView chips in addedLabelLayout ahead of
 * the add button, plus a second row of recommended labels that can be tapped to select them.
 * Labels enter through addLabel, which drops duplicate titles, swaps an id-less label for a
 * recommended one with the same title, and caps the selection at 6 by hiding the add button.
 * selectedLabels and the chips in addedLabelLayout stay aligned by index, and removeAddedLabel
 * depends on that. setContext must run before setData, setAddLabel, setAddLabels, setCustomLabel
 * or an add-button tap, since they all use activity.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.module.sns.publish.other.DialogUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtil;

import java.util.ArrayList;

public class PublishLabelView extends FrameLayout implements View.OnClickListener{
	/**
	 * Null until setContext is called; it is the context for new chips, the remove dialog, hiding
	 * the keyboard and navigation.
	 */
	private Activity activity;
	Button addLabelButton;
	FlowLayout addedLabelLayout;
	FlowLayout recommendLabelLayout;
	private TextView recommendLabelText;
	private View recommendLabelLine;
	/**
	 * Holds the labels in the same order as the chips before the add button, so list index i is
	 * child i of addedLabelLayout.
	 */
	ArrayList<MYLabel> selectedLabels = new ArrayList<MYLabel>();
	/**
	 * Kept in the same order as the children of recommendLabelLayout, because addLabel reads child
	 * i for entry i.
	 */
	ArrayList<MYLabel> recommendLabels = new ArrayList<MYLabel>();

	public PublishLabelView(Context context) {
		this(context, null);
	}

	public PublishLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PublishLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.publish_label_view, this);
		addLabelButton = (Button) findViewById(R.id.add_label_button);
		addLabelButton.setOnClickListener(this);
		addedLabelLayout = (FlowLayout) findViewById(R.id.added_label_layout);
		recommendLabelLine = findViewById(R.id.recommend_label_line);
	    recommendLabelText = (TextView) findViewById(R.id.recommend_label_text);
		recommendLabelLayout = (FlowLayout) findViewById(R.id.recommend_label_layout);
		
	}

	/**
	 * Builds a new chip for the added row instead of moving the tapped one, so the recommended
	 * chip stays where it is and is only marked selected.
	 */
	final void selectRecommendLabel(GroupLabelView groupLabelView) {
		MYLabel label = (MYLabel) groupLabelView.getTag();
		addLabel(new GroupLabelView(getContext()), label);
		groupLabelView.setSelected(true);
	}
	
	/**
	 * A label whose title is already selected is dropped without a message, so repeated calls
	 * cannot create duplicate chips.
	 */
	private void addLabel(GroupLabelView labelView, MYLabel label) {
		if (!selectedLabels.isEmpty()) {
			for (MYLabel selectedLabel:selectedLabels) {
				if (label.title.equals(selectedLabel.title)) {
					return;
				}
			}
		}
		
		// A label with an empty id, such as one the user typed, is replaced by the recommended
		// label with the same title. For example, a typed "bath" with no id becomes the
		// recommended "bath" object with its id, and that recommended chip is marked selected.
		if (!recommendLabels.isEmpty()) {
			for (int i = 0; i < recommendLabels.size(); i++) {
				GroupLabelView recommendGroupLableView = (GroupLabelView)recommendLabelLayout.getChildAt(i);
				MYLabel recommendlabel = (MYLabel) recommendGroupLableView.getTag();
				if (recommendlabel.title.equals(label.title) && TextUtils.isEmpty(label.getId())) {
					recommendGroupLableView.setSelected(true);
					label = recommendlabel;
				}
			}
		}

		// Clears is_hot on the stored object before the chip draws it, so the caller's label is
		// changed as well.
		label.is_hot = 0;
		labelView.setLabel(label);
		labelView.setTag(label);
		labelView.setOnClickListener(new PublishLabelClickListener(this));
		// the last child of the layout is the add button
		addedLabelLayout.addView(labelView, addedLabelLayout.getChildCount() - 1);
		selectedLabels.add(label);
		// Adding the sixth label makes the size 6 and hides the button. removeAddedLabel shows it
		// again once the size drops below 6.
		addLabelButton.setVisibility(selectedLabels.size() >= 6 ? GONE : VISIBLE);
	}

	/**
	 * index is both the child index and the list index, so this only stays correct while the two
	 * are aligned.
	 */
	static void removeAddedLabel(PublishLabelView labelView, int index) {
		labelView.addedLabelLayout.removeView(labelView.addedLabelLayout.getChildAt(index));
		labelView.selectedLabels.remove(index);
		labelView.addLabelButton.setVisibility(labelView.selectedLabels.size() < 6 ? VISIBLE : GONE);
	}

	static void onAddedLabelClick(PublishLabelView labelView, View view) {
		labelView.confirmRemoveLabel((GroupLabelView) view);
	}

	final void confirmRemoveLabel(GroupLabelView groupLabelView) {
		MYLabel curLable = (MYLabel) groupLabelView.getTag();	
		DialogUtils.showMessageDialog(activity, new LabelRemoveConfirmListener(this,curLable,groupLabelView), getContext().getString(R.string.label_delete_title), getContext().getString(R.string.label_delete_tip));
		}

	/**
	 * A selected recommendation asks to remove itself, a full selection shows the limit toast, and
	 * an empty selection selects at once. Otherwise the label is checked against the first
	 * selected entry only. A title match with a later entry is still caught by addLabel, which
	 * returns without a toast.
	 */
	static void onRecommendLabelClick(PublishLabelView labelView, View view) {
		GroupLabelView groupLabelView = (GroupLabelView) view;
		MYLabel label = (MYLabel) groupLabelView.getTag();
		if (groupLabelView.isSelected()) {
			labelView.confirmRemoveLabel(groupLabelView);
		} else if (labelView.selectedLabels.size() >= 6) {
			AppUtils.showToastRes(R.string.publish_label_more);
		} else if (labelView.selectedLabels.isEmpty()) {
			labelView.selectRecommendLabel(groupLabelView);
		} else if (labelView.selectedLabels.size() > 0) {
			labelView.selectedLabels.get(0);
			label.getId().equals(labelView.selectedLabels.get(0).getId());
			// For example, if the first selected label has id "12" and the tapped one also has
			// "12", the repeat toast is shown and nothing is added.
			if (labelView.selectedLabels.get(0) != label && !label.getId().equals(labelView.selectedLabels.get(0).getId())) {
				labelView.selectRecommendLabel(groupLabelView);
			} else {
				AppUtils.showToastRes(R.string.publish_label_repeat);
			}
		}
	}
	
	/**
	 * Returns the live list, so callers see later edits and any change they make reaches this
	 * view.
	 */
	public ArrayList<MYLabel> getSelectedLabel() {
		return selectedLabels;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_label_button:
				// Hides the keyboard before leaving the screen, then either refuses at 6 labels or
				// opens the custom label screen for a result.
				KeyboardUtil.hideKeyboard(activity, activity.getCurrentFocus());
				if (selectedLabels.size() >= 6) {
					AppUtils.showToastRes(R.string.publish_label_more);
				} else {
					ActivityNavigator.openCustomLabelForResult(activity);
				}
				break;
		}
	}

	public void setAddLabel(MYLabel label) {
		if (label != null) {
			GroupLabelView labelView = new GroupLabelView(activity);
			addLabel(labelView, label);
		}
	}
	/**
	 * Replaces the whole selection. Recommended chips keep their selected state, except those that
	 * addLabel marks again by title.
	 */
	public void setAddLabels(ArrayList<MYLabel> customLabels) {
		selectedLabels.clear();
		// remove from the end so indices stay valid; the last child is the add button
		for (int i = addedLabelLayout.getChildCount() - 2; i >= 0; i--) {
			addedLabelLayout.removeView(addedLabelLayout
					.getChildAt(i));
		}
		
		if (customLabels != null && !customLabels.isEmpty()) {
			for(int i = 0;i < customLabels.size();i++) {
				MYLabel label = customLabels.get(i);
				GroupLabelView labelView =new GroupLabelView(activity);
				addLabel(labelView, label);
			}
		}
	}

	public void setContext(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Unlike setAddLabel, a duplicate title shows the repeat toast instead of being skipped. label
	 * must be non-null, because addLabel dereferences it.
	 */
	public void setCustomLabel(MYLabel label) {
		GroupLabelView labelView = new GroupLabelView(activity);
		if (!selectedLabels.isEmpty()) {
			for (MYLabel selectLabel:selectedLabels) {
				if (selectLabel.title.equals(label.title)) {
					AppUtils.showToastRes(R.string.publish_label_repeat);
					return;
				}
			}
		}
		addLabel(labelView, label);
	}

	/**
	 * Appends chips to recommendLabelLayout and recommendLabels. The divider, the title and the
	 * row are shown or hidden together, depending on whether the list is non-empty.
	 */
	public void setData(ArrayList<MYLabel> recommendLabels) {
		boolean haveRecommendLabels = recommendLabels != null && !recommendLabels.isEmpty();
		recommendLabelLine.setVisibility(haveRecommendLabels ? VISIBLE : GONE);
		recommendLabelText.setVisibility(haveRecommendLabels ? VISIBLE : GONE);
		recommendLabelLayout.setVisibility(haveRecommendLabels ? VISIBLE : GONE);
		if (haveRecommendLabels) {
			for (MYLabel label : recommendLabels) {
				GroupLabelView labelView =new GroupLabelView(activity);
				label.is_hot = 0;
				labelView.setLabel(label);
				labelView.setTag(label);
				labelView.setOnClickListener(new PublishLabelTapListener(this));
				recommendLabelLayout.addView(labelView);
				this.recommendLabels.add(label);
				// Matches by id rather than title, so calling this after setAddLabels shows labels
				// that are already chosen as selected.
				for(int i=0;i<selectedLabels.size();i++){
					if(label.getId().equals(selectedLabels.get(i).getId())){
						labelView.setSelected(true);
						break;
					}
				}
			}
		}
	}

}
