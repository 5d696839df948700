/*
 * Renders the activity's mixed items list as one RecyclerView: getItemViewType maps each item's
 * class, or a type carried by a KnowledgeTypedItem, to an integer, onCreateViewHolder builds and
 * wires a view for that integer, and onBindViewHolder fills it from the same list position. The
 * list and subject belong to the activity and are read on every call, so the activity must call
 * notifyDataSetChanged after changing them. Listeners created here keep the adapter to reach the
 * activity for sorting, banner taps and the reply list.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.discuss.ReplyMoreView;
import com.mia.miababy.module.sns.discuss.ReplyTitleView;
import com.mia.miababy.module.sns.discuss.SNSDiscussReply;
import com.mia.miababy.module.sns.discuss.SubjectWithText;
import com.mia.miababy.module.sns.home.MYGroupCardBlogTextView;
import com.mia.miababy.module.sns.home.MYGroupCardImageView;
import com.mia.miababy.module.sns.home.MYGroupCardSubtitleView;
import com.mia.miababy.module.sns.home.MYGroupCardTitleView;
import com.mia.miababy.module.sns.home.SNSHomeAgeSeparateTitleItem;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

public final class KnowledgeAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * The owning screen; its items list is the data set and its subject supplies the banner data.
     */
    final ParentingKnowledgeDetailActivity activity;

    protected KnowledgeAdapter(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Full parent width, height wrapping content.
     */
    private static LayoutParams createFullWidthLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final int getItemCount() {
        return activity.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int type;
        // Order matters: the first matching class wins, and any item matching none is treated as a
        // related subject of type 18.
        MYData data = activity.items.get(position);
        if (data instanceof SubjectWithText) {
            type = 4;
        } else if (data instanceof KnowledgeTypedItem) {
            // Typed items carry their own type, which is how types 6 and 8 (reply footer and
            // related-knowledge title), never chosen by class here, reach onCreateViewHolder.
            type = ((KnowledgeTypedItem) data).viewType;
        } else if (data instanceof MYComment) {
            type = 5;
        } else if (data instanceof AdvertisementData) {
            type = 7;
        } else if (data instanceof MYGroupBlogMeta) {
            // A blog block becomes one card by precedence: title, then subtitle, then text, else
            // image. Title and subtitle must be non-empty, text only non-null; a meta with an
            // empty title and subtitle "abc" gives 14.
            MYGroupBlogMeta blogMeta = (MYGroupBlogMeta) data;
            if (!TextUtils.isEmpty(blogMeta.blog_title)) {
                type = 12;
            } else if (!TextUtils.isEmpty(blogMeta.blog_sub_title)) {
                type = 14;
            } else if (blogMeta.blog_text != null) {
                type = 13;
            } else {
                type = 10;
            }
        } else {
            // Type 18 binding casts the item to MYSubject, so items reaching this branch must be
            // subjects.
            type = 18;
        }
        return type;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        boolean showSeparateLine;
        // A separator is shown only when the next item has the same type; for two comments in a
        // row the first gets a line, and the second, followed by another type or the list end,
        // does not.
        if (position + 1 < activity.items.size() && viewType == getItemViewType(position + 1)) {
            showSeparateLine = true;
        } else {
            showSeparateLine = false;
        }
        MYData item = activity.items.get(position);

        switch (viewType) {

            case 4:
                ((ReplyTitleView) holder.itemView).bind((SubjectWithText) item);
                break;

            case 5:
                SNSDiscussReply discussReply = (SNSDiscussReply) holder.itemView;
                discussReply.setShowSeparateLine(showSeparateLine);
                discussReply.bindComment((MYComment) item);
                break;


            case 7:
                AdvertisementData advertisementData = (AdvertisementData) activity.items.get(position);
                BannerView bannerView = (BannerView) holder.itemView;
                // The first advertisement's image ratio sizes the whole banner, so all slides
                // share it; this needs at least one advertisement on the subject.
                bannerView.setContentAspectRatio(activity.subject.advertisment.get(0).ad_pic.getAspectRatio());
                bannerView = (BannerView) holder.itemView;
                // Image URLs are collected into tags only once per item, so rebinding a recycled
                // banner does not append duplicate slides.
                if (advertisementData.tags.isEmpty()) {
                    for (MyGroupAdvertismentInfo ad : advertisementData.advertisements) {
                        advertisementData.tags.add(ad.ad_pic.getUrl());
                    }
                }
                bannerView.setData(advertisementData.tags);
                break;

            case 10:
                ((MYGroupCardImageView) holder.itemView).bind(((MYGroupBlogMeta) activity.items.get(position)).blog_image, position, showSeparateLine);
                break;
            case 12:
                ((MYGroupCardTitleView) holder.itemView).setTitle(((MYGroupBlogMeta) activity.items.get(position)).blog_title, showSeparateLine);
                break;

            case 13:
                ((MYGroupCardBlogTextView) holder.itemView).bind(((MYGroupBlogMeta) activity.items.get(position)).blog_text, showSeparateLine);
                break;

            case 14:
                ((MYGroupCardSubtitleView) holder.itemView).setSubtitle(((MYGroupBlogMeta) activity.items.get(position)).blog_sub_title, showSeparateLine);
                break;

            case 18:
                ((ParentingHomeKnowledgeItem) holder.itemView).bind((MYSubject) activity.items.get(position));
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 4:
                // Sort taps go to SortClickHandler, which places the sort dialog relative to this
                // title view.
                ReplyTitleView rtv = new ReplyTitleView(parent.getContext());
                rtv.setOnSortClickListener(new SortClickHandler(this, rtv));
                view = rtv;
                break;

            case 5:
                SNSDiscussReply commentView = new SNSDiscussReply(parent.getContext());
                // The activity serves as the comment interface for every reply view.
                commentView.setCommentInterface(this.activity);
                view = commentView;
                break;

            case 6:
                ReplyMoreView replyMoreView = new ReplyMoreView(parent.getContext());
                replyMoreView.setOnClickListener(new DetailFooterClickListener(this));
                view = replyMoreView;
                break;

            case 7:
                BannerView bannerView = new BannerView(this.activity);
                bannerView.setLoopSlide(true);
                // Clicks are resolved by page index against the subject's advertisment list.
                bannerView.setOnItemClickListener(new BannerItemClickListener(this));
                view = bannerView;
                break;

            case 8:
                SNSHomeAgeSeparateTitleItem title = new SNSHomeAgeSeparateTitleItem(activity);
                // This title has a fixed label and hides its more-knowledge link; type 8 only
                // comes from a KnowledgeTypedItem.
                title.setTitle("相关知识");
                title.setMoreKnowledgeVisible(false);
                title.setSeparateLineVisible(true);
                view = title;
                break;

            case 10:
                MYGroupCardImageView img = new MYGroupCardImageView(this.activity);
                // Card views get full-width, wrap-content params so they span the list's width.
                img.setLayoutParams(createFullWidthLayoutParams());
                view = img;
                break;
            case 12:
                MYGroupCardTitleView titleView = new MYGroupCardTitleView(this.activity);
                titleView.setGravity(Gravity.LEFT);
                titleView.setLayoutParams(createFullWidthLayoutParams());
                view = titleView;
                break;
            case 13:
                MYGroupCardBlogTextView textView = new MYGroupCardBlogTextView(this.activity);
                textView.setLayoutParams(createFullWidthLayoutParams());
                view = textView;
                break;
            case 14:
                MYGroupCardSubtitleView subtitleView = new MYGroupCardSubtitleView(this.activity);
                subtitleView.hideLine();
                subtitleView.setGravity(Gravity.LEFT);
                subtitleView.setLayoutParams(createFullWidthLayoutParams());
                view = subtitleView;
                break;
            case 18:
                view = new ParentingHomeKnowledgeItem(this.activity);
                break;
            default:
                // Unknown types fall back to this view; like types 6 and 8, they have no case in
                // onBindViewHolder and show only what they hold from construction.
                view = new CategoryMiYaItemView(this.activity);
                break;


        }

        return new AdapterViewHolder(this, view);
    }
}
