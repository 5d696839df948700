/*
 * Rebuilds IMMessage objects from a Parcel through the IMMessage Parcel constructor;
 * IMMessage.CREATOR points here.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

final class IMMessageCreator implements Parcelable.Creator {

    @Override
    public final IMMessage createFromParcel(Parcel source) {
        return new IMMessage(source);
    }

    @Override
    public final IMMessage[] newArray(int size) {
        return new IMMessage[size];
    }
}
