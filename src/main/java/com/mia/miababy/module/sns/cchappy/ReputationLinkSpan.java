/*
 * Clickable, underlined link inside the reputation view that starts a login. It registers the
 * view's context as the login target with EventBusProxy, then opens the login page. The link is
 * drawn on a white background.
 */
package com.mia.miababy.module.sns.cchappy;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

final class ReputationLinkSpan extends ClickableSpan {
    final ClearHappyUserReputationView reputationView;

    private int linkColor = Color.BLUE;

    ReputationLinkSpan(ClearHappyUserReputationView reputationView) {
        this.reputationView = reputationView;
    }

    @Override
    public final void onClick(View widget) {
        // The target is set before the login page opens, from the reputation view's context, while
        // the page is opened from the clicked widget's context.
        EventBusProxy.setLoginTarget(reputationView.getContext());
        ActivityNavigator.openLoginPage(widget.getContext());
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.bgColor = Color.WHITE;
        // A linkColor of 0 would fall back to the paint's own link colour.
        if (linkColor != 0) {
            ds.setColor(linkColor);
        } else {
            ds.setColor(ds.linkColor);
        }
        ds.setUnderlineText(true);
    }
}
