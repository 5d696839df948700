/*
 * Bar of sort options for product search: popularity, sales, price and new goods, plus a
 * has-product toggle. A tap handled in onClick changes the shared sortCondition, logs a
 * filter-click event, and calls the action listener's onRetrySearch. refreshViews then repaints
 * the text colors and pointers from that condition. An XML bitmask chooses which options appear,
 * and selectFirstVisible and resetSortCondition let callers set the condition from code.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 选择筛选条件tab。。。默认的那个。。。包括降序等那个。。。。
 * 
 */
public class SelectionBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Only a price tap can set asc; the other options and resetSortCondition set desc.
	 */
	public enum SortType {
		asc,
		desc
	}
	
	/**
	 * refreshViews highlights one text for normal, sales, price or newGoods, and no text for have
	 * or none.
	 */
	public enum OrderType {
		normal,
		sales,
		price,
		newGoods,
		have,
		none
	}
	
	/**
	 * hava is the has-product selection, toggled against all by the has-product view.
	 */
	public enum SoType {
		all,
		hava
	}
	
	private View popularityView;
	private TextView popularityText;
	private View salesView;
	private TextView salesText;
	private View priceView;
	private TextView priceText;
	private View newGoodsView;
	private TextView newGoodsText;
	/**
	 * 是否有货
	 */
	private View hasProductView;
	
	private ImageView pricePointer;
	private ImageView hasProductPointer;
	private View priceLine;
	
	/**
	 * Public and also returned by getSortCondition, so callers read the current choice straight
	 * from this object, for example inside onRetrySearch.
	 */
	public SortCondition sortCondition = new SortCondition();
	
	private SearchRetryListener actionListener;
	private View popularityDivider;
	private View salesDivider;
	private View newGoodsDivider;
	
	//是否显示分割线
	private boolean dividerVisible;
	
	public SelectionBar(Context context) {
		this(context, null);
	}

	public SelectionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//默认不需要设置选项
		int visibleOptions = -1;
		
		// Attribute 0 is the option bitmask, where -1 (the default) keeps every option; attribute
		// 1 controls the three dividers and defaults to true.
		TypedArray array = context.obtainStyledAttributes(attrs, com.mia.miababy.exp.R.styleable.SelectionBar);
		visibleOptions = array.getInt(0, -1);
		dividerVisible = array.getBoolean(1, true);
		
		inflate(context, R.layout.selection_bar_view, this);
		this.popularityView = this.findViewById(R.id.popularity);
		this.popularityText = (TextView) this.findViewById(R.id.popularity_text);
		this.salesView = this.findViewById(R.id.sales);
		this.salesText = (TextView) this.findViewById(R.id.sales_text);
		this.priceView = this.findViewById(R.id.price);
		this.priceText = (TextView) this.findViewById(R.id.price_text);
		this.pricePointer = (ImageView) this.findViewById(R.id.price_pointer);
		priceLine = findViewById(R.id.priceLine);
		this.newGoodsView = this.findViewById(R.id.newGoods);
		this.newGoodsText = (TextView) this.findViewById(R.id.newGoods_text);
		this.hasProductView =  this.findViewById(R.id.has_product);
		this.hasProductPointer = (ImageView) this.findViewById(R.id.has_product_pointer);
		this.popularityView.setOnClickListener(this);
		this.salesView.setOnClickListener(this);
		this.priceView.setOnClickListener(this);
		this.hasProductView.setOnClickListener(this);
		this.newGoodsView.setOnClickListener(this);
		
		popularityDivider = this.findViewById(R.id.popularityDivider);
		salesDivider = this.findViewById(R.id.salesDivider);
		newGoodsDivider = this.findViewById(R.id.newGoodsDivider);
		
		refreshViews();

        setVisibleOptions(visibleOptions);
		popularityDivider.setVisibility(dividerVisible ? VISIBLE : GONE);
		salesDivider.setVisibility(dividerVisible ? VISIBLE : GONE);
		newGoodsDivider.setVisibility(dividerVisible ? VISIBLE : GONE);
	}
	
	//****************************************************
	// private methods
	//****************************************************
	
	/**
	 * 根据当前selection的状态,刷新view
	 */
	private void refreshViews() {
		// Exactly one of the four texts takes the selected color when order is normal, sales,
		// price or newGoods.
		int popularityTextColor = this.sortCondition.order == OrderType.normal ? R.color.selection_bar_selected_text_color : R.color.selection_bar_unselected_color;
		int salesTextColor = this.sortCondition.order == OrderType.sales ? R.color.selection_bar_selected_text_color : R.color.selection_bar_unselected_color;
		int priceTextColor = this.sortCondition.order == OrderType.price ? R.color.selection_bar_selected_text_color : R.color.selection_bar_unselected_color;
		int newGoodsTextColor = this.sortCondition.order == OrderType.newGoods ? R.color.selection_bar_selected_text_color : R.color.selection_bar_unselected_color;
		int hasProductPointerResId = this.sortCondition.soType == SoType.all ? R.drawable.selection_bar_hasproduct_unselected : R.drawable.selection_bar_hasproduct_selected;
		
		this.popularityText.setTextColor(DensityUtil.getColor(popularityTextColor));
		this.salesText.setTextColor(DensityUtil.getColor(salesTextColor));
		this.priceText.setTextColor(DensityUtil.getColor(priceTextColor));
		this.newGoodsText.setTextColor(DensityUtil.getColor(newGoodsTextColor));
		this.hasProductPointer.setImageResource(hasProductPointerResId);
		
		// The price pointer is enabled and unselected for asc, disabled and selected for desc, and
		// disabled and unselected when price is not the order.
		if(this.sortCondition.order == OrderType.price) {
			if(this.sortCondition.sort == SortType.asc) {
				this.pricePointer.setEnabled(true);
				this.pricePointer.setSelected(false);
			} else {
				this.pricePointer.setEnabled(false);
				this.pricePointer.setSelected(true);
			}
		} else {
			this.pricePointer.setEnabled(false);
			this.pricePointer.setSelected(false);
		}
		this.hasProductPointer.setImageResource(hasProductPointerResId);
	}
	
	/**
	 * 默认显示最前的view, 并且执行最前的
	 * 优先级 
	 * this.sortCondition.order == OrderType.normal : 1
	 * this.sortCondition.order == OrderType.sales : 2
	 * this.sortCondition.order == OrderType.price : 3
	 * this.sortCondition.order == OrderType.newGoods : 4
	 */
	public final void selectFirstVisible() {
		// The popularity branch only sets the order, with no click and no listener call. The other
		// branches also run onClick through performClick. For sales, the order already matches, so
		// onClick returns early. For price, the tap yields asc unless the sort was already asc, in
		// which case it yields desc. New goods notifies the listener.
		if(this.popularityView.getVisibility() == VISIBLE) {
			this.sortCondition.order = OrderType.normal;
			refreshViews();
		} else if(this.salesView.getVisibility() == VISIBLE) {
			this.sortCondition.order = OrderType.sales;
			refreshViews();
			this.salesView.performClick();
		} else if(this.priceView.getVisibility() == VISIBLE) {
			this.sortCondition.order = OrderType.price;
			refreshViews();
			this.priceView.performClick();
		} else if(this.newGoodsView.getVisibility() == VISIBLE) {
			this.sortCondition.order = OrderType.newGoods;
			refreshViews();
			this.newGoodsView.performClick();
		}
	}
	
	//****************************************************
	// public methods
	//****************************************************
	
	public final void setVisibleOptions(int options) {
		// -1 leaves every option as laid out. Otherwise each clear bit hides one option: bit 0
		// popularity, bit 1 sales, bit 2 price with its line, bit 3 new goods, bit 4 has product.
		// For example, 5 (binary 00101) keeps only popularity and price. A set bit never makes a
		// hidden option visible again.
		if(options != -1) {
			if((options & 1) == 0)
				this.popularityView.setVisibility(GONE);
			
			if((options & 1 << 1) == 0)
				this.salesView.setVisibility(GONE);
			
			if((options & 1 << 2) == 0) {
				this.priceView.setVisibility(GONE);
				priceLine.setVisibility(View.GONE);
			}
			
			if((options & 1 << 3) == 0)
				this.newGoodsView.setVisibility(GONE);
			
			if((options & 1 << 4) == 0)
				//不显示有货view
				this.hasProductView.setVisibility(GONE);
		}
	}
	
	public final void resetSortCondition() {
		// Order none highlights no option and leaves the price pointer neutral; unlike onClick,
		// this does not call the listener.
		this.sortCondition.order = OrderType.none;
		this.sortCondition.sort = SortType.desc;
		this.sortCondition.soType = SoType.all;

		this.refreshViews();
	}
	
	public SortCondition getSortCondition() {
		return this.sortCondition;
	}

	@Override
	public void onClick(View v) {
		TextView selectText = null;
		// 0: no filter event for this click
		int eventType = 0;
		
		switch (v.getId()) {
		case R.id.popularity:
			// Tapping the popularity or sales option that is already selected returns early, with
			// no event, no listener call and no refresh.
			if(this.sortCondition.order != OrderType.normal) this.sortCondition.order = OrderType.normal;
			else return ;
			
			selectText = this.popularityText;
			eventType = 1;
			
			this.sortCondition.sort = SortType.desc;
			break;
			
		case R.id.sales:
			if(this.sortCondition.order != OrderType.sales) this.sortCondition.order = OrderType.sales;
			else return ;
			
			selectText = this.salesText;
			eventType = 2;
			
			this.sortCondition.sort = SortType.desc;
			break;
			
		case R.id.price:
			// Price flips direction only while it is already selected and ascending. For example,
			// from sales a tap gives asc (event 3), a second tap gives desc (event 4), and a third
			// gives asc again.
			this.sortCondition.sort = (this.sortCondition.order == OrderType.price && this.sortCondition.sort == SortType.asc) ? SortType.desc : SortType.asc;
			this.sortCondition.order = OrderType.price;
			
			selectText = this.priceText;
			eventType = this.sortCondition.sort == SortType.asc ? 3 : 4;
			break;
			
		case R.id.has_product:
			// The has-product toggle works independently of order and sort; it logs event 5 when
			// switching to hava and event 6 when switching back to all.
			this.sortCondition.soType = (this.sortCondition.soType == SoType.all) ? SoType.hava : SoType.all;

			selectText = null;
			
			eventType= this.sortCondition.soType == SoType.hava ? 5 : 6;
			break;
			
		case R.id.newGoods:
			// Unlike popularity and sales, new goods has no early return, so repeat taps notify
			// the listener again.
			this.sortCondition.order = OrderType.newGoods;
			
			selectText = this.newGoodsText;
			eventType = 7;
			
			this.sortCondition.sort = SortType.desc;
			break;
			
		default:
			break;
		}
		// Only the handled ids set a non-zero eventType; the default case logs nothing.
		if(eventType != 0) {
			String keyWords = selectText != null ? selectText.getText().toString() : AppInitializer.getApplication().getString(R.string.selection_bar_hasproduct);
			EventTracker.onEventProductFilterClick(eventType);
		}
		
		// The listener runs before refreshViews, so it already sees the new sortCondition, and a
		// click from an unhandled id still reaches this call.
		if(this.actionListener != null) this.actionListener.onRetrySearch();
		
		this.refreshViews();
	}
	
	//****************************************************
	// getters / setters
	//****************************************************
	
	public void setActionListener(SearchRetryListener actionListener) {
		this.actionListener = actionListener;
	}

}
