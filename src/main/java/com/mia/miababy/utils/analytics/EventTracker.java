/*
 * Turns app interactions into analytics events sent through AnalyticsTracker, where each event is
 * named by its numeric id converted to a string. A static initializer runs once, on first use of
 * the class, before any event goes out. It registers event ids 2017 and 2024 through
 * addStackTraceEvents, and a list of account and third-party-login URL paths through
 * addIgnoredParams. Apart from setUserProperty, every public method fixes an event id or takes one
 * from its arguments, builds a flat key, value, key, value array and reaches the four-argument
 * onEvent. That method turns the array into a property map.
 */
package com.mia.miababy.utils.analytics;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.ProductDataStatistics;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.model.SubjectClickParam;
import com.mia.miababy.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计事件
 * 
 */
public final class EventTracker {

    static {
        // 注册排除事件
        List<String> excludedEvents = new ArrayList<String>();
        // The ids are kept as ints here and converted with String.valueOf because the tracker
        // receives event ids as strings, the same form onEvent sends.
        int[] excludedEventsId = { 2017, 2024 };
        for (int i = 0, len = excludedEventsId.length; i < len; i++) {
            excludedEvents.add(String.valueOf(excludedEventsId[i]));
        }
        // Because this runs in the static initializer, the two ids are registered before any
        // helper in this class can send event 2017 (add to cart) or 2024 (payment).
        AnalyticsTracker.addStackTraceEvents(excludedEvents);

        // 注册排除Url
        String[] excludedUrls = {"/account/login/","/account/register/","/account/logout/","/account/updatepassword/",
                "/account/resetPassword","/account/submitResetPassword","/account/resetPasswordSendVerifyCode",
                "/account/resetPasswordSendEmail",
                "/thruserlogin/otherPlatformLogin/","/thruserlogin/quickRegister/","/thruserlogin/BindExistAccount/"};
        // Also runs inside the static initializer, so the URL list is registered only once per
        // class load.
        registerExcludedUrls(excludedUrls);
    }

    /**
     * Sends all nine outlet fields as properties. cardtype is autoboxed to an Integer, and a null
     * ctype or cvalue is stored as a null map value rather than dropped.
     */
    public static void trackOutletEvent(int eventId, String id, String url, String rec_info, String orank, String sku, int cardtype, String ctype, String cvalue){
        onEvent(eventId, new Object[]{"id",id,"url",url,"rec_info",rec_info,"orank",orank,"sku",sku,"cardtype",cardtype,"ctype",ctype,"cvalue",cvalue});
    }

    // set user property
    public static void setUserProperty(String property, String value) {
        // Passes the pair straight to AnalyticsTracker.appendParam; no event is sent by this call.
        AnalyticsTracker.appendParam(property, value);
    }

    private static void registerExcludedUrls(String[] excludedUrls) {
        // Converts the array into the List form that addIgnoredParams takes; the order of the
        // paths is kept.
        List<String> excludedUrlList = new ArrayList<String>();
        for (int i = 0, len = excludedUrls.length; i < len; i++) {
            excludedUrlList.add(String.valueOf(excludedUrls[i]));
        }
        AnalyticsTracker.addIgnoredParams(excludedUrlList);
    }

    public static void onEvent(int id) {
        // Defaults isPushNow to false; the event then goes out without properties through the
        // null-attributes branch below.
        onEvent(id, false);
    }

    public static void onEvent(int id, boolean isPushNow) {
        // Passes null attributes, so the four-argument overload takes its property-less branch.
        onEvent(id, null, isPushNow);
    }

    public static void onEvent(int id, Object[] attributes) {
        // Defaults isPushNow to false while keeping the attributes.
        onEvent(id, attributes, false);
    }

    /**
     * attributes 按 key, value, key, value ... 交替排列
     */
    public static void onEvent(int id, Object[] attributes, boolean isPushNow) {
        // A null or empty array skips building the map. The one-argument tracker call is used when
        // isPushNow is false, and the two-argument call with true otherwise.
        if (attributes == null || attributes.length == 0) {
            if (isPushNow) {
                AnalyticsTracker.onEvent(String.valueOf(id), true);
            } else {
                AnalyticsTracker.onEvent(String.valueOf(id));
            }
            return;
        }

        Map<String, Object> properties = new HashMap<String, Object>();
        // Keys are read from even indexes and values from odd ones. The pair count is length / 2,
        // so with an odd length the trailing key is dropped: 5 elements give 2 pairs. A null key
        // throws NullPointerException from toString. A repeated key keeps the later value, and
        // null values are stored as they are.
        for (int i = 0, len = attributes.length / 2; i < len; i++) {
            properties.put(attributes[i * 2].toString(), attributes[i * 2 + 1]);
        }
        AnalyticsTracker.onEvent(String.valueOf(id), properties, isPushNow);
    }

    /**
     * 商品列表点击
     */
    public static void onEventProductClick(ProductClickParam info) {
        // info must not be null, since its fields are read directly. skuid carries info.sku while
        // sku carries info.mainSku.
        Object[] params = {"skuid",info.sku,"position",info.position, "exp_id",info.expId, "recs_id",info.recsId
                ,"sku",info.mainSku
                ,"model_id",info.modelId
                ,"page",info.pageNo
                ,"ruuid",info.ruuid
                ,"srank",info.srank
                ,"isad",info.isad
                ,"ctype",info.ctype
                ,"cvalue",info.cvalue
            };
        // The event id comes from info.eventId rather than a constant, so the caller decides which
        // event is recorded.
        onEvent(info.eventId, params);
    }

    public static void onEventCategorySearchMiYaClick(){
        onEvent(2105);
    }

    /**
     * 首页频道点击 2003
     */
    public static void onEventHomeChannelClick(String url) {
        Object[] params = { "url", url };
        onEvent(2003, params);
    }

    /**
     * 首页模块点击
     */
    public static void onEventHomeModuleClick(int eventId, String url, String moduleId) {
        Object[] params = { "url", url, "moduleId", moduleId };
        onEvent(eventId, params);
    }

    /**
     * 首页页签点击 2001
     */
    public static void onEventHomeTabClick(MYNavigationTab navigationTab) {
        // navigationTab must not be null. Its navType is sent under the key type.
        Object[] params = { "type", navigationTab.navType, "url", navigationTab.url, "extend_id",navigationTab.extend_id };
        onEvent(2001, params);
    }

    /**
     * 首页按钮栏点击 2005
     */
    public static void onEventHomeTabBarClick(int index) {
        // index is zero-based but sent one-based: index 0 gives type 1, index 3 gives type 4.
        Object[] params = { "type", index + 1 };
        onEvent(2005, params);
    }

    /**
     * 首页搜索按钮点击 2006
     */
    public static void onEventHomeSearchClick() {
        onEvent(2006);
    }


    public static void onEventHomeOutletClick(int eventId, String id, String url, String rec_info, String orank, String sku, int cardtype){
        trackOutletEvent(eventId, id,url,rec_info,orank,sku,cardtype,null,null);
    }

    public static void onEventHomeAdClick() {
        onEvent(2129);
    }

    public static void onEventHomeAgeEntranceClick(String id, String sales_cat_id) {
        // sales_cat_id is sent under the key type.
        Object param[] = {"id ", id, "type", sales_cat_id};
        onEvent(2173, param);
    }

    /**
     * 顶部分类点击 2030
     */
    public static void onEventTopCategoryClick(String id) {
        onEvent(2030, new Object[] { "id", id });
    }

	/**
     * 签到点击 2013
     */
    public static void onEventCheckInClick() {
        onEvent(2013);
    }

    /**
     * 收藏/取消收藏 2019
     */
    public static void onEventProductFavorite(boolean isCollect) {
        // Maps the flag to a number: true (collect) gives type 1, false gives type 2.
        Object[] params = { "type", isCollect ? 1 : 2 };
        onEvent(2019, params);
    }

    public static void onEventProductFilterClick(int type) {
        onEvent(2012 , new Object[] { "type", type });
    }

    /**
     * 分享 2014
     */
    public static void onEventShareClick() {
        onEvent(2014);
    }

    /**
     * 分享弹窗中点击某项 作为参数一起发送 2015
     */
    public static void onEventShareToClick(int index) {
        onEvent(2015, new Object[] { "type", index });
    }

    /**
     * 商品详情  喜欢 2016
     */
    public static void onEventGroupLikeClick() {
        onEvent(2016);
    }

    /**
     * 商品详情 直接加入购物车 2017
     */
    public static void onEventAddToCartClick(String sku, ProductDataStatistics info, boolean isPushNow) {
        // info may be null; then srank and model_id are sent as null values while skuid is still
        // sent.
        Object[] params = { "skuid", sku,"srank",info==null?null:info.srank, "model_id",info!=null?info.model_id:null };
        onEvent(2017, params, isPushNow);
    }
    /**
     * 商品详情 直接加入购物车 2017
     */
    public static void onEventAddToCartClick(String sku, boolean isPushNow) {
        // Delegates with a null info, so only skuid carries a value.
        onEventAddToCartClick(sku, null, isPushNow);
    }

    /**
     * 商品详情 跳聊天室 2018
     */
    public static void onEventProductChatClick() {
        onEvent(2018);
    }

    /**
     * 购物车 删除商品 2020
     */
    public static void onEventProductDeleteClick(String sku) {
        onEvent(2020, new Object[] { "skuid", sku });
    }

    /**
     * 购物车 增减商品 2021
     */
    public static void onEventProductAmountDecreaseClick(String sku) {
        // Decrease and increase share event 2021 and differ only in type: 1 here for decrease, 2
        // for increase.
        onEvent(2021, new Object[] { "skuid", sku, "type", 1 });
    }

    /**
     * 购物车 增减商品 2021
     */
    public static void onEventProductAmountIncreaseClick(String sku) {
        onEvent(2021, new Object[] { "skuid", sku, "type", 2 });
    }

    /**
     * 购物车 全选/全不选 2022
     */
    public static void onEventSelectedAllClick(int index) {
        onEvent(2022, new Object[] { "type", index });
    }

    /**
     * 购物车 去结算 2023
     */
    public static void onEventCheckoutClick() {
        // Sent with isPushNow true and no properties, through the two-argument overload.
        onEvent(2023, true);
    }

    /**
     * 支付 2024
     */
    public static void onEventPaymentClick(String orderId, Double payPrice) {
        // payPrice is a boxed Double and may be null; it is stored as the map value unchanged. The
        // event is sent with isPushNow true.
        onEvent(2024, new Object[] { "order_id", orderId, "pay_price", payPrice }, true);
    }

    /**
     * 添加购物车“立即购买” 2046
     */
    public static void onEventBuyNowClick(String sku) {
        // Sent with isPushNow true.
        onEvent(2046, new Object[] { "skuid", sku }, true);
    }

    /**
     * 商品详情 购物车点击 2026
     */
    public static void onEventProductDetailCartClick() {
        onEvent(2026);
    }

    /**
     * Banner 点击
     */
    public static void onEventBannerClick(int eventId ,String bannerUrl) {
        onEvent(eventId, new Object[] { "url", bannerUrl });
    }

    public static void onEventPageChanged(int pageNo, MYBISearchInfo searchInfo) {
        // The search info is sent as the string returned by JsonUtils.toJson, not as the object.
        onEvent(2048 , new Object[] { "pageNo", pageNo, "search_info", JsonUtils.toJson(searchInfo)});
    }
    /**
     * 搜索页选择一个筛选项 2049
     */
    public static void onEventSearchFilterClick (String attr_id, String attr_name, String attr_value_id, String attr_value_name) {
    	onEvent(2049, new Object[] { 
    			"attr_id", attr_id, 
    			"attr_name", attr_name, 
    			"attr_value_id", attr_value_id, 
    			"attr_value_name", attr_value_name});
    }
    /**
     * 搜索_hot词点击 2008
     */
    public static void onEventSearchHotClick(String key, String sample_id, String isad) {
        // sample_id is placed before keyword in the array, but the property map keeps no key
        // order.
        onEvent(2008 , new Object[] { "sample_id",sample_id,"keyword", key,"isad",isad });
    }

    /**
     * 搜索_history词点击 2009
     */
    public static void onEventSearchHistoryClick(String key) {
        onEvent(2009 , new Object[] { "keyword", key });
    }

    /**
     * 搜索_清空history词 2010
     */
    public static void onEventSearchHistoryClearClick() {
        onEvent(2010);
    }

    /**
     * 搜索关键词点击 2078
     */
    public static void onEventSearchKeyClick(String keyword, String type) {
        // type is sent under the key position.
        onEvent(2078, new Object[] { "keyword", keyword, "position", type });
    }

    /**
     * 头条入口点击 2081
     */
    public static void onEventHeadlineEntranceClick() {
        onEvent(2081);
    }

    /**
     * 头条条目点击 2083
     */
    public static void onEventHeadlineItemClick(String tabID, String type, String id) {
        onEvent(2083, new Object[] { "tabID", tabID, "type", type, "id", id });
    }

    /**
     * headline 页签点击 2082
     */
    public static void onEventHeadlineTabClick(String tabID) {
        onEvent(2082, new Object[] { "tabID", tabID });
    }

    /**
     * 口碑标签点击 2075
     */
    public static void onEventReputationTagClick(String labelID){
        onEvent(2075, new Object[] { "labelID",labelID });
    }

    /**
     * 口碑主题点击
     */
    public static void onEventReputationSubjectItemClick(String id, SubjectClickParam param){
        // param must not be null. Its eventId chooses the event, pageNum is sent as pageNo, and
        // the call forces isPushNow true.
        Object[] params = {"id", id, "position", param.position, "pageNo", param.pageNum, "tagId", param.tagId, "sample_id", param.sample_id};
        onEvent(param.eventId, params, true);
    }

    /**
     * 商品详情 可选商品点击 2073
     */
    public static void onEventProductOptionalGoodsClick(String skuId){
        onEvent(2073, new Object[] { "skuId",skuId });
    }

    /**
     * 卡片详情 相关主题点击 2074
     * @param id 主题ID
     */
    public static void onEventCardDetailRelativeSubjectClick(String id, int position, int pageNo, String modelId){
        // modelId is sent under the key sample_id. The trailing comma in the array initializer
        // adds no element, so the array holds exactly four pairs.
        onEvent(2074, new Object[] { "id",id , "position", position, "pageNo", pageNo, "sample_id", modelId, }, true);
    }

    /**
     * 首页  列表入口点击  2076
     */
    public static void onEventHomeListEntranceClick(String url){
        onEvent(2076, new Object[] { "url", url});
    }

    /**
     * 列表入口 单个入口点击  2077
     */
    public static void onEventListEntranceItemClick(String url, String sceneID, String id){
        // userType is the logged-in user's user_status as a string, or null when no user is logged
        // in or the status is null; getLoggedInUser is called up to three times to build it.
        Object param[] = {"userType", UserSessionApi.getLoggedInUser() != null && UserSessionApi.getLoggedInUser().user_status != null ?
                UserSessionApi.getLoggedInUser().user_status.toString() : null, "url", url, "sceneID", sceneID, "id", id};
        onEvent(2077, param);
    }

    /**
     * 直播 关注主播点击 2069
     */
    public static void onEventLiveFollowClick(){
        onEvent(2069);
    }

    /**
     * 直播 红包点击 2070
     */
    public static void onEventLiveRedBagClick(){
        onEvent(2070);
    }

    /**
     * 直播 聊天区域点击 2071
     */
    public static void onEventLiveChatClick(){
        onEvent(2071);
    }

    /**
     * 直播 “为您推荐”列表点击 2072
     * @param position 列表中位置
     */
    public static void onEventLiveRecommendClick(int position){
        onEvent(2072, new Object[] { "position", position});
    }

    /**
     * 新用户专区点击 2080
     */
    public static void onEventHomeNewerClick(){
        // Always sends the constant type 1.
        onEvent(2080, new Object[] { "type", 1 });
    }

    /**
     * 首页居中广告点击 2050
     */
    public static void onEventHomeCenteredAdClick(String productId) {
        // productId is sent under the key url; the two methods below use the same layout for
        // events 2051 and 2052.
        onEvent(2050, new Object[] { "url", productId });
    }

    /**
     * 首页底部广告点击 2051
     */
    public static void onEventHomeBottomBarAdClick(String productId) {
        onEvent(2051, new Object[] { "url", productId });
    }

    /**
     * 首页浮窗图标点击 2052
     */
    public static void onEventHomeFloatAdClick(String productId) {
        onEvent(2052, new Object[] { "url", productId });
    }

    // 复制点击 2057
    public static void onEventCopyClick() {
        onEvent(2057);
    }
    // 分类选项卡点击 2056
    public static void onEventHomeCategoryClick() {
        onEvent(2056);
    }

    /**
     * 订单 待付款 取消 2093
     */
    public static void onEventOrderListNotpayCancelClick() {
        onEvent(2093);
    }

    /**
     * 订单 待付款 修改地址 2094
     */
    public static void onEventOrderListNotPayUpdateAddressClick() {
        onEvent(2094);
    }

    /**
     * 订单 已付款 2095
     */
    public static void onEventOrderListAlreadyPaidClick() {
        onEvent(2095);
    }

    /**
     * 订单 已付款 取消 2096
     */
    public static void onEventOrderListAlreadyPaidCancelClick() {
        onEvent(2096);
    }

    /**
     * 订单 已付款 修改地址 2097
     */
    public static void onEventOrderListAlreadyPaidUpdateAddressClick() {
        onEvent(2097);
    }

    /**
     * 订单 确认收货 2098
     */
    public static void onEventOrderListReceivedGoodsClick() {
        onEvent(2098);
    }

    /**
     * 订单 查看物流 2099
     */
    public static void onEventOrderListLogisticsClick() {
        onEvent(2099);
    }

    /**
     * 订单 评价 2100
     */
    public static void onEventOrderListReputationClick() {
        onEvent(2100);
    }

    /**
     * 订单 拼团点击 2101
     */
    public static void onEventOrderGrouponClick() {
        onEvent(2101);
    }

    /**
     * 联系客服 2102
     */
    public static void onEventOrderCustomServiceClick() {
        onEvent(2102);
    }

    /**
     * 催发货 2107
     */
    public static void onEventOrderRemindShipClick() {
        onEvent(2107);
    }

    /**
     * 延长收货  2109
     */
    public static void onEventOrderDelayReceiptClick() {
        onEvent(2109);
    }

    /**
     * 分类-品牌推荐点击 2153
     *
     * @param position 第几个坑位
     * @param categoryBrandId 哪个品牌
     * @param recInfo 算法判断
     */
    public static void onEventCategoryBrandRecommendClick(int position, String categoryBrandId, String recInfo) {
        // categoryBrandId is sent under the key id.
        onEvent(2153, new Object[] { "position", position, "id", categoryBrandId, "rec_info", recInfo});
    }

    public static void onEventCategoryBrandRecommendClick(String token, int position, String categoryId, String rec_info){
        // This overload is told apart by its leading String token and sends event 2158, not 2153,
        // with token under the key type.
        onEvent(2158, new Object[] { "type", token, "position", position, "id", categoryId, "rec_info", rec_info});
    }

    /**
     * 分类-导购推荐点击 2154
     *
     * @param position 第几个坑位
     * @param categoryId 哪个分类
     * @param recInfo 算法判断
     */
    public static void onEventCategoryRecommendClick(int position, String categoryId, String recInfo) {
        onEvent(2154, new Object[] { "position", position, "id", categoryId, "rec_info", recInfo});
    }

    /**
     * 任务奶气币-奶气币优惠券-查看更多优惠券点击 2155
     */
    public static void onEventTaskMiBeanCouponMoreClick() {
        onEvent(2155);
    }

    /**
     * 任务奶气币-奶气币优惠券-商品推荐点击 2156
     */
    public static void onEventTaskMiBeanProductMoreClick() {
        onEvent(2156);
    }

    public static void onEventKnowledgeDetailBannerClick(String id, String target_url) {
        onEvent(2163, new Object[] { "id", id, "url", target_url});
    }

    public static void onEventSubjectDetailBannerClick(String id, String target_url) {
        onEvent(2162, new Object[] { "id", id, "url", target_url});
    }

    public static void onEventProductDetailSubjectClick(String id, int pageNo){
        // The pageNo argument is sent under the key position, and the event is sent with isPushNow
        // true.
        onEvent(2138, new Object[] { "id", id, "position", pageNo}, true);
    }

    public static void onEventGroupJoinActiveClick() {
        onEvent(2028);
    }

    public static void onEventGroupPostClick() {
        onEvent(2027);
    }

    /**
     * 商品详情 榜单点击 2104
     */
    public static void onEventProductDetailTopListClick(String id) {
        onEvent(2104, new Object[] { "id", id});
    }

    public static void onEventProductDetailMYGroupClick(String tagId) {
        // Sent with isPushNow true.
        onEvent(2128, new Object[] { "tagId", tagId}, true);
    }

    public static void onEventGroupTagClick(String id, String title) {
        onEvent(2066, new Object[] { "id", id, "title", title});
    }

    public static void onEventHomeGrouponRecommendClick(String recInfo) {
        onEvent(2089, new Object[] { "rec_info", recInfo});
    }

    public static void onEventMePlusClick(String type) {
        onEvent(2144, new Object[] { "type", type});
    }

    public static void onEventHomePlusDiscoverClick() {
        onEvent(2147);
    }

    public static void onEventHomePlusRankClick(String tab_id) {
        // Passes a null sku, which becomes a null value for the key sku in event 2148.
        onEventHomePlusRankClick(tab_id, null);
    }

    public static void onEventHomePlusRankClick(String tab_id, String sku) {
        onEvent(2148, new Object[] { "id", tab_id, "sku", sku});
    }

    public static void onEventGrouponProductClick(GrouponProductClickParam param) {
        // param.eventId picks both the event and the product key: for 2047 the sku is sent as
        // skuid, and for any other id as sku. param.tabId goes under id.
        Object[] params = { "id", param.tabId,
                "categoryId", param.categoryId,
                "homeSecondaryTabName", param.homeSecondaryTabName,
                "grouonId", param.grouonId,
                param.eventId == 2047 ? "skuid" : "sku", param.sku,
                "pageNum", param.pageNum,
                "position", param.position };
        onEvent(param.eventId, params);
    }

    public static void onEventMyGrouponClick() {
        onEvent(2143);
    }

    public static void onEventPlusManagerMemberClick(int type) {
        onEvent(2146, new Object[]{"type", type});
    }

    public static void onEventPlusManagerFansClick() {
        onEvent(2145);
    }

    public static void onEventGrouponHomeDialogClick() {
        onEvent(2141);
    }

    public static void onEventGrouponHomeTabClick(String tabName) {
        onEvent(2132, new Object[] { "id", tabName});
    }

    public static void onEventGrouponHomeColumnClick(String id, String url, String name) {
        onEvent(2142, new Object[] { "id", id, "url", url, "name", name});
    }

    public static void onEventGrouponHomeRecommendProductClick(String sku) {
        onEvent(2167, new Object[] { "sku", sku});
    }

    public static void onEventKidClothesChannelSuitRecommendClick(){
        onEvent(2169);
    }
    public static void onEventKidClothesRecommendClick(String id, String type, ProductClickParam info){

        // Same product fields as onEventProductClick with id and type added first. info must not
        // be null, and info.eventId chooses the event.
        Object[] params = {"id", id, "type", type,"skuid",info.sku,"position",info.position, "exp_id",info.expId, "recs_id",info.recsId
                ,"sku",info.mainSku
                ,"model_id",info.modelId
                ,"page",info.pageNo
                ,"ruuid",info.ruuid
                ,"srank",info.srank
                ,"isad",info.isad
                ,"ctype",info.ctype
                ,"cvalue",info.cvalue
        };
        onEvent(info.eventId, params);
    }

    public static void onEventKidClothesCategoryClick(String url){
        onEvent(2168, new Object[] { "url", url});
    }

    public static void onEventSearchResultErrorCorrectionAssociationalWordClick(String keywords){
        onEvent(2176, new Object[] { "keywords ", keywords});
    }

    public static void onEventSearchResultFilterExtClick(String category_id) {
        onEvent(2177, new Object[] { "category_id ", category_id});
    }

    public static void onEventProductDetailTopicAndKnowledgeClick() {
        onEvent(2178);
    }

    public static void onEventSecondKillBannerClick(String target_url) {
        onEvent(2172, new Object[] { "url", target_url});
    }

    public static void onEventHomeSecondKillClick(String top_item_id, String promotion_id) {
        // Builds a deep-link string from both ids. A null id is concatenated as the text null, so
        // the url value itself is never null.
        onEvent(2113, new Object[] { "url", "miyabaobei://second_kill?top_item_id=" + top_item_id + "&promotion_id=" + promotion_id});
    }

    public static void onEventAdStatDisplay(String id, String target_url) {
        // Ad display and ad click share one key layout, with id under source and target_url under
        // code. Only the event id differs: 2126 here, 2127 below.
        onEvent(2126, new Object[] { "source", id, "code", target_url});
    }

    public static void onEventAdStatClick(String id, String target_url) {
        onEvent(2127, new Object[] { "source", id, "code", target_url});
    }

    public static void onEventAdPageClick(String target_url) {
        onEvent(2061, new Object[] { "url", target_url});
    }

    public static void onEventRegisterSuccess() {
        // Sent with isPushNow true and no properties.
        onEvent(2067, true);
    }

    public static void onEventBabyRecordEntranceClick() {
        onEvent(2161);
    }

    public static void onEventBabyRecordHomeNextClick() {
        onEvent(2164);
    }

    public static void onEventBabyRecordNameNextClick() {
        onEvent(2165);
    }

    public static void onEventBabyRecordDataNextClick() {
        onEvent(2166);
    }

    public static void onEventMYGroupHomeTabClick(String tabId) {
        onEvent(2115, new Object[]{"id", tabId});
    }

    public static void onEventMYGroupHomeSubjectClick(String id, int position, String type) {
        // pageNo assumes 20 items per page: positions 0 to 19 give 1, 20 gives 2, and 45 gives 45
        // / 20 + 1 = 3. The event is sent with isPushNow true.
        onEvent(2118, new Object[]{
            "id",id,
            "position", position,
            "type", type,
            "pageNo",position /20 +1
        }, true);
    }

    public static void onEventMYGroupHomeSubjectClick(int eventId, String statsType, String statsValue) {
        // This overload also sends event 2118. Its first argument goes under position and drives
        // pageNo the same way, statsType goes under type and statsValue under url.
        onEvent(2118, new Object[]{
            "position",eventId,
            "type",statsType,
            "url",statsValue,
            "pageNo",eventId /20 +1
        }, true);
    }

    public static void onEventMYGroupSearchBrandCategoryClick(String brandId){
        onEvent(2123, new Object[]{"brandId", brandId});
    }

    public static void onEventMYGroupSearchResultClick(int position, String type){
        onEvent(2122, new Object[]{"position", position, "type", type});
    }

    public static void onEventMYGroupSubjectDetailImageClick(){
        onEvent(2121);
    }

    public static void onEventMYGroupSubjectDetailRelateProductClick(String skuId, String eventAddress){
        // eventAddress is sent under the key outerUrl.
        onEvent(2119, new Object[]{"skuid", skuId, "outerUrl", eventAddress});
    }


    public static void onEventMYGroupSubjectDetailMoreProductClick(String skuId, String rec_info){
        onEvent(2120, new Object[]{"skuid", skuId, "rec_info", rec_info});
    }

    public static void onEventMYGroupSearchSortClick(SortInfo sort) {
        // sort must not be null, because its fields are read directly; sort.name is sent under the
        // key type.
        onEvent(2124, new Object[]{"order", sort.order, "sort", sort.sort, "type", sort.name});
    }

    public static void onEventMYGroupSearchFindItemClick(String type, String results) {
        // results is sent under the key keyword; the recently-used variant below does the same for
        // event 2137.
        onEvent(2136, new Object[]{"type", type, "keyword", results});
    }

    public static void onEventMYGroupSearchRecentlyItemClick(String type, String results) {
        onEvent(2137, new Object[]{"type", type, "keyword", results});
    }

    public static void onEventProductDetailPlusShareClick() {
        onEvent(2150);
    }

    public static void onEventProductDetailPlusShareToClick(int type) {
        // type is sent as an autoboxed Integer under the key type.
        onEvent(2151, new Object[]{"type", type});
    }
}
