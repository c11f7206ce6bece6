/*
 * Validates the arguments, picks an encoder implementation and forwards feedData and destory to
 * it. The mode selects MediaCodecEncoder or FfmpegEncoder; auto mode tries MediaCodec first and
 * falls back to FFmpeg, and below API 16 FFmpeg is forced. Encoded output reaches the caller
 * through EncodedDataCallback, which is invoked from the chosen encoder's worker thread.
 */
package com.obbelix.rtc.codec;

import android.os.Build;

import com.obbelix.rtc.zone.ZoneLog;

public class ZoneVideoEncoder {

	public static final int MODE_AUTO = 0;
	public static final int MODE_MEDIACODEC = 1;
	public static final int MODE_FFMPEG = 2;
	
	VideoEncoderBase encoder;
	
	public ZoneVideoEncoder(int mode, int srcFmt, int origSrcW, int origSrcH,
			int srcOrientation, int dstW, int dstH, int fps,
			int bitrate, int keyFrameInterval,
			EncodedDataCallback dataCallback) throws Exception {
		// Accepts only MODE_AUTO, MODE_MEDIACODEC and MODE_FFMPEG, which are 0 to 2.
		if (mode < 0 || mode > 2) {
			throw new Exception("ZoneVideoEncoder init failed, mode error: " + mode);
		}
        // Only negative angles are rejected here.
        if (srcOrientation < 0) {
            throw new Exception("degree must be >= 0");
        }
       
        ZoneLog.d("lqp", String.format("create ZoneVideoEncoder params: mode:%d, srcFmt:%d, srcW:%d, srcH:%d, degree:%d, dstW:%d, dstH:%d, fps:%d, bitrate:%d", 
        		mode, srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval));
        
        VideoEncoderBase enc = null;
        if (Build.VERSION.SDK_INT < 16) {	// mediacodec 只在 api16 上可用
        	mode = MODE_FFMPEG;
        	ZoneLog.e("VideoEncoder", "only ffmpeg codec avaliable, use it");
        }
        
        // In auto mode a MediaCodec failure in either the constructor or init is logged and FFmpeg
        // is tried next. Only an FFmpeg failure reaches the caller.
        if (mode == MODE_AUTO) {
        	try {
        		enc = new MediaCodecEncoder(srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval, dataCallback);
        		enc.init();
        		encoder = enc;
        		return;
			} catch (Exception e) {
				ZoneLog.e("lqp", "try MediaCodec failed: " + e);
			}
        	try {
        		enc = new FfmpegEncoder(srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval, dataCallback);
        		enc.init();
        		encoder = enc;
        		return;
			} catch (Exception e) {
				ZoneLog.e("lqp", "try FfmpegEncoder after MediaCodec failed: " + e);
				throw e;
			}
        } else if (mode == MODE_MEDIACODEC) {
        	// In the explicit modes any exception propagates, so encoder is assigned only after
        	// init has succeeded.
        	enc = new MediaCodecEncoder(srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval, dataCallback);
        	enc.init();
        } else if (mode == MODE_FFMPEG) {
        	enc = new FfmpegEncoder(srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval, dataCallback);
        	enc.init();
        }
        
        encoder = enc;
	}
	
	public void destory() {
		if (encoder != null) {
			encoder.destory();
		}
	}
	
	public void feedData(byte[] data) {
		if (encoder != null) {
			encoder.feedData(data);
		}
	}

	/**
	 * Called on the encoder's worker thread. data is an array the encoder reuses for later frames,
	 * so a receiver that keeps the bytes must copy frameLen bytes starting at offset before
	 * returning. isKeyFrame is 1 or 0 from MediaCodec, and on the FFmpeg path it is the flag byte
	 * set by encoder.c.
	 */
	public interface EncodedDataCallback {
		void onEncodedData(byte[] data, int offset, int frameLen, int isKeyFrame);
	}
	
}
