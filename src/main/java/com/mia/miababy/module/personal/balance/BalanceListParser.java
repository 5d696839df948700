/*
 * Turns each page of the user's balance response into list entries for a ListRequestListener. The
 * first, non-load-more page also fills the activity's header view, the lock dialog message and the
 * description and link fields.
 */
package com.mia.miababy.module.personal.balance;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserBalanceList;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

public final class BalanceListParser extends ListRequestListener {

    /**
     * The activity's headerView and alertDialog must already exist when a first page arrives.
     */
    final UserBalanceActivity activity;

    public BalanceListParser(UserBalanceActivity activity, RequestAdapter.ArrayLoadStyle style,
                              RequestCallback callback) {
        super(style, callback);
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    protected final ArrayList parseData(BaseDTO data) {
        // The cast assumes the request was made for UserBalanceList; any other DTO type throws
        // ClassCastException.
        UserBalanceList balanceList = (UserBalanceList) data;
        // Header, lock dialog text, descriptions and link are taken only from non-load-more
        // responses; later pages add list entries only. content must be non-null.
        if(!isLoadMore()){
            this.activity.headerView.setData(balanceList);
            this.activity.alertDialog.setMessage(balanceList.content.lock_desc);
            this.activity.firstDesc = balanceList.content.get_desc_1;
            this.activity.secondDesc = balanceList.content.get_desc_2;
            this.activity.wapUrl = balanceList.content.wap_url;
        }
        return balanceList.content.balance_list;
    }
}
