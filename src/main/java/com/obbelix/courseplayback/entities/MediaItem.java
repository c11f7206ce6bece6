/*
 * Holds one audio or video item parsed from the order file. Page, index, URL and duration are
 * fixed when it is built; the track is 0 until `setTrack` is called.
 */
package com.obbelix.courseplayback.entities;

/**
 * 音视频播放事件
 *
 */
public class MediaItem {

    private int pageIndex;
    private long duration;
    private int index;
    private String url;
    private int track;

    public MediaItem(int pageIndex, int index, String url, long duration) {
        this.pageIndex = pageIndex;
        this.index = index;
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public int getTrack() {
        return track;
    }

    public void setTrack(int track) {
        this.track = track;
    }
}
