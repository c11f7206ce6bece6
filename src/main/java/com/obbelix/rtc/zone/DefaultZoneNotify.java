/*
 * Forwards every zone event to one listener, which can be swapped at any time with
 * setEventListener. Each callback checks the listener for null and silently drops the event when
 * none is set, so events arriving before registration are lost rather than queued. Arguments,
 * including byte arrays and the uid array, are passed on unchanged as the same references and in
 * the same order.
 */
package com.obbelix.rtc.zone;

import com.obbelix.rtc.PenEvent;

/**
 * zone notify
 */

public class DefaultZoneNotify implements ZoneNotifyInterface{
	/**
	 * Holds the single downstream receiver. Setting a new one replaces the previous one, and null
	 * turns forwarding off.
	 */
	private ZoneNotifyInterface listener;

	

	@Override
	public void on_connect_notify(int zoneId, int port, int conIpInt) {
		if(listener != null) {
			listener.on_connect_notify(zoneId, port, conIpInt);
		}
	}

	@Override
	public void on_reconnect_notify(int zoneId) {
		if(listener != null) {
			listener.on_reconnect_notify(zoneId);
		}
	}

	@Override
	public void on_disconnect_notify() {
		if(listener != null) {
			listener.on_disconnect_notify();
		}
	}

	@Override
	public void on_ctrl_notify(int zone_id, int ctrl) {
		if(listener != null) {
			listener.on_ctrl_notify(zone_id, ctrl);
		}
	}

	@Override
	public void on_state_info(String stateinfo) {
		if(listener != null) {
			listener.on_state_info(stateinfo);
		}
	}

	@Override
	public void on_pen_event(PenEvent penEvent) {
		if(listener != null) {
			listener.on_pen_event(penEvent);
		}
	}

	@Override
	public void on_sync_pen_event(PenEvent penEvent) {
		if(listener != null) {
			listener.on_sync_pen_event(penEvent);
		}
	}

	@Override
	public void on_mic_queue_notify(int[] uid) {
		if(listener != null) {
			listener.on_mic_queue_notify(uid);
		}
	}

	@Override
	public void on_open_local_mic_notify() {
		if(listener != null) {
			listener.on_open_local_mic_notify();
		}
	}

	@Override
	public void on_close_local_mic_notify() {
		if(listener != null) {
			listener.on_close_local_mic_notify();
		}
	}

	@Override
	public void on_open_remote_mic_notify(int uid) {
		if(listener != null) {
			listener.on_open_remote_mic_notify(uid);
		}
	}

	@Override
	public void on_close_remote_mic_notify(int uid) {
		if(listener != null) {
			listener.on_close_remote_mic_notify(uid);
		}
	}

	@Override
	public void on_error(int error) {
		if(listener != null) {
			listener.on_error(error);
		}
	}

	@Override
	public void on_publish_notify(byte[] json_tracks) {
		if(listener != null) {
			listener.on_publish_notify(json_tracks);
		}
	}

	@Override
	public void on_add_user(int type, int uid, byte[] data_json) {
		if(listener != null) {
			listener.on_add_user(type, uid, data_json);
		}
	}

	@Override
	public void on_del_user(int uid) {
		if(listener != null) {
			listener.on_del_user(uid);
		}
	}

	@Override
	public void on_message(int type, int uid, int target, byte[] msg_data) {
		if(listener != null) {
			listener.on_message(type, uid, target, msg_data);
		}
	}

	@Override
	public void on_blob_data(int type, int uid, int result, byte[] data_json) {
		if(listener != null) {
			listener.on_blob_data(type, uid, result, data_json);
		}
	}

	@Override
	public void on_blob_data_progress(int taskId,int type, int uid, int totalLen, int progress) {
		if(listener != null) {
			listener.on_blob_data_progress(taskId, type, uid, totalLen, progress);
		}
	}

	@Override
	public void on_kickout_notify(int zone_id) {
		if(listener != null) {
			listener.on_kickout_notify(zone_id);
		}
	}

	@Override
	public void on_vch_error_notify(int vid) {
		if (listener != null) {
			listener.on_vch_error_notify(vid);
		}
	}

	@Override
	public void on_vch_stop_play(int vid) {
		if (listener != null) {
			listener.on_vch_stop_play(vid);
		}
	}

	@Override
	public void on_vch_state(int stat) {
		if (listener != null) {
			listener.on_vch_state(stat);
		}
	}

	@Override
	public void on_vch_connect_notify(int vid) {
		if (listener != null) {
			listener.on_vch_connect_notify(vid);
		}
	}

	@Override
	public void on_vch_video_size(int vid, int width, int height) {
		if (listener != null) {
			listener.on_vch_video_size(vid, width, height);
		}
	}

	@Override
	public void on_vch_start_play(int vid) {
		if (listener != null) {
			listener.on_vch_start_play(vid);
		}
	}

	@Override
	public void on_vch_publish_notify(int vid) {
		if (listener != null) {
			listener.on_vch_publish_notify(vid);
		}
	}

	/**
	 * This is the only way to set the target, so it must be called before events are expected.
	 */
	public void setEventListener(ZoneNotifyInterface listener) {
		this.listener = listener;
	}
}
