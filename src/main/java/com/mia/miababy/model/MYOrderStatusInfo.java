/*
 * Carries the state of a return request as read from JSON. This includes its review status, the
 * returned items, the courier entries already filled in, and int flags that decide which buttons
 * to show. The class holds data only and has no logic.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的状态信息，退款
 */
public class MYOrderStatusInfo extends MYData {

    private static final long serialVersionUID = 9181010769692509927L;
    public String return_id;//退货的id
    public int status;//审核状态，  0=待审核，1=待回复，2=同意退货，3=拒绝退货，4=待收货，5=已关闭，6=已完成、
    public String status_name;//状态名字
    public String return_address;//发送货物的返回地址
    public String desp_reason;//申请退货原因
    public long current_time;
    public int can_cancel;//是否可以撤销申请，1：是，0：否

    public Long return_quantity;

    /**
     * Reuses the order product model, so helpers such as isGift and getQuantity work on the
     * returned items.
     */
    public List<MYOrderProductInfo> item_infos;

    public String express_company;  // 快递公司名字
    public String current_end_notice;
    public List<MYExpress_item> express_change_list; //填写的运单号和选择的快递公司信息
    public String sheet_code;//快递编码
    public String reason;//退货的原因
    public String return_type_name;//退款方式名字
    public String return_money;//退款的金额
    public String order_code;//订单号
    public String created;//生成时间
    public String current_pre_notice;
    public ArrayList<RefundApplyPicInfo> certificates; // 审核拒绝退货凭证列表
    public ArrayList<MYExpress_item> returns_change_list;//顾客已经填的快递信息列表
    public String fail_reason;

    public int display_fill_sheet;//是否要显示运单号，和即时选择快递的按钮
    public int display_urge_refund;//是否要显示催款按钮

    public int is_show_change; // 是否显示“修改退货信息”, 1:显示，0:不显示


}
