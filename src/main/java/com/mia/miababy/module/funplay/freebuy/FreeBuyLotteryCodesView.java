/*
 * Lists the lottery codes the user holds in the current round, along with how many people they
 * invited. setData builds one FreeBuyLotteryCodeItemView per code, then collapses the list so only
 * the first three show. The show-more row toggles the rest, and the selected state of its text
 * view is what records whether the list is expanded.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuyCurrent;
import com.mia.miababy.model.MYFreeBuyLottery;

public class FreeBuyLotteryCodesView extends LinearLayout implements View.OnClickListener {

    private TextView invitedCountView;

    private LinearLayout codesContainer;
    private View emptyView;
    private View showMoreView;
    private TextView showMoreTextView;

    public FreeBuyLotteryCodesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.free_buy_lottery_codes, this);
        invitedCountView = (TextView) this.findViewById(R.id.free_buy_user_invited_count);
        codesContainer = (LinearLayout) this.findViewById(R.id.free_buy_lottery_codes);
        emptyView = this.findViewById(R.id.free_buy_lottery_empty);

        showMoreView = this.findViewById(R.id.free_buy_lottery_show_more);
        showMoreTextView = (TextView) this.findViewById(R.id.free_buy_lottery_show_more_text);
        showMoreView.setOnClickListener(this);
    }

    /**
     * Children at index 3 and beyond are shown or hidden. For example, with 5 codes, indices 3 and
     * 4 toggle while 0 to 2 always stay visible.
     */
    private void setExpanded(boolean expanded) {
        this.showMoreTextView.setSelected(expanded);
        this.showMoreTextView.setText(expanded ? R.string.free_buy_lottery_hide_more : R.string.free_buy_lottery_show_more);

        int codesCount = this.codesContainer.getChildCount();
        if(codesCount > 3) {
            for(int i = 3, size = codesCount - 1; i <= size ; i++) {
                View item = this.codesContainer.getChildAt(i);
                item.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // No separate field tracks expansion; the selected flag set in setExpanded is flipped
        // here.
        boolean selected = !showMoreTextView.isSelected();
        this.setExpanded(selected);
    }

    public void setData(MYFreeBuyCurrent data) {
        int invitedCount = data.invited_count;
        String invitedCountText = ResourceUtils.getString(R.string.free_buy_user_invited_count, invitedCount);
        this.invitedCountView.setText(invitedCountText);
        this.invitedCountView.setVisibility(invitedCount > 0 ? VISIBLE : GONE);

        // Old rows are dropped before rebuilding, so calling setData again does not stack codes.
        this.codesContainer.removeAllViews();
        int codesCount = data.codes == null ? 0 : data.codes.size();

        // The show-more row appears only with more than three codes, matching the cut-off in
        // setExpanded.
        this.showMoreView.setVisibility(codesCount > 3 ? VISIBLE : GONE);
        this.emptyView.setVisibility(codesCount > 0 ? GONE : VISIBLE);

        if(codesCount > 0) {
            for(MYFreeBuyLottery freeBuyLottery : data.codes) {
                FreeBuyLotteryCodeItemView view = new FreeBuyLotteryCodeItemView(this.getContext());
                view.bind(freeBuyLottery, data.freeBuy);
                this.codesContainer.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Each new set of codes starts collapsed, even if the previous set was expanded.
            this.setExpanded(false);
        }
    }

}
