/*
 * Backs the subscribed-headline card list: rows are appended page by page and drawn with the same
 * row classes as the feed, without markers or banners. Read state is kept in clickedPositions,
 * keyed by row position and filled by CardItemClickHandler, instead of on the items. clear empties
 * both, so highlights do not carry over to a new first page.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

public final class HeadlineCardAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HeadlineInfo> items = new ArrayList<HeadlineInfo>();
	private CardItemClickHandler clickListener;
	private final String channelId;
	private final String subChannel;
	/**
	 * Only the keys matter, and each value is stored as null. addItems only appends and clear
	 * empties both collections, so a key keeps pointing at the same item.
	 */
	SparseArray<View> clickedPositions = new SparseArray<View>();

	public HeadlineCardAdapter(Context context, String channelId) {
		this.context = context;
		this.channelId = channelId;
		this.subChannel = null;
		clickListener = new CardItemClickHandler(this);
	}

	private HeadlineInfo getItemInfo(int position) {
		return this.items.get(position);
	}

	/**
	 * Does not notify the list by itself.
	 */
	public final void clear() {
		items.clear();
		clickedPositions.clear();
	}

	public final void addItems(ArrayList<HeadlineInfo> headlines) {
		// Empty or null pages are ignored and trigger no redraw.
		if(headlines != null && !headlines.isEmpty()) {
			items.addAll(headlines);
			notifyDataSetChanged();
		}
	}

	@Override
		public final int getCount() {
		return this.items.size();
	}

	@Override
		public final Object getItem(int position) {
		return this.getItemInfo(position);
	}

	@Override
		public final long getItemId(int position) {
		return position;
	}

	@Override
		public final int getItemViewType(int position) {
		// Maps the entry type to a view type: album gives 0 or 1 (3 or more article images gives
		// 1), headline_topic 2, video 3, live 4, and any other type -1.
		HeadlineInfo item = this.items.get(position);
		int viewType = -1;
		switch (item.type) {
			case "album":
				HeadlineInfo listItem = this.getItemInfo(position);
				boolean isColumn = listItem.album.album_article != null && listItem.album.album_article.images != null && listItem.album.album_article.images.size() >= 3;
				viewType = isColumn ? 1 : 0;
				break;
			case "headline_topic":
				viewType = 2;
				break;
			case "video":
				viewType = 3;
				break;
			case "live":
				viewType = 4;
				break;
		}

		return viewType;
	}

	@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
		// Every view type outside 0–3 falls to the final branch and is drawn as a live row.
		int itemViewType = getItemViewType(position);
		HeadlineInfo itemInfo = this.getItemInfo(position);
		HeadlineItem headlineItem;
		if(itemViewType == 0){
			HeadLineColumnCoverItem columnCoverItem = (HeadLineColumnCoverItem)convertView;
			if(convertView == null){
				columnCoverItem = new HeadLineColumnCoverItem(this.context);
				columnCoverItem.setClickedItem(clickListener);
			}
			columnCoverItem.bind(itemInfo.album, channelId, subChannel,position,"column");
			// An indexOfKey result of 0 or more means this position has been clicked at some
			// point.
			columnCoverItem.setTitleHighlighted(this.clickedPositions.indexOfKey(position) >= 0);
			columnCoverItem.setHeadlineType(itemInfo.type);
			headlineItem = columnCoverItem;
		} else if (itemViewType == 1) {
			HeadLineColumnNormalItem columnNormalItem = (HeadLineColumnNormalItem)convertView;
			if (convertView == null) {
				columnNormalItem = new HeadLineColumnNormalItem(this.context);
				columnNormalItem.setClickedItem(this.clickListener);
			}
			columnNormalItem.bind(itemInfo.album, channelId, subChannel,position);
			columnNormalItem.setTitleHighlighted(this.clickedPositions.indexOfKey(position) >= 0);
			columnNormalItem.setHeadlineType(itemInfo.type);
			headlineItem = columnNormalItem;
		} else if(itemViewType == 2){
			HeadLineSpecialSubjectItem specialSubjectItem = (HeadLineSpecialSubjectItem) convertView;
			if (convertView == null) {
				specialSubjectItem = new HeadLineSpecialSubjectItem(this.context);
				specialSubjectItem.setItemClickedListener(this.clickListener);
			}
			specialSubjectItem.bind(itemInfo.headline_topic, channelId,position);
			specialSubjectItem.setTitleHighlight(this.clickedPositions.indexOfKey(position) >= 0);
			specialSubjectItem.setHeadlineType(itemInfo.type);
			headlineItem = specialSubjectItem;
		} else if(itemViewType == 3){
			HeadLineVideoItem videoItem = (HeadLineVideoItem)convertView;
			if (convertView == null) {
				videoItem = new HeadLineVideoItem(this.context);
				videoItem.setClickedItem(this.clickListener);
			}
			videoItem.bind(itemInfo.video, channelId,position);
			videoItem.setTitleHighlight(this.clickedPositions.indexOfKey(position) >= 0);
			videoItem.setHeadlineType(itemInfo.type);
			headlineItem = videoItem;

		} else {
			HeadLineLiveItem liveItem = (HeadLineLiveItem)convertView;
			if (convertView == null) {
				liveItem = new HeadLineLiveItem(this.context);
				liveItem.setClickedItem(clickListener);
			}
			liveItem.bind(itemInfo.live, channelId, position);
			liveItem.setTitleHighlighted(this.clickedPositions.indexOfKey(position) >= 0);
			liveItem.setHeadlineType(itemInfo.type);
			headlineItem = liveItem;
		}
		// Only the first row's divider is set here.
		if(position == 0) headlineItem.setDividerVisibility(View.GONE);
		return (View)headlineItem;
	}

	@Override
		public final int getViewTypeCount() {
		// Five recycling pools, one for each view type 0–4.
		return 5;
	}


	@Override
		public final boolean isEmpty() {
		return this.items.size() <= 0;
	}

}
