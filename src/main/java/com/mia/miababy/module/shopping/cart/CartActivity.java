/*
 * Full-screen, untitled host for ShoppingCartFragment, marked with PageTrack and with swipe-back
 * disabled.
 */
package com.mia.miababy.module.shopping.cart;

import android.os.Bundle;
import android.view.Window;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

@PageTrack
@SwipeBackDisabled
public class CartActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_productcart);
        // After a recreation the fragment manager restores the existing fragment, so adding
        // another one would stack a duplicate.
        if (savedInstanceState == null) {
            this.initFragment();
        }
	}

    private void initFragment() {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        this.getSupportFragmentManager().beginTransaction().add(R.id.cart_fragment, fragment).commit();
    }
}
