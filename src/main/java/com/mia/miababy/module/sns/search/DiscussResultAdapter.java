/*
 * Feeds the discussion search result list from the fragment's subjects. When the fragment's ready
 * flag is set, row 0 is a header and every subject row shifts down by one. When it is not set,
 * rows map straight onto subjects.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.SearchResultHeadView;
import com.mia.miababy.module.sns.discuss.DiscussListItemView;

final class DiscussResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MYGroupDiscussResultFragment fragment;

    DiscussResultAdapter(MYGroupDiscussResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // Example: 3 subjects with ready set give 4 rows, the header plus three subjects; without
        // ready they give 3.
        return fragment.ready ? fragment.subjects.size() + 1 : fragment.subjects.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.fragment.ready && position == 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With ready set, position 2 binds subjects[1] and shows its top line. Position 1 is the
        // first subject and hides its top line, just as position 0 does when there is no header.
        if (getItemViewType(position) == 0) {
            ((DiscussListItemView) holder.itemView).setTopLineVisible(this.fragment.ready ? position > 1 : position > 0);
            ((DiscussListItemView) holder.itemView).bindSubject(
                    this.fragment.subjects.get(this.fragment.ready ? position - 1 : position));
            ((DiscussListItemView) holder.itemView).setPosition(this.fragment.ready ? position - 1 : position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = new DiscussListItemView(parent.getContext());
        } else {
            // The header is built from the fragment's context as a full-width row holding fixed
            // text and the Discuss head type.
            SearchResultHeadView headView = new SearchResultHeadView(this.fragment.getContext());
            headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            headView.setHeadInfo("暂时没有找到相关话题", SearchResultHeadView.HeadType.Discuss);

            view = headView;
        }

        return new DiscussHeaderViewHolder(this, view);
    }
}
