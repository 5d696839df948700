/*
 * Backs the headline feed list: it holds the HeadlineInfo rows, merges each loaded page into them
 * and builds one row view per entry type. A first-page refresh puts the new rows on top with a
 * LAST_READ marker under them. Later pages are appended, and after the third append with nothing
 * read a NO_READ marker is added. ItemClickHandler writes hasReadAny and each item's isRead, which
 * getView turns into title highlighting, and marker rows become HeadLineRefreshHeader views wired
 * to the listener given to setRefreshListener.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

public final class HeadlineAdapter extends BaseAdapter {
	private HeadLineRefreshable refreshListener;
	private Context context;
	/**
	 * Package-visible so ItemClickHandler can mark entries read. List order is display order.
	 */
	ArrayList<HeadlineInfo> items = new ArrayList<HeadlineInfo>();
	private ItemClickHandler clickListener;
	private final String channelId;
	private final String subChannel;
	private String tabType;
	/**
	 * Set by ItemClickHandler on any row click. Once it is true, no NO_READ marker is added.
	 */
	boolean hasReadAny;
	/**
	 * Counts pages appended through the non-refresh branch, including a first load into an empty
	 * list.
	 */
	private int loadCount = 0;
	/**
	 * Position of the marker row most recently built in getView, used to hide the divider of the
	 * row just below it. It stays 0 until a marker row is drawn.
	 */
	private int lastRefreshPosition = 0;

	public HeadlineAdapter(Context context, String channelId, String tabType) {
		this.context = context;
		this.channelId = channelId;
		// Always null in this adapter; it is only passed through when album rows are bound.
		this.subChannel = null;
		this.tabType = tabType;
		clickListener = new ItemClickHandler(this);
	}

	private HeadlineInfo getItemInfo(int position) {
		return items.get(position);
	}

	public final void setRefreshListener(HeadLineRefreshable refreshListener) {
		this.refreshListener = refreshListener;
	}

	public final void addHeadlines(ArrayList<HeadlineInfo> headlines, boolean isFirstPage) {
		// A null or empty page changes nothing and triggers no redraw.
		if(headlines != null && !headlines.isEmpty()) {

			// refreshed items go on top, followed by the last-read marker
			if (isFirstPage && !items.isEmpty()) {
				HeadlineInfo lastReadHitem = null;
				int index = 0;
				// Only the first LAST_READ entry is taken out, so the marker moves on each refresh
				// instead of piling up. The loop breaks right after the removal, so the list is
				// never touched again during the iteration.
				for (HeadlineInfo headlineInfo : items) {
					if ("LAST_READ".equals(headlineInfo.type)) {
						lastReadHitem = items.remove(index);
						break;
					}
					index++;
				}
				// No marker exists yet, as on the first refresh after an initial load, so a new
				// one is made.
				if (lastReadHitem == null) {
					lastReadHitem = new HeadlineInfo();
					lastReadHitem.type = "LAST_READ";
				}

				// The marker is added to the caller's list, so that list changes too. For example,
				// 10 fresh items plus the marker go in at indices 0–10 and the older rows start at
				// 11.
				headlines.add(lastReadHitem);
				items.addAll(0, headlines);

			} else {
				// This branch also takes the very first page, because items is empty then.
				items.addAll(headlines);
				loadCount++;
				// The test is for exactly 3 and loadCount only grows, so at most one NO_READ
				// marker is added during this adapter's life.
				if (loadCount == 3 && !hasReadAny) {
					HeadlineInfo info = new HeadlineInfo();
					info.type = "NO_READ";
					items.add(info);
				}
			}

			// drop entries whose type cannot be displayed
			for (int i = items.size() - 1; i >= 0; i--) {
				HeadlineInfo headlineInfo = items.get(i);
				// The two marker types are kept explicitly; every other entry must pass
				// HeadlineInfo.containType to stay.
				if (!HeadlineInfo.containType(headlineInfo.type)
						&& !"NO_READ".equals(headlineInfo.type)
						&& !"LAST_READ".equals(headlineInfo.type)) {
					items.remove(i);
				}
			}
			// Redraws only when a non-empty page was merged.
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
		// Maps the entry type to a view type: album gives 0 or 1, headline_topic 2, video 3, live
		// 4, NO_READ 5, LAST_READ 6 and banner 7; any other type gives -1. item.type must not be
		// null, because a switch on a null String throws NullPointerException.
		HeadlineInfo item = this.items.get(position);
		int viewType = -1;
		switch (item.type) {
            case "album":
                HeadlineInfo listItem = this.getItemInfo(position);
                // An album whose article has at least 3 images gets type 1, the
                // HeadLineColumnNormalItem layout. For example, 2 images or no article gives type
                // 0, the cover layout.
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
            case "banner":
                viewType = 7;
                break;
            case "NO_READ":
                viewType = 5;
                break;
            case "LAST_READ":
                viewType = 6;
                break;
        }
		return viewType;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		HeadlineItem headlineItem;
		// Each branch reuses convertView by casting it to the row class for this view type, which
		// relies on the list handing back only views built for the same type.
		int itemViewType = getItemViewType(position);
		HeadlineInfo itemInfo = this.getItemInfo(position);
		// Banner rows share the cover layout with albums: the banner is converted with toAlbum,
		// and its url is set as the target.
		if (itemViewType == 0 || itemViewType == 7) {
			HeadLineColumnCoverItem columnCoverItem = (HeadLineColumnCoverItem)convertView;
			if (convertView == null) {
				columnCoverItem = new HeadLineColumnCoverItem(this.context);
				// The click handler is attached only when a new view is made; a reused view keeps
				// the handler it already has.
				columnCoverItem.setClickedItem(clickListener);
			}
			if (itemViewType == 0) {
				columnCoverItem.bind(itemInfo.album, channelId, subChannel,position,"column");
			} else {
				columnCoverItem.setGoToUrl(itemInfo.banner.url);
				columnCoverItem.bind(itemInfo.toAlbum(), channelId, subChannel,position,"banner");
			}
			// The isRead flag set by ItemClickHandler controls the title highlight.
			columnCoverItem.setTitleHighlighted(itemInfo.isRead);
			columnCoverItem.setHeadlineType(itemInfo.type);
			headlineItem = columnCoverItem;
		} else if (itemViewType == 1) {
            HeadLineColumnNormalItem columnNormalItem = (HeadLineColumnNormalItem)convertView;
            if (convertView == null) {
                columnNormalItem = new HeadLineColumnNormalItem(this.context);
                columnNormalItem.setClickedItem(this.clickListener);
            }
            columnNormalItem.bind(itemInfo.album, channelId, subChannel,position);
            columnNormalItem.setTitleHighlighted(itemInfo.isRead);
            columnNormalItem.setHeadlineType(itemInfo.type);
            headlineItem = columnNormalItem;
        } else if(itemViewType == 2){
            HeadLineSpecialSubjectItem specialSubjectItem = (HeadLineSpecialSubjectItem)convertView;
            if (convertView == null) {
                specialSubjectItem = new HeadLineSpecialSubjectItem(this.context);
                specialSubjectItem.setItemClickedListener(this.clickListener);
            }
            specialSubjectItem.bind(itemInfo.headline_topic, channelId,position);
            specialSubjectItem.setTitleHighlight(itemInfo.isRead);
            specialSubjectItem.setHeadlineType(itemInfo.type);
            headlineItem = specialSubjectItem;
        } else if(itemViewType == 3){
            // Video entries use the tab layout only when tabType is exactly "video".
            if(TextUtils.equals("video",tabType)){
		        HeadLineVideoTabItem videoTabItem = (HeadLineVideoTabItem)convertView;
		        if(convertView == null){
		            videoTabItem = new HeadLineVideoTabItem(this.context);
		            videoTabItem.setClickedItem(this.clickListener);
		        }
		        videoTabItem.bind(itemInfo.video, channelId,position);
		        videoTabItem.setTitleSelected(itemInfo.isRead);
		        videoTabItem.setHeadlineType(itemInfo.type);
		        headlineItem = videoTabItem;
            }else {
                HeadLineVideoItem videoItem = (HeadLineVideoItem) convertView;
                if (convertView == null) {
                    videoItem = new HeadLineVideoItem(this.context);
                    videoItem.setClickedItem(this.clickListener);
                }
                videoItem.bind(itemInfo.video, channelId, position);
                videoItem.setTitleHighlight(itemInfo.isRead);
                videoItem.setHeadlineType(itemInfo.type);
                headlineItem = videoItem;
            }

        } else if(itemViewType == 5 || itemViewType == 6){
            HeadLineRefreshHeader refreshHeader = (HeadLineRefreshHeader)convertView;
            if(convertView == null){
                refreshHeader = new HeadLineRefreshHeader(this.context);
            }
            // The listener is set on every bind, so a reused header always gets the current
            // listener.
            refreshHeader.setRefreshListListener(refreshListener);
            // Remembered so that the row right below the marker drops its divider.
            lastRefreshPosition = position;
            // NO_READ gets status 1 (refresh text) and LAST_READ gets status 0 (last-read text).
            refreshHeader.setStatus(itemViewType == 5 ? 1 : 0);
            view = refreshHeader;
            // Returns early because marker rows have no divider to set.
            return view;

        } else {
            // Draws live rows and any view type not matched above.
            HeadLineLiveItem liveItem = (HeadLineLiveItem)convertView;
            if (convertView == null) {
                liveItem = new HeadLineLiveItem(this.context);
                liveItem.setClickedItem(clickListener);
            }
            boolean isVideoTab =  TextUtils.equals("video",tabType);
            // Bold style applies only on the video tab.
            liveItem.setBoldStyle(isVideoTab);
            liveItem.bind(itemInfo.live, channelId, position);
            liveItem.setTitleHighlighted(itemInfo.isRead);
            liveItem.setHeadlineType(itemInfo.type);
            headlineItem = liveItem;
        }
      // no divider on the first row or right below the refresh marker
      if (position != 0&&(position != lastRefreshPosition+1||lastRefreshPosition<=0)) {
          headlineItem.setDividerVisibility(View.VISIBLE);
      } else {
          headlineItem.setDividerVisibility(View.GONE);
      }
      view = (View) headlineItem;
      return view;
	}

	@Override
	public final int getViewTypeCount() {
		// The count must exceed the highest view type, 7, so the list keeps 8 recycling pools
		// (types 0–7).
		return 8;
	}


	@Override
	public final boolean isEmpty() {
		return this.items.size() <= 0;
	}

}
