/*
 * Acts as a routing screen for product detail links. It works out the product type and id from the
 * intent's data URI or extras, asks the server for the product's type info, then opens either the
 * top-pick or the normal product detail screen and finishes itself. The page view shows loading
 * while the request runs. An empty id or an unknown product kind shows the empty text, and missing
 * type info shows a network error. onEventErrorRefresh reruns the whole lookup, including the type
 * and the id.
 */
package com.mia.miababy.module.product.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ProductApi.ProductType;
import com.mia.miababy.dto.ProductTypeDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@PageTrack
@SwipeBackDisabled
public class AllProductDetailActivity extends BaseActivity {

    String productId;
    ProductType productType;
    PageLoadingView pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.product_detail_type_determine_activity);
        this.initTitleBar();
        this.pageView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageView.subscribeRefreshEvent(this);
        this.pageView.setEmptyText(R.string.product_detail_type_error);
        this.pageView.showLoading();
        this.loadProductType();
    }

    private void loadProductType() {
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            String source = uri.getQueryParameter("source");
            // Type rules: no source query parameter means normal, a source equal to the newer
            // type's name means newer, and any other source falls back to the productType extra.
            if (TextUtils.isEmpty(source)) {
                productType = ProductType.normal;
            } else if (ProductType.newer.toString().equals(source)) {
                productType = ProductType.newer;
            } else {
                productType = (ProductType) this.getIntent().getSerializableExtra("productType");
            }
        } else {
            productType = (ProductType) this.getIntent().getSerializableExtra("productType");
        }

        Uri data = this.getIntent().getData();
        if (data != null) {
            switch (data.getHost()) {
                case "productDetail":
                    productId = data.getQueryParameter("id");
                    break;
                // For example, a path like /item/12345.html yields 12345, and a path with no
                // digits leaves productId null.
                case "m.shop.example":
                    // the first number in the path is taken as the product id
                    productId = null;
                    String path = data.getPath();
                    if (path != null) {
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher matcher = pattern.matcher(path);
                        if (matcher.find()) {
                            productId = path.substring(matcher.start(), matcher.end());
                        }
                    }
                    break;
                // Any other host yields no id, which ends in the empty state below.
                default:
                    productId = null;
                    break;
            }
        } else {
            productId = this.getIntent().getStringExtra("id");
        }

        // No request is sent without an id; the empty text set in onCreate is shown instead.
        if (TextUtils.isEmpty(productId)) {
            this.pageView.showEmpty();
        } else {
            ProductApi.getProductTypes(productId, productType, false, new ProductTypeCallback(this));
        }
    }

    /**
     * This method is static and takes the activity explicitly. It handles the server's answer and
     * relies on the productId and productType that loadProductType set earlier.
     */
    static void onProductTypeLoaded(AllProductDetailActivity activity, ProductTypeDto dto) {
        MYProductTypeUrlInfo typeUrlInfo = dto.getTypeUrlInfo();
        if (typeUrlInfo != null) {
            if (dto.isToppickProduct()) {
                ActivityNavigator.openToppickProductDetail(activity, activity.productId, typeUrlInfo);
                activity.finish();
            } else if (dto.isNormalProduct()) {
                ActivityNavigator.openProductDetail(activity, activity.productId, activity.productType, typeUrlInfo);
                activity.finish();
            } else {
                activity.pageView.showEmpty();
            }
        } else {
            activity.pageView.showNetworkError();
        }
    }

    public void onEventErrorRefresh() {
        this.loadProductType();
    }
}
