/*
 * Hosts a CategoryFragment in R.id.container and uses a custom exit animation only when the launch
 * intent sets the "from_home" extra.
 */
package com.mia.miababy.module.category;

import android.os.Bundle;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

@PageTrack
public class CategoryActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish() to replace the default exit
        // animation.
        if (getIntent().getBooleanExtra("from_home", false)) {
            overridePendingTransition(R.anim.activity_none, R.anim.activity_exit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_category);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, CategoryFragment.newInstance()).commit();
        }
    }
}
