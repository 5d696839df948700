/*
 * Periodic task for a StreamReportManager. Each run advances the StatsCounter tick and takes a
 * sample while the owner is collecting. When the tick count is a multiple of 5 and realtime upload
 * is on, it builds a realtime JSON message and sends it through the owner's sendLog. That message
 * holds the stream URL, server IP, upload kilobytes, encoded frames, video and audio bitrates,
 * dropped frames and network type.
 */
package com.ralviria.recordlib.service.stats;

import com.ralviria.recordlib.service.stats.report.ReportMessageBuilder;
import com.ralviria.recordlib.service.stats.report.StatsCounter;

import java.util.TimerTask;

import org.json.JSONObject;

class StatsTimerTask extends TimerTask {
    final StreamReportManager owner;

    StatsTimerTask(StreamReportManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The check below reads the count after tick(), so a count of 10 qualifies (10 % 5 == 0)
        // and 11 does not.
        StatsCounter.getInstance().tick();

        if (owner.collecting) {
            StatsCounter.getInstance().sample();
        }

        // every fifth tick
        if (StatsCounter.getInstance().getTickCount() % 5 == 0) {
            // On a qualifying tick with realtime upload off, nothing is sent, and the next chance
            // comes five ticks later.
            if (owner.realtimeUploadEnabled) {
                int tUpKBs = owner.getUploadKBytes();
                long tFrameRate = owner.getEncodedFrames();

                new StringBuilder("upLoadkBytes:").append(tUpKBs).append(",getEncodedFrames = ").append(tFrameRate);

                JSONObject tRealTimeMsg = ReportMessageBuilder.buildRealtimeMessage(
                        owner.streamUrl,
                        owner.serverIp, tUpKBs,
                        tFrameRate,
                        owner.getVideoBitrate(),
                        owner.getAudioBitrate(),
                        owner.getDroppedFrames(),
                        owner.getNetworkType()
                );

                owner.sendLog(tRealTimeMsg, false);
            }
        }
    }
}
