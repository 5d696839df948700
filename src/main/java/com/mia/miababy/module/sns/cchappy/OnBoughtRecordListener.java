/*
 * Callback that gives a picked bought record together with its list position.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.model.MYUserBoughtRecord;

public interface OnBoughtRecordListener {
    void onRecordSelected(MYUserBoughtRecord record, int position);
}
