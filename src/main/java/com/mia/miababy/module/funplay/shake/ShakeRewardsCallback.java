/*
 * Feeds the loaded reward list into the reward ticker, which starts it scrolling, and shows the
 * limit tip filled with the server's maximum count.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShakeRewards;
import com.mia.miababy.exp.R;

final class ShakeRewardsCallback extends ApiCallback<ShakeRewards> {
	final ShakeActivity activity;

	ShakeRewardsCallback(ShakeActivity activity) {
		this.activity = activity;}

	@Override
	public final void onSuccess(BaseDTO dto) {
		activity.rewardView.setData(((ShakeRewards) dto).getRewards());

		int maxCount = ((ShakeRewards) dto).getMaxCount();
		activity.maxCountText.setText(ResourceUtils.getString(R.string.shake_limit_tip, maxCount));
		activity.maxCountText.setVisibility(View.VISIBLE);
	}
}
