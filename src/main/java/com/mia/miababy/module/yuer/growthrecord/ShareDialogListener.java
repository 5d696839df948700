/*
 * Builds the image shared to WeChat for a single-day record. A fresh RecordContainerLayout repeats
 * the day header that GrowthRecordAdapter shows, then it is saved as an image file and passed to
 * WeixinShareUtils. The circle flag is true for moments and false for a chat.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.text.TextUtils;

import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.yuer.growthrecord.recorditem.BabyInfoRecordItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.GrowthGraphItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.PieChartItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.RecordContainerLayout;
import com.mia.miababy.module.yuer.growthrecord.recorditem.RecordPhotoItem;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class ShareDialogListener implements ShareDialog.OnWechatShareClickListener {
	
	final YuerGrowthRecordActivity activity;
	
	ShareDialogListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onShareToMomentsClick() {
		shareRecord(activity, true);
	}

	@Override
	public final void onShareToWechatClick() {
		shareRecord(activity, false);
	}

	private static void shareRecord(YuerGrowthRecordActivity activity, boolean circle) {
		RecordContainerLayout contentLayout;
		// Nothing is shared until a detail has been loaded.
		if (activity.detailDto == null) {
			contentLayout = null;
			return;
		} else {
			// A separate layout is built, so the header view shown in the list is left as it is.
			contentLayout = new RecordContainerLayout(activity);
			
			if(TextUtils.isEmpty(activity.detailDto.content.baby_record.record_pic)) {
				BabyInfoRecordItem babyInfo = new BabyInfoRecordItem(activity);
				contentLayout.addView(babyInfo);
				babyInfo.bindBabyInfo(activity.detailDto.content.baby_record, activity.detailDto.content.baby_info.baby_sex);
			} else {
				RecordPhotoItem photoItem = new RecordPhotoItem(activity);
				contentLayout.addView(photoItem);
				photoItem.bindRecord(activity.detailDto.content.baby_record);
			}
			
			GrowthGraphItem growthChart = new GrowthGraphItem(activity);
			// Reads the on-screen chart's current position, so the adapter must already have bound
			// the day header; the image then shows the same graph page as the screen.
			growthChart.bindGraphsAt(activity.growthChart.getCurrentPosition(), activity.detailDto.content.height_graph, activity.detailDto.content.weight_graph, activity.detailDto.content.head_circumference_graph);
			growthChart.hideTitle();
			contentLayout.addView(growthChart);
			
			PieChartItem pieChart = new PieChartItem(activity);
			contentLayout.addView(pieChart);
			
			// 分享图只显示前两个饼图
			if(activity.detailDto.content.pie_chart_list.size() == 3) {
				List pieCharts = new ArrayList();
				pieCharts.add(activity.detailDto.content.pie_chart_list.get(0)); 
				pieCharts.add(activity.detailDto.content.pie_chart_list.get(1)); 
				pieChart.bindRecord(activity.detailDto.content.baby_record,pieCharts);
			} else {
				pieChart.bindRecord(activity.detailDto.content.baby_record,activity.detailDto.content.pie_chart_list);
			}
			
			pieChart.showShareImg();
		}
		// The page background color is set before capture, so the saved image carries it.
		contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.bg_page));
		String imagePath = AppUtils.saveViewAsImageDefault(contentLayout.getShareView(), 360);
		WeixinShareUtils.shareImageFile(imagePath, "", circle);
	}

}
