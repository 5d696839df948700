/*
 * Shares one fixed web page to WeChat from the share dialog. Both targets use the same description
 * and page, with null as the third argument. The moments share uses the full slogan as its title
 * and passes true as the last flag; the chat share uses a short title and passes false.
 */
package com.mia.miababy.module.yuer.home;

import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.uiwidget.ShareDialog.OnWechatShareClickListener;

final class ShareDialogListener implements OnWechatShareClickListener {
    final ShareClickListener shareListener;

    ShareDialogListener(ShareClickListener shareListener) {
        this.shareListener = shareListener;

    }

    @Override
    public final void onShareToMomentsClick() {
        WeixinShareUtils.shareWebLink("小星同龄，告诉你宝宝每日变化，快来看看吧~",
                "小星同龄，告诉你宝宝每日变化，快来看看吧~",
                null, "https://m.shop.example/wx/group_tips.html", true);
    }

    @Override
    public final void onShareToWechatClick() {
        WeixinShareUtils.shareWebLink("小星同龄",
                "小星同龄，告诉你宝宝每日变化，快来看看吧~",
                null,
                "https://m.shop.example/wx/group_tips.html", false);
    }
}
