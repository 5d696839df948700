/*
 * Issues product requests and builds share images. The two share methods build an item URL from
 * the URL scheme and the item id, sign it with SecurityUtils, and encode it as a QR bitmap. They
 * then hand the bitmap to a new share view, which reports back through the given listener. The
 * recommendation overloads all end in one method that assembles optional keys, the browse-history
 * log and the page. Collect, type, brand, sale-info, reminder and extra-info calls each forward a
 * small parameter set to a BaseApi helper.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.dto.ProductBrandDTO;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.dto.ProductSaleInfo;
import com.mia.miababy.dto.ProductTypeDto;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.RecommendProductContent.RecommendType;
import com.mia.miababy.module.product.detail.view.OnValueSelectListener;
import com.mia.miababy.module.product.detail.view.ProductDetailShareView;
import com.mia.miababy.module.toppick.detail.blocks.ToppickShareInfo;
import com.mia.miababy.module.toppick.detail.view.OnBitmapCreateDoneListener;
import com.mia.miababy.module.toppick.detail.view.ToppickShareView;
import com.mia.miababy.preferences.BrowseHistoryPrefs;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashMap;
import java.util.List;

public final class ProductApi extends BaseApi {
    public enum ProductType {
        /**
         * The enum names are sent as the "from" and "source" values. Renaming a constant changes
         * what the server receives.
         */
        normal,
        newer, //新人专享
        is_mibean,
        is_group_list,    // 拼团list
        is_group_free,    // 拼团免费
        is_free_open    //免费开团
    }

    public static void shareProductDetail(Context context, MYProductDetail detail, MYProductDetailSaleInfo saleInfo, OnValueSelectListener listener) {
        Bitmap bitmap;
        // Only the id varies. For example, an id of 100 gives the scheme followed by
        // "m.shop.example/wx-item-100.html" before signing.
        String url = AppUtils.getUrlScheme() + "m.shop.example/wx-item-" + detail.productDetailInfo.id + ".html";
        try {
            bitmap = QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(url));
        } catch (WriterException ex) {
            // When encoding fails, no view is created and the listener is never called.
            ex.printStackTrace();
            return;
        }
        // The view is built after the bitmap exists because bindDetail needs it.
        ProductDetailShareView shareView = new ProductDetailShareView(context);
        shareView.setOnBitmapCreateDoneListener(listener);
        shareView.bindDetail(detail, saleInfo, bitmap);
    }

    /**
     * Same flow as `shareProductDetail`, but for a `ToppickShareInfo` and its share view. An encoding
     * failure again returns without notifying the listener.
     */
    public static void shareToppickProduct(Context context, ToppickShareInfo info, OnBitmapCreateDoneListener listener) {
        Bitmap bitmap;
        String url = AppUtils.getUrlScheme() + "m.shop.example/wx-item-" + info.id + ".html";
        try {
            bitmap = QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(url));
        } catch (WriterException ex) {
            ex.printStackTrace();
            return;
        }
        ToppickShareView shareView = new ToppickShareView(context);
        shareView.setOnBitmapCreateDoneListener(listener);
        shareView.setShareData(info, bitmap);
    }

    public static void collectProduct(MYProductDetailInfo detailInfo, ApiCallback<CollectResult> callback) {
        // A null detail sends nothing.
        if (detailInfo != null) {
            // The wrapper receives the detail as well as the caller's callback.
            CollectCallback greyCallback = new CollectCallback(callback, detailInfo);
            // The current collected flag picks the endpoint. If the item is already collected, it
            // is uncollected, otherwise it is collected.
            String path = detailInfo.collection_by_me ? "/collect/cancelCollect" : "/collect/index";
            requestWithHost(path, CollectResult.class, greyCallback, new ApiParam("id", detailInfo.id), new ApiParam("type", 1));
        }
    }

    public static void getRecommendProducts(RecommendType recommendType, String itemId, String superiorOrderCode, int page, ApiCallback<RecommendProduct> callback) {
        // Delegates with no product type, so no "from" key is sent.
        getRecommendProducts(recommendType, itemId, superiorOrderCode, null, page, callback);
    }

    public static void getRecommendProducts(RecommendType recommendType, String itemId, String superiorOrderCode, ProductType podId, int page, ApiCallback<RecommendProduct> callback) {
        // Delegates with browse history on, so "item_log" is sent whenever history exists.
        getRecommendProducts(recommendType, itemId, superiorOrderCode, podId, true, page, callback);
    }

    public static void getRecommendProducts(RecommendType recommendType, String itemId, String superiorOrderCode, ProductType podId, boolean useItemLog, int page, ApiCallback<RecommendProduct> callback) {
        // Without a recommendation type, nothing is sent.
        if (recommendType != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("type", recommendType.name());
            // Only non-empty ids and order codes are added. For example, itemId "5" with an empty
            // order code sends "type", "item_id", "page" and possibly "item_log".
            if (!TextUtils.isEmpty(itemId)) {
                params.put("item_id", itemId);
            }
            if (!TextUtils.isEmpty(superiorOrderCode)) {
                params.put("superior_order_code", superiorOrderCode);
            }
            if (podId != null) {
                params.put("from", podId.toString());
            }

            if (useItemLog) {
                // The history ids are joined with commas. With no history, the key is omitted even
                // when useItemLog is true.
                List<String> itemLog = BrowseHistoryPrefs.getProductIds();
                if (!itemLog.isEmpty()) {
                    params.put("item_log", TextUtils.join(",", itemLog));
                }
            }
            params.put("page", page);
            requestWithParams("/recommend/getRecommendItem/", RecommendProduct.class, callback, params);
        }
    }

    public static void getProductTypes(String itemId, ProductType productType, boolean childrenware, ApiCallback<ProductTypeDto> callback) {
        // The childrenware flag switches between two type endpoints. Both take the same
        // parameters.
        String path = childrenware ? "/item/childrenware_type/" : "/item/type/";
        ApiParam param = new ApiParam("item_id", itemId);
        requestWithHost(path, ProductTypeDto.class, callback, param,
                new ApiParam("source", productType));
    }

    public static void getProductBrand(String bandId, ApiCallback<ProductBrandDTO> callback) {
        requestWithHost("/item/brand/", ProductBrandDTO.class, callback, new ApiParam("id", bandId));
    }

    public static void getProductSaleInfo(String itemId, MYProductTypeUrlInfo typeUrlInfo, ApiCallback<ProductSaleInfo> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", itemId);
        // "item_type" is added only for a positive type, so a type of 0 sends just "id".
        if (typeUrlInfo != null && typeUrlInfo.type > 0) {
            params.put("item_type", Integer.valueOf(typeUrlInfo.type));
        }
        // The request path comes from typeUrlInfo itself. Without it nothing is sent, even though
        // the map was built.
        if (typeUrlInfo != null) {
            requestWithParams(typeUrlInfo.url, ProductSaleInfo.class, callback, params);
        }
    }

    public static void setArrivalReminder(String itemId, boolean isReminder, ApiCallback<BaseDTO> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("item_id", itemId);
        // 1 means set a reminder and 2 means remove it.
        params.put("operation_type", isReminder ? 1 : 2);
        requestWithParams("/item/arrivalReminder/", BaseDTO.class, callback, params);
    }

    public static void getProductExtraInfo(String itemId, ApiCallback<ProductInfo> callback) {
        // Uses request rather than requestWithHost, unlike the other product lookups.
        request("/item/extraInfo/", ProductInfo.class, callback, new ApiParam("id", itemId));
    }
}
