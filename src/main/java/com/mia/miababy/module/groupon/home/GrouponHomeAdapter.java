/*
 * Turns each entry of the fragment's dataList into a list row. Entries are either GrouponCardInfo
 * cards, shown as a product row when their type is 1 and as a recommend module otherwise, or
 * GrouponHomeItem markers whose type picks the empty, load-more, banner, operate, special or
 * header row. getView builds a view only when no convertView is offered, then binds it. Banner,
 * operate and special rows read fragment.bannerData.content, so that field must be set before
 * those markers reach dataList.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponRecommendCardInfo;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.MYBannerView;

final class GrouponHomeAdapter extends BaseAdapter {
	
	/**
	 * Owner of dataList, bannerData, tipView, listView and tabId, all read on every bind.
	 */
	final GrouponHomeFragment fragment;
	
	private final int typeEmpty = 1;
	private final int typeBanner = 4;
	private final int typeFooter = 8;
	private final int typeHeader = 7;
	private final int typeLoadMore = 2;
	private final int typeOperate = 5;
	private final int typeProduct = 0;
	private final int typeRecommend = 3;
	private final int typeSpecial = 6;
	
	GrouponHomeAdapter(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The row count follows dataList directly, so callers must call notifyDataSetChanged after
		// changing that list.
		return fragment.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the data entry; callers needing the model read
		// fragment.dataList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Any marker code outside 1 to 6 falls through the switch to the load-more row below.
		MYData item = this.fragment.dataList.get(position);
		
		if (item instanceof GrouponCardInfo) {
			return ((GrouponCardInfo)item).type == 1 ? typeProduct : typeRecommend;
		} else {
			switch (((GrouponHomeItem)item).type) {
			case 1:
				return typeEmpty;
			case 2:
				return typeLoadMore;
			case 3:
				return typeBanner;
			case 4:
				return typeOperate;
			case 5:
				return typeSpecial;
			case 6:
				return typeHeader;
			}
		}
		
		return typeLoadMore;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		View view = null;
		// A recycled convertView already has the right class, because the list only offers views
		// of the same view type, so it is rebound without being rebuilt.
		if (convertView == null) {
			switch (type) {
			case typeProduct:
				view = new GrouponHomeProductItemView(fragment.getActivity());
				break;
			case typeEmpty:
				view = this.newEmpty();
				break;
			case typeLoadMore:
				PullToRefreshLoadMoreView lmView = new PullToRefreshLoadMoreView(this.fragment.getActivity());
				// New load-more rows are put into their load-more-complete state at once.
				lmView.loadMoreComplete();
				view = lmView;
				break;
			case typeRecommend:
				view = new GrouponRecommendModuleView(this.fragment.getActivity());
				break;
			case typeBanner:
				view = new MYBannerView(this.fragment.getActivity());
				break;
			case typeOperate:
				view = new GrouponColumnsLayout(this.fragment.getActivity());
				break;
			case typeSpecial:
				view = new GrouponOperationColumnView(this.fragment.getActivity());
				break;
			case typeHeader:
				// The header row is the fragment's single tipView instance, not a new view, so the
				// scroll listener can measure it in place.
				view = this.fragment.tipView;
				break;
			}
		} else {
			view = convertView;
		}
		
		switch (type) {
		case typeProduct:
			GrouponHomeProductItemView productItem = (GrouponHomeProductItemView) view;
			GrouponProductInfo item = ((GrouponCardInfo)this.fragment.dataList.get(position)).groupon_card;
			productItem.bindProduct(item);
			// The page number assumes 20 cards per page: position 45 gives 1 + 45 / 20 = 3, and
			// the raw position is passed as well.
			productItem.setGrouponProductClickParam(new GrouponProductClickParam(2134, this.fragment.tabId, null, "today", item.id, item.sku, 1 + (position / 20), position));
			break;
		case typeRecommend:
			GrouponRecommendModuleView recView = (GrouponRecommendModuleView)view;
			GrouponRecommendCardInfo cardInfo = ((GrouponCardInfo)(this.fragment.dataList.get(position))).groupon_recommend_card;
			recView.bindCard(cardInfo);
			break;
		case typeBanner:
			MYBannerView bannerView = (MYBannerView)view;
			bannerView.setBannerType(BannerType.groupon);
			// Banner content is set again on every bind, including when a recycled banner view is
			// reused.
			GrouponHomeFragment.setBannerData(this.fragment.bannerData.content.groupon_banner_list, bannerView);
			
			break;
		case typeOperate:
			GrouponColumnsLayout columns = (GrouponColumnsLayout) view;
			columns.bindColumns(this.fragment.bannerData.content.groupon_operate_list);
			break;
		case typeSpecial:
			GrouponOperationColumnView columnView = (GrouponOperationColumnView) view;
			columnView.setColumns(this.fragment.bannerData.content.groupon_operate_list);
			break;
		}
		
		return view;
	}

	private View newEmpty() {
		// Gives the empty text the list's current measured height so the message is centred in the
		// visible area; before the list is measured this is 0.
		int height = this.fragment.listView.getMeasuredHeight();
		FrameLayout layout = new FrameLayout(this.fragment.getActivity());
		layout.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
		TextView textView = new TextView(this.fragment.getActivity());
		layout.addView(textView);
		textView.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
		textView.setGravity(Gravity.CENTER);
		textView.setText(R.string.groupon_home_empty);
		return layout;
	}

	@Override
	public int getViewTypeCount() {
		return 8;
	}

}
