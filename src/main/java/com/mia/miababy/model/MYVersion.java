/*
 * Update check result; hasUpdate is true for any positive update_type and isForceUpdate only for
 * 2.
 */
package com.mia.miababy.model;

public class MYVersion extends MYData {
    public int update_type; // 0 无更新, 1 提示更新, 2 强制更新
    public String notice_content;
    public String url;

    public boolean hasUpdate() {
        // Any positive value counts, e.g. 3 gives true here but false from isForceUpdate.
        return update_type > 0;
    }

    public boolean isForceUpdate() {
        return update_type == 2;
    }
}
