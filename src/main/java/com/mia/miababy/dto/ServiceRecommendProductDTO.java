/*
 * DTO for recommended service products, whose annotations map the JSON content object and its
 * virtual_sku_lists array onto the fields named products.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceProductInfo;

import java.util.ArrayList;

public class ServiceRecommendProductDTO extends BaseDTO {
    @SerializedName("content")
    public ServiceRecommendProducts products;

    public static class ServiceRecommendProducts {
        @SerializedName("virtual_sku_lists")
        public ArrayList<MYServiceProductInfo> products;
    }
}
