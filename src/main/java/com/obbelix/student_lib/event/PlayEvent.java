package com.obbelix.student_lib.event;

/**
 * Event carrying the address of what to play.
 */
public class PlayEvent {
    private final String url;

    /**
     * The address is stored as given; null is not checked here.
     */
    public PlayEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
