/*
 * Supplies the rows of the activity's pull-to-refresh list in two layouts chosen by
 * activity.recordType. Row 0, when present, is a RecordContainerLayout header rebuilt from
 * detailDto in mode 0 or from recordDto in mode 1. In mode 0 the other rows are knowledge items
 * from subjects; in mode 1 they are records, optionally followed by a footer that opens the
 * add-record screen. The adapter holds no data of its own and reads activity fields that the two
 * API callbacks fill, so each update must be followed by notifyDataSetChanged.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.module.yuer.growthrecord.recorditem.BabyInfoRecordItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.GrowthGraphItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.GrowthRecordItemView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.KnowledgeRecommendItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.LatestRecordItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.MoreRecordItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.PieChartItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.RecordContainerLayout;
import com.mia.miababy.module.yuer.growthrecord.recorditem.RecordCountItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.RecordPhotoItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.ShareButtonItemView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;

final class GrowthRecordAdapter extends BaseAdapter {

	private static final int ITEM_TYPE_RECORD_INFO_INDEX = 0; // 列表头部
	private static final int ITEM_TYPE_RECORD_ITEM = 1; // 成长记录条目
	private static final int ITEM_TYPE_KNOWLEDGE_INTRODUCE = 2; // 推荐知识条目
	private static final int ITEM_TYPE_RECORD_MORE = 3; // 列表底部条目
	
	final YuerGrowthRecordActivity activity;
	
	GrowthRecordAdapter(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getViewTypeCount() {
		return 6;
	}

	@Override
	public final int getCount() {
		// Mode 0 counts one header plus one row per subject: 3 subjects give 4 rows, and none give
		// just the header.
		if(activity.recordType == 0) {
			return activity.subjects == null || activity.subjects.isEmpty() ?  1 : activity.subjects.size() + 1;
		} else {
			if(activity.records != null && !activity.records.isEmpty()) {
				// When first_record_show is 0 the count is the header plus the records, so 5
				// records give 6 rows; any other value adds a footer row, giving 7. With no
				// records the list is empty and even the header is skipped.
				if(activity.recordDto.content.first_record_show==0) {
					return activity.records.size()+1;
				}
				return activity.records.size()+2;
			} else {
				return 0;
			}
		}
	}

	@Override
	public final Object getItem(int i) {
		return i;
	}

	@Override
	public final int getItemViewType(int position) {
		// In mode 1, positions between the header and the last row are records, and the last row
		// falls to the final branch; in mode 0 every row after the header is a knowledge item.
		if(position == 0) {
			return ITEM_TYPE_RECORD_INFO_INDEX;
		} else if(activity.recordType == 1 && position < (getCount()-1) && position > 0) {
			return ITEM_TYPE_RECORD_ITEM;
		} else if(activity.recordType != 1 && position < (getCount()) && position > 0) {
			return ITEM_TYPE_KNOWLEDGE_INTRODUCE;
		}else {
			// The last mode-1 row is a record when first_record_show is 0 and the footer
			// otherwise. With 5 records and the flag at 0, position 5 lands here and getView reads
			// records.get(4).
			return activity.recordDto.content.first_record_show==0 ? 1 : 3;
		}
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		switch(getItemViewType(position)) {
		case ITEM_TYPE_RECORD_INFO_INDEX:
			// 列表头部
			if(convertView != null) {
				// The reused or new header is kept in activity.contentLayout, then cleared and
				// refilled on every bind, so its children always reflect the current DTO.
				activity.contentLayout = (RecordContainerLayout)convertView;
			} else {
				activity.contentLayout = new RecordContainerLayout(activity);
			}
			activity.contentLayout.clearContainers();
			switch(activity.recordType) {
			case 0:
				// Without a detail, the error page is shown and the header is returned empty.
				if(activity.detailDto == null) {
					activity.loadingView.showNetworkError();
					break;
				}
				// An empty record_pic selects the baby-info card; otherwise the photo card is
				// shown.
				if(TextUtils.isEmpty(activity.detailDto.content.baby_record.record_pic)) {
					BabyInfoRecordItem babyInfo = new BabyInfoRecordItem(activity);
					activity.contentLayout.addView(babyInfo);
					babyInfo.bindBabyInfo(activity.detailDto.content.baby_record, activity.detailDto.content.baby_info.baby_sex);
				} else {
					RecordPhotoItem photoItem = new RecordPhotoItem(activity);
					activity.contentLayout.addView(photoItem);
					photoItem.bindRecord(activity.detailDto.content.baby_record);
				}
				// The chart is kept on the activity so ShareDialogListener can draw the share
				// image at the chart's current page.
				activity.growthChart = new GrowthGraphItem(activity);
				activity.growthChart.bindGraphs(activity.detailDto.content.height_graph, activity.detailDto.content.weight_graph, activity.detailDto.content.head_circumference_graph);
				activity.growthChart.hideTitle();
				activity.contentLayout.addView(activity.growthChart);
				PieChartItem pieChart = new PieChartItem(activity);
				activity.contentLayout.addView(pieChart);
				pieChart.bindRecord(activity.detailDto.content.baby_record, activity.detailDto.content.pie_chart_list);
				ShareButtonItemView shareView = new ShareButtonItemView(activity);
				activity.contentLayout.addBottomView(shareView);
				shareView.setOnClickListener(new ShareClickListener(activity));
				// The knowledge heading is added only when recommendations exist.
				if(activity.detailDto.content.knowledge_recommend != null && !activity.detailDto.content.knowledge_recommend.isEmpty()) {
					KnowledgeRecommendItem itemView = new KnowledgeRecommendItem(activity);
					activity.contentLayout.addBottomView(itemView);
				}
				break;
			case 1:
				if(activity.recordDto == null) {
					activity.loadingView.showNetworkError();
					break;
				}
				if(activity.recordDto.content.baby_record_list != null && !activity.recordDto.content.baby_record_list.isEmpty()) {
					// The first record of the first-page response is shown as the latest, together
					// with that page's size.
					BabyRecord latestRecord = activity.recordDto.content.baby_record_list.get(0);
					LatestRecordItem latestItem = new LatestRecordItem(activity); // 最新的成长记录
					activity.contentLayout.addTopView(latestItem);
					latestItem.bindData(latestRecord, activity.recordDto.content.baby_record_list.size(), activity.recordDto.content.record_tips, activity.recordDto.content.baby_info);
				}
				activity.growthChart = new GrowthGraphItem(activity);
				activity.growthChart.bindGraphs(activity.recordDto.content.height_graph, activity.recordDto.content.weight_graph, activity.recordDto.content.head_circumference_graph);
				activity.contentLayout.addMiddleView(activity.growthChart);
				RecordCountItem recordCount = new RecordCountItem(activity);
				recordCount.setCount(activity.recordDto.content.baby_info.record_num);
				recordCount.setOnClickListener(new RecordNumClickListener(activity));
				activity.contentLayout.addBottomView(recordCount);
				break;
			}
			return activity.contentLayout;
		case ITEM_TYPE_RECORD_ITEM:
			// 成长记录条目
			GrowthRecordItemView recordView;
			if(convertView != null) {
				recordView = (GrowthRecordItemView) convertView;
			} else {
				recordView = new GrowthRecordItemView(activity);
			}
			recordView.setBackgroundColor(Color.WHITE);
			
			// Records are offset by one because row 0 is the header.
			final BabyRecord record = activity.records.get(position - 1);
			recordView.bind(record, position, activity.recordDto.content.baby_info);
			view = recordView;
			break;
		case ITEM_TYPE_RECORD_MORE:
			// The footer is created anew on each bind rather than reusing convertView.
			MoreRecordItem moreRecordItem = new MoreRecordItem(activity);
			moreRecordItem.setOnClickListener(new MoreRecordClickListener(this));
			view = moreRecordItem;
			break;
		case ITEM_TYPE_KNOWLEDGE_INTRODUCE:
			ParentingHomeKnowledgeItem itemView = new ParentingHomeKnowledgeItem(activity);
			itemView.bind(activity.subjects.get(position-1));
			view = itemView;
			break;
		}
		return view;
	}

}
