/*
 * Bottom-docked, full-width dialog for choosing a promotion's gift within one cart group. setData
 * builds a fresh GiftListAdapter seeded with the current gift, and taps in the list change only
 * the adapter's selection. Confirm checks that some gift is in stock and that a non-sold-out gift
 * is chosen, then sends the choice to the server and closes. GiftChooseCallback later stores the
 * gift in selectedGift and tells the listener. The context must be a BaseActivity, because confirm
 * casts it to show progress.
 */
package com.mia.miababy.module.shopping.cart;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.util.Iterator;

public final class GiftSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * context, listener and selectedGift are package-visible because GiftChooseCallback reads and
     * writes them.
     */
    Context context;
    
    CartActionCallback listener;
    private ListView listView;
    private ImageView closeButton;
    private TextView confirmButton;
    private GiftListAdapter giftAdapter;

    MYProductInfo selectedGift;
    private MYCartItemGroup group;

    public GiftSelectDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.cart_select_gift_layout);
        this.setCanceledOnTouchOutside(true);
        // Changing this attributes object sets the dialog window to the full screen width.
        this.getWindow().getAttributes().width = DensityUtil.getScreenWidth();
        this.listView = (ListView) this.findViewById(R.id.listview);
        this.closeButton = (ImageView) this.findViewById(R.id.close_btn);
        this.confirmButton = (TextView) this.findViewById(R.id.select_gift_confirm_btn);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }
    
    /**
     * Must be called before confirm is tapped, because the confirm branch reads group directly.
     */
    public final void setData(MYCartItemGroup group, MYProductInfo selectedGift) {
        this.group = group;
        this.selectedGift = selectedGift;
        this.giftAdapter = new GiftListAdapter(this.context);
        this.giftAdapter.selectedGift = selectedGift;
        this.giftAdapter.setGroup(this.group);
        this.listView.setAdapter(this.giftAdapter);
    }

    public final void setListener(CartActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                this.dismiss();
                break;
            case R.id.select_gift_confirm_btn:
                // True when the promotion has no gift left in stock
                boolean allSoldOut = true;
                MYPromotion promotion = this.group.promotion;
                // No promotion or no gift list counts as all sold out, so the user gets the
                // no-more-gifts toast.
                if (promotion == null || promotion.gift_lists == null) {
                    allSoldOut = true;
                } else {
                    Iterator<MYProductInfo> giftIterator = promotion.gift_lists.iterator();
                    while (giftIterator.hasNext()) {
                        if (!giftIterator.next().isSoldOut()) {
                            allSoldOut = false;
                            break;
                        }
                    }
                }
                if (allSoldOut) {
                    AppUtils.showToastRes(R.string.shopping_cart_no_more_gift_choose);
                } else if (this.giftAdapter.selectedGift != null) {
                    if (this.giftAdapter.selectedGift.isSoldOut()) {
                        AppUtils.showToastRes(R.string.shopping_cart_choose_another_gift);
                    } else {
                        MYProductInfo gift = this.giftAdapter.selectedGift;
                        MYPromotion promotion2 = this.group.promotion;
                        String giftId = gift.id;
                        String promotionId = promotion2.id;
                        String itemSize = gift.item_size;
                        ((BaseActivity) this.context).showProgressLoading();
                        ShoppingApi.addGiftToCart("/cart/chooseGift/", giftId, promotionId, itemSize, new GiftChooseCallback(this, gift));
                        this.dismiss();
                    }
                } else {
                    AppUtils.showToastRes(R.string.shopping_cart_choose_gift);
                }
                break;
        }
    }
}
