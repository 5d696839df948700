/*
 * Feeds the operation-column list of GrouponOperationColumnActivity, reading straight from the
 * activity's shared dataList. GrouponCardInfo entries become GrouponHomeProductItemView rows. Any
 * other entry, such as the trailing MYData that ProductListRequestCallback appends once no more
 * data exists, becomes a PullToRefreshLoadMoreView in its completed state. For operationId "8" the
 * first card's spacer depends on the activity's hasNotice flag. For operationId "3" the first
 * three cards get a rank badge image.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYImage;

final class OperationColumnAdapter extends BaseAdapter {

    final GrouponOperationColumnActivity activity;
    private final int viewTypeCard = 0;
    private final int viewTypeLoadMore = 1;
    private final int viewTypeOther = 2;

    OperationColumnAdapter(GrouponOperationColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are looked up by position in dataList, so the position serves as both item and id.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // Returns 2, the number of types getItemViewType produces (card and load-more);
        // viewTypeOther only supplies this count.
        return viewTypeOther;
    }

    @Override
    public final int getItemViewType(int position) {
        // Anything that is not a card, for example the MYData end marker, maps to the load-more
        // type.
        return this.activity.dataList.get(position) instanceof GrouponCardInfo ? this.viewTypeCard : viewTypeLoadMore;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        // Views are created only when there is nothing to recycle. ListView recycles per view
        // type, so a non-null convertView matches viewType.
        if(convertView == null) {
            switch (viewType) {
                case viewTypeLoadMore:
                    PullToRefreshLoadMoreView loadMoreView = new PullToRefreshLoadMoreView(this.activity);
                    // The footer is created already in its completed state.
                    loadMoreView.loadMoreComplete();
                    convertView = loadMoreView;
                    break;
                case viewTypeCard:
                    convertView = new GrouponHomeProductItemView(this.activity);
                    break;
            }
        }

        switch (viewType) {
            case viewTypeCard:
                GrouponHomeProductItemView itemView = (GrouponHomeProductItemView) convertView;
                if("8".equals(this.activity.operationId)) {
                    // The spacer is hidden only on the first card while a header notice is
                    // present; every other card shows it.
                    itemView.setSpaceVisible(position != 0 || !this.activity.hasNotice);
                }

                GrouponProductInfo groupon_card = ((GrouponCardInfo)this.activity.dataList.get(position)).groupon_card;
                // Rank badge for the first three items
                if (activity.operationId.equals("3") && position < 3) {
                    groupon_card.mark_url = new MYImage();
                    String rankIconUrl;
                    switch (position) {
                        case 0:
                            rankIconUrl = "res://" + activity.getPackageName() + "/2130840339";
                            break;
                        case 1:
                            rankIconUrl = "res://" + activity.getPackageName() + "/2130840340";
                            break;
                        case 2:
                            rankIconUrl = "res://" + activity.getPackageName() + "/2130840341";
                            break;
                        // Unreachable because position is below 3 here, but it keeps rankIconUrl
                        // definitely assigned.
                        default:
                            rankIconUrl = null;
                            break;
                    }
                    groupon_card.mark_url.url = rankIconUrl;
                    groupon_card.mark_url.width = 54;
                    groupon_card.mark_url.height = 70;
                }
                itemView.bindProduct(groupon_card);
                break;
        }

        return convertView;
    }


}
