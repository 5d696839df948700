/*
 * The review block of the product detail list: a horizontal strip of reviews, a view-all text with
 * the count highlighted, tag chips and a one-time tip for plus members. Data arrives through the
 * base view's setData, which calls onDataChanged, and the adapter reads reviews from this view's
 * package field. Clicks on the text, the title or a tag open review lists or a link and then hide
 * the tip. The whole block is hidden unless the review count is positive.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.module.sns.reputation.ReputationKeyView;
import com.mia.miababy.module.sns.reputation.TagSelectListener;
import com.mia.miababy.module.toppick.detail.blocks.RatesItem;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class ItemToppickRatesView extends ToppickProductItemBaseView implements View.OnClickListener, TagSelectListener
{
    /**
     * Read by ToppickRatesAdapter; assigned only when the new data contains reviews.
     */
    ArrayList<MYProductRate> rates;
    /**
     * These pixel sizes come from 150dp, 110dp and 10dp and are computed once when the class
     * loads.
     */
    static final int ITEM_WIDTH;
    static final int ITEM_HEIGHT;
    static final int ITEM_SPACE;
    private RatesItem data;
    private TextView rateViewAll;
    private RecyclerView rateRecyclerView;
    private ToppickRatesAdapter rateAdapter;
    private View plusTip;
    private ReputationKeyView reputationKeyView;

    static {
        ITEM_WIDTH = DensityUtil.dpToPx(150.0f);
        ITEM_HEIGHT = DensityUtil.dpToPx(110.0f);
        ITEM_SPACE = DensityUtil.dpToPx(10.0f);
    }

    public ItemToppickRatesView(final Context context) {
        this(context, null);
    }

    /**
     * The child views exist only after the base constructor has inflated the layout named by
     * getContentViewResId, so these lookups must follow the super call.
     */
    public ItemToppickRatesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.rateViewAll = (TextView) this.findViewById(R.id.rate_view_all);
        this.plusTip = this.findViewById(R.id.plus_tip);
        this.reputationKeyView = (ReputationKeyView) this.findViewById(R.id.reputationKeyView);
        this.reputationKeyView.setKeyClickListener(this);
        this.rateRecyclerView = (RecyclerView) this.findViewById(R.id.product_detail_rate_recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rateRecyclerView.setLayoutManager(layoutManager);
        this.rateAdapter = new ToppickRatesAdapter(this);
        this.rateRecyclerView.setAdapter(this.rateAdapter);
        this.rateViewAll.setOnClickListener(this);
        this.findViewById(R.id.title).setOnClickListener(this);
    }

    @Override
    protected final void onDataChanged() {
        this.data = (RatesItem) this.itemData;
        // A null item leaves every child and the block's visibility unchanged.
        if (this.data != null) {
            boolean hasRates = this.data.rates != null && !this.data.rates.isEmpty();
            if (hasRates) {
                this.rateRecyclerView.setVisibility(View.VISIBLE);
                this.rates = this.data.rates;
                this.rateAdapter.notifyDataSetChanged();
            }
            else {
                this.rateRecyclerView.setVisibility(View.GONE);
            }
            final boolean hasRateCount = this.data.rateCount > 0;
            // Without a positive count the view-all text keeps its earlier value, but the whole
            // block is then hidden below.
            if (hasRateCount) {
                // highlight the count (and an optional "+") in the text
                this.rateViewAll.setText(new SpanBuilder(UserSessionApi.isPlusMember() ? ResourceUtils.formatString(R.string.rate_see_more_plus_tip, this.data.rateCount) : ResourceUtils.formatString(R.string.rate_see_more, this.data.rateCount), "\\d+\\+?").setColor(-16405849).build());
            }
            final boolean hasTags = this.data.tagInfos != null && !this.data.tagInfos.isEmpty();
            this.reputationKeyView.setVisibility((hasTags ? View.VISIBLE : View.GONE));
            if (hasTags) {
                this.reputationKeyView.setTags(this.data.tagInfos, null);
            }
            int visibility;
            if (hasRateCount) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            // Visibility depends on the count alone, so a block with reviews or tags but a count
            // of 0 is still hidden.
            this.setVisibility(visibility);
            // The tip is only shown here; the stored flag is cleared in onWindowVisibilityChanged.
            if (UserPrefs.shouldShowProductPlusTip() && UserSessionApi.isPlusMember()) {
                this.plusTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onTagSelected(final MYTagInfo mytagInfo) {
        // The tag id is logged before navigating. Data must already be bound at this point,
        // because its productId is read without a check.
        EventTracker.onEventProductDetailMYGroupClick(mytagInfo.tag_id);
        ActivityNavigator.openReputationListWithTag(this.getContext(), this.data.productId, mytagInfo.tag_id, 0);
        this.plusTip.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_detail_rate_view;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rate_view_all: {
                EventTracker.onEventProductDetailMYGroupClick(null);
                final String productId = this.data.productId;
                int index;
                // Plus members open the list at index 1 and everyone else at index 0.
                if (UserSessionApi.isPlusMember()) {
                    index = 1;
                }
                else {
                    index = 0;
                }
                ActivityNavigator.openReputationList(this.getContext(), productId, index);
                break;
            }
            case R.id.product_detail_more_rate_layout: {
                EventTracker.onEventProductDetailMYGroupClick(null);
                ActivityNavigator.openReputationList(this.getContext(), this.data.productId, 0);
                break;
            }
            case R.id.title: {
                // Without data, or with an empty skipUrl, a title click only hides the tip.
                if (this.data != null && !TextUtils.isEmpty(this.data.skipUrl)) {
                    ActivityNavigator.openUrlOrScheme(this.getContext(), this.data.skipUrl);
                    break;
                }
                break;
            }
        }
        // This runs after every case, so any click hides the tip whichever view it came from.
        this.plusTip.setVisibility(View.GONE);
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The tip is shown when the window becomes visible, and hideProductPlusTip is called right
        // after.
        if (visibility == View.VISIBLE && UserPrefs.shouldShowProductPlusTip() && UserSessionApi.isPlusMember()) {
            this.plusTip.setVisibility(View.VISIBLE);
            UserPrefs.hideProductPlusTip();
        }
    }
}
