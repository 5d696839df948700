/*
 * Shows one RecyclerView row per entry of the fragment's items. getItemViewType turns the entry's
 * template_type into one of five view-type codes, and onCreateViewHolder builds the view class for
 * that code. onBindViewHolder then binds by checking the view's class, not the code. The fragment
 * owns the list and the adapter only reads it, so a change to items shows only after the adapter
 * is notified.
 */
package com.mia.miababy.module.personal.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYNewsInfo;

/**
 * Rows of a message category, one per entry of the fragment's items; the template type picks the
 * row view. A template without a row view gets an empty row.
 */
final class NewsDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. TYPE_OTHER (0) is the fallback for any template_type that matches no
     * constant, null included.
     */
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_TEXT_PIC = 2;
    private static final int TYPE_GROUP = 3;
    private static final int TYPE_CATEGORY = 4;

    private final NewsDetailListFragment fragment;

    NewsDetailListAdapter(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The constant is the receiver of equals, so a null template_type returns false on every
        // check and ends at TYPE_OTHER without an exception.
        String type = this.fragment.items.get(position).template_type;
        if (MYNewsInfo.NEWS_TYPE_BANNER.equals(type)) {
            return TYPE_BANNER;
        } else if (MYNewsInfo.NEWS_TYPE_TEXT_PIC.equals(type)) {
            return TYPE_TEXT_PIC;
        } else if (MYNewsInfo.NEWS_TYPE_GROUP.equals(type)) {
            return TYPE_GROUP;
        } else if (MYNewsInfo.NEWS_TYPE_CATEGORY.equals(type)) {
            return TYPE_CATEGORY;
        }
        return TYPE_OTHER;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_BANNER:
                view = new NewsActiveItem(parent.getContext());
                break;
            case TYPE_TEXT_PIC:
                view = new NewsMarkItem(parent.getContext());
                break;
            case TYPE_GROUP:
                view = new NewsMYGroupItem(parent.getContext());
                break;
            case TYPE_CATEGORY:
                view = new NewsEnterItem(parent.getContext());
                // Only the category row gets explicit layout params: full width, with height
                // wrapping its content.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            default:
                // A bare View with no content, so an unknown template still takes a position but
                // draws nothing.
                view = new View(parent.getContext());
                break;
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // carries nothing but the view.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYNewsInfo info = this.fragment.items.get(position);
        View view = holder.itemView;
        // Checking the class works because onCreateViewHolder builds exactly one class per view
        // type. The plain View of TYPE_OTHER matches no branch and is left unbound.
        if (view instanceof NewsActiveItem) {
            ((NewsActiveItem) view).bindInfo(info);
        } else if (view instanceof NewsMarkItem) {
            ((NewsMarkItem) view).bindInfo(info);
        } else if (view instanceof NewsMYGroupItem) {
            ((NewsMYGroupItem) view).bindInfo(info);
        } else if (view instanceof NewsEnterItem) {
            ((NewsEnterItem) view).bindInfo(info);
        }
    }
}
