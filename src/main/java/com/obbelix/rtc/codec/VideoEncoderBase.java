/*
 * Holds the state shared by both encoder implementations and the producer side of their pipeline.
 * feedData rotates each incoming frame when needed and throttles frames to roughly fps per
 * one-second window. Accepted frames are copied into pooled SampleFrame buffers and queued in
 * pendFrames for a subclass's encode thread. Subclasses implement init, which allocates
 * convertBuffer and starts encodeThread, and release, which destory calls only after the thread
 * has ended.
 */
package com.obbelix.rtc.codec;

import com.lqp.ffmpeg.SwScale;
import com.lqp.ffmpeg.a;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class VideoEncoderBase {

	protected int srcFmt;
	protected int origSrcW;	// 原始图像的 width
	protected int origSrcH;	// 原始图像的 height
	protected int srcOrientation;	// 原始图像的旋转角度 0, 90, 180, 270
	protected int srcW;	// 源图像的 width. 如果需要旋转, srcW 和 srcH 互换
	protected int srcH;
	protected int dstFmt;
	protected int dstW;
	protected int dstH;
	protected int fps;
	protected int bitrate;
	protected int keyFrameInterval;
	protected ZoneVideoEncoder.EncodedDataCallback dataCallback;
	protected SwScale swScale;
	protected byte[] convertBuffer;	// 存放 convert 后的数据
	protected byte[] rotateBuffer;	// 存放旋转之后的帧数据
	protected int frameInterval;	// 帧间隔
	protected Thread encodeThread;

	/**
	 * Pool of reusable frames, touched by feedData's thread and the encode thread, and always
	 * accessed under a lock on itself.
	 */
	private List<SampleFrame> frameCache = new LinkedList<SampleFrame>();
	/**
	 * Holds at most 50 frames; when it is full, offer in feedData drops the new frame instead of
	 * blocking.
	 */
	protected BlockingQueue<SampleFrame> pendFrames = new LinkedBlockingQueue<SampleFrame>(50);
	protected AtomicBoolean isEncoderAlive = new AtomicBoolean();

	public VideoEncoderBase(int srcFmt, int origSrcW, int origSrcH,
			int srcOrientation, int dstW, int dstH, int fps, int bitrate,
			int keyFrameInterval, ZoneVideoEncoder.EncodedDataCallback dataCallback)
			throws Exception {
		super();
		this.srcFmt = srcFmt;
		this.origSrcW = origSrcW;
		this.origSrcH = origSrcH;
		this.srcOrientation = srcOrientation;
		// Example: 90 and 270 give 1 and 3, both odd, so width and height swap; 0 and 180 keep
		// them as they are.
		if (srcOrientation / 90 % 2 != 0) {	// 宽高需要互换
			this.srcW = origSrcH;
			this.srcH = origSrcW;
		} else {
			this.srcW = origSrcW;
			this.srcH = origSrcH;
		}
		if (this.srcOrientation != 0) {	//需要分配旋转之后的内存
			// Example: 1.5 bytes per pixel of the unrotated frame, so 640x480 gives 460800 bytes.
			// The buffer is reused for every frame because feedData copies its contents into a
			// SampleFrame before returning.
			rotateBuffer = new byte[origSrcH * origSrcW * 3 / 2];
		}
		this.dstW = dstW;
		this.dstH = dstH;
		this.fps = fps;
		this.bitrate = bitrate;
		this.keyFrameInterval = keyFrameInterval;
		this.dataCallback = dataCallback;
		// fps must be nonzero, or this division throws ArithmeticException.
		this.frameInterval = 1000 / fps;
	}
	
	public void destory() {
		isEncoderAlive.set(false);
		if (encodeThread != null) {
			// Loops because join can be interrupted. The subclass loops notice the cleared flag
			// after waiting at most about 50 ms.
			while (encodeThread.isAlive()) {
				try {
					encodeThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		// release runs only after the thread has ended, so subclasses can free codec state without
		// racing the loop.
		release();
		pendFrames.clear();
		frameCache.clear();
		if (swScale != null) {
			swScale.d();
			swScale = null;
		}
	}
	
	protected abstract void release();
	
	/**
	 * Rate-limit state for feedData: lastFpsCalcTs marks the start of the current window, and
	 * accepted counts the frames queued within it.
	 */
	long lastFpsCalcTs = 0;
	long acceptTs = 0;
	int frames = 0;
	int accepted = 0;
	
	public void feedData(byte[] data) {
		frames++;
		if (this.srcOrientation != 0) {
			byte[] rotate = rotateBuffer;
			a.d(data, rotate, origSrcW, origSrcH, srcOrientation);
			data = rotate;
		}
		
		long now = System.currentTimeMillis();
		int interval = (int) (now - lastFpsCalcTs);
		// number of frames allowed so far in the current one-second window
		int expectFrames = interval * 100 / 1000 * fps / 100 + 1;
		if (accepted < expectFrames) {
			accepted++;
			acceptTs = now;
			SampleFrame frame = getFrame(data.length);
			frame.pts = now;
			ByteBuffer buffer = frame.buffer;
			buffer.put(data);
			buffer.flip();
			pendFrames.offer(frame);
		}
		
	    // The first call only records the window start. After that, the counters reset once more
	    // than 1000 ms have passed, and the reset applies from the next frame on.
	    if (lastFpsCalcTs == 0) {
	        lastFpsCalcTs = System.currentTimeMillis();
	    } else if (lastFpsCalcTs + 1000 < now) {
	        lastFpsCalcTs = now;
            frames = 0;
            accepted = 0;
	    }
	}

	public abstract void init() throws Exception;

	protected SampleFrame getFrame(int size) {
		SampleFrame frame = null;
		synchronized (frameCache) {
			// First fit: the first cached frame with enough capacity is taken even if it is much
			// larger. Otherwise a new frame is allocated at exactly size.
			if (frameCache.size() > 0) {
				for (int i = 0; i < frameCache.size(); i++) {
					SampleFrame cached = frameCache.get(i);
					if (cached.buffer.capacity() >= size) {
						frameCache.remove(i);
						frame = cached;
						break;
					}
				}
			}
		}
		if (frame == null) {
			frame = new SampleFrame();
			frame.buffer = ByteBuffer.allocate(size);
		}
		// Resets position and limit so the caller's put starts at 0.
		frame.buffer.clear();
		return frame;
	}

	protected void returnFrame(SampleFrame frame) {
		synchronized (frameCache) {
			// Beyond 30 cached frames, a returned frame is not kept and is left for the garbage
			// collector.
			if (frameCache.size() < 30) {
				frame.buffer.clear();
				frameCache.add(frame);
			}
		}
	}
	
	static class SampleFrame {
		ByteBuffer buffer;
		long pts;
	}
	
}
