/*
 * RecyclerView adapter that keeps a growing list of MYSubject items and shows each one as either a
 * blog card or a category card. getItemViewType returns 1 for subjects whose type is "blog" and 0
 * for all others. onCreateViewHolder and onBindViewHolder use that same code to build and fill the
 * matching view.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();

    public SubjectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored, so a page with no results never clears items already shown.
     * Otherwise the incoming subjects are passed with the current list to AppUtils.mergeById, and
     * the whole list is redrawn.
     */
    public void setSubjects(ArrayList<MYSubject> subjects) {
        if (subjects != null && !subjects.isEmpty()) {
            AppUtils.mergeById(this.subjects, subjects);
            this.notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return subjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        MYSubject subject = subjects.get(position);
        // Any type other than "blog", including null, falls to the category layout. Calling equals
        // on the literal means a null type never has a method called on it.
        return "blog".equals(subject.type) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            MYGroupBlogItemView itemView = (MYGroupBlogItemView) holder.itemView;
            itemView.bindSubject(subjects.get(position));
        } else {
            CategoryMiYaItemView itemView = (CategoryMiYaItemView) holder.itemView;
            itemView.setSubject(subjects.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Blog views are built with the context stored at construction, while category views use
        // the parent's context.
        return viewType == 1 ? new BlogViewHolder(this, new MYGroupBlogItemView(this.context)) : new CategoryItemViewHolder(this, new CategoryMiYaItemView(parent.getContext()));
    }
}
