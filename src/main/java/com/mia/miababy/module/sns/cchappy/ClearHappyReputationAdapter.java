/*
 * Feeds the reputation fragment's RecyclerView from fields on the fragment: an optional sign-in
 * row, an optional tab bar row, then the current tab's products or a single filler row. Counts and
 * view types are recomputed from signInInfo, tabInfos, tabStates, currentTab and errorMessage on
 * every call. Callbacks therefore just change those fields and call notifyDataSetChanged. A
 * non-empty errorMessage reduces the whole list to one filler row showing that message.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.StatusBarUtil;

final class ClearHappyReputationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final ClearHappyReputationFragment fragment;

    ClearHappyReputationAdapter(ClearHappyReputationFragment fragment) {
        this.fragment = fragment;
    }

    private boolean isProductListEmpty() {
        return this.fragment.tabInfos == null || this.fragment.tabInfos.isEmpty();
    }

    /**
     * Header rows come before the products: one for loaded sign-in info and one for a non-empty
     * tab list, so the count is 0 to 2.
     */
    private int getHeaderCount() {
        int count = 0;
        if (this.fragment.signInInfo != null) {
            count++;
        }
        if (this.fragment.tabInfos != null && !this.fragment.tabInfos.isEmpty()) {
            count++;
        }
        return count;
    }

    @Override
    public final int getItemCount() {
        if (!TextUtils.isEmpty(this.fragment.errorMessage)) { // 有错误信息时只显示一个空白项
            return 1;
        } else {
            ProductTabState state = this.fragment.tabStates.get(this.fragment.currentTab);
            // With no items in the current tab, one filler row stands in for the list. E.g. both
            // headers and 10 items give 12 rows; both headers and no items give 3.
            return this.getHeaderCount() + (state != null && state.items != null && !state.items.isEmpty() ? state.items.size() : 1);
        }
    }

    /**
     * Types: 0 sign-in row, 1 tab bar, 2 filler, 3 product. Without signInInfo, position 0 is the
     * tab bar when tabs exist.
     */
    @Override
    public final int getItemViewType(int position) {
        if (!TextUtils.isEmpty(this.fragment.errorMessage)) { // 有错误信息时只显示一个空白项
            return 2;
        } else {
            int signInRows = this.fragment.signInInfo != null ? 1 : 0;
            if (position < signInRows) { // 第一个
                return 0;
            } else if (position < this.getHeaderCount()) { // 第二个
                return 1;
            } else {
                // The filler is used at the first row after the headers when the current tab has
                // no items. With an empty tab list, every row past the headers is a filler.
                if (position == this.getHeaderCount() && (this.fragment.tabStates.get(this.fragment.currentTab) == null ||
                        this.fragment.tabStates.get(this.fragment.currentTab).items == null ||
                        this.fragment.tabStates.get(this.fragment.currentTab).items.isEmpty()) || isProductListEmpty()) { // 当前类别没有商品
                    return 2;
                }
                return 3;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 2 needs no binding, because its height and text are fixed in onCreateViewHolder.
        switch (this.getItemViewType(position)) {
            case 0:
                ((ClearHappyUserInfoView) holder.itemView).bindData(this.fragment.signInInfo, this.fragment.background);
                break;
            case 1:
                ((ClearHappyProductTabView) holder.itemView).bindTabs(this.fragment.tabInfos, this.fragment.currentTab);
                break;
            case 2:
                break;
            case 3:
                ((ClearHappyProductItemView) holder.itemView).bind(this.fragment.tabStates.get(this.fragment.currentTab).items
                        .get(position - this.getHeaderCount()), position);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // The created view is stored on the fragment, where the filler sizing below and
            // AppBarOffsetListener read its userHeader.
            this.fragment.userInfoView = new ClearHappyUserInfoView(this.fragment.getActivity());
            holder = new UserInfoViewHolder(this, this.fragment.userInfoView);
        } else if (viewType == 1) {
            ClearHappyProductTabView productTabView = new ClearHappyProductTabView(this.fragment.getActivity());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(7.5f));
            // The fragment handles tab clicks.
            productTabView.setClickedListener(this.fragment);
            productTabView.setLayoutParams(layoutParams);
            holder = new ProductTabViewHolder(this, productTabView);
        } else if (viewType == 2) {
            // The filler fills what remains of the list's measured height. It subtracts the status
            // bar when the bar is translucent, the avatar header plus 6dp when the sign-in row
            // shows, and 52.5dp when tabs show. E.g. a 1800 px list with a 60 px status bar and no
            // headers gives 1740 px.
            int height = this.fragment.recyclerView.getMeasuredHeight();
            if (StatusBarUtil.isTranslucentSupported()) {
                height -= DensityUtil.getStatusBarHeight();
            }

            if (this.fragment.signInInfo != null) {
                height -= this.fragment.userInfoView.userHeader.getHeight() + DensityUtil.dpToPx(6.0f);
            }
            if (!isProductListEmpty()) {
                height -= DensityUtil.dpToPx(52.5f);
            }

            RecyclerEmptyItemView errorView = new RecyclerEmptyItemView(this.fragment.getContext());
            // Shows errorMessage when it is set, otherwise the fixed no-products text.
            errorView.fillData(height, !TextUtils.isEmpty(this.fragment.errorMessage) ? this.fragment.errorMessage : "当前类别没有商品，请查看其他类别吧~");
            holder = new EmptyItemViewHolder(this, errorView);
        } else {
            ClearHappyProductItemView productItemView = new ClearHappyProductItemView(this.fragment.getActivity());
            productItemView.setItemClickListener(this.fragment);
            holder = new ProductItemViewHolder(this, productItemView);
        }
        return holder;
    }
}
