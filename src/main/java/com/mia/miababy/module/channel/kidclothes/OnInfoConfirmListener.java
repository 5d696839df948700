/*
 * Receives the age and sex the user picked when the edit dialog is confirmed.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.model.KidClothesDefaultInfo;

public interface OnInfoConfirmListener {
    void onConfirm(KidClothesDefaultInfo info);
}
