/*
 * Applies the group-news response to a ChannelHeaderView's message row. A missing body or a zero
 * count hides the row. Otherwise it shows the row, stores the item and loads its image, then shows
 * the item's own text for a count of 1 or a formatted count for anything higher.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiaGroupNewDto;

final class GroupNewsCallback extends ApiCallback{
    final ChannelHeaderView headerView;

    GroupNewsCallback(ChannelHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onData(BaseDTO data) {
        MiaGroupNewDto news = (MiaGroupNewDto)data;
        if(news == null || news.content == null || news.content.count == 0){
            headerView.messageLayout.setVisibility(View.GONE);
        }else {
            headerView.messageLayout.setVisibility(View.VISIBLE);
            headerView.groupNews = news.content;
            ImageLoader.display(headerView.groupNews.img, headerView.subjectImage);
            // A negative count passes the hide check but matches neither branch, so the earlier
            // text stays in place.
            if(headerView.groupNews.count == 1){
                headerView.content.setText(headerView.groupNews.text);
            }else if(headerView.groupNews.count > 1) {
                headerView.content.setText(String.format("您有%d条新消息", headerView.groupNews.count));
            }
        }
    }
}
