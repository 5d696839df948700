/*
 * Builds the bottom action bar of a product detail page: customer service, a wish-list or
 * go-to-store button, and a cart entry with a count badge. bindDetail decides which buttons show
 * and which badge style to use from the product and sale info. loadData asks ShoppingApi for the
 * cart count, while setCartAmount and addCartAmount update the badge text. Wish-list and
 * customer-service taps go to the ActionStateListener, and cart taps open the cart page.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class ProductDetailActionView extends FrameLayout implements View.OnClickListener {

	private ActionStateListener actionListener;

	private View bottomBarLayout;
	private TextView customerServiceButton;
	private View customerServiceLine;
	private TextView wishListButton;
	private View cartLayout;
	private TextView cartCount;
    /**
     * Guard for loadData; it is package-visible so the CartCountCallback created in loadData can
     * reset it.
     */
    boolean requesting;
    private View cartView;

    public ProductDetailActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.product_detail_action_bar_bg));
		inflate(context, R.layout.product_detail_action_bar, this);
		this.bottomBarLayout = findViewById(R.id.bottom_bar_function_layout);
		this.customerServiceButton = (TextView) findViewById(R.id.customer_service_button);
		this.customerServiceLine = findViewById(R.id.customer_service_line);
		this.customerServiceButton.setOnClickListener(this);
        this.cartView =  findViewById(R.id.cart);
		this.cartLayout = findViewById(R.id.cart_layout);
		this.cartCount = (TextView) findViewById(R.id.cart_count);
		this.wishListButton = (TextView) findViewById(R.id.add_wish_list);
		this.cartLayout.setOnClickListener(this);
		this.wishListButton.setOnClickListener(this);
		// Starts at 0, which hides the badge until a count arrives.
		this.setCartAmount(0);
	}

	private void setToppickTheme(MYProductDetailSaleInfo saleInfo) {
		boolean hideView = false;
		// Test-sale and cannot-buy toppick items hide the whole bar, and nothing here shows it
		// again; the toppick badge background is set in every case.
		if (saleInfo.toppickTestSale()) {
			hideView = true;
		} else if (saleInfo.toppickNoCanBuy()) {
			hideView = true;
		}

		if (hideView) {
			this.setVisibility(GONE);
		}
		this.cartCount.setBackgroundResource(R.drawable.toppick_product_tab_bar_msg_count);
	}

	public final void loadData() {
		// Calls made while requesting is true are ignored; CartCountCallback clears the flag.
		if ( ! this.requesting) {
			this.requesting = true;
			ShoppingApi.getCartCount(new CartCountCallback(this));
		}
	}

    public final void addCartAmount(int count) {
        String text = this.cartCount.getText().toString();
        // Only a plain number is increased: "5" plus 2 shows 7, but "99+" fails the pattern and
        // stays as it is.
        if (text.matches("^\\d+$")) {
            setCartAmount(Integer.parseInt(text) + count);
        }
    }

	public final void bindDetail(MYProductDetail data, MYProductDetailSaleInfo saleInfo) {
		// Whenever data is non-null, saleInfo and its saleInfo field must also be non-null,
		// because both are used without checks.
		if (data != null) {
			this.customerServiceLine.setVisibility(data.isShowCustomer() ? VISIBLE : GONE);
			this.customerServiceButton.setVisibility(data.isShowCustomer() ? VISIBLE : GONE);
			
			if (data.isShowWish()) {
				this.wishListButton.setText(R.string.product_detail_action_add_wish_list);
				this.wishListButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_product_detail_add_wish_list, 0, 0);
			} else {
				// When wishes are not shown, the button becomes a go-to-store link that is visible
				// only with shopInfo, and the customer-service line follows it, overriding the
				// value set above.
				this.wishListButton.setText(R.string.go_store_button);
				this.wishListButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_product_detail_go_store, 0, 0);
				this.wishListButton.setVisibility(data.shopInfo != null ? VISIBLE : View.GONE);
				this.customerServiceLine.setVisibility(data.shopInfo != null ? VISIBLE : View.GONE);				
			}
			
			if (saleInfo.saleInfo.isToppick()) {
				this.setToppickTheme(saleInfo);
			} else {
				// Non-toppick items always make the bar visible again, undoing a hide from an
				// earlier toppick bind.
				this.setVisibility(VISIBLE);
				this.cartCount.setBackgroundResource(R.drawable.bg_tab_bar_msg_count);
			}
		}
	}
	
	public View getCartLayout() {
		return this.cartLayout;
	}

    public View getCartView() {
        return this.cartView;
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_wish_list:
			// Wish-list taps need no listener, but customer-service taps call the listener without
			// a null check, so set one before that button can be tapped.
			if (this.actionListener != null) {
				this.actionListener.onStateStart();
			}
			break;
		case R.id.customer_service_button:
			this.actionListener.onStateStop();
			break;
		case R.id.cart_layout:
			EventTracker.onEventProductDetailCartClick();
			ActivityNavigator.openCart(getContext());
			break;
		default:
			break;
		}
	}
	
	public void setActionListener(ActionStateListener listener) {
		this.actionListener = listener;
	}

	public void setCartAmount(int amount) {
		// Counts above 99 read "99+", so 120 shows "99+"; zero or a negative count hides the
		// badge.
		this.cartCount.setText(String.valueOf(amount > 99 ? "99+" : amount));
		this.cartCount.setVisibility(amount > 0 ? VISIBLE : View.GONE);
	}
}
