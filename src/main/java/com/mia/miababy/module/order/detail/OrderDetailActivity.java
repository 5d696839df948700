/*
 * Order detail screen: reads an order code from a deep-link query parameter or an intent extra and
 * requests the detail from the server. OrderDetailResponseListener fills the package-visible
 * fields and views, and RecommendProductListener later sets recommendProduct; both refresh the
 * shared adapter. The page reloads on refresh events from the loading view and EventBusProxy, and
 * after a bottom-button order action. A click on the customer-service view opens a chat or a URL,
 * and other clicks carrying an Integer tag open the product at that position in items.
 */
package com.mia.miababy.module.order.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.OrderDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.model.OrderDetailInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.order.list.OrderActionListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.ChatParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderActionListener {
    /**
     * list view
     */
    private ListView listView;
    /**
     * 页面loading
     */
    PageLoadingView pageLoadingView;
    /**
     * 客服
     */
    TextView customerView;
    /**
     * 底部按钮容器
     */
    LinearLayout bottomButtonContainer;
    /**
     * 底部view
     */
    View bottomView;

    /**
     * Created in onCreate and refreshed by the response listeners after they replace items or
     * recommendProduct.
     */
    OrderDetailAdapter adapter;
    OrderDetailInfo orderDetailInfo;

    /**
     * Built by OrderDetailDataFactory from orderDetailInfo; null until the first response with
     * data.
     */
    ArrayList<MYData> items;
    /**
     * Written by RecommendProductListener; null until recommendations load.
     */
    public RecommendProductContent recommendProduct;

    /**
     * 获取订单编号(根据参数和跳转)
     */
    private String getOrderCode() {
        // A deep-link URI takes priority: when one is present, only its sub_order_id query
        // parameter is read, even if the CODE extra is also set. The result may be null.
        Uri uri = getIntent().getData();
        String sub_order_id = null;
        if(uri != null){
            sub_order_id = uri.getQueryParameter("sub_order_id");
        }else{
            sub_order_id = getIntent().getStringExtra("CODE");
        }

        return sub_order_id;
    }

    /**
     * 加载订单信息
     */
    private void loadOrderDetail() {
        String orderCode = getOrderCode();
        OrderDetailResponseListener responseListener = new OrderDetailResponseListener(this);
        // With no order code, no request is sent and the page stays in its loading state.
        if(TextUtils.isEmpty(orderCode)){
            return;
        }
        HashMap<String,Object> param = new HashMap<String, Object>();
        param.put("order_code", orderCode);
        // OrderDetailResponseListener handles the response and writes the result back into this
        // activity.
        OrderDetailApi.requestWithParams("/order/detail/", OrderDetailDto.class, responseListener, param);
    }

    /**
     * 获取所有的product id
     */
    final String getProductIdsString() {
        // Joins item ids with commas, so ids 11, 22 and 33 give "11,22,33". Returns an empty
        // string when any link in the chain is null or the list is empty.
        if(orderDetailInfo == null || orderDetailInfo.order_info == null || orderDetailInfo.order_info.itemInfos == null) {
            return "";
        }
        StringBuffer products_id = new StringBuffer();
        ArrayList<MYOrderProductInfo> productList = orderDetailInfo.order_info.itemInfos;
        for (int i = 0; i < productList.size(); i++) {
            if (i==0) {
                products_id.append(productList.get(i).item_id);
            } else {
                products_id.append("," + productList.get(i).item_id);
            }
        }
        return products_id.toString();
    }

    @Override
    public void initTitleBar() {
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getTitleTextView().setText(getString(R.string.order_detail_label));
    }

    @Override
    public void onOrdersLoaded(MYOrderInfos orders) {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onOrderAction(MYOrderInfos order, int position) {
        // Runs after a bottom button's action: reloads the detail so the page shows the updated
        // order, then opens the reputation list through ActivityNavigator for the same order code.
        loadOrderDetail();
        ActivityNavigator.openWaitToReputationList(this,getOrderCode());
    }

    @Override
    public void onAddressSelected(String orderNumber, OrderAddressModel address) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.order_detail_customer:
                EventTracker.onEventOrderCustomServiceClick();
                // customer_type 1 starts an in-app chat with the order's customer_id, and any
                // other type opens customer_service_url; nothing happens before the detail has
                // loaded.
                if(orderDetailInfo != null && orderDetailInfo.customer_type == 1){
                    ChatManager.startChat(orderDetailInfo.customer_id, getString(R.string.xn_chat_title_string),
                            new ChatParamsBuilder().build()
                            .setStartPageTitle(getString(R.string.xiaoneng_order_custom_service_title) + orderDetailInfo.getOrderCode())
                            .setStartPageUrl("https://www.shop.example/order/app")
                            .setHeadUrl(UserSessionApi.getLoggedInUser() == null?"":UserSessionApi.getLoggedInUser().icon)
                            .setItemAppGoodsInfoType(0)
                            .setClientGoodsInfoType(0)
                            .enableClickUrlToShowType());
                }else if (orderDetailInfo != null) {
                    ActivityNavigator.openUrlOrScheme(this,orderDetailInfo.customer_service_url);
                }
                break;
            default:
                // Other clicks come from list rows whose tag holds their index in items; only
                // product rows react, and only when the order's is_plus is 0.
                int position = (Integer)v.getTag();
                if(items.get(position) instanceof MYOrderProductInfo){
                    if(orderDetailInfo != null && orderDetailInfo.order_info != null && orderDetailInfo.order_info.is_plus == 0) {
                        ActivityNavigator.openProductDetailById(this, ((MYOrderProductInfo) items.get(position)).item_id);
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        this.initTitleBar();

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        View view = findViewById(R.id.content);
        listView = (ListView) findViewById(R.id.list_view);
        bottomView = findViewById(R.id.order_detail_bottom);
        bottomButtonContainer = (LinearLayout) findViewById(R.id.bottom_button_container);
        customerView = (TextView) findViewById(R.id.order_detail_customer);
        customerView.setOnClickListener(this);

        // The loading view wraps the content area and switches it between the loading, error and
        // content states.
        pageLoadingView.setContentView(view);
        // Registers this activity with the loading view's refresh event, which is handled by
        // onEventErrorRefresh.
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        // The adapter is created before the first request so the response listener can notify it.
        adapter = new OrderDetailAdapter(this);
        listView.setAdapter(adapter);

        loadOrderDetail();
    }

    /**
     * Reloads without its own check, because loadOrderDetail already skips the request when no
     * code is present.
     */
    public void onEventErrorRefresh() {
        this.loadOrderDetail();
    }

    /**
     * Reloads only when an order code is available; onEventOrderRefresh below does the same.
     */
    public void onEventOrderDetailRefresh() {
        if(!TextUtils.isEmpty(this.getOrderCode())) {
            loadOrderDetail();
        }
    }

    public void onEventOrderRefresh() {
        if(!TextUtils.isEmpty(this.getOrderCode())) {
            loadOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume, so each time this screen becomes visible it is the EventBusProxy target
        // for order-detail and extra events.
        EventBusProxy.setOrderDetailTarget(this);
        EventBusProxy.setExtraTarget(this);
    }
}
