/*
 * Constants for RTC tracking reports: event steps for audio and video server connections, media
 * on/off actions, SDK result codes, and JSON key names for a report. Values overlap across groups;
 * for example, 2 is both CONN_AUDIO_SERVER_RESULT and CODE_NETWORK_UNAVAILABLE. A number is only
 * meaningful together with the field it was written to.
 */
package com.obbelix.rtc.track;

/**
 * 追踪日志的一些类型
 */
public class RtcTrackConst {

    /**
     * 事物状态信息
     */
    // 音频服务器连接开始执行
    public static final int CONN_AUDIO_SERVER_START = 1;
    // 音频服务器连接结束，服务器返回成功
    public static final int CONN_AUDIO_SERVER_RESULT = 2;
    // 音频服务器断开链接
    public static final int DISCONN_AUDIO_SERVER = 3;
    // 视频服务器连接开始执行
    public static final int CONN_VIDIO_SERVER_START = 4;
    // 视频服务器连接结束，服务器返回成功
    public static final int CONN_VIDIO_SERVER_RESULT = 5;
    // 视频服务器断开链接
    public static final int DISCONN_VIDIO_SERVER = 6;


    // 音频链接失败，正在重连
    public static final int CODE_IN_RECONNECTING = 7;
    /**
     * Same value as CODE_IN_RECONNECTING, so a report cannot tell the two apart.
     */
    public static final int AUDEO_SERVER_RECONNECTING = 7;
    // 视频链接失败，正在重连
    public static final int VIDEO_SERVER_RECONNECTING = 8;
    // 被踢出房间
    public static final int USER_KICKED_OUT = 9;

    /**
     * 事物其他操作节点
     */
    // 打开麦克风
    public static final int MEDIA_OPEN_MIC = 101;
    // 发布音频
    public static final int MEDIA_START_LOCAL_AUDIO = 102;
    // 停止发布音频
    public static final int MEDIA_STOP_LOCAL_AUDIO = 103;
    // 发布视频
    public static final int MEDIA_START_LOCAL_VIDEO = 104;
    // 停止发布视频
    public static final int MEDIA_STOP_LOCAL_VIDEO = 105;
    // 接收音频
    public static final int MEDIA_START_REMOTE_AUDIO = 106;
    // 停止接收音频
    public static final int MEDIA_STOP_REMOTE_AUDIO = 107;
    // 接收视频
    public static final int MEDIA_START_REMOTE_VIDEO = 108;
    // 停止接收视频
    public static final int MEDIA_STOP_REMOTE_VIDEO = 109;


    // sdk错误码
    public static final int CODE_NETWORK_UNAVAILABLE = 2;
    public static final int CODE_NO_MIC_PERMISSION = 3;
    public static final int CODE_FAIL = 1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARAM_ERROR = 4;

    // rtc相关信息
    public static final int STATE_RTC_INFO = 201;


    /**
     * Continues the 2xx range after STATE_RTC_INFO.
     */
    public static final int STATE_HEADSET_CHANGED = 202;

    public static final class Sdk {

        public static final String KEY_RETURN_CODE = "return-code";

        /**
         * SDK error codes are the negated sum of this base and a small index.
         */
        public static final int ERR_CODE_BASE = 1000;

        /**
         * Evaluates to -1001; the next two give -1002 and -1003.
         */
        public static final int ERR_CONNECT_AUDIO = -(ERR_CODE_BASE + CONN_AUDIO_SERVER_START);
        public static final int ERR_CONNECT_VIDEO = -(ERR_CODE_BASE + 2);
        public static final int ERR_SDK_STATE = -(ERR_CODE_BASE + 3);
    }

    public static class RtcBodyFields {
        public static final String ROOMID = "roomid";
        public static final String UID = "uid";
        public static final String CODE = "code";
        public static final String STEP = "step";
        public static final String DELAY = "delay";
        public static final String MARK = "mark";
    }

    /**
     * TrackItem.toString writes these same key names as literals rather than reading these
     * constants.
     */
    public static final String KEY_VERSION = "ver";
    public static final String KEY_TERMINAL = "terminal";
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_TIMESTAMP = "ts";
    public static final String KEY_BODY = "body";
}
