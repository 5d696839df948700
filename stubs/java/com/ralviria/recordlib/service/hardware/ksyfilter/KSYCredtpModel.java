// Stand-in for the streaming engine's encrypted shader entry, which its native library fills; that library is not here, so no
// entry exists.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class KSYCredtpModel {
    private int type;
    private String key;
    private String body;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getBody() {
        return body;
    }
}
