/*
 * Reads device facts: a CPU name from the first line of /proc/cpuinfo, JVM heap use as a
 * percentage, and total RAM from /proc/meminfo.
 */
package com.obbelix.rtc;

import java.io.BufferedReader;
import java.io.FileReader;

public class DeviceStateUtil {
	public static String getCpuName() {
		String cpuName = "unknown";
		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader("/proc/cpuinfo");
			br = new BufferedReader(fr);
			String text = br.readLine();
			// Splits the first line at the first colon followed by whitespace and keeps the second
			// part. A line without that separator makes array[1] throw, and the catch then returns
			// an empty string.
			String[] array = text.split(":\\s+", 2);
			for (int i = 0; array.length > 0 && i < array.length; i++) {
			}
			cpuName = array[1];
		} catch (Exception e) {
			e.printStackTrace();
			cpuName = "";
		}
		return cpuName;
	}
	
	//返回使用率 [0 ~ 100]
	public static long getMemoryPressure() {
        Runtime rt = Runtime.getRuntime();
        long max  = rt.maxMemory();
        long used = rt.totalMemory() - rt.freeMemory();
        // Integer percentage of the maximum heap; for example, 64 MB used of a 256 MB maximum
        // gives 25.
        return (used * 100) / max;
	}

	// in Bytes
	public static long getTotalRam() {
		String path = "/proc/meminfo";
		String firstLine = null;
		long totalRam = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader br = new BufferedReader(fileReader, 8192);
			firstLine = br.readLine().split("\\s+")[1];
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (firstLine != null) {
				totalRam = Long.valueOf(firstLine);
			}
		} catch (Exception e) {
		}
		// meminfo reports kB, so for example a total of 2048000 kB returns 2048000 * 1024 bytes.
		// Any read or parse failure returns 0.
		return totalRam * 1024;
	}
}
