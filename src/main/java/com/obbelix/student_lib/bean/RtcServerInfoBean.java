/*
 * Holds connection details for separate audio and video servers, each an address string and an int
 * port, plus a token string. It neither extends BBObject nor implements Serializable, and nothing
 * validates the values.
 */
package com.obbelix.student_lib.bean;

public class RtcServerInfoBean {

    private String audio_server_ip;
    /**
     * Any int is stored here, with no check against the 0 to 65535 port range, and an unset port
     * reads as 0.
     */
    private int audio_server_port;
    private String token;
    private String video_server_ip;
    private int video_server_port;

    public String getAudio_server_ip() {
        return audio_server_ip;
    }

    public int getAudio_server_port() {
        return audio_server_port;
    }

    public String getToken() {
        return token;
    }

    public String getVideo_server_ip() {
        return video_server_ip;
    }

    public int getVideo_server_port() {
        return video_server_port;
    }

    public void setAudio_server_ip(String audio_server_ip) {
        this.audio_server_ip = audio_server_ip;
    }

    public void setAudio_server_port(int audio_server_port) {
        this.audio_server_port = audio_server_port;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideo_server_ip(String video_server_ip) {
        this.video_server_ip = video_server_ip;
    }

    public void setVideo_server_port(int video_server_port) {
        this.video_server_port = video_server_port;
    }
}
