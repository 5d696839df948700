/*
 * Builds the banner shown in the order list. The layout is inflated once in the constructor.
 * bindBanner then wraps one OrderBannerInfo as a one-item MYBannerData list and gives it to the
 * MYBannerView, sized by the picture's width and height. setBannerPadding separately adds bottom
 * spacing to the outer layout.
 */
package com.mia.miababy.module.order.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class OrderBannerHolder{

    private View view;
    private Context context;
    private OrderBannerInfo bannerInfo;
    private RelativeLayout bannerLayout;

    public OrderBannerHolder(Context context) {
        this.context = context;

        // A null parent means the XML root's layout params are not applied here, hence the
        // suppressed InflateParams lint.
        view = LayoutInflater.from(this.context).inflate(R.layout.orderlist_banner, null);
    }

    public View getView(){
        return view;
    }

    public void bindBanner(OrderBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;

        MYBannerView bannerView = (MYBannerView) view.findViewById(R.id.banner);
        // A null bannerInfo changes nothing, so the banner keeps whatever visibility and data it
        // already had.
        if (this.bannerInfo != null) {
            MYBannerData bannerData = new MYBannerData();
            bannerData.image_url = this.bannerInfo.pic.getUrl();
            bannerData.target_url = this.bannerInfo.url;

            bannerView.setVisibility(View.VISIBLE);
            // The ratio follows the picture, e.g. a 750 by 200 image gives the banner that
            // proportion.
            bannerView.setBannerRatio(this.bannerInfo.pic.getWidth(), this.bannerInfo.pic.getHeight());
            ArrayList<MYBannerData> bannerDataList = new ArrayList<>();
            bannerDataList.add(bannerData);
            bannerView.resetBannerData(bannerDataList);
        }
    }

    public void setBannerPadding() {
        bannerLayout = (RelativeLayout) view.findViewById(R.id.banner_layout);
        bannerLayout.setPadding(0, 0, 0, DensityUtil.toDip(10.0F));
    }
}
