/*
 * Handles the answer to a follow or unfollow tap on an expert row; onStart makes the follow button
 * clickable again.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class ExpertFollowToggleCallback extends ApiCallback {
    final ExpertItemView owner;
    final boolean wasFocused;

    ExpertFollowToggleCallback(ExpertItemView owner, boolean wasFocused) {
        this.owner = owner;
        this.wasFocused = wasFocused;
    }

    @Override
    public final void onStart() {
        owner.concernButton.setClickable(true);
    }

    @Override
    public final void onData(BaseDTO data) {
        // wasFocused holds the state before the tap, so true sets relation 0 and false sets 1.
        owner.user.relation_with_me = wasFocused ? 0 : 1;
        owner.refreshFollowState();
    }
}
