/*
 * Confirmation screen shown after a trial application succeeds; its find-more button leads to the
 * trial center through FindMoreClickListener.
 */
package com.mia.miababy.module.trial.apply;

import android.os.Bundle;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

/**
 * 提交试用申请成功
 */
public class TrialCompleteApplicationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.trial_complete_application_activity);

        findViewById(R.id.trial_complete_application_findmore).setOnClickListener(new FindMoreClickListener(this));
    }

}
