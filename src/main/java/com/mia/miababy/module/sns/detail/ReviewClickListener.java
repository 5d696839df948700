/*
 * Opens the card details of the recent article tied to the tapped row, by that article's id.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityNavigator;

final class ReviewClickListener
        implements View.OnClickListener {
    final CardDetailRelationView owner;
    final MYSubject subject;

    ReviewClickListener(CardDetailRelationView relationView, MYSubject subject) {
        this.owner = relationView;
        this.subject = subject;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openCardDetailsById(this.owner.context, this.subject.id);
    }
}
