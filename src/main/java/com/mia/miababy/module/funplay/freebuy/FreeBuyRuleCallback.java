/*
 * Fills FreeBuyRuleActivity from the rule response. The loading spinner is hidden when the
 * response arrives. A failure shows the network-error page; success shows the content with the tip
 * and detail trimmed of surrounding whitespace.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyRule;
import com.mia.miababy.model.MYFreeBuyRule;

final class FreeBuyRuleCallback extends ApiCallback<FreeBuyRule> {

    private final FreeBuyRuleActivity activity;

    FreeBuyRuleCallback(FreeBuyRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        FreeBuyRule freeBuyRule = (FreeBuyRule) response;
        MYFreeBuyRule rule = freeBuyRule.rule;

        activity.pageLoadingView.showContent();

        String tip = rule.tip;
        String detail = rule.detail;

        // Only non-null text is trimmed. A null tip or detail goes to setText as is, which leaves
        // that field empty.
        if(tip != null) {
            tip = tip.trim();
        }

        if(detail != null) {
            detail = detail.trim();
        }

        activity.tipView.setText(tip);
        activity.detailView.setText(detail);
    }

    @Override
    public final void onStart() {
        activity.pageLoadingView.hideLoading();
    }
}
