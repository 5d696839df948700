/*
 * Asks the user to pick a family state: conceiving, own baby, preparing to conceive, no plan, or
 * skip. Every choice marks the guide as shown. Two choices open another screen, and two send a
 * user_status value through UserProfileApi and close once UserStateUpdateCallback gets data. A due
 * date returned by the screen started with request code 10029 is sent with user_status 2 through
 * UserStateFinishCallback.
 */
package com.mia.miababy.module.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.preferences.AdPagesPrefs;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

@SwipeBackDisabled
public class UserStateGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        this.findViewById(R.id.conceiving).setOnClickListener(this);
        this.findViewById(R.id.own_baby).setOnClickListener(this);
        this.findViewById(R.id.prepare_conceive).setOnClickListener(this);
        this.findViewById(R.id.no_plan).setOnClickListener(this);
        this.findViewById(R.id.skip).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the user stays here and can choose again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10029) {
                String dueDate = data.getStringExtra("due_date");
                showProgressLoading();
                // Sends the returned due date together with status 2 in one request; the activity
                // finishes when the response data arrives.
                UserProfileApi.requestGroup("/home/update_user_info/", BaseDTO.class, new UserStateFinishCallback(this), new ApiParam("due_date", dueDate), new ApiParam("user_status", 2));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave; it only shows a tip so a state must be chosen or skipped.
        AppUtils.showToastRes(R.string.welcome_user_state_tip);
    }

    @Override
    public void onClick(View v) {
        // Recorded before any branch, so it counts even if the follow-up screen or request does
        // not complete.
        AdPagesPrefs.markGuideShown();
        switch (v.getId()) {
            case R.id.conceiving:
                ActivityNavigator.openSettingDueDateDefault(this);
                break;
            case R.id.own_baby:
                // No break: after starting the add-baby screen it falls into skip and finishes
                // this activity.
                ActivityNavigator.openAddBabyInfo(this, (BabyInfo) null);
            case R.id.skip:
                this.finish();
                break;
            case R.id.prepare_conceive:
                // Status 3 is sent for "prepare_conceive" and status 6 for "no_plan".
                updateUserStatus(3);
                break;
            case R.id.no_plan:
                updateUserStatus(6);
                break;
        }
    }

    /**
     * Shows the loading indicator before the request; the callback hides it and finishes the
     * activity once data arrives.
     */
    private void updateUserStatus(int userStatus) {
        this.showProgressLoading();
        UserProfileApi.requestGroup("/home/update_user_info/", BaseDTO.class, new UserStateUpdateCallback(this, userStatus), new ApiParam("user_status", userStatus));
    }
}
