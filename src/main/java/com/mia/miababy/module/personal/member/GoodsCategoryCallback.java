/*
 * Receives the category list for MemberMibeanGoodsActivity and fills the activity's header, its
 * categories and its tabbed pager from it. Failures show a network toast instead of the base
 * class's error display. On data, the top view is hidden or bound depending on what the response
 * carries, and the pager and tab strip are refreshed from the new categories.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeGoodsCategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class GoodsCategoryCallback extends ApiCallback {

    final MemberMibeanGoodsActivity activity;

    GoodsCategoryCallback(MemberMibeanGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    /**
     * Returning false turns off the base class's error display; onError reports failures with its
     * own toast.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the requesting flag that the activity's onCreate sets before it sends this
        // request.
        this.activity.requesting = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MemberExchangeGoodsCategoryDto dto = (MemberExchangeGoodsCategoryDto) baseDTO;
        super.onData(dto);
        this.activity.loadingView.showContent();

        // The header is hidden only when both member info and banner are missing; otherwise it is
        // shown with whichever of them is present.
        if(dto.content.member_info == null && dto.content.banner == null) {
            this.activity.topView.setVisibility(View.GONE);
        } else {
            this.activity.topView.setVisibility(View.VISIBLE);
            MemberBeanHeaderInfo headerInfo = new MemberBeanHeaderInfo();
            headerInfo.memberInfo = dto.content.member_info;
            // Only the first banner is used; a null or empty banner array leaves bannerInfo null.
            if(dto.content.banner != null && dto.content.banner.length > 0) headerInfo.bannerInfo = dto.content.banner[0];
            this.activity.topView.bind(headerInfo);
        }

        this.activity.categories = dto.content.categorys;
        // The pager adapter is notified of the new categories, then the tab strip is bound again
        // so its tabs match them.
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.tabStrip.setViewPager(this.activity.viewPager);

    }

}
