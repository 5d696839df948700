/*
 * Plain holder for a refund request: returned items, a nullable reason id, description, contact,
 * order code and pictures.
 */
package com.mia.miababy.api;

import com.mia.miababy.model.RefundApplyPicInfo;
import com.mia.miababy.model.ReturnItemInfo;

import java.util.ArrayList;

public final class RefundApplyParams {
    public ArrayList<ReturnItemInfo> returnItems;
    public Integer reasonId;
    public String description;
    public String contact;
    public String orderCode;
    public ArrayList<RefundApplyPicInfo> pictures;
}
