/*
 * A product row used in refund and return screens. Each constructor inflates the row layout and
 * finds its parts through initView. setProduct fills the image, name, size, price and quantity.
 * setRturnProductPrice then optionally replaces the price with the paid price, or with a reason
 * the item cannot be returned. setWholeSPUInfo has to be called before setProduct for the quantity
 * text to include the whole-SPU count. setAllProductClickable makes the whole row open the product
 * detail page.
 */
package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public class RefundProductItem extends LinearLayout {

    /**
     * The context is kept for loading strings and for navigation in openProduct.
     */
    Context context;

    private SimpleDraweeView photo;
    private ImageView giftIcon;// 赠品ico
    private TextView nameText;
    private TextView priceText;
    private TextView sizeText;
    private TextView amountText;
    private View allLayout;
    private View bottomLine;

    private TextView notReturnReasonText;

    MYOrderProductInfo product;

    private RelativeLayout icoLayout;
    private ImageView suiteIcon;
    private MYOrderProductInfo wholeSpuProduct;

    public RefundProductItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RefundProductItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public RefundProductItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Navigation is skipped when no product has been set or it has no item_id.
     */
    static void openProduct(RefundProductItem item) {
        if (item.product != null && item.product.item_id != null) {
            ActivityNavigator.openProductDetail(item.context, item.product.item_id);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.refund_product_item, this);
        this.setOrientation(VERTICAL);
        photo = (SimpleDraweeView) view.findViewById(R.id.cart_list_item_product_photo);
        giftIcon = (ImageView) view.findViewById(R.id.cart_list_item_product_gifticon);
        suiteIcon = (ImageView) view.findViewById(R.id.icon_suite_product_list);
        notReturnReasonText = (TextView) view.findViewById(R.id.cart_list_item_not_return_reason);
        nameText = (TextView) view.findViewById(R.id.cart_list_item_product_name);
        priceText = (TextView) view.findViewById(R.id.cart_list_item_product_price);
        sizeText = (TextView) view.findViewById(R.id.cart_list_item_product_size);
        amountText = (TextView) view.findViewById(R.id.cart_list_item_product_amount);

        icoLayout = (RelativeLayout) view.findViewById(R.id.cart_list_item_ly_ico);
        bottomLine = view.findViewById(R.id.bottomLine);
        allLayout = view.findViewById(R.id.all_layout);
    }

    public final void hideAmount() {
        amountText.setVisibility(GONE);
    }

    public final void hideBottomLine() {
        bottomLine.setVisibility(GONE);
    }

    /**
     * Passing false only disables the layout. A listener attached by an earlier true call stays in
     * place.
     */
    public void setAllProductClickable(boolean clickable) {
        allLayout.setEnabled(clickable);
        if (clickable) {
            allLayout.setOnClickListener(new ProductItemClickListener(this));
        }
    }

    public void setProduct(MYOrderProductInfo product) {
        this.product = product;
        // Every later line reads this.product, so a null product fails here.
        ImageLoader.loadImage(this.product.pic, photo);

        suiteIcon.setVisibility(View.GONE);
        giftIcon.setVisibility(this.product.isGift() ? View.VISIBLE: View.GONE);
        nameText.setText(this.product.name);

        // Without a size line the name may wrap to two lines. With one, the name is kept to a
        // single line so the size line still fits.
        if(!product.hasProductSize()){
            nameText.setSingleLine(false);
            nameText.setMaxLines(2);
            sizeText.setVisibility(View.GONE);
        }else{
            sizeText.setVisibility(View.VISIBLE);
            // spec_show takes priority, and size is shown only when spec_show is empty.
            if (!TextUtils.isEmpty(this.product.spec_show)) {
                sizeText.setText(this.product.spec_show);
            } else {
                sizeText.setText(product.size);
            }
            nameText.setSingleLine(true);
        }

        String rmbFlag = context.getString(R.string.rmb_flag);
        priceText.setVisibility(View.VISIBLE);
        // Gifts always show a price of zero with the currency sign, whatever sale_price holds.
        if (this.product.isGift()) {
            priceText.setText(rmbFlag + "0");
        } else {
            priceText.setText(rmbFlag + NumberFormatUtils.formatString(this.product.sale_price));
        }

        StringBuilder amountBuilder = new StringBuilder();
        // Example: with whole-SPU quantity 3 and row quantity 1, the text is the SPU-amount string
        // formatted with 1, a space, the quantity label, a space and 3. Without SPU info it is
        // just the quantity label followed by 1.
        if (wholeSpuProduct != null) {
            amountBuilder.append(String.format(context.getString(R.string.order_detail_spu_product_amount), this.product.getQuantity()));
            amountBuilder.append(" ");
            amountBuilder.append(context.getString(R.string.quantity));
            amountBuilder.append(" ").append(wholeSpuProduct.getQuantity());
        } else {
            amountBuilder.append(context.getString(R.string.quantity))
                    .append(this.product.getQuantity());
        }
        amountText.setText(amountBuilder.toString());

    }

    /**
     * Requires setProduct first. In both paths where the price stays visible, it becomes the paid
     * price, replacing the sale price shown by setProduct.
     */
    public void setRturnProductPrice(boolean isreturn) {
        String rmbFlag = context.getString(R.string.rmb_flag);
        if (isreturn) {
            if (product.isCanReturn()) {
                priceText.setSingleLine(true);
                priceText.setText(context.getText(R.string.order_detail_pay_price_s)
                        + rmbFlag + NumberFormatUtils.formatString(product.pay_price));
                amountText.setVisibility(VISIBLE);
                notReturnReasonText.setVisibility(GONE);
            } else {
                amountText.setVisibility(GONE);
                priceText.setVisibility(GONE);
                notReturnReasonText.setVisibility(VISIBLE);
                sizeText.setVisibility(GONE);
                notReturnReasonText.setText(product.not_return_message);
            }
        } else {
            priceText.setSingleLine(true);
            priceText.setText(context.getText(R.string.order_detail_pay_price_s)
                    + rmbFlag + NumberFormatUtils.formatString(product.pay_price));
            amountText.setVisibility(VISIBLE);
            notReturnReasonText.setVisibility(GONE);
        }

    }

    /**
     * Only read by setProduct, so it has to be set before that call to have any effect.
     */
    public void setWholeSPUInfo(MYOrderProductInfo wholeSpuProduct) {
        this.wholeSpuProduct = wholeSpuProduct;
    }
}
