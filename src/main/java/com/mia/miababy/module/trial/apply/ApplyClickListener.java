/*
 * Submits the trial application when the apply button is tapped, sending the trial and address ids
 * to the /trial/apply endpoint with an ApplyCallback. It refuses with a toast while no address is
 * chosen.
 */
package com.mia.miababy.module.trial.apply;

import android.view.View;

import com.mia.miababy.api.TrialApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

final class ApplyClickListener implements View.OnClickListener {

    final TrialApplyForProbationActivity activity;

    ApplyClickListener(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.address == null) {
            AppUtils.showToastRes(R.string.shopping_checkout_input_address_firstly);
        } else if(!activity.applying){
            activity.showProgressLoading();
            activity.applying = true;

            String trial_id = activity.trialItem.id;
            String address_id = activity.address.id;
            ApplyCallback callback = new ApplyCallback(activity);
            HashMap<String, Object> params = new HashMap<>();
            params.put("trial_id", trial_id);
            params.put("address_id", address_id);
            TrialApi.sendRequest("/trial/apply", BaseDTO.class, callback, params);
        }
    }
}
