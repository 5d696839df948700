/*
 * Same content and encoding as IMMessage but under its own MessageTag. Once init registers it, the
 * SDK decodes that tag into this class; each constructor only delegates.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

@MessageTag("MIA:MsgP1")
public class IMMessageP1 extends IMMessage {


    public IMMessageP1(byte[] data) {
        super(data);
    }

    public IMMessageP1(int type, UserInfo userInfo, String content, String extra) {
        super(type, userInfo, content, extra);
    }

    public static final Parcelable.Creator<IMMessageP1> CREATOR = new IMMessageP1Creator();

    public IMMessageP1(Parcel in) {
        super(in);
    }
}
