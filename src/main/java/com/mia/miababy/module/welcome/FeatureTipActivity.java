package com.mia.miababy.module.welcome;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

/**
 * Overlay that marks a new feature on the screen below. The mark sits at the "top_height" extra,
 * the screen y of the view it points at; a tap anywhere closes it.
 */
@SwipeBackDisabled
public class FeatureTipActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_tip);
        View tipView = findViewById(R.id.feature_tip_mark);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipView.getLayoutParams();
        params.topMargin = getIntent().getIntExtra("top_height", 0);
        tipView.setLayoutParams(params);
        findViewById(R.id.feature_tip_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }
}
