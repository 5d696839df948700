/*
 * Builds the relation block shown under a card's details: the constructor inflates one layout and
 * looks up its views, and bindSubject fills them for a given subject. With fromType 0 it shows two
 * horizontal galleries, one of bought items and one of related subjects. Each gallery is a
 * GalleryAdapter that reads boughtItems or relateSubjects through getBoughtRecord and
 * getRelateSubject. With fromType 1 it shows the column user info and up to three recent articles.
 * In every case bindSubject then writes the like and comment counts and installs
 * LikeClickListener, whose callbacks write the server's result back into subject and likeButton.
 * The static refreshPraiseUsers keeps a subject's praise user list in step with whether the
 * current user liked it.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.sns.column.ColumnDetailUserInfoView;

import java.util.ArrayList;
import java.util.List;

public final class CardDetailRelationView {
	/**
	 * Package-visible so the adapters and listeners can build item views and navigate with it;
	 * LikeCallback and UnlikeCallback cast it to CardDetailsActivity, so this view must be created
	 * with that activity.
	 */
	Context context;
	MYSubject subject;
	public int commentCount;
	private Integer fancyCount;
	/**
	 * Left margin that GalleryViewHolder puts before every gallery item except the first.
	 */
	protected static final int innerSpacing = DensityUtil.getDimensionPixelSize(R.dimen.outlet_home_module_inner_spacing);
	TextView likeButton;
	private RecyclerView imageGallery;
	private RecyclerView reputationGallery;
	private TextView commentButton;

	/**
	 * Set only when fromType is 0 and the subject has a non-empty item list; GalleryAdapter counts
	 * it and GalleryItemClickListener indexes into it.
	 */
	ArrayList<MYUserBoughtRecord> boughtItems;
	/**
	 * Replaced on every bind from subject.relate_subjects and read live by the related-subject
	 * gallery, its click listener and getRelateSubject.
	 */
	ArrayList<MYSubject> relateSubjects;
	private View rootView;
	private RelativeLayout splitLine;
	private LinearLayout reputationGalleryContainer;
	private LinearLayout reviewList;
	private TextView lookMoreReview;
	private LinearLayout reviewContainer;
	/**
	 * May be cut down to a sublist view of its first three entries while the article rows are
	 * built.
	 */
	private List<MYSubject> recentArticles;
	private GalleryAdapter imageGalleryAdapter;//图文图集
	private GalleryAdapter reputationGalleryAdapter;//相关美图
	/**
	 * Set after the first fromType 1 bind, because article rows are appended to reviewList and
	 * never removed; a second pass would add them again.
	 */
	private boolean   reviewsLoaded;
	private View bottomSplit;
	
	private ColumnDetailUserInfoView userInfoView; 

	public CardDetailRelationView(Context context) {
		this.context = context;
		// Inflated without a parent, so the caller must add the returned view to a container to
		// show it.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.card_details_relation_item, null);
		likeButton = (TextView)rootView.findViewById(R.id.btn_like);
		splitLine =  (RelativeLayout)rootView.findViewById(R.id.rl_split_line);
		commentButton = (TextView)rootView.findViewById(R.id.btn_commend);
		imageGallery = (RecyclerView)rootView.findViewById(R.id.image_gallery);
		reputationGallery = (RecyclerView)rootView.findViewById(R.id.reputation_gallery);
		reputationGalleryContainer = (LinearLayout)rootView.findViewById(R.id.reputation_gallery_container);
		reviewContainer = (LinearLayout)rootView.findViewById(R.id.colunm_review_container);
		reviewList = (LinearLayout)rootView.findViewById(R.id.colunm_review);
		lookMoreReview = (TextView)rootView.findViewById(R.id.look_more_review);
		this.bottomSplit = rootView.findViewById(R.id.v_split_bottom);

		userInfoView = (ColumnDetailUserInfoView) rootView.findViewById(R.id.columnUserInfo);

	}

	public final View getView() {
		return rootView;
	}
	
	/**
	 * Returns null when there is no related list or the position is past its end, and
	 * GalleryViewHolder hands that null straight to the item view.
	 */
	protected final MYSubject getRelateSubject(int position) {
		if (relateSubjects == null || relateSubjects == null || position >= relateSubjects.size()) {
			return null;
		}
		return relateSubjects.get(position);
	}
	
	
	/**
	 * Brings the current user's entry in line with the like flag. It creates the list if it is
	 * null, removes the user's entry, and puts the logged-in user back at the head only when the
	 * subject is liked. For example, [A, me, B] becomes [me, A, B] when liked and [A, B] when not.
	 */
	public static void refreshPraiseUsers(MYGroupData subject){
		boolean liked = subject.isFanciedByMe();
		
		if(subject.praise_user_info == null ){
			subject.praise_user_info = new ArrayList<MYUser>();
		}
		
		if(liked){
			removeSelfFromPraise(subject);
			subject.praise_user_info.add(0, UserSessionApi.getLoggedInUser());

		}else{
			removeSelfFromPraise(subject);
		}
		
		
	}
	
	/**
	 * Scans for the first entry whose id matches the current user id and removes only that one, so
	 * any later duplicates stay. An empty list is left unchanged.
	 */
	private static void removeSelfFromPraise(MYGroupData subject) {
		int count = subject.praise_user_info.size();
		MYUser removeUser = null;
		for(int i = 0 ; i< count ; i++){
			MYUser model = subject.praise_user_info.get(i);
			if(model.id.equals( UserSessionApi.getCurrentUserId())){
				removeUser = model;
				break;
			}
		}
		if(removeUser != null){
			subject.praise_user_info.remove(removeUser);
		}
	}


	/**
	 * A fromType other than 0 or 1 skips both branches and only refreshes the counts and the like
	 * and comment icons below.
	 */
	public final void bindSubject(final MYSubject subject , final int fromType) {
		this.subject = subject;
		relateSubjects = subject.relate_subjects;
		recentArticles = subject.recent_article;
	 //圖集
		switch (fromType) {
		case 0:
			// The bought-items gallery is only made visible here; if the list is missing or empty,
			// the split line and gallery keep whatever visibility the layout gives them.
			if ( subject.items != null && subject.items.isEmpty() == false) {
				this.boughtItems = subject.items;
				splitLine.setVisibility(View.VISIBLE);
				imageGallery.setVisibility(View.VISIBLE);
				// A new layout manager and adapter are created on each bind with fromType 0, so
				// rebinding replaces the gallery contents instead of reusing the old adapter.
				ImageGalleryLayoutManager imageGalleryLayoutManager = new ImageGalleryLayoutManager(this, context);
				imageGalleryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				imageGallery.setLayoutManager(imageGalleryLayoutManager);
				this.imageGalleryAdapter = new GalleryAdapter(this, 0);
				imageGallery.setAdapter(imageGalleryAdapter);
			}
			
			//相关美图
			if ( relateSubjects != null && relateSubjects.size() > 0) {
				reputationGalleryContainer.setVisibility(View.VISIBLE);
				ReputationGalleryLayoutManager layoutManager = new ReputationGalleryLayoutManager(this, context);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				reputationGallery.setLayoutManager(layoutManager);
				this.reputationGalleryAdapter = new GalleryAdapter(this, 1);
				reputationGallery.setAdapter(reputationGalleryAdapter);
			} else {
				reputationGalleryContainer.setVisibility(View.GONE);
			}
			break;
		case 1:
			userInfoView.setVisibility(View.VISIBLE);
			userInfoView.bindSubject(subject);

			// Later binds with fromType 1 still update the user info view but leave the article
			// rows and "look more" link as first built.
			if(!reviewsLoaded) {
				if (recentArticles != null && recentArticles.isEmpty() == false) {//栏目最新文章
					reviewContainer.setVisibility(View.VISIBLE);
					
					//超过三篇文章，“查看更多”;不足三篇，隐藏“查看更多”
					if (recentArticles.size() > 3) {
						// With five articles, for example, only the first three get rows and "look
						// more" appears. With exactly three it is hidden.
						recentArticles = recentArticles.subList(0, 3);
						lookMoreReview.setVisibility(View.VISIBLE);
						lookMoreReview.setOnClickListener(new UserInfoClickListener(this));
					}else {
						lookMoreReview.setVisibility(View.GONE);
					}

					for (int i = 0; i < recentArticles.size(); i++){
						final MYSubject article = recentArticles.get(i);
						// Null entries are skipped, so fewer rows than entries may appear.
						if (article == null) {
							continue;
						}
						FrameLayout reviewItemView = (FrameLayout) View.inflate(context, R.layout.colunm_review_item, null);
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						
						SimpleDraweeView image = (SimpleDraweeView) reviewItemView.findViewById(R.id.image);
						MiaTextView content = (MiaTextView)reviewItemView.findViewById(R.id.content);
	
						if (article.album_article != null && article.album_article.cover_image != null) {
							// The 2.5 aspect ratio is applied only when a cover image exists;
							// otherwise the image view keeps its layout defaults and loads
							// nothing.
							image.setAspectRatio(2.5f);
							ImageLoader.display(article.album_article.cover_image.getUrl(), image);
						}
						
						if (article.album_article != null && !TextUtils.isEmpty(article.album_article.title)) {
							// A title made only of spaces passes isEmpty but trims to nothing, so
							// the text view is hidden instead of showing a blank line.
							if (article.album_article.title.trim().length() > 0) {
								content.setVisibility(View.VISIBLE);
								content.setText(article.album_article.title.trim());
							} else {
								content.setVisibility(View.GONE);
							}
						} else {
							content.setVisibility(View.GONE);
						}

						reviewItemView.setOnClickListener(new ReviewClickListener(this,article));
						reviewList.addView(reviewItemView,layoutParams);
					}
				} else {
					reviewContainer.setVisibility(View.GONE);
				}
				// Set even when there are no articles, so a later bind that brings articles will
				// not show them.
				reviewsLoaded = true;
			}
			break;
		}


		fancyCount = subject.fancied_count;

		this.commentCount = subject.comment_count;
		likeButton.setText(String.valueOf(fancyCount));
		commentButton.setText(String.valueOf(commentCount));

        // A new listener is attached on each bind; it reads this.subject when clicked, so it acts
        // on the most recently bound subject.
        likeButton.setOnClickListener(new LikeClickListener(this));
		// fancied_by_me is a Boolean, so null counts as not liked and shows the unpressed icon.
		if (subject.fancied_by_me != null && subject.fancied_by_me) {
			likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_pressed, 0, 0);
		} else {
			likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_unpressed, 0, 0);
		}
		// The comment icon is reset to the unpressed drawable on every bind, whatever the
		// subject's state.
		commentButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_commend_unpressed, 0,0);
	}


	public final View getBottomSplit() {
		return this.bottomSplit;
	}

	/**
	 * Returns null when there are no bought items or the position is past the end; the image
	 * gallery item view receives that null as its data.
	 */
	protected final MYUserBoughtRecord getBoughtRecord(int position) {
		if (boughtItems == null || boughtItems == null || position >= boughtItems.size()) {
			return null;
		}
		return boughtItems.get(position);
	}

	public final TextView getCommentButton() {
		return commentButton;
	}

}
