/*
 * Coupon picker opened from checkout. onCreate reads the checkout context from intent extras and
 * builds a list with a manual-entry header and a tips footer. It loads coupons at once if a user
 * is logged in, and otherwise opens the login page first. loadCoupons picks request parameters by
 * checkout type and posts them to /coupon/listUserCoupon/ with UseCouponListCallback. Choosing a
 * coupon returns it under Coupon with RESULT_OK. Cancelling, a successful login or a successful
 * bind reloads the list.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.CouponList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.coupon.CouponActionListener;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity.CheckoutType;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;

public class UseCouponActivity extends BaseActivity implements CouponActionListener {

	boolean directCheckout;
	CheckoutType checkoutType;
	String warehouseId;
	String productId;
	String productSize;
	String grouponId;
	int quantity;
	ArrayList<MYCoupon> coupons;
	UseCouponAdapter couponAdapter;

	TextView footerTipsView;

	static void openBindCoupon(UseCouponActivity activity) {
		// Passes the direct-checkout flag, warehouse, product and size to the bind-coupon page.
		ActivityNavigator.openBindCoupon(activity, true, activity.directCheckout, activity.warehouseId, activity.productId, activity.productSize);
	}

	static void refreshList(UseCouponActivity activity) {
		// Redraws the list from the adapter's current data.
		activity.couponAdapter.notifyDataSetChanged();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		if (null != mHeader){
			mHeader.getTitleTextView().setText(getString(R.string.shopping_checkout_use_coupon));
			mHeader.getRightContainer().setVisibility(View.GONE);
		}
	}

	private void loadCoupons() {
		this.showProgressLoading();
		boolean isDirectCheckout = this.directCheckout;
		CheckoutType checkouType = this.checkoutType;
		String warehouseId = this.warehouseId;
		String productId = this.productId;
		String productSize = this.productSize;
		String grouponId = this.grouponId;
		int quantity = this.quantity;

		UseCouponListCallback callback = new UseCouponListCallback(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Group-buy and free group-buy orders send checkout_type 8 with item, size, groupon id and
		// quantity. quantity is the only value put as an Integer rather than a String.
		if (CheckoutType.GroupOnProduct == checkouType || CheckoutType.GrouponFree == checkouType) { // 团购订单去请求团购的优惠券列表
			params.put("checkout_type", "8");
			params.put("item_id", productId);
			params.put("item_size", productSize);
			params.put("groupon_id", grouponId);
			params.put("quantity", quantity);
		} else if (CheckoutType.Product == checkouType) {
			// 普通订单去请求普通订单的优惠券列表
			params.put("checkout_type", "1");
			// Cart orders send checkout_type 1, and add warehouse_id only when it is non-empty.
			if (!TextUtils.isEmpty(warehouseId)) {
				params.put("warehouse_id", warehouseId);
			}
		} else if (isDirectCheckout) {
			// 直接购买去请求直接购买的订单的优惠券列表
			params.put("checkout_type", "2");
			// Reached only when the type is neither group-buy nor Product, e.g. a null type with
			// isDirectCheckout true sends checkout_type 2.
			params.put("item_id", productId);
			params.put("item_size", productSize);
		}
		// If no branch matched, params is empty and the request carries no checkout_type.
		CouponApi.requestWithParams("/coupon/listUserCoupon/", CouponList.class, callback, params);
	}

	@Override
	public final void onCouponSelected(MYCoupon coupon) {
		// The launch intent is reused as the result data, carrying the chosen coupon.
		Intent intent = this.getIntent();
		intent.putExtra("Coupon", coupon);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public final void onCancel() {
		// Cancelling reloads the list instead of closing the screen.
		this.loadCoupons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; a cancelled login leaves the list without a load.
		if (resultCode == RESULT_OK) {
			if (requestCode == ActivityNavigator.REQUEST_LOGIN) {
				this.loadCoupons(); // 登录完成后也要加载优惠券
			} else if (requestCode == ActivityNavigator.REQUEST_BIND_COUPON) {
				this.loadCoupons();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_usecoupon);

		this.directCheckout = this.getIntent().getBooleanExtra("isDirectCheckout", false);
		String checkoutTypeString = this.getIntent().getStringExtra("CheckOutType");

		// checkoutType stays null when the extra is absent. A non-empty string that names no
		// CheckoutType constant makes valueOf throw IllegalArgumentException.
		if (!TextUtils.isEmpty(checkoutTypeString))
			this.checkoutType = CheckoutType.valueOf(checkoutTypeString);

		this.warehouseId = this.getIntent().getStringExtra("WarehouseID");
		this.productId = this.getIntent().getStringExtra("ProductID");
		this.productSize = this.getIntent().getStringExtra("ProductSize");
		this.grouponId = this.getIntent().getStringExtra("GrouponID");
		// quantity defaults to 0 when the extra is absent.
		this.quantity = this.getIntent().getIntExtra("quantity", 0);

		this.initTitleBar();

		ListView listView = (ListView)this.findViewById(R.id.coupon_list);

		LinearLayout heardLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.usecoupon_header, null);
		// Header and footer are added before setAdapter, which ListView required on platform
		// versions before API 19.
		listView.addHeaderView(heardLayout);
		this.footerTipsView = (TextView)LayoutInflater.from(this).inflate(R.layout.usetips_footer, null);
		listView.addFooterView(this.footerTipsView);
		RelativeLayout manualInputRelative = (RelativeLayout)heardLayout.findViewById(R.id.use_coupon_manual_relativeLayout);
		manualInputRelative.setOnClickListener(new BindCouponClickListener(this));

		this.couponAdapter = new UseCouponAdapter(this);
		listView.setAdapter(this.couponAdapter);

		// Without a session the login page opens, and coupons load once the login result comes
		// back to onActivityResult as REQUEST_LOGIN with RESULT_OK.
		if (!UserSessionApi.isLoggedIn()) {
			ActivityNavigator.openLoginPage(this);
		} else {
			this.loadCoupons();
		}
	}
}
