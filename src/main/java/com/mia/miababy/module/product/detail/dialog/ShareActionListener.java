/*
 * Callbacks for the three share actions of PlusProductShareDialog.
 */
package com.mia.miababy.module.product.detail.dialog;

public interface ShareActionListener {
    void onWechatShare();

    void onFriendsShare();

    void onSaveLocal();
}
