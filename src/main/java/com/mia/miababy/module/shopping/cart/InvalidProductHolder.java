/*
 * Builds and binds one invalid-product row. CartItemViewHolder draws the product part, and this
 * holder adds collect, find-similar and delete buttons plus separator lines whose visibility
 * depends on the row's position among the invalid items. Collect and delete taps go to
 * CartRowActions, while find-similar opens the similar-goods screen with a SimilarProductInfo
 * built from the row. bind must run before any tap, because onClick reads cartRow.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.product.list.similar.SimilarProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class InvalidProductHolder implements View.OnClickListener {

    private Context context;
    private CartActionCallback listener;
    private View itemView;
    /**
     * Draws the shared product part of the row and is built on the same inflated view.
     */
    private CartItemViewHolder productHolder;
    private TextView collectionButton;
    private TextView findSimilarButton;
    private ImageView deleteImage;
    private MYCartRow cartRow;
    private View handleItem;
    private View bottomLine;
    private View rowTopLine;
    private View rowBottomLine;

    public InvalidProductHolder(Context context) {
        this.context = context;
        // Inflated with no parent; the caller adds getView() to its container.
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.cart_invalid_product_item, null);
        this.productHolder = new CartItemViewHolder(this.itemView, context);

        this.collectionButton = (TextView) this.itemView.findViewById(R.id.collection_btn);
        this.findSimilarButton = (TextView) this.itemView.findViewById(R.id.find_similar_btn);
        this.deleteImage = (ImageView) this.itemView.findViewById(R.id.invalid_delete_img);
        this.handleItem = this.itemView.findViewById(R.id.invalid_handle_item);
        this.deleteImage.setOnClickListener(this);
        this.findSimilarButton.setOnClickListener(this);
        this.collectionButton.setOnClickListener(this);
        bottomLine = this.itemView.findViewById(R.id.bottomLine);
        rowBottomLine = this.itemView.findViewById(R.id.row_bottom_line);
        rowTopLine = this.itemView.findViewById(R.id.row_top_line);
    }

    public View getView() {
        return this.itemView;
    }

    public void bind(MYCartRow cartRow) {
        this.cartRow = cartRow;
        this.productHolder.bindData(this.cartRow);
        this.handleItem.setVisibility(View.VISIBLE);
        // Set visible here and then reset by the isLastInvalid check below, so the final state
        // depends only on that flag.
        bottomLine.setVisibility(View.VISIBLE);
        findSimilarButton.setVisibility(this.cartRow.showFindSimilar() ? View.VISIBLE : View.GONE); //设置 "查找相似" 是否显示
        if (cartRow.isLastInvalid) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        // Any position other than 0 hides the top line and keeps the bottom one.
        if (this.cartRow.position == 0) { //第一项显示上下的线
            this.rowTopLine.setVisibility(View.VISIBLE);
            this.rowBottomLine.setVisibility(View.VISIBLE);
        } else {
            rowTopLine.setVisibility(View.GONE);
            rowBottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(CartActionCallback listener) {
        this.listener = listener;
        // The listener is also handed to the inner CartItemViewHolder, so both parts report to the
        // same callback.
        this.productHolder.setListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_btn:
                CartRowActions.collectItem(this.cartRow, this.listener); //点击收藏
                break;
            case R.id.find_similar_btn: //去找相似
                // Carries the row's id, name, picture, sale price and spec text to the
                // similar-goods screen.
                SimilarProductInfo info = new SimilarProductInfo();
                info.id = this.cartRow.item_id;
                info.title = this.cartRow.item_name;
                info.imageUrl = this.cartRow.item_pic;
                info.price = this.cartRow.item_sale_price;
                info.specification = this.cartRow.spec_show;
                ActivityNavigator.openSimilarGoods(this.context, info);
                break;
            case R.id.invalid_delete_img:
                CartRowActions.deleteRow(this.context, this.cartRow, this.listener); //点击删除
                break;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
