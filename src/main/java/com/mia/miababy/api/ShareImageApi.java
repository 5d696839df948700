/*
 * Builds a shareable image for a service product and requests service-order checkout info.
 * createShareImage signs the share link and encodes it as a QR code. It binds the product, share
 * text and QR code into a ServiceBrandShareView and returns the string that saveViewAsImageDefault
 * gives for that view. getCheckoutInfo maps its arguments to the checkout request keys.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.mia.miababy.dto.ServiceOrderCheckOutInfo;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.virtualservice.home.ServiceBrandShareView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ShareImageApi extends BaseApi {

    public static String createShareImage(MYServiceProductInfo data, MYShareContent share_content, Context context) {
        ServiceBrandShareView v = new ServiceBrandShareView(context);
        // A null share_mia_url falls back to the app URL scheme followed by a default host, so the
        // QR code always gets a link.
        String share_mia_url = share_content.share_mia_url != null ? share_content.share_mia_url : AppUtils.getUrlScheme() + "www.shop-app.example";
        Bitmap qrcodeBitmap = null;
        try {
            qrcodeBitmap = QrCodeGenerator.generateQrCode(SecurityUtils.appendSign(share_mia_url));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        v.bindShareContent(data, share_content, qrcodeBitmap);
        return AppUtils.saveViewAsImageDefault(v, 320);
    }

    public static void getCheckoutInfo(String sku_id, String sum, String reserve_date, ApiCallback<ServiceOrderCheckOutInfo> listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sku_id", sku_id);
        // sum is sent as quantity and reserve_date as arrival_date; both stay strings.
        params.put("quantity", sum);
        params.put("arrival_date", reserve_date);
        requestWithParams("/v_order/checkout/", ServiceOrderCheckOutInfo.class, listener, params);
    }
}
