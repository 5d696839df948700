/*
 * Product row used on order detail and return screens. It inflates its layout into itself, and
 * setProduct fills the image, gift badge, name, size, price, quantity and, when enabled, a return
 * button from an MYOrderProductInfo. setShowReturnButton and setWholeSPUInfo only store values
 * that setProduct reads, so they must be called before it. The other setters adjust divider lines,
 * remarks, price visibility and click handling. Clicks on the whole row or the icon go to separate
 * listener classes that hold this item, and return-button clicks come back to onClick.
 */
package com.mia.miababy.module.order.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 订单详情页中的商品item
 */
public class OrderProductItem extends LinearLayout implements View.OnClickListener {

    /**
     * Used for inflating, resources and navigation, so it must be the hosting Activity.
     */
    Activity activity;
    private SimpleDraweeView productPhoto;
    private ImageView suiteIcon;
    private TextView productName;
    private TextView productSize;

    private TextView productPrice;
    private TextView productAmount;
    private View allLayout;
    private RelativeLayout iconLayout;
    private ImageView giftIcon;
    private String orderNum;

    private View bottomLine;
    private View topLine;
    private TextView remarks;
    private View bottomView;
    /**
     * Set by setProduct; package-visible so the click listener classes can read it.
     */
    MYOrderProductInfo product;
    /**
     * When set, the quantity line shows the per-set quantity times the set count.
     */
    private MYOrderProductInfo wholeSpuInfo;
    private TextView returnButton;
    /**
     * Read only by setProduct, so setting it afterwards has no effect until setProduct runs again.
     */
    private boolean showReturnButton;

    private boolean productClickable = false;

    public OrderProductItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    public OrderProductItem(Activity activity,final AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        initViews();

    }

    @SuppressLint("NewApi")
    public OrderProductItem(Activity activi, AttributeSet attrs, int defStyle) {
        super(activi, attrs, defStyle);
        activity = activi;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with this view as parent, so the layout's views become children of this
        // vertical LinearLayout.
        View root = inflater.inflate(R.layout.order_product_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        productPhoto = (SimpleDraweeView) root.findViewById(R.id.cart_list_item_product_photo);
        giftIcon = (ImageView) root.findViewById(R.id.cart_list_item_product_gifticon);
        suiteIcon = (ImageView) root.findViewById(R.id.icon_suite_product_list);
        productName = (TextView) root.findViewById(R.id.cart_list_item_product_name);
        productPrice = (TextView) root.findViewById(R.id.cart_list_item_product_price);
        productSize = (TextView) root.findViewById(R.id.cart_list_item_product_size);
        productAmount = (TextView) root.findViewById(R.id.cart_list_item_product_amount);
        iconLayout = (RelativeLayout) root.findViewById(R.id.cart_list_item_ly_ico);
        bottomLine = root.findViewById(R.id.bottomLine);
        topLine = root.findViewById(R.id.topLine);
        allLayout = root.findViewById(R.id.all_layout);
        remarks = (TextView) root.findViewById(R.id.remarks);
        bottomView = this.findViewById(R.id.bottom_view);
        returnButton = (TextView) root.findViewById(R.id.cart_list_item_product_return_btn);

    }

    /**
     * 打开商品详情
     */
    void openProductDetail() {
        // Does nothing when no product or no item id is set.
        if (product != null && product.item_id != null) {
            ActivityNavigator.openProductDetailById(activity, product.item_id);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // return_status 1 opens the return application with the product's order code, id,
            // is_spu flag and size. Status 2 opens the product-return tab of the return list, and
            // 0 shows an out-of-time toast; any other value does nothing.
            case R.id.cart_list_item_product_return_btn:
                if (product != null) {
                    if(product.return_status == 1){ //申请退货
                        if(product != null){
                            String productId = product.item_id;
                            int isSpu = product.is_spu;
                            String orderCode = product.order_code;
                            String size = product.size;
                            ActivityNavigator.openReturnApply(activity, orderCode, productId, isSpu, size);
                        }
                    }else if(product.return_status == 2) {//退货中
                        ActivityNavigator.openReturnList(activity, ReturnListActivity.AllReturnTab.product_return);
                    }else if(product.return_status == 0){ //已经超过退货时效
                        AppUtils.showToastRes(R.string.order_refund_out_of_time);
                    }
                }

        }
    }

    public void setAllProductClickable(boolean producted){
        // A disabled layout ignores clicks; the listener is attached only when enabling, and
        // passing false leaves an earlier listener in place.
        allLayout.setEnabled(producted);
        if(producted){
            allLayout.setOnClickListener(new OrderProductItemClickListener(this));
        }
    }

    public void setBottomLineColor(int resId) {
        bottomLine.setBackgroundResource(resId);
    }

    public void setBottomLineLeftLength(int marginDpId ){

        // The argument is a dimension resource id; it is converted to pixels and used as the
        // line's left margin.
        LayoutParams bottomlineLp = (LayoutParams) bottomLine.getLayoutParams();
        bottomlineLp.setMargins(activity.getResources().getDimensionPixelSize(marginDpId), 0, 0, 0);
        bottomLine.setLayoutParams(bottomlineLp);

    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setProduct(MYOrderProductInfo product) {
        this.product = product;
        // Requires a non-null product, since every later line dereferences it.
        ImageLoader.displayImage(this.product.pic,productPhoto);

        suiteIcon.setVisibility(View.GONE);// 非套装

        giftIcon.setVisibility(this.product.isGift() ? View.VISIBLE : View.GONE);// 赠品

        productName.setText(this.product.name);// 名称
        // Without a size, the name may wrap to two lines. With a size, the name is kept to one
        // line and spec_show is shown in preference to size.
        if (!this.product.hasProductSize()) {// 尺寸
            productName.setSingleLine(false);
            productName.setMaxLines(2);
            productSize.setVisibility(View.GONE);
        } else {
            productSize.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(this.product.spec_show)){
                productSize.setText(this.product.size);
            } else {
                productSize.setText(this.product.spec_show);
            }
            productName.setSingleLine(true);
        }

        String priceRMB = activity.getString(R.string.rmb_flag);
        // Gifts always show the currency flag followed by 0, whatever their sale_price.
        if (this.product.isGift()) {
            this.productPrice.setText(priceRMB + "0");
        } else {
            this.productPrice.setText(priceRMB+ NumberFormatUtils.formatString(this.product.sale_price));
        }
        StringBuilder amount = new StringBuilder();

        // With whole-SPU info, product quantity 2 and set quantity 3, this gives the formatted
        // per-set text for 2 followed by " X 3"; without it the text is "X2".
        if(wholeSpuInfo != null) {
            amount.append(String.format(activity.getString(R.string.order_detail_spu_product_amount), this.product.getQuantity())).append(" ")
            .append("X").append(" ").append(wholeSpuInfo.getQuantity());
        } else {
            amount.append("X").append(this.product.getQuantity());
        }

        this.productAmount.setText(amount.toString());
        //退货按钮
        if(showReturnButton) {
            if (this.product.return_status == 1) {
                returnButton.setVisibility(View.VISIBLE);
                returnButton.setText(R.string.order_refund_request_back_goods);
            } else if (this.product.return_status == 2) {
                returnButton.setVisibility(View.VISIBLE);
                returnButton.setText(R.string.order_refund_refund_follow_up);
            } else {
                returnButton.setVisibility(View.GONE);
            }
            returnButton.setOnClickListener(this);
        }
    }

    public void setProductClickable(boolean clickable){
        this.productClickable = clickable;
        // Enabling attaches a secondary click listener to the icon area; disabling only turns the
        // area off.
        iconLayout.setEnabled(this.productClickable);
        if(this.productClickable){
            iconLayout.setOnClickListener(new OrderProductItemSecondaryClickListener(this));
        }
    }

    public void setRemarks(String reason){
        // The reason is inserted into a formatted string, and the remark is hidden when the reason
        // is null or empty.
        remarks.setText(activity.getString(R.string.order_refund_salesreturn_reason,reason));
        remarks.setVisibility(TextUtils.isEmpty(reason)?GONE:VISIBLE);
    }

    public void setRturnProductPrice2(MYOrderProductInfo product) {
        // Hides the price and shows status_name, read from the product stored by setProduct, in
        // the quantity view.
        this.productPrice.setVisibility(GONE);
        this.productAmount.setText(this.product.status_name);
    }

    /**
     * visibility is a View visibility constant, and setProduct must already have run.
     */
    public void setShowProductPrice(int visibility) {
        // Rebuilds the same price text as setProduct, so gifts show the currency flag and 0.
        if (!this.product.isGift()) {
            this.productPrice.setText(activity.getText(R.string.rmb_flag)+NumberFormatUtils.formatString(this.product.sale_price));
        } else {
            this.productPrice.setText(activity.getText(R.string.rmb_flag)+"0");
        }

        this.productPrice.setVisibility(visibility);
    }

    public void setShowReturnButton(boolean isShow){
        this.showReturnButton = isShow;
    }

    public void setTopLineColor(int resId) {
        topLine.setBackgroundResource(resId);
    }

    /**
     * Works like setBottomLineLeftLength, but for the top divider.
     */
    public void setTopLineLeftLength(int marginDpId ){
        LayoutParams toplineLp = (LayoutParams) topLine.getLayoutParams();
        toplineLp.setMargins(activity.getResources().getDimensionPixelSize(marginDpId), 0, 0, 0);
        topLine.setLayoutParams(toplineLp);

    }

    public void setWholeSPUInfo(MYOrderProductInfo productInfo) {
        // Only stores the value, so it must be set before setProduct to change the quantity text.
        this.wholeSpuInfo = productInfo;
    }
}
