/*
 * Starts stats reporting for a StreamReportManager. It initialises LogClient with the app id and
 * key, sets the common JSON header and saves a string copy through the owner, then requests the
 * report interval with the owner's listener. Only after that does it start LogClient.
 */
package com.ralviria.recordlib.service.stats;

import com.ralviria.recordlib.service.stats.report.HeaderInfo;
import com.ralviria.recordlib.service.stats.report.ReportMessageBuilder;
import com.ralviria.statlibrary.log.LogClient;

import org.json.JSONObject;

class HeaderUploadRunnable implements Runnable {
    final StreamReportManager owner;

    HeaderUploadRunnable(StreamReportManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only this first call passes the context; every later call uses the no-argument
        // getInstance.
        LogClient.getInstance(owner.context)
                .init(StreamLogWrapper.getInstance().getAppId(), StreamLogWrapper.getInstance().getAppKey());

        JSONObject commonHeader = ReportMessageBuilder.buildHeader(owner.context);

        LogClient.getInstance().setHeaderJson(commonHeader, HeaderInfo.getHeaderType());

        owner.saveHeader(commonHeader.toString());

        LogClient.getInstance().sendIntervalRequest(owner.intervalListener);
        LogClient.getInstance().start();
    }
}
