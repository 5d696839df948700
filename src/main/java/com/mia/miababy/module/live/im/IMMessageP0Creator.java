/*
 * Rebuilds IMMessageP0 objects from a Parcel for IMMessageP0.CREATOR, so unparceling keeps the
 * subclass.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

final class IMMessageP0Creator implements Parcelable.Creator {

    @Override
    public final IMMessageP0 createFromParcel(Parcel source) {
        return new IMMessageP0(source);
    }

    @Override
    public final IMMessageP0[] newArray(int size) {
        return new IMMessageP0[size];
    }
}
