/*
 * Video settings with default output of 320x240 at 32 * 1024 bits per second. toString prints the
 * bitrate in kbps using integer division, so the default shows 32kbps.
 */
package com.obbelix.rtc.zone;

public class VideoParam {
	/** 视频模式 */
	public int mode;
	public int degree;
	public int srcWidth;
	public int srcHeight;
	public int fps;
	public int dstWidth = 320;
	public int dstHeight = 240;
	public int bitrate = 32 * 1024;

	@Override
	public String toString() {
		return String.format("mode: %d, degree: %d, srcW: %d, srcH: %d, fps: %d, dstW: %d, dstH: %d, bps: %dkbps",
				mode, degree, srcWidth, srcHeight, fps, dstWidth, dstHeight, bitrate / 1024);
	}
}
