/*
 * Feeds a staggered channel list from the fragment's contents list, with a single full-span header
 * in front when the fragment reports a special tab. In that case adapter position 0 is the header
 * and every later position maps to contents index position minus one; otherwise positions map
 * straight to the list. getItemViewType picks a layout from each content's type and subject,
 * onCreateViewHolder builds the matching item view, and onBindViewHolder looks the content up
 * again by its shifted index and hands it to that view.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.module.search.CategoryMiYaItemView;

final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    final MYGroupChannelFragment fragment;

    /**
     * View type codes given to RecyclerView, which only recycles holders between rows that share a
     * code; onCreateViewHolder builds the category view for any code it does not match.
     */
    private final int viewTypeDefault = 0;
    private final int viewTypeHeader = 1;
    private final int viewTypeLink = 2;
    private final int viewTypeDoozer = 3;
    private final int viewTypeBlog = 4;

    ChannelAdapter(MYGroupChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header on the special tab: 10 contents give 11 items, and an
        // empty contents list still yields the header alone.
        return fragment.isSpecialTab() ? fragment.contents.size() + 1 : fragment.contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(fragment.isSpecialTab()){
            if(position == 0){
                return viewTypeHeader;
            }else {
                position = position - 1;
            }
        }

        MYChannelContent channelContent = fragment.contents.get(position);
        // The link and doozer content types decide the layout whatever the subject is; any other
        // type falls through to the subject check below.
        switch (channelContent.type) {
            case link:
                return viewTypeLink;
            case doozer:
                return viewTypeDoozer;
        }

        // Only a non-null subject whose type equals "blog" gets the blog layout; a null subject or
        // any other subject type uses the default category view.
        return channelContent.subject != null && "blog".equals(channelContent.subject.type) ? viewTypeBlog : viewTypeDefault;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // On the special tab the header takes adapter position 0.
        int contentPosition = position;
        if(fragment.isSpecialTab()){
            contentPosition = position - 1;
        }

        switch (getItemViewType(position)) {
            // The header is an existing view owned by the fragment, so there is no content to
            // bind.
            case viewTypeHeader:
                break;
            case viewTypeLink:
            {
                MYChannelContent channelContent = fragment.contents.get(contentPosition);
                ((GroupLinkItemView) holder.itemView).bind(channelContent.link, contentPosition);
                break;
            }
            case  viewTypeDoozer: {
                MYChannelContent channelContent = fragment.contents.get(contentPosition);
                ((DoozerItemView) holder.itemView).bind(channelContent.doozer, contentPosition);
                break;
            }
            case viewTypeBlog: {
                MYChannelContent channelContent = fragment.contents.get(contentPosition);
                ((MYGroupBlogItemView) holder.itemView).bindSubject(channelContent.subject);
                break;
            }
            default:
            {
                // Default rows get the home subject type and their content index before the
                // subject itself is set.
                MYChannelContent channelContent = fragment.contents.get(contentPosition);
                ((CategoryMiYaItemView) holder.itemView).setSubjectAndPosition(CategoryMiYaItemView.SubjectType.home, contentPosition);
                ((CategoryMiYaItemView) holder.itemView).setSubject(channelContent.subject);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case viewTypeHeader:
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full span stretches the header across every column of the staggered grid instead
                // of filling a single cell.
                layoutParams.setFullSpan(true);

                // Tab one uses the fragment's banner view and any other special tab its recommend
                // view; the header is a view the fragment already holds, not a newly built one.
                View headerView = fragment.isTabOne() ? fragment.bannerView : fragment.recommendView;
                headerView.setLayoutParams(layoutParams);
                return new HeaderViewHolder(this, headerView);
            case viewTypeLink:
                return new LinkViewHolder(this, new GroupLinkItemView(fragment.getActivity()));
            case viewTypeDoozer:
                return new DoozerViewHolder(this, new DoozerItemView(fragment.getActivity()));
            case viewTypeBlog:
                return new BlogViewHolder(this, new MYGroupBlogItemView(fragment.getActivity()));
        }

        // Reached for viewTypeDefault and for any code not matched above.
        return new CategoryViewHolder(this, new CategoryMiYaItemView(fragment.getActivity()));
    }
}
