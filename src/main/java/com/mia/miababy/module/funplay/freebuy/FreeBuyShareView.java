/*
 * Shows a row of four share targets for a free-buy round that has not ended, and fetches that
 * round's share info once per setData call. setData stores the round and calls loadShareInfo,
 * which hides the whole view for an ended round. For a logged-in user and an open round, it
 * requests the share info, which FreeBuyShareCallback then stores in shareInfo for getShareInfo.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYShareInfo;

public class FreeBuyShareView extends LinearLayout implements View.OnClickListener {
    private MYFreeBuy freeBuy;

    private Object shareListener;
    private Object shareCallback;

    /**
     * Package-visible so that FreeBuyShareCallback can set it. It is null until that request
     * succeeds, and setData does not clear it when binding a new round.
     */
    MYShareInfo shareInfo;

    public FreeBuyShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(android.R.color.white);
        this.setOrientation(VERTICAL);
        View.inflate(context, R.layout.free_buy_share, this);

        View shareToWechatView = this.findViewById(R.id.share_to_wechat);
        View shareToMomentsView = this.findViewById(R.id.share_to_moments);
        View shareToWeiboView = this.findViewById(R.id.share_to_weibo);
        View shareToQQView = this.findViewById(R.id.share_to_qq);

        shareToWechatView.setOnClickListener(this);
        shareToMomentsView.setOnClickListener(this);
        shareToWeiboView.setOnClickListener(this);
        shareToQQView.setOnClickListener(this);
    }

    public final void loadShareInfo() {
        // Logged-out users still see the share row for an open round; only the request is skipped.
        this.setVisibility(freeBuy.isEnded() ? GONE : VISIBLE);
        if(UserSessionApi.isLoggedIn() && !freeBuy.isEnded()) {
            FreeBuyApi.requestWithHost("/operation/userPanicBuyShare/",
                    ShareInfo.class,
                    new FreeBuyShareCallback(this),
                    new ApiParam("id", freeBuy.id));
        }
    }

    public final void setShareListener(Object shareListener) {
        this.shareListener = shareListener;
    }

    public final void setShareCallback(Object shareCallback) {
        this.shareCallback = shareCallback;
    }

    public MYShareInfo getShareInfo() {
        return this.shareInfo;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setData(MYFreeBuy freeBuy) {
        this.freeBuy = freeBuy;
        this.loadShareInfo();
    }
}
