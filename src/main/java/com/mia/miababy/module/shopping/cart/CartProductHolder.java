/*
 * Builds and fills one cart product row. It inflates a layout and hands the header, message and
 * promotion areas to sub-holders. It shows the joined item messages or a free message, a mibean
 * exchange button and divider lines. bind must run before any click, because onClick and the
 * delete dialog read cartRow. bindListener passes one callback to every sub-holder and registers
 * this holder for the zero-amount event. Tapping the mibean button sends the opposite of the bound
 * exchange state to the server, and MiBeanExchangeCallback reports the new cart. Reaching zero
 * quantity opens a delete confirmation whose listeners read this holder's context, cartRow,
 * listener and messageBlock.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYItemMessageInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.HashMap;

public final class CartProductHolder implements View.OnClickListener, BuyAmountView.BuyAmountZeroListener {

    /**
     * Package-visible because ConfirmDeleteClickListener and MiBeanExchangeCallback read it.
     * onClick casts it to BaseActivity, so it must be one.
     */
    Context context;
    private View itemView;

    private CartItemViewHolder headerBlock;
    private TextView productInfoView;
    CartItemHolder messageBlock;
    private PromotionHolder promotionBlock;

    private RelativeLayout mibeanLayout;
    private TextView mibeanLabel;
    private TextView mibeanValue;
    private TextView mibeanButton;

    private View bottomLine;

    private View rowBottomLine;
    private View rowTopLine;

    CartActionCallback listener;

    /**
     * isExchange from the last bound row that had a mibean. A value of 0 shows the pink button and
     * makes the next tap send 1; any other value shows the grey button and sends 0. It is not
     * reset when a row without a mibean is bound.
     */
    private int exchangeState;

    MYCartRow cartRow;

    public CartProductHolder(Context context) {
        this.context = context;
        // Inflated with no parent, so the root's layout_* attributes are not applied here; callers
        // place the view through getView.
        this.itemView = LayoutInflater.from(context).inflate(R.layout.cart_list_product_item, null);

        // The three sub-holders share itemView and each finds its own child views in it.
        this.headerBlock = new CartItemViewHolder(this.itemView, context);

        this.productInfoView = (TextView) itemView.findViewById(R.id.product_info_textView);

        this.messageBlock = new CartItemHolder(this.itemView, context);
        this.promotionBlock = new PromotionHolder(this.itemView, context);

        this.mibeanLayout = (RelativeLayout) itemView.findViewById(R.id.mi_bean_layout);
        this.mibeanLabel = (TextView) itemView.findViewById(R.id.mibean_exchange_label);
        this.mibeanValue = (TextView) itemView.findViewById(R.id.mibean_exchange_value);
        this.mibeanButton = (TextView) itemView.findViewById(R.id.mibean_btn);

        this.bottomLine = itemView.findViewById(R.id.bottom_line);

        this.rowBottomLine= itemView.findViewById(R.id.row_bottom_line);
        this.rowTopLine = itemView.findViewById(R.id.row_top_line);
        // Only the mibean button uses this listener, so onClick does not check the view id.
        mibeanButton.setOnClickListener(this);
    }

    public final View getView() {
        return this.itemView;
    }

    public final void setBottomLineVisibility(int visibility) {
        this.bottomLine.setVisibility(visibility);
    }

    public final void bind(MYCartRow item, MYPromotion promotion) {
        this.cartRow = item;
        headerBlock.bindData(item);

        // Product messages win over free_message. Example: contents "A" and "B" build "A,B,",
        // which is trimmed to "A,B". A single empty content builds ",", which is trimmed to "" and
        // hides the view.
        if (cartRow.hasProductMessage()) {
            // 遍历item_message显示信息
            StringBuilder sb = new StringBuilder();
            for (MYItemMessageInfo itemMessageInfo : cartRow.item_message) {
                // 添加一个‘，’号
                sb.append(itemMessageInfo.content).append(",");
            }
            String joinedMessages = sb.toString();
            // joinedMessages is a snapshot of sb with the same length, so its last index is sb's
            // trailing comma.
            if (joinedMessages.endsWith(",")) {
                sb = sb.deleteCharAt(joinedMessages.length() - 1);
            }

            if (!TextUtils.isEmpty(sb.toString())) {
                productInfoView.setVisibility(View.VISIBLE);
                productInfoView.setText(sb.toString());
            } else {
                productInfoView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(cartRow.free_message)) {
            productInfoView.setVisibility(View.VISIBLE);
            productInfoView.setText(cartRow.free_message);
        } else {
            productInfoView.setVisibility(View.GONE);
        }

        messageBlock.bind(item);
        promotionBlock.bind(item,promotion);

        // A missing mibean hides the whole exchange block. When it is present, the button style
        // follows isExchange and the label and value come from the server text.
        if (item.mibean != null) {
            mibeanLayout.setVisibility(View.VISIBLE);
            exchangeState = item.mibean.isExchange;
            if (exchangeState == 0) {
                mibeanButton.setText(R.string.shopping_cart_mibean_btn_pink_text);
                mibeanButton.setTextColor(DensityUtil.getColor(R.color.white));
                mibeanButton.setBackgroundResource(R.drawable.cart_mibean_exchange_btn_pink_shape);
            } else {
                mibeanButton.setText(R.string.shopping_cart_mibean_btn_grey_text);
                mibeanButton.setTextColor(DensityUtil.getColor(R.color.Color_999999));
                mibeanButton.setBackgroundResource(R.drawable.cart_mibean_exchange_btn_gray_shape);
            }

            mibeanLabel.setText(item.mibean.preWords);
            mibeanValue.setText(item.mibean.miBeanWords);
        } else {
            mibeanLayout.setVisibility(View.GONE);
        }

        // Every row shows its bottom divider; only the row at position 0 also shows the top one.
        if(this.cartRow.position == 0){
            rowTopLine.setVisibility(View.VISIBLE);
            rowBottomLine.setVisibility(View.VISIBLE);
        } else {
            rowTopLine.setVisibility(View.GONE);
            rowBottomLine.setVisibility(View.VISIBLE);
        }
    }

    public final void bindListener(CartActionCallback listener) {
        this.listener = listener;

        headerBlock.setListener(listener);
        messageBlock.setListener(listener);
        promotionBlock.setListener(listener);
        // The message block calls back into onBuyAmountZero when the amount reaches zero, which
        // opens the delete confirmation.
        messageBlock.setZeroListener(this);
    }


    @Override
    public final void onBuyAmountZero() {
        // Confirm deletes the row through CartRowActions. Cancel only closes the dialog. The
        // dismiss listener calls messageBlock.refresh however the dialog closes, including after
        // confirm.
        MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
        dialog.setMessage(R.string.shopping_cart_delete_product_confirm);
        dialog.setPositiveButton(context.getString(R.string.confirm), new ConfirmDeleteClickListener(this));
        dialog.setNegativeButton(context.getString(R.string.cancel), null);
        dialog.show().setOnDismissListener(new DeleteDialogDismissListener(this));
    }

    @Override
    public final void onClick(View view) {
        // Sends the inverse of the bound state: 0 becomes 1, and anything else becomes 0.
        int isExchange = this.exchangeState == 0 ? 1 : 0;
        ((BaseActivity) context).showProgressLoading();
        String id = cartRow.id;
        MiBeanExchangeCallback callback = new MiBeanExchangeCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("row_id", id);
        params.put("is_exchange", isExchange);
        ShoppingApi.requestWithParams("/cart/mibeanExChange/", ShoppingCartInfo.class, callback, params);
    }
}
