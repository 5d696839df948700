/*
 * Lays the fragment's mixed dataList out in a staggered grid. Each entry's runtime class maps to
 * an integer view type, a custom view is built for that type, and binding feeds it either the
 * entry itself or the fragment's indexInfo. The adapter keeps no list of its own, so after
 * changing dataList the fragment has to notify it. SNSHomeAgeItemDecoration calls getItemViewType
 * as well, so its type numbers must stay in step with these.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

final class SNSHomeAgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Supplies dataList, indexInfo and the Context used to build every item view.
	 */
	final SNSHomeAgeFragment fragment;

	SNSHomeAgeAdapter(SNSHomeAgeFragment fragment) {
		this.fragment = fragment;
	}

	public final int getItemCount() {
		return this.fragment.dataList.size();
	}

	/**
	 * The checks run in order and the first matching class wins. An entry that matches none is
	 * cast to MYSubject, so any other MYData subclass would throw ClassCastException here. Type
	 * numbers do not follow display order: a banner entry gives 8, not 2.
	 */
	public final int getItemViewType(int position) {
		MYData data = this.fragment.dataList.get(position);
		if (data instanceof SNSHomeAgeHeaderData) {
			return 0;
		} else if (data instanceof SNSHomeAgeTipsData) {
			return 1;
		} else if (data instanceof SNSHomeAgeBannerData) {
			return 8;
		} else if (data instanceof SNSHomeAgeKnowledgeTitleData) {
			return 2;
		} else if (data instanceof SNSHomeAgeKnowledgeData) {
			return 3;
		} else if (data instanceof SNSHomeAgeUserData) {
			return 4;
		} else if (data instanceof SNSHomeAgeMomsTitleData) {
			return 5;
		}
		// Remaining items are subjects: blogs use their own view type
		MYSubject subject = (MYSubject) data;
		// A null entry matches no instanceof check and ends here as type 6.
		return null != subject && "blog".equals(subject.type) ? 7 : 6;
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Each case casts holder.itemView to the class onCreateViewHolder built for that type, so
		// the two switches must stay paired or the cast fails.
		switch (this.getItemViewType(position)) {
			case 0:
				((SNSHomeAgeHeaderItem) holder.itemView).bindIndexInfo(this.fragment.indexInfo);
				break;
			case 1:
				SNSHomeAgeTipsItem tipsView = (SNSHomeAgeTipsItem) holder.itemView;
				SNSHomeAgeTipsData data = (SNSHomeAgeTipsData) this.fragment.dataList.get(position);
				tipsView.bindBanners(data.months, data.days, data.tips);
				break;
			// Section titles get their text and flags once, in onCreateViewHolder, and need no
			// binding per position.
			case 2:
			case 5:
				break;
			case 3:
				((ParentingHomeKnowledgeItem) holder.itemView).bind(((SNSHomeAgeKnowledgeData) this.fragment.dataList
						.get(position)).subject);
				break;
			case 4:
				((SNSHomeAgeExpertItem) holder.itemView).setUsers(this.fragment.indexInfo.age_user_recommend);
				break;
			case 7:
				((MYGroupBlogItemView) holder.itemView).bindSubject((MYSubject) this.fragment.dataList.get(position));
				break;
			case 8:
				((DiscussEnterView) holder.itemView).setBanners(((SNSHomeAgeBannerData) this.fragment.dataList
						.get(position)).banners);
				break;
			// Type 6, a subject that is not a blog, lands here.
			default:
				((CategoryMiYaItemView) holder.itemView).setSubject((MYSubject) this.fragment.dataList.get(position));
		}
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == 0) {
			// The fragment is registered as the header's baby dialog switch listener once, when
			// the view is created, not on each bind.
			view = new SNSHomeAgeHeaderItem(this.fragment.getContext());
			((SNSHomeAgeHeaderItem) view).babyDialog.setSwitchListener(this.fragment);
		} else if (viewType == 1) {
			view = new SNSHomeAgeTipsItem(this.fragment.getContext());
		} else if (viewType == 8) {
			view = new DiscussEnterView(this.fragment.getContext());
		} else if (viewType == 2) {
			view = new SNSHomeAgeSeparateTitleItem(this.fragment.getContext());
			((SNSHomeAgeSeparateTitleItem) view).setTitle("每日知识");
			((SNSHomeAgeSeparateTitleItem) view).setMoreKnowledgeVisible(true);
			((SNSHomeAgeSeparateTitleItem) view).setSeparateLineVisible(true);
		} else if (viewType == 3) {
			view = new ParentingHomeKnowledgeItem(this.fragment.getContext());
		} else if (viewType == 4) {
			view = new SNSHomeAgeExpertItem(this.fragment.getContext());
		} else if (viewType == 5) {
			view = new SNSHomeAgeSeparateTitleItem(this.fragment.getContext());
			((SNSHomeAgeSeparateTitleItem) view).setTitle("同龄妈妈都在晒");
			((SNSHomeAgeSeparateTitleItem) view).setMoreKnowledgeVisible(false);
			((SNSHomeAgeSeparateTitleItem) view).setSeparateLineVisible(false);
		} else if (viewType == 7) {
			view = new MYGroupBlogItemView(this.fragment.getContext());
		} else {
			view = new CategoryMiYaItemView(this.fragment.getContext());
		}

		// A view that already set its own params keeps their sizes, copied into staggered-grid
		// params. Otherwise it gets full width and wrapped height.
		StaggeredGridLayoutManager.LayoutParams params = null;
		if (view.getLayoutParams() == null) {
			params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
					StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
		} else {
			params = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
		}
		// Only subject items are laid out in columns; everything else spans the full width
		if (viewType != 6 && viewType != 7) {
			params.setFullSpan(true);
		}
		view.setLayoutParams(params);

		return new SNSHomeAgeViewHolder(this, view);
	}
}
