/*
 * Fills the MyMiaFragment header from the page info response and updates the Vip and Groupon grid
 * items. Errors are ignored, so the header keeps whatever it showed before.
 */
package com.mia.miababy.module.homepage.ui;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyMiaPageInfoDTO;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.model.UserCenterItem;

final class MyMiaInfoCallback extends ApiCallback {
    final MyMiaFragment myMiaFragment;

    MyMiaInfoCallback(MyMiaFragment myMiaFragment) {
        this.myMiaFragment = myMiaFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MyMiaPageInfo content = ((MyMiaPageInfoDTO) baseDTO).content;
        if (content != null) {
            this.myMiaFragment.headerView.setPageInfo(content);
            // Only a non-empty member icon tag triggers the grid update. The Groupon tag and the
            // buy plus entrance change together with it, so an empty member tag leaves all three
            // untouched.
            if (!TextUtils.isEmpty(content.member_icon_tag)) {
                // The Vip and Groupon entries in the item map are edited in place. The grid is
                // then reset from userCenterItems so it shows the new values.
                this.myMiaFragment.dataLoader.getUserCenterItemMap().get(UserCenterItem.LoginUserItemType.Vip).itemValue = content.member_icon_tag;
                this.myMiaFragment.dataLoader.getUserCenterItemMap().get(UserCenterItem.LoginUserItemType.Groupon).itemValue = content.my_groupon_icon_tag;
                this.myMiaFragment.headerView.setGridViewData(this.myMiaFragment.userCenterItems);
                this.myMiaFragment.headerView.setShowBuyPlusEnter(content.isShowBuyPlusEnter());
            }
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
    }
}
