/*
 * Wraps three address calls: listing the user's addresses, deleting one, and changing an order's
 * delivery address. Each one builds a parameter map from its arguments. It passes that map, the
 * DTO class for the reply and the caller's callback to the BaseApi request helpers.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;

import java.util.HashMap;
import java.util.Map;

public final class AddressApi extends BaseApi {
    public static void getAddressList(ApiCallback<AddressList> apiCallback) {
        request("/address/lists/", AddressList.class, apiCallback);
    }

    public static void deleteAddress(String userId, MYAddress address, ApiCallback<AddressUpdateDto> apiCallback) {
        // With a null address nothing is sent and the callback is never called.
        if (address != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("user_id", userId);
            params.put("id", address.id);
            requestWithParams("/address/delete/", AddressUpdateDto.class, apiCallback, params);
            return;
        }
    }

    /**
     * address must be non-null. All its fields are put as given, and the order code goes under
     * superior_order_code.
     */
    public static void modifyOrderAddress(String orderId, MYAddress address, ApiCallback<BaseDTO> apiCallback) {
        Map<String, Object> params = new HashMap();
        params.put("prov", address.prov);
        params.put("area", address.area);
        params.put("address", address.address);
        params.put("name", address.name);
        params.put("town", address.town);
        params.put("city", address.city);
        params.put("mobile", address.mobile);
        params.put("superior_order_code", orderId);
        requestWithParams("/order/modifyOrderAddress/", BaseDTO.class, apiCallback, params);
    }
}
