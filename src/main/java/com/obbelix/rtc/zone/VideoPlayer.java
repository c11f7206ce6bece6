/*
 * Keeps the rendering surface holder and the last reported video size, and relays size changes to
 * an optional listener. open and close only log at error level and return 0. getSurface returns
 * null until a holder is set. onSizeChanged records the new width and height before notifying, so
 * getWidth and getHeight already match inside the callback. The attach object is handed back to
 * the listener unchanged.
 */
package com.obbelix.rtc.zone;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 视频渲染
 */

public class VideoPlayer {

	private final String TAG = "VideoJava";
	private Object attach;
	private VideoSizeNotify notify;
	private SurfaceHolder surfaceHolder;
	private int width;
	private int height;

	public int open() {
		ZoneLog.e(TAG, "video player opened");
		return 0;
	}

	public int close() {
		ZoneLog.e(TAG, "video player closed");
		return 0;
	}

	public boolean hasSurfaceHolder() {
		return surfaceHolder != null;
	}

	public Surface getSurface() {
		return surfaceHolder == null ? null : surfaceHolder.getSurface();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * 设置SurfaceView的SurfaceHolder
	 * @param surfaceHolder SurfaceHolder
	 */
	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

	public void onSizeChanged(int w, int h) {
		ZoneLog.e(TAG, "onSizeChanged: w: " +w + ", h: " +h);

		this.width = w;
		this.height = h;
		if(notify != null) {
			notify.onSizeChanged(attach, w, h);
		}
	}

	/**
	 * Both values are replaced together; passing a null notify stops size callbacks.
	 */
	public void setSizeNotify(Object attach, VideoSizeNotify notify) {
		this.attach = attach;
		this.notify = notify;
	}

	public interface VideoSizeNotify {
		void onSizeChanged(Object attach, int w, int h);
	}
}
