/*
 * Drives the discussion detail list. getItemViewType maps each entry of activity.items to a number
 * by its class, onCreateViewHolder builds a matching view for that number, and onBindViewHolder
 * casts the entry back to the class that chose it. The activity owns the item list, and the
 * callbacks that change it call notifyDataSetChanged. Listeners created here reach the activity
 * through this adapter's activity field. ItemOffsetDecoration reads the same numbers, so a type
 * must be renumbered in all three places at once.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.BannerView;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.sns.home.SNSHomeAgeSeparateTitleItem;

final class DiscussAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Banner indicator sizes, converted from dp to pixels once when the adapter is built.
	 */
	private int dotSize = DensityUtil.dpToPx(7.0F);
	private int dotSpace = DensityUtil.dpToPx(9.0F);
	private int marginRight = DensityUtil.dpToPx(20.0F);
	private int marginBottom = DensityUtil.dpToPx(10.0F);

	final SNSDiscussDetailActivity activity;

	DiscussAdapter(SNSDiscussDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
		case 0:
			// The header view is also stored on the activity as emptyView, which
			// DiscussScrollListener measures to decide when to show the user info.
			view = activity.emptyView = new DiscussHeaderView(parent.getContext());
			break;
		case 1:
			view = new DiscussDetailTitleView(parent.getContext());
			break;
		case 2:
			view = new DiscussTextView(parent.getContext());
			break;
		case 3:
			view = new SNSDiscussDetailImageView(parent.getContext());
			break;
		case 4:
			DiscussLikeView likeView = new DiscussLikeView(parent.getContext());
			likeView.setOnDiscussLikeChangeListener(new DiscussLikeListener(this));
			view = likeView;
			break;
		case 5:
			BannerView bannerView = new BannerView(parent.getContext());
			bannerView.setIndicatorDotSize(dotSize);
			bannerView.setIndicatorDotColor(0x20000000, 0xfffa4b9b);
			bannerView.setIndicatorInnerSpace(dotSpace);
			bannerView.setIndicatorGravity(Gravity.RIGHT | Gravity.BOTTOM);
			bannerView.setIndicatorMargin(0, 0, marginRight, marginBottom);
			bannerView.setOnItemClickListener(new AdBannerClickListener(this, parent));
			view = bannerView;
			break;
		case 6:
			ReplyTitleView titleView = new ReplyTitleView(parent.getContext());
			titleView.setOnSortClickListener(new SortClickListener(this, titleView));
			view = titleView;
			break;
		case 7:
			SNSDiscussReply replyView = new SNSDiscussReply(parent.getContext());
			replyView.setCommentInterface(activity);
			view = replyView;
			break;
		case 8:
			ReplyMoreView moreView = new ReplyMoreView(parent.getContext());
			moreView.setOnClickListener(new MoreRepliesClickListener(this));
			view = moreView;
			break;
		case 9:
			SNSHomeAgeSeparateTitleItem titleItem = new SNSHomeAgeSeparateTitleItem(parent.getContext());
			titleItem.setTitle("相关话题");
			titleItem.setMoreKnowledgeVisible(false);
			titleItem.setSeparateLineVisible(true);
			view = titleItem;
			break;
		// Type 1000 is a bare empty View for entries that have nothing to show, such as a blog
		// meta with neither text nor image.
		case 1000:
			view = new View(parent.getContext());
			break;
		// Type 10 (a plain MYSubject) and any number not listed above get a list item view.
		default:
			view = new DiscussListItemView(parent.getContext());
			break;
		}
		return new DiscussViewHolder(this, view);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		MYData data = activity.items.get(position);
		switch (type) {
		case 3:
			SNSDiscussDetailImageView imageView = (SNSDiscussDetailImageView) holder.itemView;
			// Reads the entry from the list again instead of using data; both refer to the same
			// entry.
			imageView.setImage(((MYGroupBlogMeta) activity.items.get(position)).blog_image);
			break;
		case 0:
			DiscussHeaderView userInfoView = (DiscussHeaderView) holder.itemView;
			userInfoView.setUser(((UserItemData) data).user);
			break;
		case 6:
			ReplyTitleView titleView = (ReplyTitleView) holder.itemView;
			titleView.bind(((SubjectWithText) data));
			break;
		case 1:
			DiscussDetailTitleView detailTitleView = (DiscussDetailTitleView) holder.itemView;
			detailTitleView.bindSubject(((SubjectItemData) data).subject);
			break;
		case 2:
			DiscussTextView textView = (DiscussTextView) holder.itemView;
			MYGroupBlogMeta text = (MYGroupBlogMeta) data;
			if (text != null && text.blog_text != null) {
				textView.setText(text.blog_text.text);
			}
			break;
		case 5:
			BannerView bannerView = (BannerView) holder.itemView;
			// The aspect ratio comes from the first ad, so the ads list needs at least one entry.
			bannerView.setContentAspectRatio(((AdBannerData) data).advertisements.get(0).ad_pic.getAspectRatio());
			AdBannerData banners = (AdBannerData) data;
			// imageUrls is filled only while it is empty, so later binds of the same AdBannerData
			// reuse the URLs gathered on the first bind.
			if (banners.imageUrls.isEmpty()) {
				for (MyGroupAdvertismentInfo info : banners.advertisements) {
					banners.imageUrls.add(info.ad_pic.getUrl());
				}
			}
			bannerView.setData(banners.imageUrls);
			break;
		case 8:
		case 9:
		case 1000:
			break;
		case 7:
			SNSDiscussReply replyView = (SNSDiscussReply) holder.itemView;
			// The separator shows only when the next row is also a reply (type 7); for the last
			// row the comparison uses View.GONE, which is 8, not 7, so the line is hidden.
			replyView.setShowSeparateLine((position + 1 >= activity.items.size() ? View.GONE
					: getItemViewType(position + 1)) == 7);
			replyView.bindComment((MYComment) data);
			break;
		case 4:
			DiscussLikeView likeView = (DiscussLikeView) holder.itemView;
			likeView.bindSubject(((SubjectItemData) data).subject);
			break;
		default:
			DiscussListItemView listItemView = (DiscussListItemView) holder.itemView;
			// A list item directly below the related topics heading (type 9) hides its top line;
			// every other list item shows it.
			listItemView.setTopLineVisible(getItemViewType(position - 1) == 9 ? false : true);
			listItemView.bindSubject((MYSubject) data);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		int type;
		MYData data = activity.items.get(position);
		// The first matching class decides the type; SubjectItemData carries its own number (1, 4
		// and 9 are used here), so one wrapper class covers several different rows.
		if (data instanceof UserItemData) {
			type = 0;
		} else if (data instanceof SubjectItemData) {
			type = ((SubjectItemData) data).type;
		} else if (data instanceof MYGroupBlogMeta) {
			MYGroupBlogMeta meta = (MYGroupBlogMeta) data;
			// Text is tested before image, so a meta that has both becomes type 2 and its image is
			// not shown.
			if (meta.blog_text != null) {
				type = 2;
			} else if (meta.blog_image != null) {
				type = 3;
			} else {
				type = 1000;
			}
		} else if (data instanceof AdBannerData) {
			type = 5;
		} else if (data instanceof SubjectWithText) {
			type = 6;
		} else if (data instanceof MYComment) {
			type = 7;
		} else if (data instanceof MYSubject) {
			type = 10;
		} else {
			type = 1000;
		}
		return type;
	}

	@Override
	public final int getItemCount() {
		return activity.items.size();
	}
}
