/*
 * Feeds the order detail list: the order rows come first, taken from the activity's items, and
 * recommended products follow, packed two per row. getItemViewType maps each row's data class to
 * one of nine view type ids. getView creates a view of that type when none is recycled, then casts
 * and binds it in a switch keyed by the same id. Every read goes through the activity's fields at
 * call time, so the list reflects new items or recommendProduct only after the adapter is
 * notified.
 */
package com.mia.miababy.module.order.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderLogisticsInfo;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.ReceiverInfo;
import com.mia.miababy.module.order.detail.model.OrderAmountData;
import com.mia.miababy.module.order.detail.model.OrderDetailMiBeanData;
import com.mia.miababy.module.order.detail.model.OrderDetailProductTitleData;
import com.mia.miababy.module.order.detail.model.OrderDetailStatusData;
import com.mia.miababy.module.order.detail.model.OrderDetailTimeData;
import com.mia.miababy.module.order.detail.view.OrderDetailAmountItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailLogisticsItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailMiBeanAndNoticeView;
import com.mia.miababy.module.order.detail.view.OrderDetailProductTitleItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailReceiverInfoItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailStatusItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailTimeItemView;
import com.mia.miababy.module.order.list.OrderProductInfoView;
import com.mia.miababy.module.product.detail.view.ProductRecommendView;

final class OrderDetailAdapter extends BaseAdapter {
    /**
     * View type ids: each is distinct and lies in 0 to 8, the range BaseAdapter allows for a view
     * type count of nine, so a new type needs a new id here and a larger getViewTypeCount.
     */
    private final int typeStatus = 0;
    private final int typeLogistics = 1;
    private final int typeReceiver = 2;
    private final int typeProductTitle = 3;
    private final int typeOrderProduct = 4;
    private final int typeAmount = 5;
    private final int typeMiBean = 6;
    private final int typeTime = 7;
    private final int typeProduct = 8;
    private final int viewTypeCount = 9;
    /**
     * Source of all row data: the adapter holds no copy and reads items, recommendProduct and
     * orderDetailInfo from the activity on every call; the activity is also the click listener for
     * order product views.
     */
    final OrderDetailActivity activity;

    OrderDetailAdapter(OrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions below items.size() return that order row; any position at or past it returns the
     * recommended product at offset position minus items.size(), which getItemViewType uses to
     * pick the recommended type.
     */
    private MYData getItemData(int position) {
        return position >= this.activity.items.size() ?
                this.activity.recommendProduct.productInfos.get(position - this.activity.items.size()) :
                this.activity.items.get(position);
    }

    /**
     * Adding one before the right shift rounds the row count up, since + binds tighter than >>:
     * five recommended products give (5 + 1) >> 1 = 3 rows, so with 12 order items the count is
     * 15. A null recommendProduct or product list adds no rows.
     */
    @Override
    public final int getCount() {
        // recommended products are shown two per row after the order items
        return ((this.activity.recommendProduct != null && this.activity.recommendProduct.productInfos != null ?
                this.activity.recommendProduct.productInfos.size() : 0) + 1 >> 1) + (this.activity.items != null ? this.activity.items.size() : 0);
    }

    @Override
    public final Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Checks the data class in a fixed order and returns the first match; a class that is not
     * listed falls back to BaseAdapter's default type.
     */
    @Override
    public final int getItemViewType(int position) {
        MYData data = getItemData(position);
        return data instanceof OrderDetailStatusData ? typeStatus :
                data instanceof MYOrderLogisticsInfo ? typeLogistics :
                        data instanceof ReceiverInfo ? typeReceiver :
                                data instanceof OrderDetailProductTitleData ? typeProductTitle :
                                        data instanceof MYOrderProductInfo ? typeOrderProduct :
                                                data instanceof OrderAmountData ? typeAmount :
                                                        data instanceof OrderDetailMiBeanData ? typeMiBean :
                                                                data instanceof OrderDetailTimeData ? typeTime :
                                                                        data instanceof MYProductInfo ? typeProduct :
                                                                                super.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        MYData data = getItemData(position);
        // Views are created only when the list has nothing to recycle; the list recycles only
        // within a view type, so a reused convertView already has the class that the casts below
        // expect.
        if (convertView == null) {
            if (itemViewType == typeOrderProduct) {
                OrderProductInfoView productView = new OrderProductInfoView(this.activity);
                // Only order product views get a click listener; their position tag is refreshed
                // on each bind, so a recycled view always carries the row it currently shows.
                productView.setOnClickListener(this.activity);
                convertView = productView;
            } else {
                convertView = itemViewType == typeStatus ? new OrderDetailStatusItemView(this.activity) :
                        itemViewType == typeLogistics ? new OrderDetailLogisticsItemView(this.activity) :
                                itemViewType == typeReceiver ? new OrderDetailReceiverInfoItemView(this.activity) :
                                        itemViewType == typeProductTitle ? new OrderDetailProductTitleItemView(this.activity) :
                                                itemViewType == typeAmount ? new OrderDetailAmountItemView(this.activity) :
                                                        itemViewType == typeMiBean ? new OrderDetailMiBeanAndNoticeView(this.activity) :
                                                                itemViewType == typeTime ? new OrderDetailTimeItemView(this.activity) :
                                                                        itemViewType == typeProduct ? new ProductRecommendView(this.activity) : null;
            }
        }
        switch (itemViewType) {
            case typeStatus:
                ((OrderDetailStatusItemView) convertView).setData((OrderDetailStatusData) data);
                break;
            // Copies the order code onto the logistics entry before binding so the view receives
            // it with the data; orderDetailInfo must be set whenever logistics rows exist.
            case typeLogistics:
                ((MYOrderLogisticsInfo) data).OrderCode = this.activity.orderDetailInfo.getOrderCode();
                ((OrderDetailLogisticsItemView) convertView).setDate((MYOrderLogisticsInfo) data);
                break;
            case typeReceiver:
                ((OrderDetailReceiverInfoItemView) convertView).setData((ReceiverInfo) data);
                break;
            case typeProductTitle:
                ((OrderDetailProductTitleItemView) convertView).setData((OrderDetailProductTitleData) data);
                break;
            // Stamps the order code onto the product, binds it, refreshes the tag to this position
            // for the click listener, and updates the return button only after the new data is
            // set.
            case typeOrderProduct:
                ((MYOrderProductInfo) data).order_code = this.activity.orderDetailInfo.getOrderCode();
                ((OrderProductInfoView) convertView).setData((MYOrderProductInfo) data);
                ((OrderProductInfoView) convertView).setTag(position);
                ((OrderProductInfoView) convertView).updateReturnButton();
                break;
            case typeAmount:
                ((OrderDetailAmountItemView) convertView).setData((OrderAmountData) data);
                break;
            case typeMiBean:
                ((OrderDetailMiBeanAndNoticeView) convertView).setData((OrderDetailMiBeanData) data);
                break;
            case typeTime:
                ((OrderDetailTimeItemView) convertView).setData((OrderDetailTimeData) data);
                break;
            // Each recommended row shows the product at rowFirstPosition and the one after it.
            // With 12 order items, position 13 is row 1, so rowFirstPosition is 2; if only 3
            // products exist, index 3 is past the end and product2 stays null, leaving one product
            // in the row.
            case typeProduct:
                ProductRecommendView pView = (ProductRecommendView) convertView;
                int count = this.activity.recommendProduct.productInfos.size();
                int rowFirstPosition = (position - this.activity.items.size()) * 2;
                MYProductInfo product1 = this.activity.recommendProduct.productInfos.get(rowFirstPosition);
                MYProductInfo product2 = rowFirstPosition + 1 >= count ? null : this.activity.recommendProduct.productInfos.get(rowFirstPosition + 1);
                pView.setProducts(product1, product2);
                // Only the first recommended row, at position items.size(), carries the section
                // title; later rows pass null.
                pView.setTitle(position == this.activity.items.size() ? this.activity.recommendProduct.title : null);
                String expId = this.activity.recommendProduct.exp_id;
                String recsId = this.activity.recommendProduct.recs_id;
                String sku = this.activity.recommendProduct.sku;
                String ruuid = this.activity.recommendProduct.ruuid;
                // The experiment and recommendation ids are shared by every product in the list;
                // each click param also records the product's index in the full recommended list,
                // along with its own id, model_id and srank.
                pView.setClickParams(new ProductClickParam(2091, rowFirstPosition, product1.getId(), expId, recsId, sku, product1.model_id, ruuid, product1.srank),
                        product2 == null ? null : new ProductClickParam(2091, rowFirstPosition + 1, product2.getId(), expId, recsId, sku, product2.model_id, ruuid, product2.srank));
                break;
        }
        return convertView;
    }

    /**
     * Must stay equal to the number of view type ids above, and each id must be smaller than it.
     */
    @Override
    public final int getViewTypeCount() {
        return 9;
    }

}
