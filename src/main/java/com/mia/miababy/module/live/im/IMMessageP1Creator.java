/*
 * Rebuilds IMMessageP1 objects from a Parcel for IMMessageP1.CREATOR, so unparceling keeps the
 * subclass.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

final class IMMessageP1Creator implements Parcelable.Creator {

    @Override
    public final IMMessageP1 createFromParcel(Parcel source) {
        return new IMMessageP1(source);
    }

    @Override
    public final IMMessageP1[] newArray(int size) {
        return new IMMessageP1[size];
    }
}
