/*
 * Return or exchange request form: the items, reason lists for each, return types and notices. Two
 * flags start at 1, meaning submit is allowed and the form is shown.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReturnApply extends MYData{
    private static final long serialVersionUID = 1L;

    public int allow_submit = 1;//是否允许提交  0不允许提交,1允许提交
    public int show_return_form = 1;//是否显示填报问卷  0不显示,1显示

    /**
     * 申请退款的商品列表
     */
    public ArrayList<MYOrderProductInfo> item_infos;

    public ArrayList<ReturnReasonInfo> change_reason;//换货原因
    public ArrayList<ReturnReasonInfo> return_reason;//退货原因

    /**
     * 退货说明
     */
    public String return_notice;

    /**
     * 拦截话术
     */
    public String warning_notice;

    public ArrayList<ReturnTypeInfo> return_type;
}
