/*
 * Builds the device columns of the system record. Each toString call samples the network, OS
 * release, operator, CPU and memory values again into the fields, then formats them tab-separated.
 * Empty or null values print as a dash, and the last two columns are always a dash.
 */
package com.pili.pldroid.qos;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.pili.pldroid.internal.util.CpuStats;
import com.pili.pldroid.internal.util.MemoryStats;
import com.pili.pldroid.internal.util.SystemUtils;

public final class DeviceInfo {
    final QosReporter reporter;
    private String network;
    private String osName;
    private String osVersion;
    private String networkOperator;
    private float cpuUsage;
    private float memoryUsagePercent;

    public DeviceInfo(QosReporter owner) {
        reporter = owner;
    }

    @Override
    public final String toString() {
        network = SystemUtils.getNetworkName();
        osName = "Android";
        String releaseVersion = Build.VERSION.RELEASE;
        // A null release becomes empty, which valueOrDash then prints as a dash.
        osVersion = releaseVersion == null ? "" : SystemUtils.sanitize(releaseVersion.trim());
        networkOperator = SystemUtils.getNetworkOperator(QosReporter.appContext);
        CpuStats cpuData = SystemUtils.getCpuStats();
        Context context = QosReporter.appContext;
        MemoryStats memoryData;
        // MemoryInfo.totalMem is only available from API 16 on
        if (Build.VERSION.SDK_INT < 16) {
            memoryData = new MemoryStats(0L, 0L, 0L);
        } else {
            // "activity" is the Context.ACTIVITY_SERVICE name; with no service, memory falls back
            // to zeros like older APIs.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager == null) {
                memoryData = new MemoryStats(0L, 0L, 0L);
            } else {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(info);
                memoryData = new MemoryStats(info.totalMem, info.totalMem - info.availMem, info.threshold);
            }
        }
        cpuUsage = cpuData.usage;
        // The division is done on longs before widening to float: total 4000 and used 1500 give
        // 150000/4000 = 37, stored as 37.0; a zero total keeps the previous value, 0 at first.
        if (memoryData.total != 0L)
            memoryUsagePercent = 100L * memoryData.used / memoryData.total;
        return QosReporter.valueOrDash(network) + '\t' +
                QosReporter.valueOrDash(osName) + '\t' +
                QosReporter.valueOrDash(osVersion) + '\t' +
                QosReporter.valueOrDash(networkOperator) + '\t' +
                QosReporter.valueOrDash(String.valueOf(cpuUsage)) + '\t' +
                QosReporter.valueOrDash(String.valueOf(memoryUsagePercent)) + '\t' + '-' + '\t' + '-';
    }
}
