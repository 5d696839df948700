/*
 * Shows the rules text for one free-buy round, identified by the "id" extra of the launching
 * intent. onCreate wires up the header, the loading view and the two text fields. loadRule then
 * shows the spinner and requests the rule, and FreeBuyRuleCallback either fills tipView and
 * detailView or shows a network error.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.dto.FreeBuyRule;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

public class FreeBuyRuleActivity extends BaseActivity {

    /**
     * Package-visible fields so that FreeBuyRuleCallback can update them.
     */
    PageLoadingView pageLoadingView;
    TextView tipView;
    TextView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_buy_rule);
        this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(this.findViewById(R.id.content));
        this.tipView = (TextView) this.findViewById(R.id.free_buy_rule_tip);
        this.detailView = (TextView) this.findViewById(R.id.free_buy_rule_detail);

        // onEventErrorRefresh is the handler for this subscription; it reruns loadRule.
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.mHeader.getTitleTextView().setText(R.string.free_buy_open_rule_title);
        this.loadRule();
    }

    public void onEventErrorRefresh() {
        this.loadRule();
    }

    private void loadRule() {
        this.pageLoadingView.showLoading();
        // A missing extra passes a null id to the request.
        String id = this.getIntent().getStringExtra("id");
        FreeBuyApi.requestWithHost("/operation/userPanicBuyRule/",
                FreeBuyRule.class,
                new FreeBuyRuleCallback(this),
                new ApiParam("id", id));
    }
}
