/*
 * Callbacks for zone events: connection state, control values, pen events, microphone changes,
 * errors and published tracks, users joining and leaving, messages, blob data transfer and
 * progress, being kicked out, and video channel (vch) playback. DefaultZoneNotify implements it by
 * forwarding each call to one listener. Its parameter names differ from the ones declared here,
 * but arguments pass by position.
 */
package com.obbelix.rtc.zone;

import com.obbelix.rtc.PenEvent;

public interface ZoneNotifyInterface {
    void on_connect_notify(int result, int videoId, int conIpInt);
    void on_reconnect_notify(int status);
    void on_disconnect_notify();

    void on_ctrl_notify(int ctrl, int value);

    void on_state_info(String stateInfo);

    void on_pen_event(PenEvent penEvent);
    void on_sync_pen_event(PenEvent penEvent);

    void on_mic_queue_notify(int[] uids);
    void on_open_local_mic_notify();
    void on_close_local_mic_notify();
    void on_open_remote_mic_notify(int uid);
    void on_close_remote_mic_notify(int uid);

    void on_error(int ec);
    void on_publish_notify(byte[] tracks_json);

    void on_add_user(int uid, int user_role, byte[] user_info_json);
    void on_del_user(int uid);

    void on_message(int data_type, int msg_type, int msg_length, byte[] msg_bytes);
    /**
     * taskId comes first in both blob callbacks. The progress callback then gives type, arg, total
     * and progress, and the completion callback gives type, status and the JSON bytes.
     */
    void on_blob_data_progress(int taskId, int type, int arg, int total, int progress);
    void on_blob_data(int taskId, int type, int status, byte[] blob_info_json);

    void on_kickout_notify(int ctrl);

    void on_vch_start_play(int vid);
    void on_vch_stop_play(int vid);
    void on_vch_error_notify(int vid);
    void on_vch_connect_notify(int vid);
    void on_vch_state(int stat);
    void on_vch_video_size(int vid, int width, int height);
    void on_vch_publish_notify(int vid);
}
