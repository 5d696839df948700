/*
 * Wraps a single LiveRoomInfo read from the room_info key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.LiveRoomInfo;

public class LiveRoomDTO$LiveRoomWrapper
{
	public LiveRoomInfo room_info;

	public LiveRoomDTO$LiveRoomWrapper()
	{
	}
}
