/*
 * Samples system-wide and own-process CPU time from the kernel's proc files and writes both into a
 * caller's report map as whole-number percentages. Each call to getTotalAndAppCpuRate reads one
 * snapshot and compares it with the previous one held in the three last* fields. The first call
 * therefore only primes those fields, and later calls report usage over the interval between
 * calls. Both file handles are opened lazily on the first call, rewound on later calls, and
 * released by close.
 */
package com.obbelix.rtc.track;

import com.obbelix.rtc.AppUtil;

import java.io.RandomAccessFile;
import java.util.Map;

public class CpuCalculator {
    /**
     * Kept open between calls; seek(0) on reuse rereads the current kernel values without
     * reopening the file.
     */
    private RandomAccessFile procStatFile;
    private RandomAccessFile appStatFile;

    /**
     * Null until the first successful sample; holds the previous snapshot's tick counts.
     */
    private Long lastCpuTotalTime;
    private Long lastCpuUseTime;
    private Long lastAppUseTime;

    public void getTotalAndAppCpuRate(Map<String, Object> report) {
        try {
            if (report == null) {
                return;
            }

            if (procStatFile == null || appStatFile == null) {
                procStatFile = new RandomAccessFile("/proc/stat", "r");
                appStatFile = new RandomAccessFile("/proc/self/stat", "r");
            } else {
                procStatFile.seek(0L);
                appStatFile.seek(0L);
            }

            String procStatString = procStatFile.readLine();
            String appStatString = appStatFile.readLine();

            // Splitting on whitespace leaves the "cpu" label at index 0, so the numeric fields
            // start at index 1.
            String[] procStats = procStatString.split("\\s+");
            String[] appStats = appStatString.split("\\s+");

            // /proc/stat 第一行: cpu user nice system idle iowait irq softirq ...，单位为时钟节拍(USER_HZ)
            long procStatUser = Long.parseLong(procStats[1]);
            long procStatNice = Long.parseLong(procStats[2]);
            long procStatSystem = Long.parseLong(procStats[3]);
            long procStatIdle = Long.parseLong(procStats[4]);
            long procStatIOWait = Long.parseLong(procStats[5]);
            long procStatIRQ = Long.parseLong(procStats[6]);
            long procStatSRQ = Long.parseLong(procStats[7]);

            long procCPUTotalTime = procStatUser + procStatNice + procStatSystem +
                    procStatIdle + procStatIOWait + procStatIRQ + procStatSRQ;
            // Busy time counts only user, nice and system; idle, iowait, irq and softirq add to
            // the total only.
            long procCPUUseTime = procStatUser + procStatNice + procStatSystem;

            // /proc/self/stat 第14~17列，单位同上
            // utime表示进程在用户态的运行时间
            // stime表示进程在内核态的运行时间
            // cutime表示已等待的子进程在用户态的运行时间
            // cstime表示已等待的子进程在内核态的运行时间
            long appStatUTime = Long.parseLong(appStats[13]);
            long appStatSTime = Long.parseLong(appStats[14]);
            long appStatCUTime = Long.parseLong(appStats[15]);
            long appStatCSTime = Long.parseLong(appStats[16]);

            // Indexes 13 to 16 are the 14th to 17th columns because the array is zero-based;
            // waited-for children's time counts as app usage.
            long appUsetimeT = appStatUTime + appStatSTime + appStatCUTime + appStatCSTime;

            if ((lastCpuTotalTime != null) || (lastAppUseTime != null)) {
                // Example: if busy ticks rose by 30 and total ticks by 200 since the last call,
                // cpu = 30 / 200 * 100 = 15. The division is in double, so an unchanged total
                // yields Infinity or NaN rather than an exception.
                double cpuRate = (double) (procCPUUseTime - lastCpuUseTime) / (procCPUTotalTime - lastCpuTotalTime) * 100;
                double appCpuRate = (double) (appUsetimeT - lastAppUseTime) / (procCPUTotalTime - lastCpuTotalTime) * 100;
                // Adding 0.5 before the int cast rounds half up for positive values, so 14.6 is
                // stored as the string "15".
                report.put("cpu", String.valueOf((int) (cpuRate + 0.5)));
                report.put("app_cpu", String.valueOf((int) (appCpuRate + 0.5)));

                // The snapshot advances after each report, so each rate covers only the span since
                // the previous call.
                lastCpuTotalTime = procCPUTotalTime;
                lastAppUseTime = appUsetimeT;
                lastCpuUseTime = procCPUUseTime;
            } else {
                lastCpuTotalTime = procCPUTotalTime;
                lastAppUseTime = appUsetimeT;
                lastCpuUseTime = procCPUUseTime;
            }

        } catch (Exception qe) {
            // A read or parse failure is printed, and the call returns with the report and the
            // stored snapshot unchanged.
            qe.printStackTrace();
        }
    }

    public void close() {
        AppUtil.close(procStatFile);
        AppUtil.close(appStatFile);
    }
}
