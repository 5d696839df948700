/*
 * Stores the checkout rule agreement in two places, the activity's ruleAgreed flag and the
 * persisted checkout rule switch in GenericPrefs, both set to the new checked state.
 */
package com.mia.miababy.module.shopping.checkout;

import android.widget.CompoundButton;

import com.mia.miababy.preferences.GenericPrefs;

final class RuleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckOutActivity activity;

    RuleCheckedListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.ruleAgreed = isChecked;
        GenericPrefs.setCheckoutRuleSwitch(this.activity.ruleAgreed);
    }
}
