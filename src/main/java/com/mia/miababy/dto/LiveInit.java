/*
 * Wraps the live-init content and turns its string flags into a continue-last-live check, a flag
 * string and a stream type.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

public class LiveInit extends BaseDTO {
    public LiveInit$LiveInitContent content;

    /**
     * True only when show_last_live is exactly "1"; null content or an empty flag give false.
     */
    public boolean isContinueLastLive(){
        return content != null && !TextUtils.isEmpty(content.show_last_live) && "1".equals(content.show_last_live);
    }

    public String getContinueLast(){
        return content == null ? "0" : TextUtils.isEmpty(content.show_last_live) ? "0" : content.show_last_live;
    }

    /**
     * Null content gives 2, an empty source gives 1, "1" and "2" map to themselves, and any other
     * source such as "3" stays 2.
     */
    public int getStreamType(){
        int result = 2;
        if(content != null ){
            if(TextUtils.isEmpty(content.source)){
                result = 1;
            }else{
                if(content.source.equals("1")){
                    result = 1;
                }else if(content.source.equals("2")){
                    result = 2;
                }
            }
        }
        return result;
    }

}
