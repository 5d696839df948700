/*
 * Handles the response for one page of the beta index and writes it into the activity's list
 * state. For page 1 it clears dataList and installs a fresh banner header. For every page it
 * appends each product, followed by its first three reports when the product is in a report stage.
 * It then decides between the empty state, content and no-more-data, refreshes the adapter and
 * sets the next page number. Alerts route into onError, which shows a full-page error only while
 * nothing is loaded.
 */
package com.mia.miababy.module.toppick.home;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BetaIndexDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.BetaReportInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;

final class BetaIndexCallback extends ApiCallback {
    final BetaIndexActivity activity;
    final int pageNumber;

    BetaIndexCallback(BetaIndexActivity activity, int pageNumber) {
        super();
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // With rows already on screen a toast is enough and keeps them visible. With none, the
        // page-level error view offers the retry that calls onEventErrorRefresh.
        if (this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Turns off the base class error display, so onError alone decides how failures are shown.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        this.onError((VolleyError) null);
    }

    @Override
    public final void onStart() {
        // Clears the guard set in loadPage so a later loadPage call can send a request.
        this.activity.loadingInProgress = false;
    }

    @Override
    public final void onData(BaseDTO data) {
        BetaIndexDTO dto = (BetaIndexDTO) data;
        super.onData(dto);
        this.activity.pageLoadingView.showContent();
        if (this.pageNumber == 1) {
            this.activity.dataList.clear();
            if (dto != null) {
                if (dto.content != null) {
                    MYBannerInfo banner = dto.content.banner;
                    this.activity.bannerView = new SimpleDraweeView(this.activity);
                    if (banner != null) {
                        this.activity.bannerView.setAspectRatio(banner.pic.getAspectRatio());
                        this.activity.bannerView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
                        ImageLoader.loadImage(banner.pic.getUrl(), this.activity.bannerView);
                        this.activity.bannerView.setOnClickListener(new BannerClickListener(this.activity, banner));
                    }
                    // The header is added even when the banner is null, as an empty image view
                    // with no click; it is not selectable.
                    this.activity.listView.addHeaderView(this.activity.bannerView, null, false);
                }
            }
        }

        // A missing or empty item list marks the end, after which BetaIndexLoadMoreListener stops
        // requesting.
        if (dto == null || (dto.content == null) || (dto.content.items == null) || (dto.content.items.isEmpty())) {
            this.activity.noMoreData = true;
        } else {

            for (BetaProductInfo list : dto.content.items) {
                this.activity.dataList.add(list);
                switch (list.status) {
                    case "2":
                    case "3":
                    case "4":
                        // 有足够的报告时，在商品后面跟上前三篇报告
                        if (list.report_list != null && list.report_list.size() >= 3) {
                            for (int i = 0; i < 3; i++) {
                                MYSubject subject = list.report_list.get(i);
                                BetaReportInfo reportInfo = new BetaReportInfo();
                                reportInfo.beta_status = list.status;
                                reportInfo.recommend_proportion = list.recommend_proportion;
                                subject.reportInfo = reportInfo;

                                switch (i) {
                                    case 0:
                                        reportInfo.beta_report_position = "first";
                                        break;
                                    case 1:
                                        reportInfo.beta_report_position = "between";
                                        break;
                                    case 2:
                                        reportInfo.beta_report_position = "end";
                                        break;
                                }
                                this.activity.dataList.add(subject);
                            }
                        }
                        break;
                }
            }
        }

        // Rows and header are both absent only when no response so far has carried content, since
        // content on page 1 always adds a header.
        if (this.activity.dataList.isEmpty() && this.activity.listView.getHeaderViewsCount() == 0) {
            this.activity.pageLoadingView.showEmpty();
        }

        this.activity.adapter.notifyDataSetChanged();
        // Advances only on success, so a failed page is retried with the same number.
        this.activity.nextPage = pageNumber + 1;
    }
}
