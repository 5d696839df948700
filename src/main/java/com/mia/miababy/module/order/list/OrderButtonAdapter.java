/*
 * Supplies OrderBottomHolder's action buttons with two view types: pay buttons become
 * MiaOrderPayTextView, the rest MiaOrderTextView. Each bind reads the owner's current order, the
 * OrderButtonInfo at that position, and the owner's listener.
 */
package com.mia.miababy.module.order.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.OrderButtonInfo;

import java.util.ArrayList;

final class OrderButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OrderBottomHolder owner;
    /**
     * View type codes, 0 for pay and 1 for any other button, shared by getItemViewType and
     * onCreateViewHolder.
     */
    private int payType = 0;
    private int normalType = 1;

    /**
     * Assigned directly by OrderBottomHolder.bindOrder; null is counted as zero buttons.
     */
    ArrayList<OrderButtonInfo> buttons;

    OrderButtonAdapter(OrderBottomHolder owner) {this.owner = owner;}

    @Override
    public int getItemCount() {
        return buttons != null ? buttons.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return buttons.get(position).isPayButton() ? payType : normalType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == payType) {
            MiaOrderPayTextView parent = (MiaOrderPayTextView) holder.itemView;
            // A pay view is configured only when the order is an MYOrderInfos; otherwise it is
            // left untouched.
            if (owner.orderInfo instanceof MYOrderInfos) {
                parent.setBottomOrderInfo((MYOrderInfos) owner.orderInfo);
                parent.setButtonInfo(owner.orderInfo.buttonInfos.get(position));
                parent.setBottomOrderListener(owner.listener);
            }
        } else {
            MiaOrderTextView parent = (MiaOrderTextView) holder.itemView;
            parent.setBottomOrderInfo((MYOrderInfos)owner.orderInfo);
            parent.setBottomOrderListener(owner.listener);
            parent.setButtonInfo(owner.orderInfo.buttonInfos.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == payType) {
            return new OrderPayButtonHolder(this, new MiaOrderPayTextView(parent.getContext()));
        } else {
            return new OrderItemViewHolder(this, new MiaOrderTextView(parent.getContext()));
        }
    }
}
