/*
 * Turns an OrderDetailInfo into the ordered row models the order detail list shows: status,
 * logistics entries, receiver, store title, ordered products, price rows, mibean, invoice,
 * logistics instructions and order times. buildItems stores the input in a static field that each
 * add helper reads, then clears that field before returning, so calls must not overlap, for
 * example from two threads. Helpers whose source data is missing add null as a placeholder, and a
 * single pass at the end strips every null, leaving only rows that have content.
 */
package com.mia.miababy.module.order.detail.model;

import android.text.TextUtils;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.OrderDetailInfo;
import com.mia.miababy.model.OrderStatusTime;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class OrderDetailDataFactory {
    /**
     * Set only while buildItems runs and null otherwise, so the add helpers may be called only
     * from buildItems.
     */
    private static OrderDetailInfo detailInfo;

    /**
     * Returns null for a null input; otherwise returns a new list, which is empty if the order
     * carries none of the sections.
     */
    public static ArrayList<MYData> buildItems(OrderDetailInfo detailInfo) {
        if (detailInfo != null) {
            OrderDetailDataFactory.detailInfo = detailInfo;
            ArrayList<MYData> myDatas = new ArrayList<>();
            addOrderStatusData(myDatas);
            addOrderLogisticsData(myDatas);
            addReceiverData(myDatas);
            addProductTitleData(myDatas);
            addProductDatas(myDatas);
            addAmountDatas(myDatas);
            addMibeanData(myDatas);
            addInvoiceData(myDatas);
            addLogisticsExplainData(myDatas);
            addOrderTimeData(myDatas);

            // removeAll with a singleton null removes every null, including the placeholders and
            // any null entries inside the lists added with addAll.
            myDatas.removeAll(Collections.singleton(null));

            // Releases the info once the list is built, so the factory holds no order between
            // calls.
            OrderDetailDataFactory.detailInfo = null;
            return myDatas;
        }

        return null;
    }

    /**
     * The status row exists only when both order_info and its orderStatusTime are present;
     * nameType is taken from order_info rather than from the status time.
     */
    private static void addOrderStatusData(final ArrayList<MYData> myDatas) {
        MYData data = null;

        if (detailInfo.order_info != null && detailInfo.order_info.orderStatusTime != null) {
            final OrderStatusTime statusTime = detailInfo.order_info.orderStatusTime;
            OrderDetailStatusData statusData = new OrderDetailStatusData();
            statusData.statusName = statusTime.status_name;
            statusData.secondaryStatusName = statusTime.groupon_status_name;
            statusData.iconUrl = statusTime.statusIcon;
            statusData.title = statusTime.statusTitle;
            statusData.countDown = statusTime.statusCountDown;
            statusData.nameType = detailInfo.order_info.is_groupon;
            data = statusData;
        }

        myDatas.add(data);
    }

    /**
     * Each logistics entry becomes its own row, in the given order; a null or empty list adds
     * nothing, not even a placeholder.
     */
    private static void addOrderLogisticsData(final ArrayList<MYData> myDatas) {
        if (detailInfo.express_simple_info != null && !detailInfo.express_simple_info.isEmpty()) {
            myDatas.addAll(detailInfo.express_simple_info);
        }
    }

    /**
     * Unlike the other single rows, a missing receiver adds nothing instead of a null placeholder;
     * after the null pass the result is the same.
     */
    private static void addReceiverData(final ArrayList<MYData> myDatas) {
        if (detailInfo.order_info != null && detailInfo.order_info.receiver_info != null) {
            myDatas.add(detailInfo.order_info.receiver_info);
        }
    }

    /**
     * The title row needs store info; delivery_information is copied as repertory and may itself
     * be null.
     */
    private static void addProductTitleData(final ArrayList<MYData> myDatas) {
        OrderDetailProductTitleData titleData = null;
        if (detailInfo != null && detailInfo.order_info != null && detailInfo.order_info.storeInfo !=null) {
            titleData = new OrderDetailProductTitleData();
            titleData.storeInfo = detailInfo.order_info.storeInfo;
            titleData.repertory = detailInfo.delivery_information;
        }
        myDatas.add(titleData);
    }

    /**
     * Ordered products are added one row each, in their given order, with nothing added when the
     * list is missing.
     */
    private static void addProductDatas(final ArrayList<MYData> myDatas) {
        if (detailInfo != null && detailInfo.order_info != null && detailInfo.order_info.itemInfos != null) {
            myDatas.addAll(detailInfo.order_info.itemInfos);
        }
    }

    /**
     * Builds the price rows in display order: sale price, freight and tax, then the deductions,
     * mibean and pay price. String amounts go through formatString and numeric ones through
     * format, and deductions get a minus before the currency sign. Without order_info, no rows and
     * no placeholder are added.
     */
    private static void addAmountDatas(final ArrayList<MYData> myDatas) {
        ArrayList<OrderAmountData> amountDatas = null;
        if (detailInfo != null && detailInfo.order_info != null) {
            amountDatas = new ArrayList<>();
            MYOrder orderInfo = detailInfo.order_info;
            String rmbFlag = ResourceUtils.getString(R.string.rmb_flag);
            String minusRmbFlag = "-" + ResourceUtils.getString(R.string.rmb_flag);
            // Only the sale price row gets top padding, so it opens the price block whenever
            // sale_price is set.
            if (!TextUtils.isEmpty(orderInfo.sale_price)) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_my_ordersale);
                data.value = rmbFlag + NumberFormatUtils.formatString(orderInfo.sale_price);
                data.hasTopPadding = true;
                amountDatas.add(data);
            }
            if (!TextUtils.isEmpty(orderInfo.freight_price)) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.shopping_checkout_freight_price);
                // Only the exact string "0" shows the no-freight text; any other value, such as
                // "0.00", is shown as a formatted price.
                if ("0".equals(orderInfo.freight_price)) {
                    data.value = ResourceUtils.getString(R.string.order_detail_no_freight_price);
                } else {
                    data.value = rmbFlag + NumberFormatUtils.formatString(orderInfo.freight_price);
                }
                amountDatas.add(data);
            }
            // Tax is shown even when it is zero, since the test is >= 0, while a negative value
            // hides it; the label falls back to the generic tax string when tax_name is empty.
            if (orderInfo.taxes_price >= 0) {
                OrderAmountData data = new OrderAmountData();
                data.label = TextUtils.isEmpty(orderInfo.tax_name) ? ResourceUtils.getString(R.string.shopping_cart_checkout_tax) : orderInfo.tax_name;
                data.value = rmbFlag + NumberFormatUtils.format(orderInfo.taxes_price);
                amountDatas.add(data);
            }
            // Deduction rows appear only for positive amounts: a zero or negative reduce, coupon,
            // redbag or balance value adds no row.
            if (orderInfo.reduce_price > 0) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_totally_youhui);
                data.value = minusRmbFlag + NumberFormatUtils.format(orderInfo.reduce_price);
                amountDatas.add(data);
            }
            if (orderInfo.coupon_price > 0) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_use_coupon);
                data.value = minusRmbFlag + NumberFormatUtils.format(orderInfo.coupon_price);
                amountDatas.add(data);
            }
            if (orderInfo.redbag_price > 0) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_use_redbag);
                data.value = minusRmbFlag + NumberFormatUtils.format(orderInfo.redbag_price);
                amountDatas.add(data);
            }
            if (orderInfo.balance_price > 0) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_useredbalances);
                data.value = minusRmbFlag + NumberFormatUtils.format(orderInfo.balance_price);
                amountDatas.add(data);
            }
            // mibean_text is shown as given, with no currency sign and no number formatting.
            if (!TextUtils.isEmpty(orderInfo.mibean_text)) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_useredmibean);
                data.value = orderInfo.mibean_text;
                amountDatas.add(data);
            }
            // The pay price row is highlighted and, when present, is always the last row of the
            // price block.
            if (!TextUtils.isEmpty(orderInfo.pay_price)) {
                OrderAmountData data = new OrderAmountData();
                data.label = ResourceUtils.getString(R.string.order_detail_pay_price);
                data.value = rmbFlag + NumberFormatUtils.formatString(orderInfo.pay_price);
                data.highlighted = true;
                // Only the pay price row gets bottom spacing, when notice rows follow it.
                data.hasBottomPadding = detailInfo.isHaveNotice();
                amountDatas.add(data);
            }
        }

        if (amountDatas != null) {
            myDatas.addAll(amountDatas);
        }
    }

    /**
     * The mibean row carries content and jump text; when mibean info is missing, a null
     * placeholder is added instead.
     */
    private static void addMibeanData(final ArrayList<MYData> myDatas) {
        OrderDetailMiBeanData data = null;
        if (detailInfo != null && detailInfo.mibean != null) {
            data = new OrderDetailMiBeanData();
            data.content = detailInfo.mibean.mibean_content;
            data.jumpText = detailInfo.mibean.sale_word;
        }
        myDatas.add(data);
    }

    /**
     * Reuses OrderDetailMiBeanData for the invoice title, so it renders with the mibean row's view
     * type but leaves jumpText unset.
     */
    private static void addInvoiceData(final ArrayList<MYData> myDatas) {
        OrderDetailMiBeanData data = null;
        if (detailInfo != null && !TextUtils.isEmpty(detailInfo.invoice_title)) {
            data = new OrderDetailMiBeanData();
            data.content = detailInfo.invoice_title;
        }
        myDatas.add(data);
    }

    /**
     * Logistics instructions also use OrderDetailMiBeanData with content only; an empty string
     * counts as missing.
     */
    private static void addLogisticsExplainData(final ArrayList<MYData> myDatas) {
        OrderDetailMiBeanData data = null;
        if (detailInfo != null && !TextUtils.isEmpty(detailInfo.logistics_instructions)) {
            data = new OrderDetailMiBeanData();
            data.content = detailInfo.logistics_instructions;
        }
        myDatas.add(data);
    }

    /**
     * Uses the same condition as the status row, so the two rows appear or vanish together;
     * order_code and pay_mode come from order_info, and the times come from orderStatusTime.
     */
    private static void addOrderTimeData(final ArrayList<MYData> myDatas) {
        OrderDetailTimeData data = null;
        if (detailInfo != null && detailInfo.order_info != null && detailInfo.order_info.orderStatusTime != null) {
            OrderStatusTime orderStatusTime = detailInfo.order_info.orderStatusTime;
            data = new OrderDetailTimeData();
            data.orderCode = detailInfo.order_info.order_code;
            data.createTime = orderStatusTime.CreateOrderTime;
            data.cancelTime = orderStatusTime.cancelTime;
            data.payTime = orderStatusTime.payTime;
            data.payMode = detailInfo.order_info.pay_mode;
            data.deliverTime = orderStatusTime.deliverTime;
            data.finishTime = orderStatusTime.finishTime;
        }
        myDatas.add(data);
    }
}
