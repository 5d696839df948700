/*
 * Shows order search results for the keyword in the search_key_word extra by hosting one
 * all-status order list fragment with type "1".
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;

public class OrderSearchResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.search_order_result_layout);
        this.initTitleBar();
        String query = this.getIntent().getStringExtra("search_key_word");
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate. An empty or
        // missing keyword leaves the container empty.
        if (bundle == null && !TextUtils.isEmpty(query)) {
            ProductOrderListInfoFragment orderListFragment = ProductOrderListInfoFragment.newInstance(OrderListTypeStatus.all, "1", query);
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.cart_fragment, orderListFragment)
                    .commit();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initTitleBar() {
        mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        mHeader.getTitleTextView().setText(getString(R.string.order_list_search_title));
    }
}
