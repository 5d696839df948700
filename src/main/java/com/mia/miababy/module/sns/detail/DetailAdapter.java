/*
 * Drives the subject detail list: each entry of activity.dataList is mapped to a numeric view
 * type, onCreateViewHolder builds the matching view, and onBindViewHolder fills it. The adapter
 * holds no data of its own. Item count, item classes and most bound content are read live from
 * activity.dataList and activity.subject, so the list only reflects changes once the adapter is
 * notified. A type comes from the entry's class, from SubjectItem.viewType, or from which field of
 * a MYGroupBlogMeta is set. Most views get full-span params so they fill the grid's width; type 18
 * and the default branch get none.
 */
package com.mia.miababy.module.sns.detail;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.BannerView;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.discuss.ReplyMoreView;
import com.mia.miababy.module.sns.discuss.ReplyTitleView;
import com.mia.miababy.module.sns.discuss.SNSDiscussReply;
import com.mia.miababy.module.sns.discuss.SubjectWithText;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.module.sns.home.MYGroupCardArticleView;
import com.mia.miababy.module.sns.home.MYGroupCardBlogTextView;
import com.mia.miababy.module.sns.home.MYGroupCardImageView;
import com.mia.miababy.module.sns.home.MYGroupCardItemImage;
import com.mia.miababy.module.sns.home.MYGroupCardRelationGoodsView;
import com.mia.miababy.module.sns.home.MYGroupCardRelationUserView;
import com.mia.miababy.module.sns.home.MYGroupCardSubtitleView;
import com.mia.miababy.module.sns.home.MYGroupCardTitleView;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;
import com.mia.miababy.module.sns.home.MYGroupCardUserTitleView;

/**
 * 帖子详情页列表的adapter
 */
public final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Owner of dataList and subject; the listeners built here (CommentSortClickListener,
	 * SubjectDeleteClickListener) also reach the activity through this field.
	 */
	final SubjectDetailActivity activity;
	
	protected DetailAdapter(SubjectDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public final int getItemCount() {
        // The count is read live, so entries appended to dataList show only after a notify call.
        return activity.dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The instanceof chain is ordered, and an entry takes the type of the first class it
        // matches.
        MYData item = activity.dataList.get(position);
        if (item instanceof MYUser) {
            return 1;
        } else if (item instanceof SubjectWithText) {
            return 4;
        } else if (item instanceof MYComment) {
            return 5;
        } else if (item instanceof SubjectItem) {
            // SubjectItem is the only route to types 0, 2, 3, 6, 7 and 8, because no other branch
            // returns them.
            return ((SubjectItem)item).viewType;
        } else if(item instanceof BannerData){
            return 19;
        }else if(item instanceof MYGroupBlogMeta){
            MYGroupBlogMeta blogMeta = (MYGroupBlogMeta) item;
            // Only the first set field decides the type, in the order title, user, subtitle, text,
            // image, related user, related subject. A meta with both a title and an image is
            // therefore shown as type 12 only. Type 17 (related goods) is the fallback, reached
            // even when blog_relate_item is null.
            if(!TextUtils.isEmpty(blogMeta.blog_title)){
                return 12;
            }else if(blogMeta.blog_user != null){
                return 11;
            }else if(!TextUtils.isEmpty(blogMeta.blog_sub_title)){
                return 14;
            }else if(blogMeta.blog_text != null){
                return 13;
            }else if(blogMeta.blog_image != null){
                return 10;
            }else if(blogMeta.blog_relate_user != null){
                return 16;
            }else if(blogMeta.blog_relate_subject != null){
                return 15;
            }else{
                return 17;
            }
        } else {
            // Every remaining entry must be a MYSubject, or this cast throws ClassCastException;
            // blog-type subjects get 18 and all others get 9.
            MYSubject subject = (MYSubject) activity.dataList.get(position);
            if("blog".equals(subject.type)){
                return 18;
            }else {
                return 9;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	// The type is recomputed from the data, not read from the holder, so the entry must still
    	// have the type the holder was created for.
    	int viewType = getItemViewType(position);
    	// True only when the next entry has the same type. With comments at positions 6 and 7,
    	// position 6 gets a separator; position 7 gets none if it is last or followed by another
    	// type.
    	boolean showSeparateLine = position + 1 < activity.dataList.size() && viewType == getItemViewType(position + 1);
        switch (viewType) {
            // The MYUser entry only selects this type; the view is bound to
            // activity.subject.user_info.
            case 1:
                ((MYGroupCardUserInfoView)holder.itemView).bindUser(activity.subject.user_info);
                break;
            case 9:
                final CategoryMiYaItemView itemView = (CategoryMiYaItemView) holder.itemView;
                // The index is taken relative to activity.loadedCount: with loadedCount 8,
                // position 10 becomes 2.
                int itemPosition = position - activity.loadedCount;
                itemView.setSubject((MYSubject) activity.dataList.get(position));
                itemView.setSubjectAndPosition(CategoryMiYaItemView.SubjectType.subject, itemPosition);
                break;
			case 4:
                ReplyTitleView discussView = (ReplyTitleView)holder.itemView;
                discussView.bind((SubjectWithText)activity.dataList.get(position));
				break;
			case 5:
				SNSDiscussReply discussItem = (SNSDiscussReply)holder.itemView;
				discussItem.setShowSeparateLine(showSeparateLine);
				discussItem.bindComment((MYComment)activity.dataList.get(position));
				break;
            // Types 3, 7 and 2 ignore their SubjectItem and bind straight from activity.subject.
            case 3:
                ((RelatedProductsView)holder.itemView).bindSubject(activity.subject);
                break;
            case 7:
                ((BoughtProductListView)holder.itemView).setRecords(activity.subject.relate_items);
                break;
            case 2:
                ((SubjectContentView)holder.itemView).bindSubject(activity.subject);
                break;
            case 10:
                MYGroupBlogMeta blogImageMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardImageView)holder.itemView).bind(blogImageMeta.blog_image, position, showSeparateLine);
                break;
            case 0:
                // This uses the same size test as case 0 of onCreateViewHolder, so the cast
                // matches the view created there: more than one small image URL means a grid,
                // otherwise a single image.
                if (activity.subject.small_image_url.size() > 1) {
                    MYGroupCardItemImage cardItemImage = (MYGroupCardItemImage) holder.itemView;
                    cardItemImage.setImages(activity.subject.small_image_infos);
                    break;
                }
                SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
                MYImage image;
                // The first full-size image is preferred; small_image_infos is the fallback when
                // image_infos is null or empty.
                if (activity.subject.image_infos != null && !activity.subject.image_infos.isEmpty()) {
                    image = activity.subject.image_infos.get(0);
                } else {
                    image = activity.subject.small_image_infos.get(0);
                }
                // The ratio is set before loading, so the view's height is fixed from its width
                // and the image's proportions.
                imageView.setAspectRatio(image.getAspectRatio());
                ImageLoader.displayImage(image.getUrl(), imageView);
                break;
            case 11:
                MYGroupBlogMeta blogUserMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardUserTitleView)holder.itemView).bindUser(blogUserMeta.blog_user);
                break;
            case 12:
                MYGroupBlogMeta blogTitleMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardTitleView)holder.itemView).setTitle(blogTitleMeta.blog_title, showSeparateLine);
                break;
            case 14:
                MYGroupBlogMeta blogSubTitleMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardSubtitleView)holder.itemView).setSubtitle(blogSubTitleMeta.blog_sub_title, showSeparateLine);
                break;
            case 13:
                MYGroupBlogMeta blogTextMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardBlogTextView)holder.itemView).bind(blogTextMeta.blog_text, showSeparateLine);
                break;
            case 16:
                MYGroupBlogMeta blogReUserMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardRelationUserView)holder.itemView).bind(blogReUserMeta.blog_relate_user, showSeparateLine);
                break;
            case 15:
                MYGroupBlogMeta blogReSubjectMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardArticleView)holder.itemView).bind(blogReSubjectMeta.blog_relate_subject, showSeparateLine);
                break;
            case 17:
                MYGroupBlogMeta blogReItemMeta = (MYGroupBlogMeta) activity.dataList.get(position);
                ((MYGroupCardRelationGoodsView)holder.itemView).bind(blogReItemMeta.blog_relate_item, showSeparateLine);
                break;
            case 18:
                MYSubject subject = (MYSubject) activity.dataList.get(position);
                MYGroupBlogItemView blogItemView = (MYGroupBlogItemView)holder.itemView;
                blogItemView.bindSubject(subject);
                break;
            case 19:
                // The banner's proportions come from the first ad in
                // activity.subject.advertisment, not from this BannerData.
                BannerData bannerData = (BannerData) activity.dataList.get(position);
                ((BannerView)holder.itemView).setContentAspectRatio(activity.subject.advertisment.get(0).ad_pic.getAspectRatio());
                BannerView banner = (BannerView)holder.itemView;
                // URLs are built once from the ads and kept in BannerData, so later binds reuse
                // the list; this empty check is what stops the URLs being appended again on each
                // bind.
                if(bannerData.imageUrls.isEmpty()){
                    for(MyGroupAdvertismentInfo info : bannerData.advertisments){
                        bannerData.imageUrls.add(info.ad_pic.getUrl());
                    }
                }
                banner.setData(bannerData.imageUrls);
                break;
            // Types 6 and 8 land here with nothing to bind, because their views are fully set up
            // in onCreateViewHolder.
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                MYGroupCardUserInfoView cardUserInfoView = new MYGroupCardUserInfoView(activity);
                cardUserInfoView.setBackgroundColor(Color.WHITE);
                cardUserInfoView.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10), DensityUtil.dip2px(15));
                cardUserInfoView.setLayoutParams(createFullSpanParams());

                // The date and the delete-or-follow choice are set once at creation from
                // activity.subject, not at bind time.
                String date = activity.subject.created;
                cardUserInfoView.cardDateView.setVisibility(View.VISIBLE);
                cardUserInfoView.cardDateView.setText(date);

                // Delete is offered only when the author's id equals the logged-in user's id;
                // anyone else sees the follow button.
                if(activity.subject.user_info.id.equals(UserSessionApi.getCurrentUserId())){
                    cardUserInfoView.deleteCardView.setVisibility(View.VISIBLE);
                    cardUserInfoView.deleteCardView.setOnClickListener(new SubjectDeleteClickListener(this));
                }else{
                    cardUserInfoView.concernButton.setVisibility(View.VISIBLE);
                }
                cardUserInfoView.markBound();

                return new AuthorInfoHolder(this, cardUserInfoView);
            case 4:
                ReplyTitleView discussView = new ReplyTitleView(parent.getContext());
                // Fixed 44dp height; CommentSortClickListener later places its dialog 81dp below
                // this view's top.
                StaggeredGridLayoutManager.LayoutParams discussParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(44));
                discussParams.setFullSpan(true);
                discussView.setLayoutParams(discussParams);
                // The view itself is handed to the listener so the dialog can be positioned from
                // its top.
                discussView.setOnSortClickListener(new CommentSortClickListener(this, discussView));
                return new CommentTitleHolder(this, discussView);
            case 5:
                SNSDiscussReply item = new SNSDiscussReply(parent.getContext());
                item.setLayoutParams(createFullSpanParams());
                // The activity receives comment actions from each reply row.
                item.setCommentInterface(activity);
                return new CommentHolder(this, item);
            case 6:
                ReplyMoreView replyMoreView = new ReplyMoreView(parent.getContext());
                replyMoreView.setLayoutParams(createFullSpanParams());
                replyMoreView.setOnClickListener(new MoreCommentsClickListener(this));
                return new MoreCommentsHolder(this, replyMoreView);
            case 7:
                BoughtProductListView boughtProductListView = new BoughtProductListView(activity);
                boughtProductListView.setLayoutParams(createFullSpanParams());
                return new BoughtProductListHolder(this, boughtProductListView);
            case 10:
                MYGroupCardImageView cardImageView = new MYGroupCardImageView(activity);
                cardImageView.setLayoutParams(createFullSpanParams());
                return new BlogImageHolder(this, cardImageView);
            case 11:
                MYGroupCardUserTitleView cardUserTitleView = new MYGroupCardUserTitleView(activity);
                cardUserTitleView.setLayoutParams(createFullSpanParams());
                return new BlogUserHolder(this, cardUserTitleView);
            case 12:
                MYGroupCardTitleView cardTitleView = new MYGroupCardTitleView(activity);
                cardTitleView.setLayoutParams(createFullSpanParams());
                return new BlogTitleHolder(this, cardTitleView);
            case 14:
                MYGroupCardSubtitleView cardSubtitleView = new MYGroupCardSubtitleView(activity);
                cardSubtitleView.setLayoutParams(createFullSpanParams());
                return new BlogSubtitleHolder(this, cardSubtitleView);
            case 13:
                MYGroupCardBlogTextView cardBlogTextView = new MYGroupCardBlogTextView(activity);
                cardBlogTextView.setLayoutParams(createFullSpanParams());
                return new BlogTextHolder(this, cardBlogTextView);
            case 16:
                MYGroupCardRelationUserView cardRelationUserView = new MYGroupCardRelationUserView(activity);
                cardRelationUserView.setLayoutParams(createFullSpanParams());
                return new BlogRelatedUserHolder(this, cardRelationUserView);
            case 15:
                MYGroupCardArticleView cardArticleView = new MYGroupCardArticleView(activity);
                cardArticleView.setLayoutParams(createFullSpanParams());
                return new BlogArticleHolder(this, cardArticleView);
            case 17:
                MYGroupCardRelationGoodsView cardRelationGoodsView = new MYGroupCardRelationGoodsView(activity);
                cardRelationGoodsView.setLayoutParams(createFullSpanParams());
                return new BlogRelatedGoodsHolder(this, cardRelationGoodsView);
            case 0:
                // several images are shown as a grid, a single one as a large image
                if (activity.subject.small_image_url.size() > 1) {
                    MYGroupCardItemImage cardItemImageView = new MYGroupCardItemImage(activity);
                    cardItemImageView.setBackgroundColor(Color.WHITE);
                    cardItemImageView.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
                    cardItemImageView.setLayoutParams(createFullSpanParams());
                    // Image taps in the grid go to the activity.
                    cardItemImageView.setOnImageClickListener(activity);
                    return new SubjectImageGridHolder(this, cardItemImageView);
                }
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
                simpleDraweeView.setLayoutParams(createFullSpanParams());
                simpleDraweeView.setBackgroundColor(Color.WHITE);
                simpleDraweeView.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), 0);
                return new SubjectImageHolder(this, simpleDraweeView);
            case 2:
                SubjectContentView contentView = new SubjectContentView(activity);
                contentView.setLayoutParams(createFullSpanParams());
                return new SubjectContentHolder(this, contentView);
            case 3:
                RelatedProductsView relatedProductsView = new RelatedProductsView(activity);
                relatedProductsView.setLayoutParams(createFullSpanParams());
                return new RelatedProductsHolder(this, relatedProductsView);
            case 18:
                return new RelatedBlogHolder(this, new MYGroupBlogItemView(activity));
			case 19:
				BannerView bannerView = new BannerView(activity);
				bannerView.setLoopSlide(true);
				// Banner taps are handled by SubjectBannerClickListener, which gets this adapter.
				bannerView.setOnItemClickListener(new SubjectBannerClickListener(this));
				bannerView.setLayoutParams(createFullSpanParams());
                return new AdBannerHolder(this, bannerView);
            case 8:
                MoreSubjectTitleView titleView = new MoreSubjectTitleView(activity);
                titleView.setLayoutParams(createFullSpanParams());
                return new RelatedSubjectsTitleHolder(this, titleView);
            default:
                // Type 9 and any unlisted value land here. With no full-span params, the cell
                // takes one column of the staggered grid.
                CategoryMiYaItemView miyaView = new CategoryMiYaItemView(activity);
                return new RelatedSubjectHolder(this, miyaView);
        }
    }

	/**
	 * A new object is built on each call so that no two views share one LayoutParams; setFullSpan
	 * makes the view cover every column of a StaggeredGridLayoutManager.
	 */
	private static StaggeredGridLayoutManager.LayoutParams createFullSpanParams() {
	    final StaggeredGridLayoutManager.LayoutParams fullSpanParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    fullSpanParams.setFullSpan(true);
	    return fullSpanParams;
	}
}
