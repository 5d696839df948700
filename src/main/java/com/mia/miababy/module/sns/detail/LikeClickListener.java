/*
 * Sends a cancel-praise or a praise request for the bound subject, depending on its current like
 * flag.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.api.PraiseApi;

final class LikeClickListener
        implements View.OnClickListener {
    final CardDetailRelationView owner;

    LikeClickListener(CardDetailRelationView relationView) {
        this.owner = relationView;
    }

    @Override
    public final void onClick(View v) {
        // Each tap sends the opposite of the flag the subject holds now; the id is captured so the
        // callback can match the reply.
        if (owner.subject.isFanciedByMe()) {
            PraiseApi.cancelPraise(owner.subject.id, new UnlikeCallback(owner, owner.subject.id));
        } else {
            PraiseApi.praise(owner.subject.id, new LikeCallback(owner, owner.subject.id));
        }

    }
}
