package com.pili.pldroid.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Reads the device's CPU load and network for the qos records. Every value that goes into a record
 * is free of tabs and line breaks, which separate the columns and records.
 */
public final class SystemUtils {
    private static long lastCpuTotal;
    private static long lastCpuIdle;

    /**
     * The load since the previous call, from /proc/stat; the first call, or an unreadable file,
     * gives 0.
     */
    public static synchronized CpuStats getCpuStats() {
        long total = 0L;
        long idle = 0L;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            String[] fields = line == null ? new String[0] : line.trim().split("\\s+");
            // cpu user nice system idle iowait irq softirq ...: idle and iowait count as idle.
            for (int i = 1; i < fields.length; i++) {
                long value = Long.parseLong(fields[i]);
                total += value;
                if (i == 4 || i == 5) {
                    idle += value;
                }
            }
        } catch (IOException | RuntimeException e) {
            return new CpuStats(0f);
        }
        long totalDelta = total - lastCpuTotal;
        long idleDelta = idle - lastCpuIdle;
        boolean first = lastCpuTotal == 0L;
        lastCpuTotal = total;
        lastCpuIdle = idle;
        if (first || totalDelta <= 0L) {
            return new CpuStats(0f);
        }
        return new CpuStats(100f * (totalDelta - idleDelta) / totalDelta);
    }

    /**
     * The name of the first interface that is up and not the loopback, e.g. "wlan0", or "".
     */
    public static String getNetworkName() {
        NetworkInterface active = activeInterface();
        return active == null ? "" : sanitize(active.getName());
    }

    /**
     * "WIFI", "MOBILE" or "ETHERNET" by the active interface, "OTHER" for another one, and "" when
     * none is up.
     */
    public static String getNetworkType() {
        NetworkInterface active = activeInterface();
        if (active == null) {
            return "";
        }
        String name = active.getName();
        if (name.startsWith("wlan")) {
            return "WIFI";
        } else if (name.startsWith("rmnet") || name.startsWith("ccmni") || name.startsWith("pdp")) {
            return "MOBILE";
        } else if (name.startsWith("eth")) {
            return "ETHERNET";
        }
        return "OTHER";
    }

    /**
     * The connected network as "type/subtype/extra", e.g. "MOBILE/LTE/cmnet", or "" when offline.
     */
    public static String getNetworkDetails(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return sanitize(info.getTypeName() + "/" + valueOrEmpty(info.getSubtypeName()) + "/" + valueOrEmpty(info.getExtraInfo()));
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : sanitize(valueOrEmpty(manager.getNetworkOperatorName()));
    }

    /**
     * Tabs and line breaks become spaces, so a value stays one column of one record.
     */
    public static String sanitize(String value) {
        return value.replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    private static NetworkInterface activeInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                    if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                        return networkInterface;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
