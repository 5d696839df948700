/*
 * Handles the index response for ActcuteIndexActivity. It shows the content, restyles the title
 * bar for a transparent header, stores the content in activity.indexInfo and passes the rank list
 * to the rank fragment. It then shows or hides the cover, the prize banner and the red-packet
 * total, depending on which fields are present. Loading of the cover image continues in
 * CoverImageCallback.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActCuteIndexDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.NumberFormatUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

final class ActcuteIndexCallback extends ApiCallback {

    final ActcuteIndexActivity activity;

    ActcuteIndexCallback(ActcuteIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, and super is not called, so the base class does nothing when the request starts.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onError(VolleyError error) {
        // Before any data has arrived, a failure replaces the whole page with the network error
        // view. Once indexInfo is set, for example on a reload after login, the visible content
        // stays and the base class handles the error.
        if (activity.indexInfo == null) {
            activity.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onRequestSuccess(BaseDTO dto) {
        ActCuteIndexDto indexDto = (ActCuteIndexDto) dto;
        activity.loadingView.showContent();
        if (StatusBarUtil.isTranslucentSupported()) {
            // With a translucent status bar, the collapsed header must also cover the status bar.
            // At a density of 3 with a 72px status bar, that is 144 + 72 = 216px.
            activity.collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(48.0F) + DensityUtil.getStatusBarHeight());
        }
        int padding = DensityUtil.dp2px(10.0F);
        activity.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        activity.mHeader.getLeftButton().setBackgroundResource(R.drawable.actcute_back_icon);
        activity.mHeader.getRightButton().setText(R.string.sns_actcute_index_header_activity_rules);
        activity.mHeader.getRightButton().setTextSize(14);
        activity.mHeader.getRightButton().setOnClickListener(new RuleClickListener(activity));
        activity.updateHeaderAlpha(0);
        activity.mHeader.setBottomLineVisible(false);

        // Overwritten even with null. The rank list is handed over only when content exists, so a
        // null response leaves the rank fragment's list unchanged before returning.
        activity.indexInfo = indexDto.content;
        if (activity.indexInfo != null) {
            activity.rankFragment.appendRankList(activity.indexInfo.rank_list);
        }
        if (activity.indexInfo == null) {
            return;
        }

        // The top container stays hidden at once without a cover url. With a url,
        // CoverImageCallback decides its visibility after the bitmap loads.
        if (activity.indexInfo.cover_image != null && !TextUtils.isEmpty(activity.indexInfo.cover_image.url)) {
            // 加载头图
            ImageLoader.loadBitmap(activity.indexInfo.cover_image.url, new CoverImageCallback(activity));
        } else {
            activity.topButtonContainer.setVisibility(View.GONE);
        }

        if (activity.indexInfo.prize_image != null && !TextUtils.isEmpty(activity.indexInfo.prize_image.url)) {
            ImageLoader.display(activity.indexInfo.prize_image.url, activity.bottomImage);
            // The aspect ratio comes from the image model, so the banner's height follows the
            // image's proportions.
            activity.bottomImage.setAspectRatio(activity.indexInfo.prize_image.getAspectRatio());

            activity.bottomImage.setVisibility(View.VISIBLE);
        } else {
            activity.bottomImage.setVisibility(View.GONE);
        }

        // 设置总金额
        if (activity.indexInfo.income_total >= 0) {
            String redbagValue = NumberFormatUtils.formatString(String.valueOf(activity.indexInfo.income_total));
            String value = ResourceUtils.getString(R.string.sns_actcute_index_top_btn_text, redbagValue);
            SpannableString spannableString = new SpanBuilder(value, redbagValue).setColor(R.color.sns_actcute_index_top_btn_color).setSize(DensityUtil.sp2px(30.0F)).setStyle(1).build();
            activity.redbagText.setText(spannableString);
        }
    }
}
