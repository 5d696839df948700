/*
 * JoinRoomCallback calls this once a join succeeds; failures never reach it.
 */
package com.mia.miababy.module.live.im;

/**
 * ChatRoomManager.joinChatRoom的回调
 */
public interface JoinRoomListener {
    void onJoined();
}
