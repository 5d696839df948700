/*
 * Shows the detail page of a service product and starts its purchase. onCreate reads the product
 * id from the launching URI or extras, and loadData sends one info request at a time, guarded by
 * the requesting flag. bindProductInfo, resetRequesting, hideButtons and showFormatInfo are static
 * and take the activity as a parameter, so the screen can be filled or reset from outside an
 * instance. Tapping buy while logged in fetches stock and format data. showFormatInfo turns that
 * data into either a direct checkout request or a ServiceBuyDialog. Scrolling fades the title bar
 * in over the header image, and the header also hosts a share button that opens a WeChat share
 * dialog.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.MiaTextView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.ShareImageApi;
import com.mia.miababy.api.VirtualServiceApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.dto.ServiceProductDto;
import com.mia.miababy.dto.ServiceProductFormatDto;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.dto.ServiceProductInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ListViewForScrollView;
import com.mia.miababy.uiwidget.ObservableScrollView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 服务产品详情
 */
public class ServiceProductInfoActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.ScrollViewListener, ShareDialog.OnWechatShareClickListener {
    /**
     * City read from LocationPrefs in onCreate; its province and city ids are sent with every info
     * request.
     */
    private MYCity city;

    /**
     * Parsed info response. While it is null, loadData shows the full-page spinner and the share
     * button opens nothing.
     */
    ServiceProductInfo productDetail;
    /**
     * Stock and format data that showFormatInfo reads to choose between a direct checkout and the
     * buy dialog.
     */
    ServiceProductFormatInfo formatInfo;
    ServiceOrderCheckOutInfoContent checkOutInfo;
    /**
     * Buy dialog created by showFormatInfo; onActivityResult forwards picked results to it, so it
     * must exist before such a result arrives.
     */
    ServiceBuyDialog formatDialog;

    MYServiceProductInfo productInfo;
    MYServiceProductBranchInfo branchInfo;
    ProductPackageAdapter relatedAdapter;
    /**
     * Full related-product list. visibleRelationItems holds its first three items as a subList
     * view and is only set when there are four or more.
     */
    List<MYServiceProductInfo> relationItems;
    List<MYServiceProductInfo> visibleRelationItems;

    private ObservableScrollView scrollView;
    private CommonHeader header;
    Button buyButton;
    PageLoadingView pageLoadingView;
    SimpleDraweeView headerImage;
    TextView branchAddressView;
    SocialView nameView;
    TextView priceView;
    TextView reducePriceView;
    RelativeLayout branchLayout;
    TextView packageTitleView;
    LinearLayout packageDetailsLayout;
    LinearLayout noticeLayout;
    LinearLayout policyLayout;
    TextView noticeTitleView;
    TextView policyTitleView;
    TextView priceNoticeView;
    TextView policyDetailsView;
    ListViewForScrollView relatedList;
    TextView moreView;
    LinearLayout picDetailsLayout;
    LinearLayout picsInfoLayout;
    TextView shareView;
    RelativeLayout relationsLayout;
    TextView branchTipsView;

    private String productId;
    /**
     * -1 is outside the 0 to 255 alpha range, so the change check in onScrollChanged passes while
     * it holds this value.
     */
    private int lastAlpha = -1;
    /**
     * Set when an info request is sent and cleared by resetRequesting; while it is true, loadData
     * sends nothing, so repeated refreshes do not stack requests.
     */
    boolean requesting;
    /**
     * True while the related list shows every item rather than only the first three.
     */
    private boolean relationsExpanded = false;
    /**
     * Set by bindProductInfo when any package item has non-blank text; it alone decides in the end
     * whether the package section is shown.
     */
    boolean hasPackageContent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product_info);

        this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        // Registers the scroll view as the content this loading view shows and hides.
        this.pageLoadingView.setContentView(findViewById(R.id.scroll_view));
        this.headerImage = (SimpleDraweeView) findViewById(R.id.iv_header_figure);
        this.branchAddressView = (TextView) findViewById(R.id.tv_product_branch_anddress);
        this.nameView = (SocialView) findViewById(R.id.tv_name);
        this.priceView = (TextView) findViewById(R.id.tv_price_num);
        this.reducePriceView = (TextView) findViewById(R.id.tv_reduce);
        this.packageTitleView = (TextView) findViewById(R.id.tv_package_details);
        this.noticeLayout = (LinearLayout) findViewById(R.id.ll_notice);
        this.noticeTitleView = (TextView) findViewById(R.id.tv_notice_name);
        this.policyTitleView = (TextView) findViewById(R.id.tv_policy_name);
        this.priceNoticeView = (TextView) findViewById(R.id.tv_price_notice);
        this.policyDetailsView = (TextView) findViewById(R.id.tv_policy_details);
        this.branchLayout = (RelativeLayout) findViewById(R.id.viewGroup);
        this.relatedList = (ListViewForScrollView) findViewById(R.id.lv_list);
        this.moreView = (TextView) findViewById(R.id.tv_more);
        this.picDetailsLayout = (LinearLayout) findViewById(R.id.ll_pic_details);
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.buyButton = (Button) findViewById(R.id.btn_buy_immediately);
        this.scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        this.packageDetailsLayout = (LinearLayout) findViewById(R.id.ll_package_details);
        this.policyLayout = (LinearLayout) findViewById(R.id.ll_policy);
        this.relationsLayout = (RelativeLayout) findViewById(R.id.rl_relations);
        this.picsInfoLayout = (LinearLayout) findViewById(R.id.ll_pics_info);
        this.branchTipsView = (TextView) findViewById(R.id.tv_shoplist_tips);

        this.branchLayout.setOnClickListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.moreView.setOnClickListener(this);
        this.buyButton.setOnClickListener(this);
        this.scrollView.setScrollViewListener(this);
        this.relatedList.setOnItemClickListener(new ProductPackageItemClickListener(this));

        int padding_left = DensityUtil.dp2px(10);
        this.header.getLeftContainer().setPadding(padding_left, 0, 0, 0);
        this.header.getLeftButton().setBackgroundResource(R.drawable.mia_commons_btn_title_bar_back);

        // The share button is added only when the right container has no view with id button1, so
        // the header never gets two. It sits between a 9dp and a 15dp spacer, and onClick routes
        // taps by that same id.
        if(header.getRightContainer().findViewById(android.R.id.button1) == null) {
            View margin = new View(this);
            int s = DensityUtil.dp2px(9);
            margin.setLayoutParams(new LinearLayout.LayoutParams(s, 1));
            header.getRightContainer().addView(margin);

            this.shareView = new TextView(this);
            this.shareView.setId(android.R.id.button1);
            this.shareView.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
            this.shareView.setOnClickListener(this);
            header.getRightContainer().addView(this.shareView);

            View margin1 = new View(this);
            int s1 = DensityUtil.dp2px(15);
            margin1.setLayoutParams(new LinearLayout.LayoutParams(s1, 1));
            header.getRightContainer().addView(margin1);
        }

        // Starts the title bar fully transparent over the header image; onScrollChanged fades it
        // in.
        this.setTitleBarAlpha(0);
        this.lastAlpha = -1;
        this.header.setBottomLineVisible(false);
        this.header.invalidate();
        this.city = LocationPrefs.getCity();

        // A deep-link URI supplies the id as its "id" query parameter; otherwise the
        // "serviceProductId" extra is used. Either may be null, which loadData shows as an empty
        // page.
        Uri uri = getIntent().getData();
        if (uri != null) {
            this.productId = uri.getQueryParameter("id");
        } else {
            this.productId = getIntent().getStringExtra("serviceProductId");
        }

        this.loadData();
    }

    /**
     * Reloads after an error; the requesting flag in loadData keeps this from sending a second
     * request while one is pending.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    private void loadData() {
        // The full-page spinner appears only before the first bind; later reloads keep the current
        // content visible.
        if (productDetail == null) {
            pageLoadingView.showLoading();
        }

        // With no id there is nothing to fetch, so the share button is hidden and a not-found
        // message is shown.
        if (TextUtils.isEmpty(productId)) {
            shareView.setVisibility(View.GONE);
            pageLoadingView.setEmptyText(R.string.product_detail_not_exist);
            pageLoadingView.showEmpty();
        } else {
            // Only one info request is in flight at a time; resetRequesting must run when it ends,
            // or later calls do nothing.
            if (!requesting) {
                requesting = true;
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", this.productId);
                params.put("prov_id", this.city.province_id);
                params.put("city_id", this.city.city_id);
                VirtualServiceApi.request("/v_item/info/", ServiceProductDto.class, new ProductInfoCallback(this), params);
            }
        }
    }

    // 填充商品详情数据
    static void bindProductInfo(ServiceProductInfoActivity activity) {
        // Expects productDetail and its virtual_item_info to be set. Every section below is filled
        // from them, and a section with no data is hidden.
        activity.pageLoadingView.showContent();
        activity.productInfo = activity.productDetail.virtual_item_info;
        // Only the first picture is used, sized to its own aspect ratio.
        if (activity.productInfo.pic != null && !activity.productInfo.pic.isEmpty()) {
            MYImage image = activity.productInfo.pic.get(0);
            activity.headerImage.setAspectRatio(image.getAspectRatio());
            ImageLoader.display(image.url, activity.headerImage);
        }
        // The branch row is hidden only when branch_number is zero or less and there is no branch
        // list. A positive count with an empty list still shows the row, with no address text set
        // here.
        activity.branchLayout.setVisibility(activity.productInfo.branch_number <= 0
                && (activity.productInfo.branch_info == null || activity.productInfo.branch_info.size() <= 0) ? View.GONE : View.VISIBLE);
        if (activity.productInfo.branch_info != null && !activity.productInfo.branch_info.isEmpty()) {
            // With one branch, its address is shown and the branch is kept in branchInfo for the
            // map link in onClick. With several, the row shows the count followed by a label, and
            // branchInfo is not set.
            if (activity.productInfo.branch_info.size() <= 1) {
                activity.branchTipsView.setVisibility(View.GONE);
                activity.branchInfo = activity.productInfo.branch_info.get(0);
                activity.branchAddressView.setText(activity.branchInfo.branch_address);
            } else {
                activity.branchTipsView.setVisibility(View.VISIBLE);
                activity.branchAddressView.setText(activity.productInfo.branch_info.size()
                        + activity.getResources().getString(R.string.branchlist_head));
            }
        }
        String cityName;
        if (TextUtils.isEmpty(activity.productInfo.city_name)) {
            cityName = "";
        } else {
            // trim applies only to the right-bracket string, not to the whole bracketed city name.
            cityName = activity.getResources().getString(R.string.left_bracket) + activity.productInfo.city_name
                    + activity.getResources().getString(R.string.right_bracket).trim();
        }
        String brandName;
        if (TextUtils.isEmpty(activity.productInfo.brand_name)) {
            brandName = "";
        } else {
            brandName = activity.productInfo.brand_name;
        }
        // Joins the city prefix, the brand and the product name; a space separates brand and name
        // only when the brand has non-blank text. For example, brand "Acme" and name "Spa" give
        // cityName + "Acme Spa", while a brand of two spaces gives cityName + two spaces + "Spa".
        String fullName = cityName + brandName + (!TextUtils.isEmpty(brandName)
                ? brandName.trim().length() > 0 ? TextUtils.isEmpty(activity.productInfo.name) ? "" : " " + activity.productInfo.name
                : TextUtils.isEmpty(activity.productInfo.name) ? "" : activity.productInfo.name
                : TextUtils.isEmpty(activity.productInfo.name) ? "" : activity.productInfo.name);
        // This city carries the product's own province and city ids, not the user's saved city,
        // and is passed to the brand span.
        MYCity city = new MYCity();
        city.city_id = String.valueOf(activity.productDetail.virtual_item_info.city_id);
        city.province_id = String.valueOf(activity.productDetail.virtual_item_info.prov_id);
        city.name = cityName;
        activity.nameView.setClickText(fullName);
        // Passes the city-prefix length and the brand length, which locate the brand inside
        // fullName because that string begins with cityName followed by brandName.
        activity.nameView.setServiceBrandSpan(cityName.length(), brandName.length(),
                activity.productInfo == null ? null : "" + activity.productInfo.brand_id, brandName, city);
        activity.priceView.setText(NumberFormatUtils.formatString(String.valueOf(activity.productInfo.sale_price)));
        // With no description in the response, the view keeps whatever text it already holds.
        if (activity.productInfo.sale_price_desc != null) {
            activity.priceNoticeView.setText(activity.productInfo.sale_price_desc);
        }
        activity.reducePriceView.setText(activity.getResources().getString(R.string.reduce_high)
                + NumberFormatUtils.formatString(String.valueOf(activity.productInfo.reduce_price)));
        // The reduction text is always built but is shown only for a positive amount.
        activity.reducePriceView.setVisibility(activity.productInfo.reduce_price > 0.0 ? View.VISIBLE : View.GONE);
        if (activity.productInfo.detail_info != null && !activity.productInfo.detail_info.isEmpty()) {
            activity.packageDetailsLayout.setVisibility(View.VISIBLE);
            activity.packageTitleView.setText(activity.getResources().getString(R.string.package_title));
            for (int i = 0; i < activity.productInfo.detail_info.size(); i++) {
                MYImage image = activity.productInfo.detail_info.get(i);
                LinearLayout itemLayout = (LinearLayout) View.inflate(activity, R.layout.activity_pic_and_content_info,
                        null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                SimpleDraweeView imageView = (SimpleDraweeView) itemLayout.findViewById(R.id.iv_package_details);
                itemLayout.findViewById(R.id.ll_dott_line);
                TextView introView = (TextView) itemLayout.findViewById(R.id.tv_package_introuce);
                imageView.setAspectRatio(image.getAspectRatio());
                ImageLoader.display(image.url, imageView);
                // An item's caption is shown only when its text has non-blank characters, and that
                // same case is what marks the section as having content.
                if (!TextUtils.isEmpty(image.content)) {
                    if (image.content.trim().length() > 0) {
                        activity.hasPackageContent = true;
                        introView.setVisibility(View.VISIBLE);
                        introView.setText(image.content.trim());
                    } else {
                        introView.setVisibility(View.GONE);
                    }
                } else {
                    introView.setVisibility(View.GONE);
                }
                activity.packageDetailsLayout.addView(itemLayout, params);
            }
        } else {
            activity.packageDetailsLayout.setVisibility(View.GONE);
        }
        // This overrides the visibility set above, so a section with images but no non-blank text
        // stays hidden.
        if (activity.hasPackageContent) {
            activity.packageDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.packageDetailsLayout.setVisibility(View.GONE);
        }
        if (activity.productDetail.virtual_item_params != null && !activity.productDetail.virtual_item_params.isEmpty()) {
            activity.noticeLayout.setVisibility(View.VISIBLE);
            activity.noticeTitleView.setText(activity.getResources().getString(R.string.buy_notice));
            for (int i = 0; i < activity.productDetail.virtual_item_params.size(); i++) {
                // Each parameter map supplies a "key" used as the title and a "value" used as the
                // body; a missing entry yields null text.
                HashMap<String, String> param = activity.productDetail.virtual_item_params.get(i);
                LinearLayout itemLayout = (LinearLayout) View.inflate(activity,
                        R.layout.service_product_detail_specification, null);
                TextView titleView = (TextView) itemLayout.findViewById(R.id.title);
                TextView contentView = (TextView) itemLayout.findViewById(R.id.content);
                titleView.setText(param.get("key"));
                contentView.setText(param.get("value"));
                activity.noticeLayout.addView(itemLayout);
            }
        } else {
            activity.noticeLayout.setVisibility(View.GONE);
        }
        // The policy block needs both a title and content; if either one is empty, the block is
        // hidden.
        if (activity.productDetail.policy_tips != null && !TextUtils.isEmpty(activity.productDetail.policy_tips.tilte)
                && !TextUtils.isEmpty(activity.productDetail.policy_tips.content)) {
            activity.policyLayout.setVisibility(View.VISIBLE);
            activity.policyTitleView.setText(activity.productDetail.policy_tips.tilte);
            activity.policyDetailsView.setText(activity.productDetail.policy_tips.content.trim());
        } else {
            activity.policyLayout.setVisibility(View.GONE);
        }
        if (activity.productInfo.relation_items != null && !activity.productInfo.relation_items.isEmpty()) {
            activity.relationsLayout.setVisibility(View.VISIBLE);
            activity.relationItems = activity.productInfo.relation_items;
            // Fewer than four related items are all shown with no more link. With four or more,
            // the first three are shown and tv_more can expand the list; for example, five items
            // show three until more is tapped. subList returns a view over relationItems, not a
            // copy.
            if (activity.relationItems != null && activity.relationItems.size() < 4) {
                activity.moreView.setVisibility(View.GONE);
                activity.relatedAdapter = new ProductPackageAdapter(activity, activity.relationItems);
            } else {
                activity.moreView.setVisibility(View.VISIBLE);
                activity.visibleRelationItems = activity.relationItems.subList(0, 3);
                activity.relatedAdapter = new ProductPackageAdapter(activity, activity.visibleRelationItems);
            }
            activity.relatedList.setAdapter(activity.relatedAdapter);
        } else {
            activity.relationsLayout.setVisibility(View.GONE);
        }
        if (activity.productDetail.item_detail != null && !activity.productDetail.item_detail.isEmpty()) {
            activity.picsInfoLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < activity.productDetail.item_detail.size(); i++) {
                // Null entries are skipped, and blank or missing text hides that item's caption.
                if (activity.productDetail.item_detail.get(i) != null) {
                    MYImage image = activity.productDetail.item_detail.get(i);
                    LinearLayout itemLayout = (LinearLayout) View.inflate(activity, R.layout.service_product_details_item,
                            null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    itemLayout.setOrientation(LinearLayout.VERTICAL);
                    SimpleDraweeView imageView = (SimpleDraweeView) itemLayout.findViewById(R.id.image);
                    MiaTextView contentView = (MiaTextView) itemLayout.findViewById(R.id.content);
                    imageView.setAspectRatio(image.getAspectRatio());
                    ImageLoader.display(image.url, imageView);
                    if (!TextUtils.isEmpty(image.content)) {
                        if (image.content.trim().length() > 0) {
                            contentView.setVisibility(View.VISIBLE);
                            contentView.setText(image.content.trim());
                        } else {
                            contentView.setVisibility(View.GONE);
                        }
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    activity.picDetailsLayout.addView(itemLayout, params);
                }
            }
        } else {
            activity.picsInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the product id as the page's "skuid" analytics parameter on each resume; the id may
        // be null if none was passed.
        AnalyticsTracker.addPageParam(this, "skuid", this.productId, mUuid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Share opens only after data is bound and offers WeChat chat and moments; this
            // activity is the dialog's listener, so choices come back to onShareToWechatClick or
            // onShareToMomentsClick.
            case android.R.id.button1:
                if (this.productDetail != null) {
                    ShareDialog dialog = new ShareDialog(this, MYShareContent.SharePlatform.weixin, MYShareContent.SharePlatform.friends);
                    dialog.setOnWechatShareClickListener(this);
                    dialog.show();
                }
                break;
            case R.id.viewGroup:
                // Several branches open the branch list titled with the count. One branch opens
                // its map only when both coordinates are present. An empty list leaves branchInfo
                // null, so nothing opens.
                if (productInfo.branch_info != null) {
                   if (productInfo.branch_info.size() > 1) {
                       ActivityNavigator.openServiceBranchShopList(this, String.valueOf(productInfo.id), productInfo.branch_info.size() + getResources().getString(R.string.branch_head));
                   } else {
                       if (branchInfo != null && branchInfo.branch_latitude != null && branchInfo.branch_longitude != null) {
                           ActivityNavigator.openShopMap(this,branchInfo);
                       }
                   }
                }
                break;
            case R.id.tv_more:
                // Expanding needs more than three items: it swaps in the full list and scrolls to
                // the section. Collapsing restores the first three; each direction switches the
                // arrow icon.
                if (!relationsExpanded) {
                    if (relationItems.size() > 3) {
                        relationsExpanded = true;
                        relatedAdapter.setItems(relationItems);
                        // Puts the related section's top just under the header; for example, a
                        // section top of 1200 with a header height of 150 scrolls to y = 1050.
                        int scrollY = relationsLayout.getTop() - header.getHeight();
                        scrollView.scrollTo(0, scrollY);

                        moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_low_arrow, 0);
                    }
                } else {
                    relatedAdapter.setItems(visibleRelationItems);
                    relationsExpanded = false;
                    moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_more_arrow, 0);
                }
                break;
            case R.id.btn_buy_immediately:
                // When logged in, fetches stock and formats for this id behind a progress overlay.
                // Otherwise it opens login and registers this screen as the login target.
                if (UserSessionApi.isLoggedIn()) {
                    showProgressLoading();
                    VirtualServiceApi.requestWithParams("/v_item/stock/", ServiceProductFormatDto.class, new ProductFormatCallback(this), new ApiParam("id", this.productId));
                } else {
                    ActivityNavigator.openLoginPage(this);
                    EventBusProxy.setLoginTarget(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE_RESERVED_2 that carries data is passed on, and it
        // goes to formatDialog.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_RESERVED_2 && data != null) {
            formatDialog.onDateSelected(data);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // toolbarY is the scroll distance over which the bar fades in: the header image height
        // minus the title bar height. For example, 600 and 100 give 500, so y = 250 yields
        // 250*255/500 = 127 after integer division, and y of 500 or more gives 255.
        int headSrcHeight = this.header.getMeasuredHeight();
        int toolbarY = DensityUtil.getViewHeight(this.headerImage) - headSrcHeight;
        int alpha = 255;
        // A toolbarY of zero skips the division and leaves the bar fully opaque.
        if (y < toolbarY && toolbarY != 0) {
            alpha = y * 255 / toolbarY;
        }
        if (this.lastAlpha != alpha) {
            // The title text and bottom line appear only at full opacity and after the product
            // info is loaded; at any lower alpha they are cleared.
            if (alpha == 255 && this.productDetail != null && this.productDetail.virtual_item_info != null) {
                this.header.getTitleTextView().setText(R.string.product_detail_title_for_product);
                this.header.setBottomLineVisible(true);
            } else {
                this.header.getTitleTextView().setText("");
                this.header.setBottomLineVisible(false);
            }
            // A negative y would give a negative alpha, so it is clamped to 0 before being
            // applied.
            if (alpha < 0) {
                alpha = 0;
            }
            this.setTitleBarAlpha(alpha);
        }
    }

    private void setTitleBarAlpha(int alpha) {
        // Applies the alpha to the header's background colour, then redraws the header so the
        // change shows at once.
        DensityUtil.setBackgroundAlpha(header.getWholeView(), alpha, R.color.new_title_bar_bg);
        header.getWholeView().invalidate();
    }

    final void showButtons() {
        this.buyButton.setVisibility(View.VISIBLE);
        this.shareView.setVisibility(View.VISIBLE);
    }

    static void hideButtons(ServiceProductInfoActivity activity) {
        activity.buyButton.setVisibility(View.GONE);
        activity.shareView.setVisibility(View.GONE);
    }

    /**
     * Clears the in-flight flag so the next loadData sends a request; it always returns false.
     */
    static boolean resetRequesting(ServiceProductInfoActivity activity) {
        activity.requesting = false;
        return false;
    }

    // 处理规格信息：单一规格且无需预约时直接获取结算信息，否则弹出规格选择框
    static void showFormatInfo(ServiceProductInfoActivity activity) {
        activity.showButtons();
        if (activity.formatInfo != null) {
            // The direct path needs all three flags as exact strings: is_more_than "0", is_single
            // "1" and is_need_appointment "0". Any other value opens the dialog instead. Because
            // equals is called on each field, all three must be non-null.
            if (activity.formatInfo.item_info.is_more_than.equals("0") && activity.formatInfo.item_info.is_single.equals("1")
                    && activity.formatInfo.item_info.is_need_appointment.equals("0")) {
                // The direct path checks out the first SKU with the fixed argument "1"; with no
                // SKUs, nothing happens.
                if (activity.formatInfo.sku_lists != null && activity.formatInfo.sku_lists.size() > 0) {
                    ServiceProductSkuInfo skuInfo = activity.formatInfo.sku_lists.get(0);
                    ShareImageApi.getCheckoutInfo(skuInfo.sku_info.sku_id, "1", null, new CheckOutCallback(activity, skuInfo));
                }
            } else {
                activity.formatDialog = new ServiceBuyDialog(activity, activity.formatInfo);
                activity.formatDialog.show();
                // The buy button stays unclickable while the dialog is open.
                activity.buyButton.setClickable(false);
            }
        }
        // A dismiss listener is attached whenever a dialog exists, including one left from an
        // earlier tap when this tap took the direct path.
        if (activity.formatDialog != null) {
            activity.formatDialog.setOnDismissListener(new FormatDialogDismissListener(activity));
        }
    }

    @Override
    public void onShareToWechatClick() {
        // Chat shares use the product's web share content, falling back to a title.
        WeixinShareUtils.shareContentWithTitleFallback(this.productDetail.getWebShareContent());
    }

    @Override
    public void onShareToMomentsClick() {
        WeixinShareUtils.shareServiceProduct(productDetail, this.productDetail.getWebShareContent(), this);
    }
}
