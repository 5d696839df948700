/*
 * Screen for one service category: it reads a MYServiceCategory from the "category" extra, shows
 * its name in the header, hides the right header button and places a ServiceCategoryDetailFragment
 * built from the category id into the fragment container.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.virtualservice.home.ServiceCategoryDetailFragment;

@PageTrack
public class ServiceCategoryDetailActivity extends BaseActivity {
    private CommonHeader commonHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_category_detail);
        // The category extra is dereferenced without a check, so callers must supply it.
        MYServiceCategory category = (MYServiceCategory) getIntent().getSerializableExtra("category");
        commonHeader = (CommonHeader) this.findViewById(R.id.common_header);
        commonHeader.getRightButton().setVisibility(View.GONE);
        commonHeader.getTitleTextView().setText(category.category_name);
        BaseFragment fragment = ServiceCategoryDetailFragment.newInstance(category.id);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // replace leaves this fragment as the container's only content.
        fragmentTransaction.replace(R.id.fragment, fragment).commit();
    }
}
