// Stand-in for the RongCloud IM SDK (not served by the registry): a text message, encoded as JSON with its extra and sender.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class TextMessage extends MessageContent {
    private String content;
    protected String extra;

    protected TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            content = json.optString("content", null);
            extra = json.optString("extra", null);
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                String portrait = user.optString("portrait", null);
                setUserInfo(new UserInfo(user.optString("id", null), user.optString("name", null),
                        portrait != null ? Uri.parse(portrait) : null));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public TextMessage(Parcel in) {
        content = in.readString();
        extra = in.readString();
        if (in.readInt() == 1) {
            String id = in.readString();
            String name = in.readString();
            String portrait = in.readString();
            setUserInfo(new UserInfo(id, name, portrait != null ? Uri.parse(portrait) : null));
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("content", content);
            json.putOpt("extra", extra);
            UserInfo user = getUserInfo();
            if (user != null) {
                JSONObject userJson = new JSONObject();
                userJson.putOpt("id", user.getUserId());
                userJson.putOpt("name", user.getName());
                userJson.putOpt("portrait", user.getPortraitUri() != null ? user.getPortraitUri().toString() : null);
                json.put("user", userJson);
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
        UserInfo user = getUserInfo();
        dest.writeInt(user != null ? 1 : 0);
        if (user != null) {
            dest.writeString(user.getUserId());
            dest.writeString(user.getName());
            dest.writeString(user.getPortraitUri() != null ? user.getPortraitUri().toString() : null);
        }
    }
}
