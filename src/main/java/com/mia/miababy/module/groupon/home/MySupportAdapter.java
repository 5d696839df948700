/*
 * RecyclerView adapter for the my-support list. It reads items from the fragment's items list and
 * picks the row kind by item class: SupportGrouponInfo gives a groupon row, GrouponDetailShareInfo
 * a share row, and anything else the empty row with a go button. The constructor fixes the type
 * codes at 0, 1 and 2, and the switches in both view-holder methods use these same literal values,
 * so the two must change together. Only groupon and share rows are bound; the empty row takes no
 * data.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SupportGrouponInfo;

final class MySupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeAction;
    private final int viewTypeGroupon;
    private final int viewTypeShare;
    final MySupportFragment fragment;

    MySupportAdapter(MySupportFragment fragment) {
        this.fragment = fragment;
        this.viewTypeAction = 2;
        this.viewTypeShare = 1;
        this.viewTypeGroupon = 0;
    }

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list and
     * sizes to its content.
     */
    private static void applyFullWidthParams(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The plain MYData placeholder that MySupportCallback adds to an empty list falls through
        // to the action type.
        MYData data = this.fragment.items.get(position);
        if (data instanceof SupportGrouponInfo) {
            return this.viewTypeGroupon;
        }
        if (data instanceof GrouponDetailShareInfo) {
            return this.viewTypeShare;
        }
        return this.viewTypeAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = this.fragment.items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ((SupportGrouponView) viewHolder.itemView).bindInfo((SupportGrouponInfo) item);
                return;
            case 1:
                ((GrouponSupportShareView) viewHolder.itemView).bindShareInfo(this.fragment.groupId, (GrouponDetailShareInfo) item);
                return;
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 0:
                SupportGrouponView supportGrouponView = new SupportGrouponView(this.fragment.getActivity());
                applyFullWidthParams(supportGrouponView);
                return new SupportInfoViewHolder(this, supportGrouponView);
            case 1:
                GrouponSupportShareView grouponSupportShareView = new GrouponSupportShareView(this.fragment.getActivity());
                grouponSupportShareView.setBackgroundColor(Color.WHITE);
                // The share row gets a white background with 15 dp of top padding inside it.
                grouponSupportShareView.setPadding(0, DensityUtil.dpToPx(15.0f), 0, 0);
                applyFullWidthParams(grouponSupportShareView);
                return new ShareViewHolder(this, grouponSupportShareView);
            case 2:
                GrouponSupportEmptyView grouponSupportEmptyView = new GrouponSupportEmptyView(this.fragment.getActivity());
                applyFullWidthParams(grouponSupportEmptyView);
                // A click on the go button is handled by the fragment's callback.
                grouponSupportEmptyView.setOnGoClickListener(this.fragment.callback);
                return new GoViewHolder(this, grouponSupportEmptyView);
            // getItemViewType only yields 0, 1 or 2, so this branch is not reached.
            default:
                return null;
        }
    }
}
