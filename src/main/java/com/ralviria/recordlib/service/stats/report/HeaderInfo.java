package com.ralviria.recordlib.service.stats.report;

/**
 * What the log header is sent as, and the local DNS that it carries once it is known.
 */
public class HeaderInfo {
    static final int HEADER_TYPE_STREAM = 1;

    private static volatile String localDns;

    public static int getHeaderType() {
        return HEADER_TYPE_STREAM;
    }

    public static String getLocalDns() {
        return localDns;
    }

    public static void setLocalDns(String dns) {
        localDns = dns;
    }
}
