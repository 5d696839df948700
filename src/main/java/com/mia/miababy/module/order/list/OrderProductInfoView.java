/*
 * Renders one product line of an order list. setData copies a MYOrderProductInfo into the inflated
 * child views and keeps it in productInfo, which updateReturnButton and onReturnButtonClick read
 * later. Prices, size, quantity, return mark, gift icon, group-buy label and arrival notice are
 * each shown or hidden from fields of that object. The return button is set up only by a separate
 * updateReturnButton call after setData; until a non-null setData has run, that call does nothing.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.span.TextImageSpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.AppUtils;

/**
 * 订单列表的单个商品项部分
 *
 */

public class OrderProductInfoView extends LinearLayout {
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView payPrice;
    private TextView salePrice;
    private TextView sizeText;
    private TextView productAmount;
    private TextView returnMark;
    private ImageView gifIcon;
    private TextView arrivalNotice;

    /**
     * Package-visible, and assigned only by setData with non-null data; it stays null until then,
     * which is why updateReturnButton checks it.
     */
    MYOrderProductInfo productInfo;

    private TextView returnButton;

    public OrderProductInfoView(Context context) {
        super(context);
        this.initViews();
    }

    public OrderProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public OrderProductInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    // 退货按钮点击：1 申请退货，2 查看退货进度，0 已超过退货时间
    static void onReturnButtonClick(OrderProductInfoView view) {
        // Each branch reads the productInfo stored by setData; a status other than 0, 1 or 2 falls
        // through with no action.
        if (view.productInfo.return_status == 1) {
            if (view.productInfo != null) {
                String itemId = view.productInfo.item_id;
                int isSpu = view.productInfo.is_spu;
                String orderCode = view.productInfo.order_code;
                String size = view.productInfo.size;
                // The view's context is cast to Activity, so this view must be inflated with an
                // Activity context or the cast throws ClassCastException.
                ActivityNavigator.openReturnApply((Activity) view.getContext(), orderCode, itemId, isSpu, size);
            }
        } else if (view.productInfo.return_status == 2) {
            ActivityNavigator.openReturnList(view.getContext(), ReturnListActivity.AllReturnTab.product_return);
        } else if (view.productInfo.return_status == 0) {
            AppUtils.showToastRes(R.string.order_refund_out_of_time);
        }
    }

    private void initViews() {
        // Inflating with this as root attaches the layout under this LinearLayout, so the
        // findViewById calls below search its children; all three constructors run this, so every
        // field is set however the view is created.
        LayoutInflater.from(this.getContext()).inflate(R.layout.order_product_info_item, this);
        this.setOrientation(LinearLayout.VERTICAL);

        this.productImage = (SimpleDraweeView) this.findViewById(R.id.productImage);
        this.productName = (TextView) this.findViewById(R.id.productName);
        this.payPrice = (TextView) this.findViewById(R.id.payPrice);
        this.salePrice = (TextView) this.findViewById(R.id.salePrice);
        this.sizeText = (TextView) this.findViewById(R.id.size);
        this.productAmount = (TextView) this.findViewById(R.id.productAmount);
        this.returnMark = (TextView) this.findViewById(R.id.returnMark);
        this.gifIcon = (ImageView) this.findViewById(R.id.gifIcon);
        this.returnButton = (TextView) findViewById(R.id.return_button);
        this.arrivalNotice = (TextView)findViewById(R.id.arrival_notice);
    }

    public void setData(final MYOrderProductInfo productInfo) {
        // Null data returns early and leaves the views and the stored productInfo as the previous
        // call left them.
        if (productInfo == null) {
            return;
        }
        this.productInfo = productInfo;
        ImageLoader.loadImage(productInfo.pic, this.productImage);

        if (TextUtils.isEmpty(productInfo.pay_price)) {
            // INVISIBLE rather than GONE keeps the price's space in the layout, so neighbouring
            // views do not shift.
            this.payPrice.setVisibility(View.INVISIBLE);
        } else {
            this.payPrice.setText("¥" + NumberFormatUtils.formatString(productInfo.pay_price));
            this.payPrice.setVisibility(View.VISIBLE);
        }
        this.salePrice.setText("¥" + NumberFormatUtils.formatString(productInfo.sale_price));
        // The sale price shows only when it is non-null and differs from the pay price: sale "99"
        // with pay "79" shows both, while equal strings hide the sale price. The comparison is on
        // the raw strings, so "79" and "79.0" count as different.
        if (productInfo.sale_price != null && (productInfo.sale_price == null || !productInfo.sale_price.equals(productInfo.pay_price))) {
            this.salePrice.setVisibility(View.VISIBLE);
        } else {
            this.salePrice.setVisibility(View.INVISIBLE);
        }

        if (!productInfo.hasProductSize()) {
            this.sizeText.setVisibility(View.INVISIBLE);
        } else {
            this.sizeText.setVisibility(View.VISIBLE);
            // spec_show takes priority over the raw size string when it is non-empty.
            if (!TextUtils.isEmpty(productInfo.spec_show)) {
                this.sizeText.setText(productInfo.spec_show);
            } else {
                this.sizeText.setText(productInfo.size);
            }
        }

        // A quantity of 2 shows as x2.
        this.productAmount.setText("x" + productInfo.quantity);
        this.returnMark.setText(productInfo.item_return_title);
        this.returnMark.setVisibility(TextUtils.isEmpty(productInfo.item_return_title) ? View.INVISIBLE : View.VISIBLE);
        // GONE, unlike the INVISIBLE used above, removes the gift icon's space entirely.
        this.gifIcon.setVisibility(productInfo.isGift() ? View.VISIBLE : View.GONE);

        String groupon_label = productInfo.groupon_label;
        if (!TextUtils.isEmpty(groupon_label)) {
            // The label and the name are joined by one space, and the image span covers indices 0
            // to the label's length; for a four-character label it replaces indices 0 to 3, and
            // the space and name follow as plain text.
            String showText = groupon_label + " " + productInfo.name;
            ImageSpan imageSpan = new TextImageSpanBuilder(R.drawable.order_groupon_label_bg, groupon_label) // 图片
                    .textColor(Color.WHITE) // 字体颜色
                    .textSize(11.0f)        // 字体大小
                    .horizontalPadding(3.0f) // textview左右的padding
                    .marginTop(1.5f)        // 设置图片marginTop
                    .build();

            SpannableString span = new SpanBuilder(showText, 0, groupon_label.length()) // 需要设置的 spanable
                    .addSpan(imageSpan) // 增加使用的 spanObj
                    .build();           // 返回span
            this.productName.setText(span);
        } else {
            this.productName.setText(productInfo.name);
        }

        if(!TextUtils.isEmpty(productInfo.arrival_notice)) {
            arrivalNotice.setVisibility(View.VISIBLE);
            arrivalNotice.setText(productInfo.arrival_notice);
        } else {
            arrivalNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Label 1 and label 2 show the button with different text, and every other status hides it. A
     * new listener holding this view is attached on each call, even when the button is hidden.
     */
    public final void updateReturnButton() {
        if (productInfo != null) {
            if (productInfo.return_status == 1) {
                returnButton.setVisibility(View.VISIBLE);
                returnButton.setText(R.string.order_refund_request_back_goods);
            } else if (productInfo.return_status == 2) {
                returnButton.setVisibility(View.VISIBLE);
                returnButton.setText(R.string.order_refund_refund_follow_up_status);
            } else {
                returnButton.setVisibility(View.GONE);
            }
            returnButton.setOnClickListener(new ReturnButtonClickListener(this));
        }
    }
}
