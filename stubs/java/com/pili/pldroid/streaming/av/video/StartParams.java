// Stand-in for the streaming engine (not here): what a video encoder is started with.
package com.pili.pldroid.streaming.av.video;

import com.pili.pldroid.streaming.WatermarkSetting;
import com.pili.pldroid.streaming.av.muxer.Muxer;

public class StartParams {
    public Object sharedContext;
    public Muxer muxer;
    public boolean mirror;
    public WatermarkSetting watermarkSetting;
}
