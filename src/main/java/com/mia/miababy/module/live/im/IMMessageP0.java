/*
 * Same content and encoding as IMMessage but under its own MessageTag. Once init registers it, the
 * SDK decodes that tag into this class; each constructor only delegates.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

@MessageTag("MIA:MsgP0")
public class IMMessageP0 extends IMMessage {


    public IMMessageP0(byte[] data) {
        super(data);
    }

    public IMMessageP0(int type, UserInfo userInfo, String content, String extra) {
        super(type, userInfo, content, extra);
    }

    public static final Parcelable.Creator<IMMessageP0> CREATOR = new IMMessageP0Creator();

    public IMMessageP0(Parcel in) {
        super(in);
    }
}
