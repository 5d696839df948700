/*
 * A horizontal strip of equal-width tabs built from a list of tab infos, where each tab is an
 * inflated FrameLayout that shows either a text label or an image. bindTabs rebuilds the strip and
 * marks the tab whose title matches the given title, or the first tab's title when none is given,
 * as selected. A click goes through onClick into selectTab, which restyles every tab and moves
 * selectedTab, and then the registered listener receives the tab title. selectTab reads
 * selectedTab's tag, so it expects bindTabs to have set selectedTab first.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyActiveTabInfo;

import java.util.ArrayList;

public class ClearHappyProductTabView extends LinearLayout implements View.OnClickListener {

    /**
     * The child currently shown as selected: onClick compares it by reference and selectTab
     * compares it by its title tag.
     */
    private FrameLayout selectedTab;
    private OnTextChangedListener listener;

    public ClearHappyProductTabView(Context context) {
        this(context, null);
    }

    public ClearHappyProductTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyProductTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(0xFF8ED6FF);
    }

    /**
     * Selected text gets the blue and any other enabled text gets the dark gray. ColorStateList
     * uses the first state set that matches, and a selected view is normally enabled too, so the
     * selected row has to come first or the blue would never show.
     */
    private static ColorStateList getTextColor() {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_enabled};

        int[] colors = new int[]{0xFF00A2FF, 0xFF333333};
        return new ColorStateList(states, colors);
    }

    /**
     * Does nothing if the title is already selected. Otherwise it walks every child, matching on
     * the title tag, and relies on the item layout order: child 0 is the image and child 1 is the
     * text.
     */
    public final void selectTab(String title) {
        String tag = (String) this.selectedTab.getTag();
        if(TextUtils.equals(tag, title)) return;

        for (int i = 0; i < this.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) this.getChildAt(i);
            boolean select = TextUtils.equals((CharSequence) item.getTag(), title);
            TextView titleText = (TextView) item.getChildAt(1);
            SimpleDraweeView image = (SimpleDraweeView) item.getChildAt(0);

            // A visible text means the tab was bound without an image, so the selected state
            // drives its color. Image tabs swap to the selected or normal image of their own tab
            // info.
            if (titleText.getVisibility() == View.VISIBLE) {
                titleText.setSelected(select);
            } else {
                ClearHappyActiveTabInfo tabInfo = (ClearHappyActiveTabInfo) item.getTag(R.id.tabBackground);
                if(tabInfo != null) {
                    String url = select ? tabInfo.tab_selected_img : tabInfo.tab_img;
                    ImageLoader.displayImage(url, image);
                }
            }

            // If two tabs share a title, both are styled as selected and selectedTab ends on the
            // last one.
            if (select) this.selectedTab = item;
        }
    }

    /**
     * A null or empty list only hides the strip and leaves the existing children in place.
     */
    public final void bindTabs(ArrayList<ClearHappyActiveTabInfo> tabs, String title) {
        if (tabs == null || tabs.isEmpty()) {
            this.setVisibility(View.GONE);
        } else {
            this.removeAllViews();
            // An empty title falls back to the first tab, e.g. tabs [A, B] with a null title
            // select A.
            if (TextUtils.isEmpty(title)) {
                title = tabs.get(0).tab_title;
            }

            for (ClearHappyActiveTabInfo item : tabs) {
                boolean select = TextUtils.equals(item.tab_title, title);
                String url = select ? item.tab_selected_img : item.tab_img;

                String itemTitle = item.tab_title;
                FrameLayout itemView = (FrameLayout) inflate(getContext(), R.layout.sns_clear_happy_product_tab_item, null);
                // The plain tag holds the title, used for matching and passed on by onClick. The
                // tabBackground-keyed tag holds the info so selectTab can swap images later.
                itemView.setTag(itemTitle);
                itemView.setTag(R.id.tabBackground, item);
                itemView.setOnClickListener(this);
                TextView titleText = (TextView) itemView.findViewById(R.id.tabText);
                titleText.setTextColor(ClearHappyProductTabView.getTextColor());

                SimpleDraweeView image = (SimpleDraweeView) itemView.findViewById(R.id.tabBackground);
                if(select) this.selectedTab = itemView;

                // A tab without an image for its current state keeps its text view visible, and
                // that visibility is how selectTab later tells text tabs from image tabs.
                if (TextUtils.isEmpty(url)) {
                    titleText.setText(itemTitle);
                    titleText.setSelected(select);
                } else {
                    titleText.setVisibility(View.GONE);
                    ImageLoader.displayImage(url, image);
                }

                // Width 0, full height and weight 1, so every tab takes an equal share of the
                // strip.
                this.addView(itemView, new LayoutParams(0, -1, 1));
            }

        }
    }

    @Override
    public void onClick(View v) {
        // A click on the tab that is already selected is ignored, so the listener only hears real
        // changes.
        if (v != this.selectedTab) {
            String tag = (String) v.getTag();
            selectTab(tag);
            if (this.listener != null) {
                this.listener.onTextChanged(tag);
            }
        }
    }

    public void setClickedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }
}
