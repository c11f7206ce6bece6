/*
 * Wraps a ZoneNativePlayer behind a listener-based player API that plays one media file with
 * per-uid audio, video and pen data. Calls must run in order: setDataSource, then prepareAsync,
 * which opens the file using the app cache dir. The native side answers through the
 * NativePlayerNotify callbacks: on_open_notify sets isOpenOk and on_uid_list builds one PlayHolder
 * per uid. start needs a successful open, opens audio and video for each enabled uid and installs
 * a WebRtcAudioTrack stream hook before playing. reset and release clear the per-file state, and
 * release also destroys the native player.
 */
package com.obbelix.rtc.zone.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceHolder;

import com.obbelix.rtc.PenEvent;
import com.obbelix.rtc.zone.VideoPlayer;
import com.obbelix.rtc.zone.ZoneLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.voiceengine.WebRtcAudioTrack;

public class ZoneMediaPlayer implements NativePlayerNotify {
	
	private static final String TAG = "ZoneMediaPlayer";
	
	/**
	 * Stream type reported through the audio hook; the hook reads it on every getStreamType call,
	 * so setAudioStreamType also takes effect after start.
	 */
	private int mStreamType = AudioManager.STREAM_MUSIC;
	
	/**
	 * Only stored and returned; nothing here passes it to the native player.
	 */
	private int mSessionId;
	
	/**
	 * Null until setDataSource and again after release; the getters and stop check for null, while
	 * pause throws.
	 */
	private volatile ZoneNativePlayer nativePlayer = null;
	/**
	 * Last timestamp from on_play_ts; clearMembers resets it to 0.
	 */
	private volatile int curPosition;
	private String mediaFilePath;
	
	private OnPlayNotifyListener mOnZoneNotifyListener;
	private OnPreparedListener mOnPreparedListener;
	private OnBufferingUpdateListener mOnBufferingUpdateListener;
	private OnCompletionListener mOnCompletionListener;
	private OnSeekCompleteListener mOnSeekCompleteListener;
	private OnErrorListener mOnErrorListener;
	private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

	private Context context;
	/**
	 * Starts at 0, is -1 after clearMembers, and holds the on_duration value once that callback
	 * arrives.
	 */
	private int videoDuration;
	/**
	 * Keyed by uid and rebuilt on each on_uid_list, so per-uid calls made before that callback
	 * find no holder and only log.
	 */
	private Map<Integer, PlayHolder> playMap = new HashMap<Integer, PlayHolder>();
	
	/**
	 * Set only by on_open_notify; start throws unless it is true.
	 */
	private boolean isOpenOk;
	
	/**
	 * Puts the per-file state back to its unopened values and removes the stream hook that start
	 * installs; listeners and the native player stay, so reset can reuse this instance.
	 */
	private void clearMembers() {
		WebRtcAudioTrack.clearStreamHook();
		curPosition = 0;
		mediaFilePath = null;
		videoDuration = -1;
		playMap.clear();
		isOpenOk = false;
	}
	
	/**
	 * Integer.MIN_VALUE counts as unset and becomes STREAM_MUSIC, so the hook never reports it.
	 */
	private int getAudioStreamType() {
		if (mStreamType == Integer.MIN_VALUE) { // this is invalid value
			mStreamType = AudioManager.STREAM_MUSIC;
		}
		return mStreamType;
	}
	
	/**
	 * The surface is detached even when the uid is already disabled; only an enabled uid gets its
	 * native audio and video players closed. An unknown uid only logs.
	 */
	public void disablePlayByUid(int uid) {
		PlayHolder holder = playMap.get(uid);
		if (holder == null) {
			ZoneLog.e(TAG, "disablePlayByUid: holder is not exist for: " + uid);
			return;
		}
		holder.videoPlayer.setSurfaceHolder(null);
		if (!holder.enabled) {
			ZoneLog.e(TAG, "disablePlayByUid: already disabled");
			return;
		}
		nativePlayer.close_audio_player(uid);
		nativePlayer.close_video_player(uid);
		holder.enabled = false;
		
	}
	
	/**
	 * Counterpart of disablePlayByUid: the surface is always replaced, so calling this on an
	 * enabled uid just swaps the display. Native players are opened only when the uid goes from
	 * disabled to enabled.
	 */
	public void enablePlayByUid(int uid, SurfaceHolder surfaceHolder) {
		PlayHolder holder = playMap.get(uid);
		if (holder == null) {
			ZoneLog.e(TAG, "enablePlayByUid: holder is not exist for: " + uid);
			return;
		}
		holder.videoPlayer.setSurfaceHolder(surfaceHolder);
		if (holder.enabled) {
			ZoneLog.e(TAG, "enablePlayByUid: already enabled");
			return;
		}
		nativePlayer.open_audio_player(uid);
		nativePlayer.open_video_player(uid, holder.videoPlayer);
		holder.enabled = true;
	}
	
	/**
	 * Does nothing after release, because release sets the field to null before destroying the
	 * player.
	 */
	@Override
	protected void finalize() {
		if (nativePlayer != null) {
			nativePlayer.destory();
			nativePlayer = null;
		}
	}
	
	public int getAudioSessionId() {
		return mSessionId;
	}

	public int getCurrentPosition() {
		return curPosition;
	}

	/**
	 * Returns -1 after reset or release until on_duration reports again.
	 */
	public int getDuration() {
		return videoDuration;
	}

	public PenEvent getPenEvent(int uid) {
		if (nativePlayer == null) {
			return null;
		}
		return nativePlayer.getPenEvent(uid);
	}

	/**
	 * Returns 0 for a uid with no holder, for example before on_uid_list.
	 */
	public int getVideoHeight(int uid) {
		PlayHolder holder = playMap.get(uid);
		if (holder == null) {
			return 0;
		}
		return holder.videoPlayer.getHeight();
	}


	public int getVideoWidth(int uid) {
		PlayHolder holder = playMap.get(uid);
		if (holder == null) {
			return 0;
		}
		return holder.videoPlayer.getWidth();
	}

	/**
	 * prepareAsync, start and seekTo all rely on this; it is false when there is no native player.
	 */
	public boolean isPlaying() {
		if (nativePlayer == null) {
			return false;
		}
		return nativePlayer.is_play();
	}

	@Override
	public int on_ctrl_notify(CtrlEvent[] ctrlEvents) {
		if (mOnZoneNotifyListener != null) {
			mOnZoneNotifyListener.onCtrlNotify(ctrlEvents);
		}
		return 0;
	}

	@Override
	public void on_download_progress(int current_size, int total_size) {
		if (mOnBufferingUpdateListener != null) {
			mOnBufferingUpdateListener.onBufferingUpdate(this, current_size, total_size);
		}
	}

	@Override
	public void on_duration(int duration) {
		videoDuration = duration;
	}

	/**
	 * stop runs only when an error listener is set; without one the error is dropped and stop is
	 * not called.
	 */
	@Override
	public void on_error(int ret) {
		if (mOnErrorListener != null) {
			mOnErrorListener.onError(this, ret, 0);
			stop();
		}
		
	}

	@Override
	public int on_message_notify(MessageEvent[] msgEvents) {
		if (mOnZoneNotifyListener != null) {
			mOnZoneNotifyListener.onMessageNotify(msgEvents);
		}
		return 0;
	}

	/**
	 * Completes prepareAsync: success makes the player startable and fires onPrepared, while any
	 * other code clears isOpenOk and goes to onError.
	 */
	@Override
	public void on_open_notify(int result) {
		if (result != ErrorCode.E_SUCC) {
			isOpenOk = false;
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(this, result, 0);
			}
		} else {
			isOpenOk = true;
			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared(this);
			}
		}
	}

	@Override
	public int on_pen_event_count(int sender_id) {
		if (mOnZoneNotifyListener != null) {
			mOnZoneNotifyListener.onPenEventCount(sender_id);
		}
		return 0;
	}

	@Override
	public void on_play_end() {
		if (mOnCompletionListener != null) {
			mOnCompletionListener.onCompletion(this);
		}
	}

	/**
	 * Every tick updates curPosition, but only a tick with seeked true fires onSeekComplete.
	 */
	@Override
	public void on_play_ts(int ts, boolean seeked) {
		curPosition = ts;
		if (seeked) {
			ZoneLog.d(TAG, String.format("onSeekComplete: ts: %d", ts));
			if (mOnSeekCompleteListener != null) {
				mOnSeekCompleteListener.onSeekComplete(this);
			}
		}
	}

	/**
	 * Hands the list to the notify listener first, then rebuilds all holders. Each uid's size
	 * notify gets the uid as its arg, which onSizeChanged unboxes back to an int for the listener.
	 */
	@Override
	public void on_uid_list(int[] uids, int[] penCounts) {
		String str = "";
		for (int i = 0; i < uids.length; i++) {
			str += uids[i];
			if (i + 1 < uids.length) {
				str += ",";
			}
		}

		if (mOnZoneNotifyListener != null) {
			mOnZoneNotifyListener.onUidList(uids, penCounts);
		}
		
		// Clearing first means a new list replaces the old one, so earlier surfaces and disabled
		// flags are lost; a duplicate uid keeps only its last holder.
		playMap.clear();
		for (int i = 0; i < uids.length; i++) {
			PlayHolder holder = new PlayHolder();
			holder.videoPlayer.setSizeNotify(uids[i], new VideoPlayer.VideoSizeNotify() {
				
				@Override
				public void onSizeChanged(Object arg, int width, int height) {
					if (mOnVideoSizeChangedListener != null) {
						mOnVideoSizeChangedListener.onVideoSizeChanged(ZoneMediaPlayer.this, (Integer)arg, width, height);
					}
					
				}
			});
			playMap.put(uids[i], holder);
		}
	}
	
	/**
	 * Unlike stop, this throws when no native player exists.
	 */
	public void pause() throws IllegalStateException {
		if (nativePlayer == null) {
			throw new IllegalStateException("nativePlayer != null");
		}
		nativePlayer.pause();
	}
	
	/**
	 * A nonzero return from open is reported to onError at once. Success only starts the open;
	 * readiness comes later through on_open_notify. The cache dir is created before its path is
	 * passed to open.
	 */
	public void prepareAsync() throws IllegalStateException {
		if (mediaFilePath == null) {
			throw new IllegalStateException("media file path is not set");
		}
		if (isPlaying()) {
			throw new IllegalStateException("player is playing now");
		}
		File cacheDir = context.getCacheDir();
		cacheDir.mkdirs();
		int ret = nativePlayer.open(mediaFilePath, cacheDir.getAbsolutePath());
		if (ret != 0) {
			ZoneLog.e(TAG, "prepareAsync error!!!: " + ret);
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(this, ret, 0);
			}
		}
	}

	/**
	 * Clears state and every listener, then sets the field to null before calling destory, so the
	 * getters see null and finalize skips a second destroy.
	 */
	public void release() {
		clearMembers();
		mOnZoneNotifyListener = null;
		mOnPreparedListener = null;
		mOnBufferingUpdateListener = null;
		mOnCompletionListener = null;
		mOnSeekCompleteListener = null;
		mOnErrorListener = null;
		mOnVideoSizeChangedListener = null;
		if (nativePlayer != null) {
			ZoneNativePlayer temp = nativePlayer;
			nativePlayer = null;
			temp.destory();
		}
	}
	

	/**
	 * Closes the native player but keeps it, so setDataSource can reuse it; clearing mediaFilePath
	 * is what allows setDataSource to be called again.
	 */
	public void reset() {
		if (nativePlayer != null) {
			nativePlayer.close();
		}
		clearMembers();
	}

	/**
	 * Ignored whenever isPlaying is false.
	 */
	public void seekTo(int seekTs) {
		if (isPlaying()) {
			nativePlayer.seek(seekTs);
		}
	}

	
	public void setAudioSessionId(int sessionId)
			throws IllegalArgumentException, IllegalStateException {
		mSessionId = sessionId;
	}

	public void setAudioStreamType(int streamtype) {
		mStreamType = streamtype;
	}


	/**
	 * Allowed only while mediaFilePath is null, so once after construction, reset or release. An
	 * existing native player is closed and reused; otherwise one is taken from
	 * ZoneNativePlayer.getInstance. The callback is set each time so notifications reach this
	 * instance.
	 */
	public void setDataSource(Context context, String mediaFilePath) 
		throws IllegalStateException {
		if (this.mediaFilePath != null) {
			throw new IllegalStateException("meidaFilePath != null: " + this.mediaFilePath);
		}
		this.context = context;
		if (nativePlayer != null) {
			nativePlayer.close();
		} else {
			nativePlayer = ZoneNativePlayer.getInstance(context);
		}
		nativePlayer.setNotifyCallback(this);
		this.mediaFilePath = mediaFilePath;
	}
	

	public void setDisplay(int uid, SurfaceHolder holder) {
		PlayHolder playHolder = playMap.get(uid);
		if (playHolder == null) {
			ZoneLog.e(TAG, "setDisplay: holder is not exist for: " + uid);
			return;
		}
		playHolder.videoPlayer.setSurfaceHolder(holder);
	}
	
	
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}
	
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}
	
	public void setOnZoneNotifyListener(OnPlayNotifyListener listener) {
		mOnZoneNotifyListener = listener;
	}

	
	/**
	 * Requires a successful open and a player that is not already playing. Every enabled holder
	 * gets its native audio and video opened before the hook is installed and play is called.
	 */
	public void start() throws IllegalStateException {
		if (!isOpenOk) {
			throw new IllegalStateException("not open");
		}
		if (isPlaying()) {
			throw new IllegalStateException("is playing now!");
		}
		
		for (Integer uid : playMap.keySet()) {
			PlayHolder holder = playMap.get(uid);
			if (holder.enabled) {
				nativePlayer.open_audio_player(uid);
				nativePlayer.open_video_player(uid, holder.videoPlayer);
			}
		}
		
		// Lets WebRtcAudioTrack ask this player for its stream type; clearMembers removes the hook
		// again.
		WebRtcAudioTrack.setStreamHook(new WebRtcAudioTrack.StreamHook() {
			
			@Override
			public int getStreamType() {
				return getAudioStreamType();
			}
		});
		nativePlayer.play();

	}
	
	/**
	 * Does nothing when there is no native player.
	 */
	public void stop() throws IllegalStateException {
		if (nativePlayer != null) {
			nativePlayer.stop();
		}
	}
	
	public static interface OnBufferingUpdateListener {
		void onBufferingUpdate(ZoneMediaPlayer mp, int current_size, int total_size);
	}
	
	public static interface OnCompletionListener {
		void onCompletion(ZoneMediaPlayer mp);
	}
	
	/**
	 * what carries the native or ErrorCode value, and every call in this class passes 0 as extra.
	 */
	public static interface OnErrorListener {
		/**
		 * Called to indicate an error.
		 */
		boolean onError(ZoneMediaPlayer mp, int what, int extra);
	}
	
	/**
	 * Forwarded from the native callbacks; the returned ints are ignored, and the player always
	 * returns 0 to the native side.
	 */
	public static interface OnPlayNotifyListener {
		int onCtrlNotify(CtrlEvent[] ctrlEvents);
		int onMessageNotify(MessageEvent[] msgEvents);
		int onPenEventCount(int sender_id);
		void onUidList(int[] uids, int[] penCounts);
	}
	
	public static interface OnPreparedListener {
		void onPrepared(ZoneMediaPlayer mp);
	}
	
	public static interface OnSeekCompleteListener {
		void onSeekComplete(ZoneMediaPlayer mp);
	}
	
	public static interface OnVideoSizeChangedListener {
		/**
		 * uid is the arg given to setSizeNotify in on_uid_list.
		 */
		void onVideoSizeChanged(ZoneMediaPlayer mp, int uid, int width, int height);
	}
	
	/**
	 * Distinct powers of two from 1 to 0x10, so these values can be OR-combined as flags.
	 */
	public static final int MEDIA_TYPE_AUDIO = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static final int MEDIA_TYPE_PEN = 4;
	public static final int MEDIA_TYPE_MESSAGE = 8;
	public static final int MEDIA_TYPE_CTRL = 0x10;
	
	/**
	 * Plain sequential values 1 to 3, not bit flags like the media types.
	 */
	public static final int PLAY_FILE_TYPE_META = 1;
	public static final int PLAY_FILE_TYPE_AV_FRAG = 2;
	public static final int PLAY_FILE_TYPE_PEN = 3;
	
	/**
	 * Per-uid slot. enabled starts true, so start opens every uid unless disablePlayByUid ran
	 * first.
	 */
	private class PlayHolder {
		VideoPlayer videoPlayer = new VideoPlayer();
		boolean enabled = true;
	}
}
