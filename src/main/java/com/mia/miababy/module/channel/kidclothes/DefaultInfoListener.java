/*
 * Receives a KidClothesDefaultInfo once an implementer is registered somewhere.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.model.KidClothesDefaultInfo;

public interface DefaultInfoListener {

    void onDefaultInfo(KidClothesDefaultInfo defaultInfo);

}
