/*
 * Flattens the cart's stores, promotion groups, product rows and invalid items into one list of
 * MYData, then adds recommended products two per row after them. setCartData builds that list and
 * stamps each row with its store, promotion, position and countdown deadline. getItemViewType
 * picks a type from the item's class and flags, createItemView builds the matching holder and
 * keeps it as the view's tag, and bindItemView reads it back and fills it. Each holder gets
 * cartCallback, so user actions go back to the host. Recommended products arrive in pages through
 * addRecommendProducts and are counted after the cart items by getCount.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYCartStoreItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class CartListAdapter extends OrderListBaseAdapter implements NewerActivityCallback {
    /**
     * Receives the actions from bound holders; bindItemView hands it to each holder as it stands,
     * so set it before the list binds.
     */
    public CartActionCallback cartCallback;
    public Context context;
    public RecommendProductContent recommendContent;
    /**
     * Latest NewerActivityHolder reported through onItemCreated; triggerLoadMore stops its
     * countdown.
     */
    private NewerActivityHolder cartListener;
    /**
     * Last row seen from a store with is_free == 1 during setCartData; it is not reset at the
     * start of that method, so it keeps an earlier value when new data has no free store.
     */
    private MYCartRow freeRow;
    /**
     * Cart entries in display order; positions at or past its size belong to recommended products.
     */
    public ArrayList<MYData> items = new ArrayList<>();
    /**
     * Recommended products loaded so far, appended page by page; null until the first page
     * arrives.
     */
    public ArrayList<MYProductInfo> productInfos;
    /**
     * Must be 0 or 1, because clickSourceIds has two entries.
     */
    private int sourceType;
    // Click source ids of recommended products, indexed by sourceType
    private static final int[] clickSourceIds = {2032, 2053};

    public CartListAdapter(Context context, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    /**
     * Positions past items are recommend rows (4). For a cart row the checks run invalid, then
     * gift, then free, so a row that is both invalid and a gift shows as invalid (3). Any other
     * MYData subtype returns 0.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position < this.items.size()) {
            MYData item = this.items.get(position);
            if (item instanceof MYCartItemGroup) {
                return 0;
            }
            if (item instanceof MYCartRow) {
                boolean invalid = ((MYCartRow) item).isInvalidProduct;
                boolean isFree = ((MYCartRow) item).is_free == 1;
                boolean isGift = ((MYCartRow) item).is_gift == 1;
                if (invalid) {
                    return 3;
                }
                if (isGift) {
                    return 5;
                }
                if (isFree) {
                    return 6;
                }
                return 1;
            }
            if (item instanceof MYCartStoreItem) {
                return 2;
            }
            if (item instanceof CartInvalidTitleData) {
                return 7;
            }
            if (item instanceof CartBannerData) {
                return 8;
            }
            return 0;
        }
        return 4;
    }

    /**
     * Must stay one above the largest type getItemViewType returns, which is 8.
     */
    @Override
    public final int getViewTypeCount() {
        return 9;
    }

    /**
     * The holder is stored as the view's tag so bindItemView can fetch it when the view is reused;
     * the type-8 empty-cart view gets no tag, and bindItemView has no case for it.
     */
    @Override
    public final View createItemView(int position) {
        View view = null;
        switch (getItemViewType(position)) {
            case 0:
                PromotionViewHolder promotionViewHolder = new PromotionViewHolder(this.context);
                view = promotionViewHolder.getView();
                view.setTag(promotionViewHolder);
                break;
            case 1:
                CartProductHolder cartProductHolder = new CartProductHolder(this.context);
                view = cartProductHolder.getView();
                view.setTag(cartProductHolder);
                break;
            case 2:
                StoreWarehouseView storeWarehouseView = new StoreWarehouseView(this.context);
                view = storeWarehouseView.getWholeView();
                view.setTag(storeWarehouseView);
                break;
            case 3:
                InvalidProductHolder invalidProductHolder = new InvalidProductHolder(this.context);
                view = invalidProductHolder.getView();
                view.setTag(invalidProductHolder);
                break;
            case 4:
                RecommendProductViewHolder recommendProductViewHolder = new RecommendProductViewHolder(this.context);
                view = recommendProductViewHolder.getView();
                view.setTag(recommendProductViewHolder);
                break;
            case 5:
                GiftProductItemView giftProductItemView = new GiftProductItemView(this.context);
                view = giftProductItemView.getView();
                view.setTag(giftProductItemView);
                break;
            case 6:
                NewerActivityHolder newerActivityHolder = new NewerActivityHolder(this.context, this);
                view = newerActivityHolder.getView();
                view.setTag(newerActivityHolder);
                break;
            case 7:
                InvalidClearItemHolder invalidClearItemHolder = new InvalidClearItemHolder(this.context);
                view = invalidClearItemHolder.getView();
                view.setTag(invalidClearItemHolder);
                break;
            case 8:
                view = new EmptyCartView(this.context).getWholeView();
                break;
        }
        return view;
    }

    public final MYCartRow getFreeRow() {
        return this.freeRow;
    }

    /**
     * Each case casts the tag set by createItemView, and the item at position, to the classes
     * getItemViewType checked for that type.
     */
    @Override
    public final void bindItemView(int position, View convertView) {
        switch (getItemViewType(position)) {
            case 0:
                PromotionViewHolder promotionViewHolder = (PromotionViewHolder) convertView.getTag();
                MYCartItemGroup itemGroup = (MYCartItemGroup) this.items.get(position);
                promotionViewHolder.bind(itemGroup, position);
                promotionViewHolder.setListener(this.cartCallback);
                break;
            case 1:
                CartProductHolder cartProductHolder = (CartProductHolder) convertView.getTag();
                MYCartRow cartRow = (MYCartRow) this.items.get(position);
                cartProductHolder.bind(cartRow, cartRow.belong_promotion);
                cartProductHolder.bindListener(this.cartCallback);
                bindLongClick(cartProductHolder.getView(), cartRow);
                // The divider under a product row is hidden when the row is the last cart item or
                // the next item starts a new store, whose header shows its own top line.
                if (position + 1 >= this.items.size() || this.items.get(position + 1) instanceof MYCartStoreItem) {
                    cartProductHolder.setBottomLineVisibility(View.GONE);
                    break;
                } else {
                    cartProductHolder.setBottomLineVisibility(View.VISIBLE);
                    break;
                }
            case 2:
                StoreWarehouseView storeWarehouseView = (StoreWarehouseView) convertView.getTag();
                storeWarehouseView.setStoreInfo((MYCartStoreItem) this.items.get(position));
                storeWarehouseView.setCartItemChangeListener(this.cartCallback);
                // Only a store header at the very top of the list drops its top line.
                if (position == 0) {
                    storeWarehouseView.setTopLineVisibility(View.GONE);
                    break;
                } else {
                    storeWarehouseView.setTopLineVisibility(View.VISIBLE);
                    break;
                }
            case 3:
                InvalidProductHolder invalidProductHolder = (InvalidProductHolder) convertView.getTag();
                invalidProductHolder.bind((MYCartRow) this.items.get(position));
                invalidProductHolder.setListener(this.cartCallback);
                break;
            case 4:
                RecommendProductViewHolder recommendProductViewHolder = (RecommendProductViewHolder) convertView.getTag();
                // Recommend row r, counted from the first position after items, shows products 2r
                // and 2r+1. With 10 cart items and 5 products, position 12 is row 2: index 4 fills
                // the first slot, and the second is null because index 5 is past the end.
                int productSize = this.productInfos.size();
                int titleIndex = this.items.size() + 0;
                boolean firstPosition = position == titleIndex;
                int index = ((position - this.items.size()) * 2) + 0;
                MYProductInfo product1 = this.productInfos.get(index);
                MYProductInfo product2 = index + 1 < productSize ? this.productInfos.get(index + 1) : null;
                recommendProductViewHolder.bindProducts(product1, product2);
                // Every product's click params use the ids of the newest recommend page, and the
                // product's index in productInfos as its position.
                int trackSourceId = clickSourceIds[this.sourceType];
                String expId = this.recommendContent.exp_id;
                String recId = this.recommendContent.recs_id;
                String sku = this.recommendContent.sku;
                String ruuid = this.recommendContent.ruuid;
                recommendProductViewHolder.bindClickParams(new ProductClickParam(trackSourceId, index, product1.getId(), expId, recId, sku, product1.model_id, ruuid, product1.srank), product2 != null ? new ProductClickParam(trackSourceId, index + 1, product2.getId(), expId, recId, sku, product2.model_id, ruuid, product2.srank) : null);
                // Only the first recommend row carries the section title; later rows clear it
                // because views are reused.
                if (firstPosition) {
                    recommendProductViewHolder.setTitle(this.recommendContent.title);
                    break;
                } else {
                    recommendProductViewHolder.setTitle(null);
                    break;
                }
            case 5:
                GiftProductItemView giftProductItemView = (GiftProductItemView) convertView.getTag();
                MYCartRow giftRow = (MYCartRow) this.items.get(position);
                giftProductItemView.bind(giftRow);
                giftProductItemView.setListener(this.cartCallback);
                bindLongClick(giftProductItemView.getView(), giftRow);
                break;
            case 6:
                NewerActivityHolder newerActivityHolder = (NewerActivityHolder) convertView.getTag();
                newerActivityHolder.bind((MYCartRow) this.items.get(position));
                newerActivityHolder.bindListener(this.cartCallback);
                break;
            case 7:
                InvalidClearItemHolder invalidClearItemHolder = (InvalidClearItemHolder) convertView.getTag();
                invalidClearItemHolder.setListener(this.cartCallback);
                break;
        }
    }

    /**
     * Installs a fresh listener on each bind so a reused view acts on the row it now shows, not
     * the one it showed before.
     */
    private void bindLongClick(View view, MYCartRow cartItem) {
        view.setOnLongClickListener(new CartRowLongClickListener(this, cartItem));
    }

    /**
     * Maps the long-press menu index to an action: 0 calls collectItem, 1 calls deleteRow, and any
     * other index is ignored.
     */
    static void onRowMenuClick(CartListAdapter adapter, int which, MYCartRow cartRow) {
        if (which == 0) {
            CartRowActions.collectItem(cartRow, adapter.cartCallback);
        } else if (which == 1) {
            CartRowActions.deleteRow(adapter.context, cartRow, adapter.cartCallback);
        }
    }

    /**
     * Replaces recommendContent with the newest page, whose ids then apply to all click params,
     * and appends its products; content.productInfos must be non-null, which CartRecommendCallback
     * checks before calling.
     */
    public final void addRecommendProducts(RecommendProductContent recommendContent) {
        this.recommendContent = recommendContent;
        if (this.productInfos == null) {
            this.productInfos = new ArrayList<>();
        }
        this.productInfos.addAll(recommendContent.productInfos);
    }

    @Override
    public final void onItemCreated(NewerActivityHolder cartListener) {
        this.cartListener = cartListener;
    }

    /**
     * Rebuilds items from scratch. Each store with groups adds a store header when is_special and
     * is_free are both 0. Then each group adds a promotion header when it has a promotion and the
     * store is not special and is either not free or has free_show set. The group's rows follow,
     * and the invalid rows come last under one title item.
     */
    public final void setCartData(ArrayList<MYCartStoreItem> cartStoreItems, ArrayList<MYCartRow> cartStoreInvalidItems) {
        this.items.clear();
        if (cartStoreItems != null && !cartStoreItems.isEmpty()) {
            Iterator<MYCartStoreItem> storeItemIterator = cartStoreItems.iterator();
            while (storeItemIterator.hasNext()) {
                MYCartStoreItem storeItem = storeItemIterator.next();
                // A store with a null or empty group list adds nothing, not even its header.
                if (storeItem.item_group != null && !storeItem.item_group.isEmpty()) {
                    if (storeItem.is_special == 0 && storeItem.is_free == 0) {
                        this.items.add(storeItem);
                    }
                    for (int g = 0; g < storeItem.item_group.size(); g++) {
                        MYCartItemGroup data = storeItem.item_group.get(g);
                        if (data.promotion != null) {
                            data.storeID = storeItem.store_id;
                            data.isGift = storeItem.isGiftProduct();
                            // Records the group's index within its store in promotion.positon.
                            data.promotion.positon = g;
                            if (storeItem.is_special != 1 && (storeItem.is_free != 1 || storeItem.free_show != 0)) {
                                this.items.add(data);
                            }
                        }
                        // data.items must be non-null. Rows are added whether or not the group had
                        // a promotion, and a group without one leaves belong_promotion null on its
                        // rows.
                        for (int r = 0; r < data.items.size(); r++) {
                            MYCartRow row = data.items.get(r);
                            row.belong_promotion = data.promotion;
                            row.storeID = storeItem.store_id;
                            row.position = r;
                            // Treats remain_time as seconds and turns it into a deadline on the
                            // elapsedRealtime clock: remain_time 90 at elapsedRealtime 5000 gives
                            // 95000.
                            row.endCountDownTime = (row.remain_time * 1000) + SystemClock.elapsedRealtime();
                            // Copies the store's free flag to the row as exactly 0 or 1;
                            // getItemViewType uses it to choose type 6.
                            row.is_free = storeItem.is_free != 1 ? 0 : 1;
                            if (storeItem.is_free == 1) {
                                this.freeRow = row;
                            }
                            this.items.add(row);
                        }
                    }
                }
            }
        }
        if (cartStoreInvalidItems != null && !cartStoreInvalidItems.isEmpty()) {
            // One title item (type 7) precedes the invalid rows and is added only when there is at
            // least one of them.
            this.items.add(new CartInvalidTitleData(this));
            for (int i = 0; i < cartStoreInvalidItems.size(); i++) {
                MYCartRow item = cartStoreInvalidItems.get(i);
                item.isInvalidProduct = true;
                item.position = i;
                // Only the last invalid row gets isLastInvalid: with 3 rows, i = 2 qualifies
                // because 2 >= 3 - 1.
                if (i >= cartStoreInvalidItems.size() - 1) {
                    item.isLastInvalid = true;
                } else {
                    item.isLastInvalid = false;
                }
                this.items.add(item);
            }
        }
    }

    /**
     * Stops the countdown of the stored NewerActivityHolder if there is one; nothing is loaded
     * here.
     */
    public final void triggerLoadMore() {
        if (this.cartListener != null) {
            this.cartListener.stopCountdown();
        }
    }

    /**
     * Returns the index in items of the first row with is_seckill == 1, or -1 when there is none;
     * recommend positions are not searched.
     */
    public final int findSeckillPosition() {
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                MYData item = this.items.get(i);
                if ((item instanceof MYCartRow) && ((MYCartRow) item).is_seckill == 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Cart items plus one row per two recommended products, rounded up: 10 items and 5 products
     * give 10 + (5 + 1) / 2 = 13.
     */
    @Override
    public final int getCount() {
        int count = this.items.size();
        if (this.recommendContent != null && this.productInfos != null && !this.productInfos.isEmpty()) {
            return ((this.productInfos.size() + 1) / 2) + count;
        }
        return count;
    }
}
