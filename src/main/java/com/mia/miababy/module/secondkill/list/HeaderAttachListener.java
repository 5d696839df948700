/*
 * Callback through which a list header hands itself to its owner.
 */
package com.mia.miababy.module.secondkill.list;

public interface HeaderAttachListener {

    void onHeaderAttached(SecondKillListHeaderView headerView);
}
