/*
 * Header for the group channel list that pairs a group-type banner with a row announcing new
 * messages. The constructor inflates the layout and wires the row's click. resume, refresh and
 * pause forward to the banner, and resume and refresh also request group news. GroupNewsCallback
 * then shows or hides the row and stores the news item that MessageClickListener later opens.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.MiaGroupNewDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MiaGroupNew;

public final class ChannelHeaderView extends LinearLayout {
    private MYGroupBannerView bannerView;
    LinearLayout messageLayout;
    SimpleDraweeView subjectImage;
    TextView content;
    /**
     * Latest news item; GroupNewsCallback sets it only when the count is non-zero, and
     * MessageClickListener reads its url on a tap.
     */
    MiaGroupNew groupNews;

    public ChannelHeaderView(Context context) {
        super(context);

        inflate(getContext(), R.layout.mygroup_channel_header, this);
        bannerView = (MYGroupBannerView) findViewById(R.id.banner);
        bannerView.setBannerType(MYBannerData.BannerType.group);
        bannerView.markLoaded();
        messageLayout = (LinearLayout) findViewById(R.id.messageLayout);
        subjectImage = (SimpleDraweeView) findViewById(R.id.subject_image);
        content = (TextView) findViewById(R.id.content);

        messageLayout.setOnClickListener(new MessageClickListener(this));
    }

    private void requestNews() {
        // A logged-out user triggers no request, so the message row keeps whatever visibility it
        // already had.
        if(UserSessionApi.isLoggedIn()){
            GroupNewsCallback callback = new GroupNewsCallback(this);
            GroupApi.requestWithHost("/news/groupNews/", MiaGroupNewDto.class, callback);
        }
    }

    public void resume() {
        bannerView.onResume();
        requestNews();
    }

    public void refresh(){
        bannerView.refresh();
        requestNews();
    }

    public void pause() {
        bannerView.onPause();
    }

    public void setOnBannerRequestSuccessListener(OnVisibilityChangeListener onBannerRequestSuccessListener) {
        bannerView.setOnBannerRequestSuccessListener(onBannerRequestSuccessListener);
    }
}
