/*
 * Shows every label, recommended or custom, as a chip in one flow layout that ends with the add
 * button, and tracks which chips are selected. allLabels records each label that has a chip, and
 * selectedLabels is the selected subset, in the order the labels were selected. Membership checks
 * go through ArrayList.contains, so label identity follows MYLabel.equals. Taps and the add button
 * refuse more than 6 selections. The view needs an Activity as its context, because onClick casts
 * getContext().
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.module.sns.publish.other.DialogUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtil;

import java.util.ArrayList;

public class PublishLabelViewNew extends FrameLayout implements View.OnClickListener{
	private Button addLabelButton;
	private FlowLayout recommendLabelLayout;
	ArrayList<MYLabel> selectedLabels = new ArrayList<MYLabel>();
    /**
     * Stops the same label from getting a second chip; addLabel, addLabels and toggleLabel check
     * it first.
     */
    private ArrayList<MYLabel> allLabels = new ArrayList<MYLabel>();

	public PublishLabelViewNew(Context context) {
		this(context, null);
	}

	public PublishLabelViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PublishLabelViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext(), R.layout.publish_label_view_new, this);
		addLabelButton = (Button) findViewById(R.id.add_label_button);
		addLabelButton.setOnClickListener(this);
		recommendLabelLayout = (FlowLayout) findViewById(R.id.recommend_label_layout);
	}

    /**
     * Walks the chips and skips the add button. Each chip whose tag equals label gets the new
     * state, and the label is added to or removed from selectedLabels to match.
     */
    private void setLabelSelected(MYLabel label, boolean selected){
        GroupLabelView groupLabelView;
        int childCount = recommendLabelLayout.getChildCount();
        MYLabel tempLabel;
        for(int i=0;i<childCount;i++){
            if(recommendLabelLayout.getChildAt(i) instanceof Button){
                continue;
            }
            groupLabelView = (GroupLabelView) recommendLabelLayout.getChildAt(i);
            tempLabel = (MYLabel) groupLabelView.getTag();
            if(tempLabel.equals(label)){
                groupLabelView.setSelected(selected);
                if(selected){
                    selectedLabels.add(label);
                }else{
                    selectedLabels.remove(label);
                }
            }
        }
    }

    /**
     * A selected chip opens a confirm-removal dialog. An unselected one is selected only while
     * fewer than 6 labels are selected, otherwise the limit toast is shown.
     */
    static void onLabelClick(PublishLabelViewNew labelViewNew, View view) {
        GroupLabelView groupLabelView = (GroupLabelView) view;
        if (groupLabelView.isSelected()) {
            MYLabel label = (MYLabel) groupLabelView.getTag();
            DialogUtils.showMessageDialog(labelViewNew.getContext(), new LabelRemoveNewConfirmListener(labelViewNew, label, groupLabelView),
                    labelViewNew.getContext().getString(R.string.label_delete_title),
                    labelViewNew.getContext().getString(R.string.label_delete_tip));
        } else if (labelViewNew.selectedLabels.size() >= 6) {
            AppUtils.showToastRes(R.string.publish_label_more);
        } else {
            groupLabelView.setSelected(true);
            labelViewNew.selectedLabels.add((MYLabel) groupLabelView.getTag());
        }
    }

    /**
     * Inserts a new chip just before the add button and records it in allLabels, and in
     * selectedLabels when selected. It does not check the limit of 6.
     */
    private void addLabelView(MYLabel label, boolean selected) {
        final GroupLabelView labelView =new GroupLabelView(getContext());
        label.is_hot = 0;
        labelView.setSelected(selected);
        labelView.setLabel(label);
        labelView.setTag(label);
        labelView.setOnClickListener(new PublishLabelNewClickListener(this));
        if(selected){
            selectedLabels.add(label);
        }
        allLabels.add(label);
        // the last child of the layout is the add button
        recommendLabelLayout.addView(labelView, recommendLabelLayout.getChildCount() - 1);
    }


	/**
	 * An already selected label shows the repeat toast. A shown but unselected label has its chip
	 * selected, and an unknown label gets a new selected chip. The limit of 6 is not checked here.
	 */
	public final void addLabel(MYLabel label){
        if(selectedLabels.contains(label)){
            AppUtils.showToastRes(R.string.publish_label_repeat);
            return;
        }
        if(allLabels.contains(label)){
            setLabelSelected(label, true);
        }else{
            addLabelView(label, true);
        }
    }

    /**
     * Adds unselected chips only for labels that have no chip yet. Existing chips keep their
     * state, and null or empty input does nothing.
     */
    public final void addLabels(ArrayList<MYLabel> labels){
        if(labels == null || labels.isEmpty()){
            return;
        }
        for(MYLabel label : labels){
            if(!allLabels.contains(label)){
                addLabelView(label, false);
            }
        }
    }

    /**
     * A known label is only ever selected, even at the limit, and is never unselected here. A new
     * label gets a chip that is selected only while fewer than 6 are selected. For example, with 6
     * selected, a new label appears unselected.
     */
    public final void toggleLabel(MYLabel label) {

        if(allLabels.contains(label)){
            if(!selectedLabels.contains(label)){
                setLabelSelected(label, true);
            }
        }else{
            boolean selected = selectedLabels.size() < 6;
            addLabelView(label, selected);
        }
	}

    /**
     * Null or empty input returns early and keeps the current selection. Otherwise the caller's
     * list is modified: labels that match a chip are selected and removed from it, and the rest
     * get new chips.
     */
    public final void setSelectedLabels(ArrayList<MYLabel> labels){
        if(labels == null || labels.isEmpty()){
            return;
        }
        selectedLabels.clear();
        int childCount = recommendLabelLayout.getChildCount();
        MYLabel tempLabel;
        View child;
        for(int i=0;i<childCount;i++){
            child= recommendLabelLayout.getChildAt(i);
            if(child instanceof Button){
                continue;
            }
            GroupLabelView groupLabelView = (GroupLabelView) child;
            tempLabel = (MYLabel) groupLabelView.getTag();
            if(labels.contains(tempLabel)){
                groupLabelView.setSelected(true);
                labels.remove(tempLabel);
                selectedLabels.add(tempLabel);
            }
        }
        // For example, given [a, b, c] where chips exist for a and b, both are selected, the list
        // becomes [c], and c gets a selected chip because only 2 of 6 are in use.
        if(!labels.isEmpty()){
            for(MYLabel label :labels){
                addLabelView(label, selectedLabels.size() < 6);
            }
        }
    }

	/**
	 * Only a selected label is affected. An unknown or unselected one is ignored, and its chip
	 * stays in place.
	 */
	public final void removeLabel(MYLabel label){
        if(selectedLabels.contains(label)){
            setLabelSelected(label, false);
        }
    }

	
	public ArrayList<MYLabel> getSelectedLabel() {
		return selectedLabels;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_label_button:
				// Casts the view's context to Activity both to find the focused view and to open
				// the custom label screen.
				KeyboardUtil.hideKeyboard(getContext(), ((Activity)getContext()).getCurrentFocus());
				if (selectedLabels.size() >= 6) {
					AppUtils.showToastRes(R.string.publish_label_more);
				} else {
					ActivityNavigator.openCustomLabelForResult((Activity) getContext());
				}
				break;
		}
	}
}
