/*
 * A sort bar with a name label that shows the chosen sort. Tapping the label slides a list of sort
 * options down, or back up, over 300 ms. The owner supplies the options, the chosen index and a
 * listener through setSortList. Separate listener objects handle item clicks and the end of the
 * hide animation, and they share this view's fields. A click on the list container collapses the
 * list.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;

public class MYGroupSortView extends LinearLayout implements View.OnClickListener {
    TextView sortNameView;
    View listContainer;
    private ListView sortList; // 筛选条件列表

    ArrayList<SortInfo> sortItems = new ArrayList<SortInfo>();
    SortAdapter sortAdapter;
    OnSortSelectedListener listener;
    int selectedIndex;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    public MYGroupSortView(Context context) {
        super(context);
        initViews();
    }

    public MYGroupSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MYGroupSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(this.getContext(), R.layout.mygroup_sort, this);

        this.sortNameView = (TextView)this.findViewById(R.id.sortName);

        this.listContainer = this.findViewById(R.id.listContainer);
        this.sortList = (ListView)this.findViewById(R.id.sortList);
        this.sortAdapter = new SortAdapter(this);

        this.sortList.setAdapter(this.sortAdapter);

        // Slides from one full height above its place (-1 times its own height) down to rest.
        this.showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        this.showAnimation.setDuration(300L);

        // The reverse slide; setExpanded(false) never sets listContainer to GONE itself.
        this.hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        this.hideAnimation.setDuration(300L);
        this.hideAnimation.setAnimationListener(new SortViewAnimationListener(this));

        this.sortList.setOnItemClickListener(new SortItemClickListener(this));
        this.sortNameView.setOnClickListener(this);
        this.listContainer.setOnClickListener(this);
    }
	
	public final void setExpanded(boolean expanded) {
        this.sortList.clearAnimation();
        this.sortList.startAnimation(expanded? this.showAnimation : this.hideAnimation);

        if (expanded) {
            this.listContainer.setVisibility(VISIBLE);
        }
        // The label's selected state follows the requested state at once, not at the end of the
        // animation.
        this.sortNameView.setSelected(expanded);
	}
	
	public final boolean isExpanded() {
	    // isShown is also false when this view or any parent is not visible, so a hidden sort bar
	    // never counts as expanded.
	    return this.listContainer.isShown();
	}

	/**
	 * selectedIndex must be a valid index into sortList, or the get below throws. The items are
	 * copied into sortItems, so later changes to the caller's list are not seen.
	 */
	public final void setSortList(int selectedIndex, ArrayList<SortInfo> sortList, OnSortSelectedListener listener) {
	    this.listener = listener;
	    this.selectedIndex = selectedIndex;
        this.sortItems.clear();
        this.sortItems.addAll(sortList);

        this.sortNameView.setText(this.sortItems.get(selectedIndex).name);

        this.sortAdapter.notifyDataSetChanged();
	}

    @Override
    public void onClick(View view) {
        if (view == this.sortNameView) {
            // Toggles: the new state is the opposite of whether the container is currently shown.
            this.setExpanded(!this.listContainer.isShown());

        } else if (view == this.listContainer) {
            this.setExpanded(false);
        }
    }
}
