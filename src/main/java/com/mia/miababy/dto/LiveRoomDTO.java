/*
 * Maps the JSON content object straight onto a LiveRoomInfo field named room.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.LiveRoomInfo;

public class LiveRoomDTO extends BaseDTO {

    @SerializedName("content")
    public LiveRoomInfo room;
}
