/*
 * Callbacks from the native player layer. ZoneMediaPlayer implements them and registers itself
 * with setNotifyCallback, turning each callback into listener calls or cached state.
 */
package com.obbelix.rtc.zone.player;

interface NativePlayerNotify {
	void on_open_notify(int result);
	void on_play_end();
	void on_play_ts(int ts, boolean seeked);
	void on_uid_list(int[] uids, int[] penCounts);
	int on_pen_event_count(int sender_id);
	int on_ctrl_notify(CtrlEvent[] ctrlEvents);
	int on_message_notify(MessageEvent[] msgEvents);
	
	void on_duration(int duration);
	
	void on_download_progress(int current_size, int total_size);
	
	void on_error(int ret);
}
