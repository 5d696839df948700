/*
 * Backs one list that shows either received red bags (MyRedBag) or shares (MyRedBagShareInfo);
 * showingReceive decides which list getCount and getView read. setReceiveList and setSendList hand
 * each new page to AppUtils.mergeById with the kept list and record the type that is later passed
 * to the row view. Each row is a MyRedBagItemView, cached in the row view's tag and wired to the
 * selection listener given at construction.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class RedBagListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This becomes true only through setReceiveList with unused, used or expired, and setSendList
     * sets it back to false.
     */
    private boolean showingReceive;
    private List<MyRedBag> receiveList = new ArrayList<>();
    private List<MyRedBagShareInfo> shareList = new ArrayList<>();
    private RedBagApi.ReceiveRedBagType receiveType;
    private RedBagApi.SendRedBagType sendType;
    private RedBagSelectionListener listener;

    public RedBagListAdapter(Context context, RedBagSelectionListener redBagSelectionListener) {
        this.context = context;
        this.listener = redBagSelectionListener;
    }

    public final List<MyRedBag> getReceiveList() {
        return this.receiveList;
    }

    public final void removeShareInfo(MyRedBagShareInfo myRedBagShareInfo) {
        // A null argument or an empty share list returns without notifying the adapter.
        if (myRedBagShareInfo != null && this.shareList != null && this.shareList.size() > 0) {
            // The loop walks from the end so removing an entry does not shift indices not yet
            // visited. Every entry whose share_id matches a non-empty share_id is removed; for
            // example, matches at 1 and 3 are removed as 3, then 1.
            for (int size = this.shareList.size(); size > 0; size--) {
                if (!TextUtils.isEmpty(myRedBagShareInfo.share_id) && myRedBagShareInfo.share_id.equals(this.shareList.get(size - 1).share_id)) {
                    this.shareList.remove(size - 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    public final void setReceiveList(List<MyRedBag> data, RedBagApi.ReceiveRedBagType type) {
        // No notifyDataSetChanged is called here, so the list redraws only when something else
        // notifies it.
        AppUtils.mergeById(this.receiveList, data);
        this.receiveType = type;
        // Any other type leaves showingReceive as it was.
        if (RedBagApi.ReceiveRedBagType.unused == type || RedBagApi.ReceiveRedBagType.used == type || RedBagApi.ReceiveRedBagType.expired == type) {
            this.showingReceive = true;
        }
    }

    public final void setSendList(List<MyRedBagShareInfo> data, RedBagApi.SendRedBagType type) {
        AppUtils.mergeById(this.shareList, data);
        this.sendType = type;
        this.showingReceive = false;
    }

    public final List<MyRedBagShareInfo> getShareList() {
        return this.shareList;
    }

    @Override
    public final int getCount() {
        if (this.showingReceive) {
            return this.receiveList.size();
        }
        return this.shareList.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        MyRedBagItemView myRedBagItemView;
        // A recycled row reuses the MyRedBagItemView from its tag; only a fresh row creates one
        // and attaches the listener.
        if (view == null) {
            myRedBagItemView = new MyRedBagItemView(this.context);
            myRedBagItemView.setRedBagItemChangeListener(this.listener);
            view = myRedBagItemView.getView();
            view.setTag(myRedBagItemView);
        } else {
            myRedBagItemView = (MyRedBagItemView) view.getTag();
        }
        // Share rows are bound unless receive mode is on and a receive type has been recorded.
        if (!this.showingReceive || this.receiveType == null) {
            myRedBagItemView.bindSendRedBag(this.shareList.get(i), this.sendType);
        } else {
            myRedBagItemView.bindReceiveRedBag(this.receiveList.get(i), this.receiveType);
        }
        return view;
    }
}
