/*
 * Opens the trial detail page for the item a MyTrialItemView shows when that row is tapped.
 */
package com.mia.miababy.module.trial.mytrial.item;

import android.view.View;

import com.mia.miababy.model.TrialItem;
import com.mia.miababy.utils.ActivityNavigator;

final class DetailClickListener implements View.OnClickListener {
    
    final MyTrialItemView activity;
    
    DetailClickListener(MyTrialItemView activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        
        // item stays null until MyTrialItemView.bind runs, so a tap on an unbound row does
        // nothing.
        if(activity.item != null){
            ActivityNavigator.openTrialDetail(activity.getContext(),activity.item.id);   
        }
    }
}
