/*
 * Feeds one list view from two sources: the decoration rows come first, followed by the product
 * rows of whichever of five lists the sort condition selects. The five lists are passed in by
 * reference and only read here, while decorations and coupons can be swapped through
 * setDecorations. The single sort bar reports to onRetrySearch, which redraws and then passes the
 * new order and direction to the sort-change listener. Each row's type comes from its class and
 * type code, and maps to a view that is built once and rebound when recycled.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYStoreBanner;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.model.MYStoreProduct;
import com.mia.miababy.module.groupon.category.GrouponDoubleProductView;
import com.mia.miababy.module.product.brand.BrandCouponItemView;
import com.mia.miababy.module.product.list.OutletProductsItemView;
import com.mia.miababy.module.search.SearchRetryListener;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.module.search.SortCondition;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * The store page's list: the store's decorations (coupons, banners, recommendation blocks) first,
 * then the product rows of the order that the sort bar has selected. Each order has its own list;
 * a part of type 6 in it is the sort bar.
 */
final class StoreProductAdapter extends BaseAdapter implements SearchRetryListener {

	/**
	 * View type ids must stay within 0 to 7, because getViewTypeCount returns 8.
	 */
	private static final int TYPE_COUPONS = 0;
	private static final int TYPE_BANNERS = 1;
	private static final int TYPE_TITLE = 2;
	private static final int TYPE_SORT_BAR = 3;
	private static final int TYPE_TWO_COLUMN = 4;
	private static final int TYPE_THREE_COLUMN = 5;
	private static final int TYPE_PRODUCTS = 6;
	private static final int TYPE_GROUPON = 7;

	private final Context context;
	/**
	 * May be null; getDecorationCount treats null as zero decorations.
	 */
	private ArrayList<MYData> decorations;
	/**
	 * Starts empty so bindCoupons can loop before setDecorations supplies real coupons.
	 */
	private ArrayList<MYCoupon> coupons = new ArrayList<MYCoupon>();
	/**
	 * These five lists are kept by reference, so changes made to them elsewhere show here on the
	 * next redraw.
	 */
	private final ArrayList<MYData> normalProducts;
	private final ArrayList<MYData> salesProducts;
	private final ArrayList<MYData> newGoodsProducts;
	private final ArrayList<MYData> priceDescProducts;
	private final ArrayList<MYData> priceAscProducts;
	private final SelectionBar selectionBar;
	private OnSortChangeListener sortChangeListener;

	StoreProductAdapter(Context context, ArrayList<MYData> decorations, ArrayList<MYData> normalProducts,
			ArrayList<MYData> salesProducts, ArrayList<MYData> newGoodsProducts, ArrayList<MYData> priceDescProducts,
			ArrayList<MYData> priceAscProducts) {
		this.context = context;
		this.decorations = decorations;
		this.normalProducts = normalProducts;
		this.salesProducts = salesProducts;
		this.newGoodsProducts = newGoodsProducts;
		this.priceDescProducts = priceDescProducts;
		this.priceAscProducts = priceAscProducts;
		// One sort bar instance serves every sort-bar row, so its selection survives scrolling and
		// recycling.
		this.selectionBar = new SelectionBar(context);
		// popularity, sales, price and new goods; a store has no in-stock filter
		this.selectionBar.setVisibleOptions(15);
		// The bar's actions arrive at onRetrySearch.
		this.selectionBar.setActionListener(this);
	}

	final void setOnSortChangeListener(OnSortChangeListener listener) {
		this.sortChangeListener = listener;
	}

	/**
	 * Nothing is redrawn here; the new rows appear only after notifyDataSetChanged.
	 */
	final void setDecorations(ArrayList<MYData> decorations, ArrayList<MYCoupon> coupons) {
		this.decorations = decorations;
		this.coupons = coupons;
	}

	/**
	 * Puts the sort bar back on the default order, as a reload starts from it.
	 */
	final void reset() {
		selectionBar.resetSortCondition();
		selectionBar.selectFirstVisible();
	}

	final SortCondition getSortCondition() {
		return selectionBar.getSortCondition();
	}

	@Override
	public final void onRetrySearch() {
		SortCondition condition = selectionBar.getSortCondition();
		// Redraws before notifying, so the list for the new order is shown while its data is
		// requested.
		notifyDataSetChanged();
		if (sortChangeListener != null) {
			sortChangeListener.onSortChanged(condition.order, condition.sort);
		}
	}

	private ArrayList<MYData> getProducts() {
		SortCondition condition = selectionBar.getSortCondition();
		if (condition.order == SelectionBar.OrderType.sales) {
			return salesProducts;
		} else if (condition.order == SelectionBar.OrderType.newGoods) {
			return newGoodsProducts;
		} else if (condition.order == SelectionBar.OrderType.price) {
			// Price with any sort other than asc uses the descending list.
			return condition.sort == SelectionBar.SortType.asc ? priceAscProducts : priceDescProducts;
		}
		return normalProducts;
	}

	private int getDecorationCount() {
		return decorations == null ? 0 : decorations.size();
	}

	@Override
	public final int getCount() {
		// For example, 3 decorations plus 10 rows in the selected list give 13 rows.
		return getDecorationCount() + getProducts().size();
	}

	@Override
	public final MYData getItem(int position) {
		int decorationCount = getDecorationCount();
		// Positions past the decorations are shifted down; with 3 decorations, position 5 reads
		// product index 2.
		return position < decorationCount ? decorations.get(position) : getProducts().get(position - decorationCount);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// One for each of the eight TYPE_ ids.
		return 8;
	}

	@Override
	public final int getItemViewType(int position) {
		MYData item = getItem(position);
		if (item instanceof MYStoreBanner) {
			// A banner of type 0 becomes the coupon block, which binds from the coupons field and
			// not from the banner itself.
			return ((MYStoreBanner) item).type == 0 ? TYPE_COUPONS : TYPE_BANNERS;
		} else if (item instanceof MYStorePart) {
			// A part of type 6 marks where the sort bar sits; every other part is a title row.
			return ((MYStorePart) item).type == 6 ? TYPE_SORT_BAR : TYPE_TITLE;
		}
		// Anything else is cast to MYStoreProduct. Type 2 gives two columns, 3 gives three, 9
		// gives groupon, and any other code gives the two-per-row product view.
		switch (((MYStoreProduct) item).type) {
			case 2:
				return TYPE_TWO_COLUMN;
			case 3:
				return TYPE_THREE_COLUMN;
			case 9:
				return TYPE_GROUPON;
			default:
				return TYPE_PRODUCTS;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		MYData item = getItem(position);
		// The shared sort bar is returned directly, and convertView is ignored for it.
		if (type == TYPE_SORT_BAR) {
			return selectionBar;
		}
		View view = convertView;
		// A recycled view already matches this type, because the list only hands back views of the
		// same view type.
		if (view == null) {
			view = createView(type);
		}
		switch (type) {
			case TYPE_COUPONS:
				bindCoupons((LinearLayout) view);
				break;
			case TYPE_BANNERS:
				bindBanners((LinearLayout) view, ((MYStoreBanner) item).banners);
				break;
			case TYPE_TITLE:
				((TextView) view).setText(((MYStorePart) item).name);
				break;
			case TYPE_TWO_COLUMN: {
				// productList needs at least one item; slots beyond its size are passed as null.
				ArrayList list = ((MYStoreProduct) item).productList;
				((RecommendTwoColumnView) view).setProducts((MYProductInfo) list.get(0),
						list.size() > 1 ? (MYProductInfo) list.get(1) : null);
				break;
			}
			case TYPE_THREE_COLUMN: {
				ArrayList list = ((MYStoreProduct) item).productList;
				((RecommendThreeColumnView) view).setProducts((MYProductInfo) list.get(0),
						list.size() > 1 ? (MYProductInfo) list.get(1) : null,
						list.size() > 2 ? (MYProductInfo) list.get(2) : null);
				break;
			}
			case TYPE_GROUPON: {
				ArrayList list = ((MYStoreProduct) item).productList;
				((GrouponDoubleProductView) view).setData((GrouponProductInfo) list.get(0),
						list.size() > 1 ? (GrouponProductInfo) list.get(1) : null);
				break;
			}
			default: {
				ArrayList list = ((MYStoreProduct) item).productList;
				((OutletProductsItemView) view).setProducts((MYProductInfo) list.get(0),
						list.size() > 1 ? (MYProductInfo) list.get(1) : null);
				break;
			}
		}
		return view;
	}

	/**
	 * Views are built in code, not inflated; a title row gets 12dp padding and 15sp dark grey
	 * text.
	 */
	private View createView(int type) {
		switch (type) {
			case TYPE_COUPONS:
			case TYPE_BANNERS: {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				return layout;
			}
			case TYPE_TITLE: {
				TextView title = new TextView(context);
				int padding = DensityUtil.dpToPx(12.0f);
				title.setPadding(padding, padding, padding, padding);
				title.setTextSize(15.0f);
				title.setTextColor(0xff333333);
				return title;
			}
			case TYPE_TWO_COLUMN:
				return new RecommendTwoColumnView(context);
			case TYPE_THREE_COLUMN:
				return new RecommendThreeColumnView(context);
			case TYPE_GROUPON:
				return new GrouponDoubleProductView(context);
			default:
				return new OutletProductsItemView(context);
		}
	}

	// two coupons per row
	private void bindCoupons(LinearLayout layout) {
		// Rows are rebuilt on every bind, because a recycled container still holds the previous
		// rows.
		layout.removeAllViews();
		for (int index = 0; index < coupons.size(); index += 2) {
			BrandCouponItemView row = new BrandCouponItemView(context);
			row.setCoupons(coupons.get(index), index + 1 < coupons.size() ? coupons.get(index + 1) : null);
			// Flags the first and last rows. With 5 coupons the rows start at 0, 2 and 4; index 4
			// is last because 4 + 2 >= 5.
			row.setContainerPadding(index == 0, index + 2 >= coupons.size());
			layout.addView(row);
		}
	}

	// one full-width image per banner, opening its link when tapped
	private void bindBanners(LinearLayout layout, ArrayList<MYBannerInfo> banners) {
		// Cleared first for the same recycling reason; a null list leaves the block empty.
		layout.removeAllViews();
		if (banners == null) {
			return;
		}
		for (final MYBannerInfo banner : banners) {
			SimpleDraweeView imageView = new SimpleDraweeView(context);
			// Without a picture the view gets no aspect ratio or image, but tapping it still opens
			// the link.
			if (banner.pic != null) {
				imageView.setAspectRatio(banner.pic.getAspectRatio());
				ImageLoader.display(banner.pic.getUrl(), imageView);
			}
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityNavigator.openUrl(context, banner.url);
				}
			});
			layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
