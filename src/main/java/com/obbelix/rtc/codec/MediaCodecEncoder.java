/*
 * Feeds queued frames to an Android MediaCodec "video/avc" encoder on a dedicated thread. init
 * configures and starts the codec, allocates convertBuffer, sets up SwScale and starts the thread.
 * Each pass of the worker loop queues at most one pending frame into a free input buffer and
 * drains at most one output buffer. Codec-config output is stored and copied in front of every key
 * frame before the callback fires. destory in the base class clears the flag, joins the thread and
 * only then calls release to stop and free the codec.
 */
package com.obbelix.rtc.codec;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.lqp.ffmpeg.SwScale;
import com.obbelix.rtc.zone.ZoneLog;

import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class MediaCodecEncoder extends VideoEncoderBase {

	private MediaCodec mVideoEncoder;
    private MediaCodec.BufferInfo mVideoBufferInfo;
	
	private Runnable encodeTask = new Runnable() {
		
		@Override
		public void run() {

			SampleFrame frame = null;
			byte[] encodeData = null;
			// Starts at convertBuffer's size and is only reallocated larger when a key frame plus
			// its prefix does not fit. The same array goes to every callback.
			byte[] outputBuf = new byte[convertBuffer.length];
			// Stays empty until the codec emits a config buffer, so a key frame arriving before
			// that is sent without a prefix.
			byte[] spsppsBuf = {};
			// The indices returned by the dequeue calls select into these buffer arrays; the output
			// array is fetched again when the codec reports that it changed.
			ByteBuffer[] inputBuffers = mVideoEncoder.getInputBuffers();
        	ByteBuffer[] outputBuffers = mVideoEncoder.getOutputBuffers();
			
			// Both dequeue calls wait at most 50 ms (50000 µs), so isEncoderAlive is rechecked
			// regularly even when no frames arrive.
			while (isEncoderAlive.get()) {
				// An input buffer is only requested when a frame is waiting, so an idle pass goes
				// straight to draining output.
				if (pendFrames.size() > 0) {
					int index = mVideoEncoder.dequeueInputBuffer(1000 * 50);
					if (index >= 0) {
						// Cannot be null here: feedData only adds to pendFrames, this thread is
						// the one that removes, and size() was positive above.
						frame = pendFrames.poll();
						if (swScale != null) {
							swScale.c(frame.buffer.array(), convertBuffer);
							encodeData = convertBuffer;
						}
						ByteBuffer buffer = inputBuffers[index];
						if (encodeData != null) {
							buffer.put(encodeData);
						}
                        // flip makes the bytes just written the readable range, so limit() is the
                        // byte count passed to queueInputBuffer.
                        buffer.flip();
                        mVideoEncoder.queueInputBuffer(index, 0, buffer.limit(), frame.pts, 0);
                        returnFrame(frame);
					} 
				}
				int outIndex = mVideoEncoder.dequeueOutputBuffer(mVideoBufferInfo, 1000 * 50);
				if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					outputBuffers = mVideoEncoder.getOutputBuffers();
				}
				if (outIndex >= 0) {
					ByteBuffer buffer = outputBuffers[outIndex];
					if ((mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
						// keep sps/pps to prepend them to every key frame
						int remaining = buffer.remaining();
                        // Reallocated only when the config size changes; otherwise the previous
                        // array is overwritten in place.
                        if (remaining != spsppsBuf.length) {
                        	spsppsBuf = new byte[remaining];
                        }
                        buffer.get(spsppsBuf);
                    } else {
                    	int size = buffer.remaining();
                        if (size > 0) {
                        	boolean isKeyFrame = false;
                        	int spsppsLen = 0;
                        	// Example: with a 30-byte config and a 5000-byte key frame, spsppsLen
                        	// is 30 and outputBuf needs 5030 bytes, so the callback gets length
                        	// 5030 with flag 1. A 1200-byte non-key frame is copied at offset 0
                        	// and reported as 1200 with flag 0.
                        	if ((mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                        		isKeyFrame = true;
                        		spsppsLen = spsppsBuf.length;
                        	}
                        	if (outputBuf.length < spsppsLen + size) {
                        		outputBuf = new byte[spsppsLen + size];
                        	}
                        	if (spsppsLen != 0) {
                        		for (int i = 0; i < spsppsBuf.length; i++) {
                        			outputBuf[i] = spsppsBuf[i];
                        		}
                        	}
                        	buffer.get(outputBuf, spsppsLen, size);
	                    	dataCallback.onEncodedData(outputBuf, 0, spsppsLen + size, isKeyFrame ? 1 : 0);
                        }
                    }
                    // Every dequeued output index goes back to the codec, config buffers included;
                    // otherwise the codec would run out of output buffers.
                    mVideoEncoder.releaseOutputBuffer(outIndex, false);
				}
			}
		}
	};
	
	public MediaCodecEncoder(int srcFmt, int origSrcW, int origSrcH, int srcOrientation, 
			int dstW, int dstH, int fps, int bitrate, int keyFrameInterval, ZoneVideoEncoder.EncodedDataCallback dataCallback) throws Exception {
		super(srcFmt, origSrcW, origSrcH, srcOrientation, dstW, dstH, fps, bitrate, keyFrameInterval, dataCallback);
	}

	@Override
	public void init() throws Exception {
        // A second init on an encoder that already has a codec does nothing.
        if (mVideoEncoder == null) {
        	// target pixel format id understood by SwScale
        	dstFmt = 2;
        	
        	mVideoBufferInfo = new MediaCodec.BufferInfo();
            mVideoEncoder = MediaCodec.createEncoderByType("video/avc");
	        MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", dstW, dstH);
	        int dstFps = fps;
	        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
	        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
	        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, dstFps);
	        mediaFormat.setInteger(MediaFormat.KEY_CAPTURE_RATE, dstFps);
	        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
	        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameInterval);//关键帧间隔时间 单位s
	        // Exceptions from creating, configuring or starting the codec propagate out of init,
	        // which lets ZoneVideoEncoder's auto mode fall back to FfmpegEncoder.
	        mVideoEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
	        mVideoEncoder.start();
	        
	        int size = SwScale.a(dstFmt, dstW, dstH, 1);
			ZoneLog.d("lqp", "MediaCodecEncoder create convert buffer, size: " + size);
			convertBuffer = new byte[size];
			swScale = new SwScale();
			// Unlike FfmpegEncoder, a scaler setup failure here is only logged: swScale is set to
			// null, init still starts the thread, and the loop checks swScale before using it.
			if (swScale.b(srcW, srcH, srcFmt, dstW, dstH, dstFmt) != 0) {
				ZoneLog.e("lqp", "initScale failed");
				swScale.d();
				swScale = null;
			}
        	
        	isEncoderAlive.set(true);
        	encodeThread = new Thread(encodeTask);
        	encodeThread.setName("Videoencoder-mediacodec");
        	encodeThread.start();
        }
    }

	@Override
	protected void release() {
		// mVideoBufferInfo is set by init, so calling release without a prior init does nothing.
		if (mVideoBufferInfo != null) {
			encodeThread = null;
			// Runs after destory has joined the thread, so the loop no longer touches the codec.
			mVideoEncoder.stop();
			mVideoEncoder.release();
			mVideoEncoder = null;
			mVideoBufferInfo = null;
		}
	}

}
