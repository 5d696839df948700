package com.mia.miababy.module.live.stream;

/**
 * The codes below are the values both controllers pass to notifyState.
 */
public interface StreamEventListener {
    //1: 准备就绪; 3:推流中; 4:关机; 10: 相机权限打开失败; 11: 音频录制失败; 12: 网络问题, 断开推流; 13: 未知

    void notifyState(int newState);
}
