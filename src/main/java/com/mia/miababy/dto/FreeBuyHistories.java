/*
 * Wraps a history response; the JSON keys content and history_panic_buy_info are mapped to the
 * Java fields history and infos.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYFreeBuy;

import java.util.ArrayList;

public class FreeBuyHistories extends BaseDTO {
    private static final long serialVersionUID = 1L;
    @SerializedName("content")
    public FreeBuyHistoryWrapper history;

    public static class FreeBuyHistoryWrapper {
        @SerializedName("history_panic_buy_info")
        public ArrayList<MYFreeBuy> infos;
    }
}
