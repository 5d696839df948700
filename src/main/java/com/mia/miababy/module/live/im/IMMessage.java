/*
 * A TextMessage with an added integer type that travels inside the encoded JSON under the key
 * type, plus typed readers for fields of the extra JSON string. encode adds type to the parent's
 * JSON and the byte constructor reads it back. The Parcel constructor and writeToParcel carry it
 * across parcels in the same order.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.json.JSONObject;

@MessageTag("MIA:Msg")
public class IMMessage extends TextMessage {

    /**
     * Stays 0 when the incoming bytes lack the key or do not parse as JSON.
     */
    public int type;
    /**
     * Parsed from extra on the first read and reused after that. It stays null while extra is null
     * or not valid JSON, so parsing is tried again on the next read.
     */
    private JSONObject mExtraJson;

    public IMMessage(byte[] data) {
        super(data);
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            type = jsonObject.optInt("type");
        } catch (Exception e) {
        }
    }

    public IMMessage(int type, UserInfo userInfo, String content, String extra) {
        this.type = type;
        setContent(content != null ? content : "-");
        this.setUserInfo(userInfo);
        this.setExtra(extra);
    }

    private JSONObject extraToJson() {
        JSONObject result = null;
        try {
            if (mExtraJson == null) {
                mExtraJson = extra != null ? new JSONObject(extra) : null;
            }
            result = mExtraJson;
        } catch (Exception e) {
        }
        return result;
    }

    private String getStringExtra(String key) {
        JSONObject json = extraToJson();
        // A missing key gives an empty string from optString; a missing or unparsable extra gives
        // null.
        return json != null ? json.optString(key) : null;
    }

    private int getIntExtra(String key) {
        JSONObject json = extraToJson();
        return json != null ? json.optInt(key) : 0;
    }

    private boolean getBooleanExtra(String key) {
        JSONObject json = extraToJson();
        return json != null ? json.optBoolean(key) : false;
    }

    public int getExtraLikeNum() {
        return getIntExtra("like_num");
    }

    /**
     * 直播间优惠券数据
     */
    public String getExtraCouponJson() {
        return getStringExtra("coupon");
    }

    public String getExtraSalesDataJson() {
        return getStringExtra("banners");
    }

    public String getExtraRedBagId() {
        return getStringExtra("redbag_id");
    }

    public boolean getExtraActorComeBack() {
        return getBooleanExtra("come_back");
    }

    public String getExtraSaleNum() {
        return getStringExtra("count");
    }

    public String getExtraOnlineNum() {
        return getStringExtra("count");
    }

    @Override
    public byte[] encode() {
        byte[] data = null;
        try {
            // Builds on the parent's JSON so its fields are kept and type sits beside them; any
            // failure returns null instead of bytes.
            byte[] superData = super.encode();
            String jsonStr = new String(superData, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.put("type", type);
            data = jsonObject.toString().getBytes("UTF-8");
        } catch (Exception e) {
        }

        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        // Must be written after the parent's fields because the Parcel constructor reads it last.
        ParcelUtils.writeToParcel(dest, type);
    }

    public static final Parcelable.Creator<IMMessage> CREATOR = new IMMessageCreator();

    public IMMessage(Parcel in) {
        super(in);
        this.type = ParcelUtils.readIntFromParcel(in);
    }
}
