/*
 * Requests for baby-related home data: the tips list around given day bounds, and saving a growth
 * record. Each method packs its arguments into a parameter map and sends it through
 * requestGroupWithParams.
 */
package com.mia.miababy.api;

import android.util.Log;

import com.mia.miababy.dto.SetBabyRecordDto;
import com.mia.miababy.dto.TipsListDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页相关
 */
public final class BabyApi extends BaseApi {

    public static void getTipsList(String user_id, String before_id, String after_id, ApiCallback<TipsListDTO> callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", user_id);
        param.put("before_accurate_day", before_id);
        param.put("after_accurate_day", after_id);
        // Logs both day bounds at error level on every call.
        Log.e("ddd", "beforeId : " + before_id + "   ----   afterId : " + after_id);
        requestGroupWithParams("/age/tips_list", TipsListDTO.class, callback, param);
    }

    public static void setBabyRecord(String baby_id, String date, String height, String weight, String head_circumference, String record_pic, ApiCallback<SetBabyRecordDto> callback){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("baby_id", baby_id);
        param.put("date", date);
        param.put("height", height);
        param.put("weight", weight);
        param.put("head_circumference", head_circumference);
        param.put("record_pic", record_pic);
        // Every field goes into the map as given, including null or empty ones; no argument is
        // checked here.
        requestGroupWithParams("/home/set_baby_record", SetBabyRecordDto.class, callback, param);
    }
}
