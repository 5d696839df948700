/*
 * A virtual item with its branch list; count is stored separately, not taken from branchList.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYVirtualPublic extends MYData {
    public MYVirtualItemInfo itemInfo;
    public int count; // 可用门店数
    public ArrayList<MYServiceProductBranchInfo> branchList;
}
