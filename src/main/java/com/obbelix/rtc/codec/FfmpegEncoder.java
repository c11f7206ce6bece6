/*
 * Runs a worker thread that takes frames queued by VideoEncoderBase.feedData and passes each one
 * through swScale.c into convertBuffer and then, with its pts, through encoder.c. Any positive
 * length that comes back is handed to the callback. init must finish before that thread can run,
 * because the thread needs both native objects and convertBuffer.
 */
package com.obbelix.rtc.codec;

import com.lqp.ffmpeg.Encoder;
import com.lqp.ffmpeg.SwScale;
import com.obbelix.rtc.zone.ZoneLog;

import java.util.concurrent.TimeUnit;

public class FfmpegEncoder extends VideoEncoderBase {

	private Encoder encoder;
	/**
	 * Runs on encodeThread until isEncoderAlive is cleared. The 50 ms poll timeout bounds how long
	 * destory's join waits after the flag drops.
	 */
	private Runnable encodeTask = new Runnable() {
		
		// Single-byte out-parameter for encoder.c. flags[0] is forwarded to the callback
		// unchanged, and a value of 1 is logged as a key frame.
		private byte[] flags = new byte[1];
		
		@Override
		public void run() {

			SampleFrame frame = null;
			// Sized from convertBuffer and reused for every frame, so each callback receives the
			// same array.
			byte[] outputBuf = new byte[convertBuffer.length];
			
			while (isEncoderAlive.get()) {
				try {
					frame = pendFrames.poll(50, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					frame = null;
				}
				if (frame != null) {
					swScale.c(frame.buffer.array(), convertBuffer);
					// The frame can go back to the pool here because only convertBuffer is used
					// from this point on.
					returnFrame(frame);
					
					int encodeLen = encoder.c(frame.pts, convertBuffer, outputBuf, flags);
					if (encodeLen > 0) {
						byte isKeyFrame = flags[0];
						if (isKeyFrame == 1) {
							ZoneLog.d("lqp", "ffmpeg get key frame");
						}
						dataCallback.onEncodedData(outputBuf, 0, encodeLen, isKeyFrame);
					}
				}
			}
		}
		
		
	};
	
	public FfmpegEncoder(int srcFmt, int origSrcW, int origSrcH, int srcOrientation, 
			int dstW, int dstH, int fps, int bitrate, int keyFrameInterval, ZoneVideoEncoder.EncodedDataCallback dataCallback) throws Exception {
		super(srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval, dataCallback);
	}

	@Override
	public void init() throws Exception {
		// target pixel format id understood by SwScale / Encoder
		dstFmt = 1;
		swScale = new SwScale();
		// A nonzero result counts as failure. The scaler is freed with d before throwing.
		if (swScale.b(srcW, srcH, srcFmt, dstW, dstH, dstFmt) != 0) {
			ZoneLog.e("lqp", "initScale failed");
			swScale.d();
			throw new Exception("initScale failed");
		}
		encoder = new Encoder();
		int ret = encoder.a(dstW, dstH, fps, bitrate, keyFrameInterval);
		
		// On failure the scaler is freed and init throws before any thread is started.
		if (ret != 0) {
			swScale.d();
			throw new Exception("init_encoder");
		} else {
			int size = SwScale.a(dstFmt, dstW, dstH, 1);
			ZoneLog.d("lqp", "FfmpegEncoder create convert buffer, size: " + size);
			convertBuffer = new byte[size];
			
			// Must be set before start, or the loop would exit on its first check.
			isEncoderAlive.set(true);
			encodeThread = new Thread(encodeTask);
			encodeThread.setName("Videoencoder-ffmpeg");
			encodeThread.start();
		}
	}

	@Override
	protected void release() {
		// Only the Encoder is freed here; destory in the base class frees swScale after this
		// returns.
		if (encoder != null) {
			encoder.b();
			encoder = null;
		}
	}

}
