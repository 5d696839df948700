/*
 * Handles taps on a MyTrialItemView's report button. With no subject id yet it opens the publish
 * screen for the item; otherwise it opens the existing subject's detail.
 */
package com.mia.miababy.module.trial.mytrial.item;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class ReportClickListener implements View.OnClickListener {
    
    final MyTrialItemView activity;
    
    ReportClickListener(MyTrialItemView activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // Ignores taps that come before bind has set item.
        if(activity.item == null){
            return;
        }
        if ( ! activity.item.haveSubjectID()) {
            ActivityNavigator.openPublishReputation(activity.getContext(), activity.item);
        } else {
            ActivityNavigator.openSubjectDetailById(activity.getContext(), activity.item.subject_id);
        }
            
    }
}
