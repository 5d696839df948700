/*
 * Validates the checkout form and sends the order-create request when the pay button is tapped. It
 * reads the name and phone inputs, the product and quantity from checkOutInfo, the optional
 * arrival date and any filled-in note options. These are collected in a ServiceOrderParams, then
 * copied into a map of request fields that is posted with a CreateOrderCallback handling the
 * response. The checks before showProgressLoading return either with a toast or silently.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.api.ShareImageApi;
import com.mia.miababy.api.ServiceOrderParams;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

final class PayClickListener implements View.OnClickListener {

    final ServiceProductCheckOutActivity activity;
    
    PayClickListener(ServiceProductCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.checkOutInfo == null){
            return;
        }

        ServiceOrderParams params = new ServiceOrderParams();

        if(TextUtils.isEmpty(activity.payUserNameInput.getTextContent())){
            AppUtils.showToastRes(R.string.virtualservice_pay_user_name_tip);
            return;
        }
        params.name = activity.payUserNameInput.getTextContent();

        if(TextUtils.isEmpty(activity.payUserPhoneInput.getTextContent())){
            AppUtils.showToastRes(R.string.virtualservice_pay_phone_empty_tip);
            return;
        }else{
            // Only the length is checked: the trimmed text must be exactly 11 characters, so a
            // 10-character entry is rejected with a toast.
            if(activity.payUserPhoneInput.getTextContent().length() != 11){
                AppUtils.showToastRes(R.string.virtualservice_pay_phone_tip);
                return;
            }
        }
        params.phone = activity.payUserPhoneInput.getTextContent();

        if (activity.checkOutInfo.payProductInfo == null || activity.checkOutInfo.checkOutInfo == null) {
            return;
        }
        // The sku id travels in the params' address field and is sent as sku_id below.
        params.address = activity.checkOutInfo.payProductInfo.sku_id;
        params.quantity = activity.checkOutInfo.checkOutInfo.quantity;

        if (!TextUtils.isEmpty(activity.checkOutInfo.arrival_date)) {
            params.remark = activity.checkOutInfo.arrival_date;
        }

        //获取填写的选项
        if(activity.checkOutNote != null){
            // getServiceOrderNote returns null when no option has a value, and the note is then
            // left out of the request.
            MYServiceOrderNote note = activity.checkOutNote.getServiceOrderNote();
            if(note != null){
                params.note = note;
            }
        }

        //创建订单
        activity.showProgressLoading();
        CreateOrderCallback callback = new CreateOrderCallback(activity);
        // Name and phone are known to be non-empty here. A null sku id or a quantity of 0 means no
        // request is sent.
        if (params.name != null && params.phone != null && params.address != null && params.quantity != 0) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("dst_name", params.name);
            map.put("dst_mobile", params.phone);
            map.put("sku_id", params.address);
            map.put("quantity", params.quantity);
            if (params.remark != null) {
                map.put("arrival_date", params.remark);
            }
            if (params.note != null) {
                map.put("note", params.note);
            }
            // The map keys are the order-create request's field names; arrival_date and note are
            // added only when present.
            ShareImageApi.request("/v_order/create/", OrderCreateInfo.class, callback, map);
        }
    }
}
