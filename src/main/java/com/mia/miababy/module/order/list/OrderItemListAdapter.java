/*
 * Flattens the server's parent orders into one list of rows for an order list screen, then appends
 * recommended products shown two per row. setOrders, setReputationProducts and the add methods
 * only append to orderList, so callers build rows in display order, and only some of them call
 * notifyDataSetChanged. getItemViewType picks a row type from the class of the row's item,
 * createItemView builds a view (with a holder in its tag where one is used) and bindItemView fills
 * it from the same item. refreshOrderStatus later drops or blanks every row sharing a parent order
 * code after that order changes.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.EmptyInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.model.OrderIndentifyInfo;
import com.mia.miababy.model.OrderListRecommendTitle;
import com.mia.miababy.model.OrderListbaseInfo;
import com.mia.miababy.model.OrderNoticeInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.list.OutletProductsItemView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrderItemListAdapter extends OrderListBaseAdapter {
    /**
     * Holds the caller's list itself; index 0 is read as the title and the rest as products paired
     * into rows. Null or empty means no recommend rows.
     */
    private ArrayList<MYData> recommendData;
    public OrderActionListener listener;
    private boolean reputationMode;
    private Activity activity;

    /**
     * Row type ids; 2 is not used, and every id must stay below viewTypeCount since ListView takes
     * view types from 0 to getViewTypeCount() minus one.
     */
    private final int typeOrder = 0;
    private final int typeProduct = 1;
    private final int typeOrderInfos = 3;
    private final int typeBanner = 4;
    private final int typeEmpty = 5;
    private final int typeNotice = 6;
    private final int typeRecommendTitle = 7;
    private final int typeOutletProduct = 8;
    private final int typeReputationProduct = 9;
    private final int typeNoticeHeader = 10;

    /**
     * 11 covers the highest id, 10.
     */
    private final int viewTypeCount = 11;
    /**
     * Every row before the recommend rows, in display order; positions below its size index it
     * directly.
     */
    private ArrayList<OrderListbaseInfo> orderList = new ArrayList<>();

    public OrderItemListAdapter(Activity activity, OrderActionListener listener, boolean isReputationMode) {
        this.activity = activity;
        this.listener = listener;
        this.reputationMode = isReputationMode;
    }

    /**
     * Builds the view for the row's type. Holder-backed types keep the holder in the view's tag,
     * which bindItemView reads back; the other types cast the view itself. A type with no case
     * returns null.
     */
    @Override
    public View createItemView(int position) {
        View convertView = null;
        int type = getItemViewType(position);
        switch (type) {
            case typeOutletProduct:
                convertView = new OutletProductsItemView(activity);
                break;
            case typeProduct:
                convertView = new OrderProductInfoView(activity);
                break;
            case typeReputationProduct:
                ReputationProductHolder reputationProductHolder = new ReputationProductHolder(activity);
                convertView = reputationProductHolder.getView();
                convertView.setTag(reputationProductHolder);
                break;
            case typeOrder:
                OrderStoreHeaderHolder orderStoreHeaderHolder = new OrderStoreHeaderHolder(activity);
                convertView = orderStoreHeaderHolder.getView();
                convertView.setTag(orderStoreHeaderHolder);
                break;
            case typeOrderInfos:
                OrderBottomHolder bottomHolder = new OrderBottomHolder(activity);
                convertView = bottomHolder.getView();
                convertView.setTag(bottomHolder);
                break;
            case typeBanner:
                OrderBannerHolder bannerHolder = new OrderBannerHolder(activity);
                convertView = bannerHolder.getView();
                convertView.setTag(bannerHolder);
                break;
            case typeEmpty:
                OrderListEmptyHolder emptyHolder = new OrderListEmptyHolder(activity);
                convertView = emptyHolder.getView();
                convertView.setTag(emptyHolder);
                break;
            case typeNotice:
                convertView = new OrderNoticeView(activity);
                break;
            case typeNoticeHeader:
                OrderNoticeHeaderView noticeHeaderView = new OrderNoticeHeaderView(activity);
                convertView = noticeHeaderView.getWholeView();
                convertView.setTag(noticeHeaderView);
                break;
            case typeRecommendTitle:
                convertView = new RecommendTitleView(activity);
                break;
        }
        return convertView;
    }

    /**
     * Fills a view made by createItemView for the same type; the casts rely on getItemViewType
     * having chosen the type from the class of this same item.
     */
    @Override
    public void bindItemView(int position, View convertView) {
        switch (getItemViewType(position)) {
            case typeOrder:
                OrderStoreHeaderHolder orderStoreHeaderHolder = (OrderStoreHeaderHolder) convertView.getTag();
                MYOrder order = (MYOrder) orderList.get(position);
                orderStoreHeaderHolder.bindOrder(order);
                orderStoreHeaderHolder.setDividerVisibility(position);
                break;
            case typeOrderInfos:
                OrderBottomHolder bottomHolder = (OrderBottomHolder) convertView.getTag();
                bottomHolder.bindOrder(orderList.get(position));
                bottomHolder.setListener(listener);
                break;
            case typeProduct:
                OrderProductInfoView productView = (OrderProductInfoView) convertView;
                productView.setData((MYOrderProductInfo) orderList.get(position));
                break;
            case typeReputationProduct:
                ReputationProductHolder reputationProductHolder = (ReputationProductHolder) convertView.getTag();
                reputationProductHolder.setData((MYOrderProductInfo) orderList.get(position));
                break;
            case typeOutletProduct:
                // Recommend row r (position minus orderList.size()) takes items 2r-1 and 2r, as
                // item 0 is the title: with 10 orders, position 12 is r = 2 and reads items 3 and
                // 4. The right product is null when the list runs out.
                int startIndex = (position - orderList.size()) * 2 - 1;
                int endIndex = startIndex + 1;
                MYProductInfo product1 = (MYProductInfo) recommendData.get(startIndex);
                MYProductInfo product2 = endIndex >= recommendData.size() ? null : (MYProductInfo) recommendData.get(endIndex);
                String exp_id = recommendContent.exp_id;
                String recs_id = recommendContent.recs_id;
                String sku = recommendContent.sku;
                String ruuid = recommendContent.ruuid;
                // The pre-decrement turns the item index into a 0-based product index that skips
                // the title, so row 2 reports 2 and 3.
                ProductClickParam leftParam = new ProductClickParam(2092, --startIndex, product1.getId(), exp_id, recs_id, sku,product1.model_id, ruuid, product1.srank);
                ProductClickParam rightParam = product2 == null ? null : new ProductClickParam(2092, --endIndex, product2.getId(), exp_id, recs_id, sku,product2.model_id, ruuid, product2.srank);
                OutletProductsItemView outletItem = (OutletProductsItemView) convertView;
                outletItem.setProductsWithOutlet(product1, product2, null);
                outletItem.setClickParams(leftParam, rightParam);
                outletItem.setTopPadding(false);
                break;
            // Reads recommendData at the row number itself, unlike product rows, which for the
            // leading title is index 0.
            case typeRecommendTitle:
                ((RecommendTitleView) convertView).setData((OrderListRecommendTitle)recommendData.get(position - orderList.size()));
                break;
            case typeBanner:
                OrderBannerHolder bannerHolder = (OrderBannerHolder) convertView.getTag();
                bannerHolder.bindBanner((OrderBannerInfo) orderList.get(position));
                bannerHolder.setBannerPadding();
                break;
            case typeEmpty:
                OrderListEmptyHolder emptyHolder = (OrderListEmptyHolder) convertView.getTag();
                emptyHolder.setData((EmptyInfo) orderList.get(position));
                break;
            case typeNotice:
                OrderNoticeView noticeView = (OrderNoticeView) convertView;
                noticeView.setData((OrderNoticeInfo) orderList.get(position));
                break;
            case typeNoticeHeader:
                OrderNoticeHeaderView noticeHeaderView = (OrderNoticeHeaderView) convertView.getTag();
                noticeHeaderView.setData((OrderIndentifyInfo) orderList.get(position));
                break;
        }
    }

    /**
     * Only rows whose view is an OrderProductInfoView open the detail, using the order_code that
     * setOrders copied onto each product; other rows do nothing.
     */
    public void openOrderDetail(View convertView, int position) {
        if (convertView instanceof OrderProductInfoView) {
            ActivityNavigator.openOrderDetail(activity, ((MYOrderProductInfo)orderList.get(position)).order_code);
        }
    }

    /**
     * Applies a change to one parent order, matched by superior_code against each row's
     * item_super_order_num; rows with an empty code never match. In the unpaid and undelivered
     * lists every matching row is removed, elsewhere matching rows stay but lose their status text
     * or buttons.
     */
    public final void refreshOrderStatus(MYOrderInfos orderInfos) {
        if (orderInfos.typeStatus == ProductOrderListInfoFragment.OrderListTypeStatus.noPay || orderInfos.typeStatus == ProductOrderListInfoFragment.OrderListTypeStatus.noDeliver) {
            // An explicit Iterator is needed because removing from an ArrayList inside a for-each
            // loop throws ConcurrentModificationException.
            for (Iterator<OrderListbaseInfo> i = orderList.iterator(); i.hasNext();) {
                OrderListbaseInfo info = i.next();
                if (!TextUtils.isEmpty(info.item_super_order_num) && info.item_super_order_num.equals(orderInfos.superior_code)){
                    i.remove();
                }
            }
        }else {//刷新列表数据的状态和按钮
            for (int i = 0; i < orderList.size(); i++) {
                OrderListbaseInfo info = orderList.get(i);
                if (!TextUtils.isEmpty(info.item_super_order_num) && info.item_super_order_num.equals(orderInfos.superior_code)) {
                    // Child headers lose both status names and bottom rows lose their buttons;
                    // product rows are left as they are.
                    if (info instanceof MYOrder) {
                        ((MYOrder) info).orderStatusTime.status_name = "";
                        ((MYOrder) info).orderStatusTime.groupon_status_name = "";
                    } else if (info instanceof MYOrderInfos && info.buttonInfos != null) {
                        info.buttonInfos.clear();
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends the banner, then an empty-state row when hasNoOrder; a null banner adds only the
     * empty row. Unlike the other add methods it does not call notifyDataSetChanged, so the list
     * refreshes only on a later notify.
     */
    public void addBanner(OrderBannerInfo bannerInfo, boolean hasNoOrder) {
        if (bannerInfo != null) {
            orderList.add(bannerInfo);
        }
        if (hasNoOrder) {
            //若订单为空 添加提示空信息
            EmptyInfo emptyInfo = new EmptyInfo();
            emptyInfo.notice = ResourceUtils.getString(R.string.order_list_other_empty);
            emptyInfo.tip = ResourceUtils.getString(R.string.order_list_tip);
            orderList.add(emptyInfo);
        }
    }

    /**
     * A null argument adds nothing and skips the refresh; addNotice behaves the same way.
     */
    public void addNoticeHeader(OrderIndentifyInfo orderIndentifyInfo) {
        if (orderIndentifyInfo != null) {
            orderList.add(orderIndentifyInfo);
            notifyDataSetChanged();
        }
    }

    public void addNotice(OrderNoticeInfo orderNoticeInfo) {
        if (orderNoticeInfo != null) {
            orderList.add(orderNoticeInfo);
            notifyDataSetChanged();
        }
    }

    public void addEmptyInfo(String notice, String tip) {
        EmptyInfo emptyInfo = new EmptyInfo();
        emptyInfo.notice = notice;
        emptyInfo.tip = tip;
        orderList.add(emptyInfo);
        notifyDataSetChanged();
    }

    private RecommendProductContent recommendContent;
    /**
     * Replaces the recommend rows; getCount derives how many there are from this list.
     */
    public void setRecommendData(ArrayList<MYData> recommendData, RecommendProductContent content){
        this.recommendData = recommendData;
        this.recommendContent = content;
        notifyDataSetChanged();
    }

    /**
     * Appends reputation products, marked isFromReputation so getItemViewType gives them
     * typeReputationProduct, with prices hidden; a null or empty list appends one empty-state row
     * instead. Existing rows are kept.
     */
    public void setReputationProducts(List<MYOrderProductInfo> list) {
        if(list != null && list.size() > 0) {
            for (MYOrderProductInfo info : list) {
                info.isShowPrice = false;
                info.isFromReputation = true;
                orderList.add(info);
            }
        }

        if(list == null || list.size() <= 0) {
            //若订单为空 添加提示空信息
            EmptyInfo emptyInfo = new EmptyInfo();
            emptyInfo.notice = ResourceUtils.getString(R.string.order_list_other_empty);
            emptyInfo.tip = ResourceUtils.getString(R.string.order_list_tip);
            orderList.add(emptyInfo);
        }

        notifyDataSetChanged();
    }

    /**
     * For each parent order, appends each child's header row and its products, plus a bottom row
     * built for that child when the parent shows no father button; otherwise one parent bottom row
     * follows all its children. Example: child A with 1 product and child B with 2 give A, p,
     * bottomA, B, p, p, bottomB, or A, p, B, p, p, parent. Every row gets the parent code in
     * item_super_order_num, which refreshOrderStatus matches. No notify is made.
     */
    public void setOrders(List<MYOrderInfos> orderInfos, ProductOrderListInfoFragment.OrderListTypeStatus typeStatus) {
        for (MYOrderInfos infos : orderInfos) {
            for (MYOrder order : infos.order_infos) {
                order.item_super_order_num = infos.superior_code;
                order.item_child_order_num = order.order_code;

                orderList.add(order);
                if (order.itemInfos != null) {
                    for (MYOrderProductInfo orderProductInfo : order.itemInfos) {
                        // Products carry their child's order_code, which openOrderDetail opens.
                        orderProductInfo.order_code = order.order_code;
                        orderProductInfo.item_super_order_num = infos.superior_code;
                        orderProductInfo.item_child_order_num = order.order_code;

                        orderList.add(orderProductInfo);
                    }
                }

                //不显示父订单按钮时，为每个子订单生成底部信息
                if (!infos.isShowFatherOrderButton()) {
                    MYOrderInfos myOrderInfos = new MYOrderInfos();
                    myOrderInfos.orderNumber = order.order_code;
                    myOrderInfos.item_super_order_num = infos.superior_code;
                    myOrderInfos.item_child_order_num = order.order_code;
                    myOrderInfos.pay_all_price = order.pay_price;
                    myOrderInfos.order_item_num = order.order_item_num;
                    myOrderInfos.buttonInfos = order.buttonInfos;
                    myOrderInfos.sheet_code = order.sheet_code;
                    myOrderInfos.is_paid = order.is_paid;
                    myOrderInfos.order_type = infos.order_type;
                    myOrderInfos.show_level = infos.show_level;
                    // The child's first product, or null when it has none.
                    myOrderInfos.toppicProductInfo = order.itemInfos != null && !order.itemInfos.isEmpty() ? order.itemInfos.get(0) : null;
                    myOrderInfos.share_groupon_info = infos.share_groupon_info;
                    myOrderInfos.superior_code = infos.superior_code;
                    orderList.add(myOrderInfos);
                }
            }

            //设置父订单的状态和倒计时结束时间
            infos.item_super_order_num = infos.superior_code;
            infos.typeStatus = typeStatus;
            // endTime is on the elapsedRealtime clock, which wall-clock changes do not affect:
            // with elapsedRealtime 5000000 and pay_time_countdown 900000 it becomes 5900000.
            infos.endTime = SystemClock.elapsedRealtime() + infos.pay_time_countdown;
            if (infos.isShowFatherOrderButton()) {
                orderList.add(infos);
            }
        }
    }

    /**
     * True when no bottom row exists, whether it was built per child or is a parent row.
     */
    public boolean hasNoOrderInfos() {
        for (OrderListbaseInfo baseInfo : orderList) {
            if (baseInfo instanceof MYOrderInfos) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts reputation products too, since both kinds are MYOrderProductInfo.
     */
    public boolean hasNoProductInfos() {
        for (OrderListbaseInfo baseInfo : orderList) {
            if (baseInfo instanceof MYOrderProductInfo) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<OrderListbaseInfo> getOrderList() {
        return orderList;
    }

    /**
     * Order rows, plus one title row and a row for each pair of the remaining products.
     */
    @Override
    public int getCount() {
        if (recommendData == null || recommendData.size() == 0){
            return orderList.size();
        }
        // With n items this is n / 2 + 1: n = 6 is a title and 5 products, which gives 3 product
        // rows plus the title, so 4.
        int rows = (recommendData.size() - 1 + 2 - 1) / 2 + 1;
        return orderList.size() + rows;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Order rows take their type from orderList and recommend row r takes it from
     * recommendData[r]; recommendData is non-null here because getCount adds rows past orderList
     * only when it has items.
     */
    @Override
    public int getItemViewType(int position) {
        MYData myData = null;
        if (position < orderList.size()){
            myData = orderList.get(position);
        }else{
            int recommendIndex = position - orderList.size();
            if (recommendIndex < recommendData.size()){
                myData = recommendData.get(recommendIndex);
            }
        }
        // The first matching check wins, so this order matters if one class extends another; a
        // null item or any other class falls back to typeOrder.
        return myData instanceof MYOrderInfos ? typeOrderInfos
                : myData instanceof MYOrder ? typeOrder
                : myData instanceof MYOrderProductInfo ? (((MYOrderProductInfo)myData).isFromReputation ? typeReputationProduct : typeProduct)
                : myData instanceof OrderBannerInfo ? typeBanner
                : myData instanceof EmptyInfo ? typeEmpty
                : myData instanceof OrderNoticeInfo ? typeNotice
                : myData instanceof OrderListRecommendTitle ? typeRecommendTitle
                : myData instanceof MYProductInfo ? typeOutletProduct
                : myData instanceof OrderIndentifyInfo ? typeNoticeHeader : typeOrder;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }
}
