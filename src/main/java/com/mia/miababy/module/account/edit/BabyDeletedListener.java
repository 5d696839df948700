/*
 * Notified by DeleteBabyCallback after the server confirms a baby's deletion.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.model.BabyInfo;

public interface BabyDeletedListener {
    void onBabyDeleted(BabyInfo babyInfo);
}
