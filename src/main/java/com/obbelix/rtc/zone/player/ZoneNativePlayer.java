/*
 * Bridges a native playback library to Java by loading the native libraries, keeping one
 * process-wide instance and forwarding control calls (open, play, pause, seek, stop, close,
 * per-uid audio and video players) to private native methods. The private on_* methods take event
 * data, decode packed little-endian byte arrays on the calling thread, then post a task to the
 * main looper that hands the result to the NativePlayerNotify given to setNotifyCallback.
 * getInstance builds the instance with its Context on first use, and destory tears down the native
 * state and clears it so the next getInstance starts fresh. Pen events are pulled on demand
 * through getPenEvent into a lazily sized buffer that is reused.
 */
package com.obbelix.rtc.zone.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obbelix.rtc.PenEvent;
import com.obbelix.rtc.zone.VideoPlayer;
import com.obbelix.rtc.zone.ZoneLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

final class ZoneNativePlayer {
	static {
		System.loadLibrary("Voe");
		System.loadLibrary("x264");
		System.loadLibrary("player");
	}
	
	private final String TAG = "PlayerJava";
	/**
	 * Guarded by the class lock in getInstance and destory, and volatile so a read outside the
	 * lock sees the latest value.
	 */
	private static volatile ZoneNativePlayer sInstance;
	/**
	 * Cleared only by destory; is_pause, is_play, is_stop and seek check it and skip the native
	 * call once it is false.
	 */
	private volatile boolean isAlive = true;
	/**
	 * Sized on the first getPenEvent call from the native size query, then refilled on every later
	 * call.
	 */
	private ByteBuffer penBuffer;
	private NativePlayerNotify notify;
	
	/**
	 * Every notify callback is posted here, so NativePlayerNotify methods run on the main thread
	 * whatever thread entered the on_* method.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	
	private ZoneNativePlayer(Context context) {
		_init(context);
	}
	
	/**
	 * The context reaches _init only when the instance is created; later calls return the existing
	 * instance and ignore their argument.
	 */
	public static ZoneNativePlayer getInstance(Context context) {
		synchronized (ZoneNativePlayer.class) {
			if (sInstance == null) {
				sInstance = new ZoneNativePlayer(context);
			}
			return sInstance;
		}
	}
	
	/**
	 * Closes before destroying native state, then clears the singleton so the next getInstance
	 * builds and initializes a new one; holding the class lock keeps this from interleaving with
	 * creation.
	 */
	public void destory() {
		synchronized (ZoneNativePlayer.class) {
			_close();
			_destory();
			sInstance = null;
			isAlive = false;
		}
	}
	
	// open result
	private void on_open_notify(final int result) {
		// notify is read when the task runs, not when it is posted, so a callback set or cleared
		// in between decides who gets the result.
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "on_open_notify, result: "+ result);
					notify.on_open_notify(result);
				}
			}
		});
	}
	
	// duration
	private void on_duration(final int duration) {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "on_duration: "+ duration);
					notify.on_duration(duration);
				}
			}
		});
	}
	
	// player error message
	private void on_error(final int err) {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "on_error: "+ err);
					notify.on_error(err);
				}
			}
		});
	}
	
	private void on_play_ts(final int ts, final boolean isPlaying) {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					notify.on_play_ts(ts, isPlaying);
				}
			}
		});
	}
	
	private void on_download_progress(final int seq, final int percent) {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, String.format("on_download_progress, type: %d, progress: %d", seq, percent));
					notify.on_download_progress(seq, percent);
				}
			}
		});
	}
	
	private void on_play_end() {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "on_play_end");
					notify.on_play_end();
				}
			}
		});
	}
	
	/**
	 * Decodes back-to-back records: ts, srcId, senderId and priv as four ints, then an unsigned
	 * 16-bit body length and that many body bytes. A record with a 3-byte body takes 16 + 2 + 3 =
	 * 21 bytes. A trailing partial record makes getInt or get throw BufferUnderflowException
	 * before anything is posted.
	 */
	private int on_message_notify(final byte[] arr) {
		ByteBuffer buffer = ByteBuffer.wrap(arr);
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		final List<MessageEvent> eventList = new ArrayList<>();
		while (buffer.hasRemaining()) {
			MessageEvent evt = new MessageEvent();
			evt.ts = buffer.getInt();
			evt.srcId = buffer.getInt();
			evt.senderId = buffer.getInt();
			evt.priv = buffer.getInt();
			// The mask turns the signed short into 0..65535, so a stored 0x8000 gives a length of
			// 32768 rather than -32768.
			int len  = 0xFFFF&buffer.getShort();
			evt.body = new byte[len];
			buffer.get(evt.body);
			
			eventList.add(evt);
		}
		
		postUiTask(new Runnable() {
			@Override
			public void run() {
				// An empty input array still posts a task and delivers a zero-length array.
				MessageEvent[] msgs = new MessageEvent[eventList.size()];
				eventList.toArray(msgs);
				
				if (notify != null) {
					ZoneLog.d(TAG, "on_message_notify, array len: "+ msgs.length);
					notify.on_message_notify(msgs);
				}
			}
		});
		
		return 0;
	}
	
	private int on_pen_size_notify(final int size) {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "notify pen evet count: "+ size);
					notify.on_pen_event_count(size);
				}
			}
		});
		
		return 0;
	}
	
	/**
	 * Each control record is 13 bytes (int ts, one byte oper type, two int uids), and the count
	 * divides by 13, so every whole record in the array is read.
	 */
	private int on_ctrl_notify(byte[] arr) {
		// Integer division drops a partial tail: 28 bytes yield 2 records (26 bytes) and leave 2
		// bytes, which the check below only logs.
		final CtrlEvent[] events = new CtrlEvent[arr.length/13];
		ByteBuffer buffer = ByteBuffer.wrap(arr);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		
		for (int i=0; i<events.length; i++) {
			CtrlEvent evt = new CtrlEvent();
			evt.ts = buffer.getInt();
			// Masked so the operation type lands in 0..255 instead of a signed byte.
			evt.operType = buffer.get()& 0x00FF;
			evt.srcUid = buffer.getInt();
			evt.dstUid = buffer.getInt();
			events[i] = evt;
		}
		if (buffer.remaining() != 0) {
			ZoneLog.e(TAG, "errors, byte not consumed..");
		}
		
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "on_ctrl_notify, array len: "+ events.length);
					notify.on_ctrl_notify(events);
				}
			}
		});
		
		return 0;
	}
	
	private void on_uid_list(final int[] uids, final int[] flags) {
		postUiTask(new Runnable() {
			@Override
			public void run() {
				if (notify != null) {
					ZoneLog.d(TAG, "on_uid_list, uids len: "+ uids.length);
					notify.on_uid_list(uids, flags);
				}
			}
		});
	}
	
	private void postUiTask(Runnable task) {
		uiHandler.post(task);
	}
	
	public void setNotifyCallback(NativePlayerNotify callback) {
		notify = callback;
	}
	
	/**
	 * ui is passed to the native call as its index. With no buffer yet, a null-buffer call returns
	 * the record size and the array is allocated once.
	 */
	public PenEvent getPenEvent(int ui) {
		if (penBuffer == null) {
			// a null buffer asks the native side for the required size
			int ret =  _getPenEvent(0, null);
			if (ret > 0) {
				penBuffer = ByteBuffer.wrap(new byte[ret]);
				penBuffer.order(ByteOrder.LITTLE_ENDIAN);
			}
		}
		
		// A result of zero or less means no event for this index and gives null.
		int ret = _getPenEvent(ui, penBuffer.array());
		if (ret <= 0) {
			return null;
		}
		// Rewinds the view over the freshly filled array; the previous call left the position 40
		// bytes in, after its ten ints.
		penBuffer.position(0);
		penBuffer.limit(penBuffer.capacity());
	
		int type = penBuffer.getInt();
		int shape = penBuffer.getInt();
		int srcId = penBuffer.getInt();
		int cmd   = penBuffer.getInt();
		int color = penBuffer.getInt();
		int points = penBuffer.getInt();
		int lineSize = penBuffer.getInt();
		int ftSize = penBuffer.getInt();
		int pid = penBuffer.getInt();
		int ts = penBuffer.getInt();
		
		// obtain takes nine of the ten decoded ints; ts is set on the result afterwards.
		PenEvent evt = PenEvent.obtain(type, shape, srcId, cmd, color, points, lineSize, ftSize, pid);
		evt.ts = ts;
		
		return evt;
	}
	
	public void close() {
		_close();
	}
	
	public int close_audio_player(int uid) {
		return _close_audio_player(uid);
	}
	
	public int close_audio_players() {
		return _close_audio_players();
	}
	
	public void close_video_player(int uid) {
		_close_video_player(uid);
	}
	
	public void close_video_players() {
		_close_video_players();
	}
	
	/**
	 * After destory this answers false without touching native state.
	 */
	public boolean is_pause() {
		if (isAlive) {
			return _is_pause();
		}
		return false;
	}
	
	public boolean is_play() {
		if (isAlive) {
			return _is_play();
		}
		return false;
	}
	
	public boolean is_stop() {
		if (isAlive) {
			return _is_stop();
		}
		return false;
	}
	
	public int open(String configDir, String meta) {
		// Fixes the native hwOption argument at 2 and videoFps at 0 for every open.
		return _open(configDir, meta, 2, 0);
	}
	
	public int open_audio_player(int uid) {
		return _open_audio_player(uid);
	}
	
	public int open_video_player(int uid, VideoPlayer videoPlayer) {
		return _open_video_player(uid, videoPlayer);
	}
	
	public void pause() {
		_pause();
	}
	
	public void play() {
		_play();
	}
	
	/**
	 * Ignored once destory has run.
	 */
	public void seek(int ts) {
		if (isAlive) {
			_seek(ts);
		}
		
	}
	
	public void stop() {
		_stop();
	}
	
	// native method
	
	private native int _init(Context context);

	private native void _destory();
	
	private native int _open(String path, String usr, int hwOption, int videoFps);

	private native boolean _is_play();

	private native boolean _is_pause();

	private native boolean _is_stop();

	private native int _play();

	private native int _pause();

	private native int _stop();
	private native int _seek(int ts);

	private native int _close();

	private native int _open_audio_player(int uid);

	private native int _close_audio_player(int uid);

	private native int _close_audio_players();

	private native int _open_video_player(int uid, VideoPlayer videoPlayer);

	private native int _close_video_player(int uid);

	private native int _close_video_players();
	
	private native int _getPenEvent(int index, byte[] buf);
}
