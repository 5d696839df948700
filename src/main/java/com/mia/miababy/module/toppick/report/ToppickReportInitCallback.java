/*
 * Handles the reply to the request for form setup data. A network error shows the error page, and
 * a server alert is shown as empty-page text. On success it builds the list: the report form, a
 * 10dp gap and the label section are added as headers, and a 30dp gap as the footer. It then
 * stores the label groups on the activity and sets the adapter that draws one row per group.
 */
package com.mia.miababy.module.toppick.report;

import android.support.v4.widget.Space;
import android.widget.AbsListView;

import com.android.volley.VolleyError;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.module.toppick.report.view.ToppickReportCreateView;
import com.mia.miababy.module.toppick.report.view.ToppickReportLabelSectionView;

final class ToppickReportInitCallback extends ApiCallback {
	final ToppickReportCreateActivity activity;

	ToppickReportInitCallback(ToppickReportCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		activity.loadingView.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		activity.loadingView.setEmptyText(baseDTO.alert);
	}

	@Override
	public final void onRequestSuccess(BaseDTO baseDTO) {
		PublishInitInfoDTO dto = (PublishInitInfoDTO) baseDTO;
		activity.loadingView.showContent();
		PublishInitInfoDTO.PublishInitInfo data = dto.content;
		// The activity's form field is set here, which is what makes submit, exit checks and
		// picker results work.
		activity.reportView = new ToppickReportCreateView(activity);
		if (data.item_info != null) {
			activity.reportView.showProductInfo(data.item_info.item_img, data.item_info.item_name);
		}
		Space space1 = new Space(activity);
		// Children of a ListView need AbsListView layout params, so header and footer spacers use
		// them.
		space1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(10f)));
		ToppickReportLabelSectionView toppickReportLabelSectionView = new ToppickReportLabelSectionView(activity);
		Space space2 = new Space(activity);
		space2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(30f)));
		activity.listView.addHeaderView(activity.reportView);
		activity.listView.addHeaderView(space1);
		activity.listView.addHeaderView(toppickReportLabelSectionView);
		// Headers and footers are added before setAdapter; older ListView versions reject header
		// views added after the adapter.
		activity.listView.addFooterView(space2);
		if (data.selection_labels != null) {
			activity.labelGroups = data.selection_labels;
			// Null groups are removed walking backwards, so a removal never shifts an index that
			// is still to be checked. For example, [g0, null, g2] becomes [g0, g2].
			for (int i = activity.labelGroups.size() - 1; i >= 0; i--) {
				if (activity.labelGroups.get(i) == null) {
					activity.labelGroups.remove(i);
				}
			}
		}
		activity.listView.setAdapter(new ToppickReportLabelAdapter(activity));
	}
}
