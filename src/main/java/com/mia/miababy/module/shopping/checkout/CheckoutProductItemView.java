/*
 * Renders one product row in checkout from a MYOrderProductInfo and reports quantity changes from
 * its embedded amount stepper. The constructor inflates the layout, caches the views and registers
 * this object as the stepper listener with stock checks off; bindProduct then sets the image,
 * store label, price, name layout, flags, tax and stepper limits. A stepper click makes
 * onBuyAmountClicked add the step to the bound product's quantity and pass the sum to the
 * IndexCallback from setQuantityListener, so bindProduct and setQuantityListener must both run
 * before any click.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.utils.ImageSpanBuilder;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.NumberFormatUtils;

public final class CheckoutProductItemView implements BuyAmountView.BuyAmountClickListener {

    private Context context;
    private View rootView;
    private SimpleDraweeView productPhoto;
    private TextView productName, productPriceView, productSize, productAmount;
    /**
     * Product from the last bindProduct call; onBuyAmountClicked reads its quantity field, so it
     * is null until the first bind.
     */
    private MYOrderProductInfo orderProduct;
    private View bottomLine;
    private View topLine;
    private TextView taxText, storeInfoText, grouponTag, returnFlag, preFlag;
    private RelativeLayout amountLayout;
    private BuyAmountView amountView;

    public CheckoutProductItemView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.checkout_product_item, null);
        this.productPhoto = (SimpleDraweeView) this.rootView.findViewById(R.id.cart_list_item_product_photo);
        this.productName = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_name);
        this.productPriceView = (TextView) this.rootView.findViewById(R.id.product_price_in_product_name);
        this.productSize = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_size);
        this.productAmount = (TextView) this.rootView.findViewById(R.id.product_amount_in_product_name);
        this.bottomLine = this.rootView.findViewById(R.id.bottomLine);
        this.topLine = this.rootView.findViewById(R.id.topLine);
        this.taxText = (TextView) this.rootView.findViewById(R.id.product_tax_textView);
        this.storeInfoText = (TextView) this.rootView.findViewById(R.id.product_store_info_TextView);
        this.grouponTag = (TextView) this.rootView.findViewById(R.id.one_fen_to_groupon_tag);
        this.returnFlag = (TextView) this.rootView.findViewById(R.id.return_flag);
        this.preFlag = (TextView) this.rootView.findViewById(R.id.pre_flag);
        this.amountLayout = (RelativeLayout) this.rootView.findViewById(R.id.amount_layout);
        this.amountView = (BuyAmountView) this.rootView.findViewById(R.id.amount_view);
        this.amountView.setBuyAmountListener(this);
        // With stock ignored, the only cap this class sets on the stepper is max_quantity in
        // bindProduct.
        this.amountView.ignoreStock(true);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bindProduct(MYOrderProductInfo orderProductInfo) {
        this.orderProduct = orderProductInfo;
        ImageLoader.display(this.orderProduct.pic, this.productPhoto);

        //是否显示商品门店标签
        if (this.orderProduct.isGift()) {   //如果是赠品，显示赠品标签
            this.storeInfoText.setVisibility(View.VISIBLE);
            this.storeInfoText.setText(context.getString(R.string.normal_gift));
            this.storeInfoText.setBackgroundColor(context.getResources().getColor(R.color.product_detail_action_press));
        } else if (!TextUtils.isEmpty(this.orderProduct.warehouse_name)) {//显示商品所属的门店
            this.storeInfoText.setText(this.orderProduct.warehouse_name);
            this.storeInfoText.setBackgroundColor(context.getResources().getColor(R.color.shopping_checkout_product_item_text_color));
            this.storeInfoText.setVisibility(View.VISIBLE);
        } else {
            this.storeInfoText.setVisibility(View.GONE);
        }

        //商品单价，如果是赠品，单价始终是0元
        if (!this.orderProduct.isGift())
            this.productPriceView.setText("¥" + NumberFormatUtils.formatString(this.orderProduct.sale_price));
        else this.productPriceView.setText("¥0");

        // With a size, the name stays on one line and productSize shows spec_show, falling back to
        // size when spec_show is empty; without a size the name may wrap to two lines and
        // productSize keeps whatever text it had.
        if (!this.orderProduct.hasProductSize()) {  // 如果没有选择颜色/尺码, 那么商品名title可显示两行
            this.productName.setSingleLine(false);
            this.productName.setMaxLines(2);
        } else {
            this.productName.setSingleLine(true);
            if (!TextUtils.isEmpty(this.orderProduct.spec_show)) {
                this.productSize.setText(this.orderProduct.spec_show);
            } else {
                this.productSize.setText(this.orderProduct.size);
            }
        }

        // The label uses getQuantity(), while onBuyAmountClicked works from the quantity field
        // directly.
        this.productAmount.setText("x" + this.orderProduct.getQuantity());//显示商品加入购物车的数量

        //显示如果是一分团商品的标签
        if (!TextUtils.isEmpty(this.orderProduct.lottery_flag)){
            this.grouponTag.setVisibility(View.VISIBLE);
            this.grouponTag.setText(this.orderProduct.lottery_flag);
        } else {
            this.grouponTag.setVisibility(View.GONE);
        }

        //是否显示预售标签
        if (!TextUtils.isEmpty(this.orderProduct.pre_flag)) {
            // With a size line the flag goes into its own preFlag view and the name gets 2dp of
            // left padding; without one the flag is drawn inside the name as an image span over
            // its first pre_flag.length() characters, e.g. a 3-character flag covers indices 0 to
            // 3, and the space and name after it stay plain text.
            if (this.orderProduct.hasProductSize()) {
                this.preFlag.setVisibility(View.VISIBLE);
                this.preFlag.setText(this.orderProduct.pre_flag);
                this.productName.setText(this.orderProduct.name);
                this.productName.setPadding(DensityUtil.dpToPx(2.0F), 0, 0, 0);
            }else{
                this.preFlag.setVisibility(View.GONE);
                String productName = this.orderProduct.pre_flag + " " + this.orderProduct.name;
                ImageSpan background = new ImageSpanBuilder(R.drawable.secondkill_checkout_item_shape, this.orderProduct.pre_flag)
                                    .setTextColor(Color.WHITE).setTextSize(10.0F).setHorizontalPadding(3.0F).setVerticalPadding(1.5F).build();
                SpannableString spannableString = new SpanBuilder(productName, 0, this.orderProduct.pre_flag.length())
                                    .setImageSpan(background).build();
                this.productName.setText(spannableString);
                this.productName.setPadding(0, 0, 0, 0);
            }
        }else{
            this.preFlag.setVisibility(View.GONE);
            this.productName.setText(this.orderProduct.name);
        }


        //显示商品退货标签
        if (!TextUtils.isEmpty(this.orderProduct.return_flag)) {
            this.returnFlag.setVisibility(View.VISIBLE);
            this.returnFlag.setText(this.orderProduct.return_flag);
        } else {
            this.returnFlag.setVisibility(View.GONE);
        }

        //显示商品税额
        if (!TextUtils.isEmpty(this.orderProduct.tax_show_text)) {
            this.taxText.setText(this.orderProduct.tax_show_text);
            this.taxText.setVisibility(View.VISIBLE);
        } else {
            this.taxText.setVisibility(View.GONE);
        }

        // The stepper area is shown only when change_quantity_switch is exactly 1; a max_quantity
        // of zero or less disables the stepper instead of capping it, and the current quantity is
        // set in both cases.
        boolean isShowAmountView = this.orderProduct.change_quantity_switch == 1;
        this.amountLayout.setVisibility(isShowAmountView ? View.VISIBLE : View.GONE);
        if (this.orderProduct.max_quantity <= 0) {
            this.amountView.setEnableStatus(false);
        }
        else {
            this.amountView.setEnableStatus(true);
            this.amountView.setMaxAmount(this.orderProduct.max_quantity);
        }
        this.amountView.setAmount(this.orderProduct.getQuantity());
    }

    /**
     * Receives the new total quantity from onBuyAmountClicked, which calls it directly, so it must
     * be set before the stepper can be clicked.
     */
    private IndexCallback quantityListener;

    public final void setQuantityListener(IndexCallback quantityListener) {
        this.quantityListener = quantityListener;
    }

    /**
     * Sets a px20 left margin and zeroes the other three; the cast needs the bottom line's parent
     * to be a LinearLayout.
     */
    public final void setBottomLineMargin() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) this.bottomLine.getLayoutParams();
        param.setMargins(this.context.getResources().getDimensionPixelSize(R.dimen.px20), 0, 0, 0);
        this.bottomLine.setLayoutParams(param);
    }

    public final void hideTopLine() {
        this.topLine.setVisibility(View.GONE);
    }

    @Override
    public final void onBuyAmountClicked(int quantity) {
        // The stepper value is treated as a step added to the bound product's quantity, e.g.
        // quantity 3 with +1 sends 4 and with -1 sends 2; the product's own quantity field is not
        // changed here.
        int oldQuantity = this.orderProduct.quantity;
        int newQuantity = oldQuantity + quantity;
        this.quantityListener.onIndexSelected(newQuantity);
    }
}
