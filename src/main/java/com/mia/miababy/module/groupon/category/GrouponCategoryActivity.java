/*
 * Screen for a single group-buy category. The category id and name come from the id and name query
 * parameters of a deep-link URI, or from intent extras when there is no URI. The name becomes the
 * title. The screen hosts a GrouponCategoryFragment created with isFirstCategory false. The right
 * title button opens the order list or the login page, and tapping the title bar opens the
 * group-buy home screen.
 */
package com.mia.miababy.module.groupon.category;

import android.net.Uri;
import android.os.Bundle;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

@PageTrack
public class GrouponCategoryActivity extends BaseActivity {

    private String categoryId;
    private String categoryName;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(this.categoryName);

        int padding = DensityUtil.dpToPx(10);
        mHeader.getRightContainer().setPadding(0, 0, padding, 0);
        mHeader.getRightButton().setBackgroundResource(R.drawable.groupon_home_my);
        mHeader.getRightButton().setOnClickListener(new MyGrouponClickListener(this));

        mHeader.setOnClickListener(new HeaderClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_category_product_activity);

        Uri uri = getIntent().getData();
        if(uri != null) {
            this.categoryId = uri.getQueryParameter("id");
            this.categoryName = uri.getQueryParameter("name");
        } else {
            this.categoryId = this.getIntent().getStringExtra("groupon_category_id");
            this.categoryName = this.getIntent().getStringExtra("groupon_category_name");
        }
        // Called after the id and name have been read, so the title shows the category name.
        this.initTitleBar();

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            GrouponCategoryFragment f = GrouponCategoryFragment.newInstance(this.categoryId, false);
			// Allowing state loss makes the commit go through even after the state has been saved,
			// instead of throwing.
			this.getSupportFragmentManager().beginTransaction().add(R.id.container, f).commitAllowingStateLoss();
        }
    }
}
