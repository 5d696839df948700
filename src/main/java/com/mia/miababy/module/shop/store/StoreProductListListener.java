/*
 * Writes one page of store products into the activity and then tells the shared product adapter to
 * redraw. Five orderings (normal, sales, new goods, and price in each direction) each keep a
 * loading flag, page counter, total and row list on the activity, and every callback touches only
 * the set for its captured ordering. onStart and onError clear that ordering's loading flag, and
 * onSuccess clears the list on page 1, then appends rows and advances the counter. Toasts for
 * errors and alerts are shown only when no ordering's page counter equals 1.
 */
package com.mia.miababy.module.shop.store;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.utils.AppUtils;

/**
 * Callback for one page of a product list. Each order type, and each price direction, has its own
 * list, page counter and item total. The branch is chosen by the order and sort captured when this
 * listener was built, not by the current selection.
 */
final class StoreProductListListener extends ApiCallback<ActivityProductDto> {

    final StoreMainActivity activity;
    final SelectionBar.OrderType orderType;
    final SelectionBar.SortType sortType;
    /**
     * The page this request asked for; only page 1 clears the list, later pages append to it.
     */
    final int page;

    StoreProductListListener(StoreMainActivity activity, SelectionBar.OrderType orderType, SelectionBar.SortType sortType, int page) {
        this.activity = activity;
        this.orderType = orderType;
        this.sortType = sortType;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // Only this ordering's loading flag is cleared; a price order whose sort is neither desc
        // nor asc clears none.
        if (this.orderType == SelectionBar.OrderType.normal) {
            this.activity.normalLoading = false;
        } else if (this.orderType == SelectionBar.OrderType.sales) {
            this.activity.salesLoading = false;
        } else if (this.orderType == SelectionBar.OrderType.newGoods) {
            this.activity.newGoodsLoading = false;
        } else if (this.orderType == SelectionBar.OrderType.price) {
            if (this.sortType == SelectionBar.SortType.desc) {
                this.activity.priceDescLoading = false;
            } else if (this.sortType == SelectionBar.SortType.asc) {
                this.activity.priceAscLoading = false;
            }
        }

        // The toast shows only when no page counter equals 1; while any list is on its first page
        // the error stays silent here.
        if (this.activity.normalPage != 1 &&
                this.activity.newGoodsPage != 1 &&
                this.activity.salesPage != 1 &&
                this.activity.newGoodsPage != 1 &&
                this.activity.priceDescPage != 1 &&
                this.activity.priceAscPage != 1) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
		ActivityProductDto resultDTO = (ActivityProductDto) baseDTO;
		// A null reply or missing content leaves every list, total and counter as it was and skips
		// the adapter refresh.
		if (resultDTO != null && resultDTO.content != null) {
            if (this.orderType == SelectionBar.OrderType.normal) {
                // The total is updated even when this reply brings no items.
                this.activity.normalTotal = resultDTO.content.total;
                // Clearing on page 1 makes the reply replace the old rows instead of being
                // appended; the page counter itself is not reset here.
                if (this.page == 1) {
                    this.activity.normalProducts.clear();
                }
                // When the list is still empty and showSearch is "2", a part of type 6 is put
                // first. For example, page 1 with showSearch "2" and ten items gives that part
                // followed by the rows made from the ten items. Only this normal branch also sets
                // hasFooter.
                if (this.activity.normalProducts.size() == 0 && "2".equals(resultDTO.content.showSearch)) {
                    this.activity.hasFooter = true;

                    MYStorePart part = new MYStorePart();
                    part.type = 6;
                    this.activity.normalProducts.add(part);
                }
                // The counter advances only when items arrive; with normalPage at 3 and an empty
                // reply it stays 3, and no rows are added.
                if (resultDTO.content.items != null && resultDTO.content.items.size() > 0) {
                    this.activity.normalPage++;
                    this.activity.addProductRows(resultDTO.content.items, this.activity.normalProducts);
                }
            } else if (this.orderType == SelectionBar.OrderType.newGoods) {
                // Same steps as the normal branch against the new-goods fields, but hasFooter is
                // left unchanged.
                this.activity.newGoodsTotal = resultDTO.content.total;
                if (this.page == 1) {
                    this.activity.newGoodsProducts.clear();
                }
                if (this.activity.newGoodsProducts.size() == 0 && "2".equals(resultDTO.content.showSearch)) {
                    MYStorePart part = new MYStorePart();
                    part.type = 6;
                    this.activity.newGoodsProducts.add(part);
                }
                if (resultDTO.content.items != null && resultDTO.content.items.size() > 0) {
                    this.activity.newGoodsPage++;
                    this.activity.addProductRows(resultDTO.content.items, this.activity.newGoodsProducts);
                }
            } else if (this.orderType == SelectionBar.OrderType.sales) {
                // Same steps again against the sales fields, also leaving hasFooter unchanged.
                this.activity.salesTotal = resultDTO.content.total;
                if (this.page == 1) {
                    this.activity.salesProducts.clear();
                }
                if (this.activity.salesProducts.size() == 0 && "2".equals(resultDTO.content.showSearch)) {
                    MYStorePart part = new MYStorePart();
                    part.type = 6;
                    this.activity.salesProducts.add(part);
                }
                if (resultDTO.content.items != null && resultDTO.content.items.size() > 0) {
                    this.activity.salesPage++;
                    this.activity.addProductRows(resultDTO.content.items, this.activity.salesProducts);
                }
            } else if (this.orderType == SelectionBar.OrderType.price) {
                // The price order splits by sort direction; a sort other than desc or asc updates
                // no list, but the adapter is still notified below.
                if (this.sortType == SelectionBar.SortType.desc) {
                    this.activity.priceDescTotal = resultDTO.content.total;
                    if (this.page == 1) {
                        this.activity.priceDescProducts.clear();
                    }
                    if (this.activity.priceDescProducts.size() == 0 && "2".equals(resultDTO.content.showSearch)) {
                        MYStorePart part = new MYStorePart();
                        part.type = 6;
                        this.activity.priceDescProducts.add(part);
                    }
                    if (resultDTO.content.items != null && resultDTO.content.items.size() > 0) {
                        this.activity.priceDescPage++;
                        this.activity.addProductRows(resultDTO.content.items, this.activity.priceDescProducts);
                    }
                } else if (this.sortType == SelectionBar.SortType.asc) {
                    this.activity.priceAscTotal = resultDTO.content.total;
                    if (this.page == 1) {
                        this.activity.priceAscProducts.clear();
                    }
                    if (this.activity.priceAscProducts.size() == 0 && "2".equals(resultDTO.content.showSearch)) {
                        MYStorePart part = new MYStorePart();
                        part.type = 6;
                        this.activity.priceAscProducts.add(part);
                    }
                    if (resultDTO.content.items != null && resultDTO.content.items.size() > 0) {
                        this.activity.priceAscPage++;
                        this.activity.addProductRows(resultDTO.content.items, this.activity.priceAscProducts);
                    }
                }
            }
            // One notify covers whichever list changed, since every ordering shares
            // productAdapter.
            this.activity.productAdapter.notifyDataSetChanged();
        }
	}

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
        // As in onError, the server alert is shown only when the reply is not null and no page
        // counter equals 1.
        if (baseDTO != null
                && this.activity.normalPage != 1
                && this.activity.newGoodsPage != 1
                && this.activity.salesPage != 1
                && this.activity.newGoodsPage != 1
                && this.activity.priceDescPage != 1
                && this.activity.priceAscPage != 1) {
			AppUtils.showToast(baseDTO.alert);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
        this.activity.listView.onRefreshComplete();
        // progressDialog may be null, so it is dismissed only when present.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // As in onError, only the loading flag for this ordering is cleared.
        if (this.orderType == SelectionBar.OrderType.normal) {
            this.activity.normalLoading = false;
        } else if (this.orderType == SelectionBar.OrderType.sales) {
            this.activity.salesLoading = false;
        } else if (this.orderType == SelectionBar.OrderType.newGoods) {
            this.activity.newGoodsLoading = false;
        } else if (this.orderType == SelectionBar.OrderType.price) {
            if (this.sortType == SelectionBar.SortType.desc) {
                this.activity.priceDescLoading = false;
            } else if (this.sortType == SelectionBar.SortType.asc) {
                this.activity.priceAscLoading = false;
            }
        }
    }
}
