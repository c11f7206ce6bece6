package com.obbelix.courseplay.entity;

/**
 * Download and playback state of one playable item; strings default to empty rather than null.
 */
public class PlayItem {
    private int id;
    private String name = "";

    /**
     * The constructor overrides the empty default, so name can be null if null is passed.
     */
    public PlayItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * progress and total are set separately; nothing here enforces progress <= total or guards a
     * zero total when a ratio is computed.
     */
    private int progress = 0;
    private int total = 0;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    private String localPath = "";
    private String remotePath = "";

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    /**
     * playing, paused and downloaded are independent flags; no rule here keeps playing and paused
     * exclusive.
     */
    private boolean downloaded = false;

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    private boolean playing = false;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    private boolean paused = false;
}
