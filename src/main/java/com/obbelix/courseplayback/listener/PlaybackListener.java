/*
 * Callbacks that report a playback's page changes, each pen event, each note region added to a
 * page, and the end of playback.
 */
package com.obbelix.courseplayback.listener;

import com.obbelix.courseplayback.entities.NoteRegion;
import com.obbelix.courseplayback.entities.PenEvent;

/**
 * 录播事件回调
 *
 */
public interface PlaybackListener {

    void onPageChanged(int pageNum);

    void onPenEvent(PenEvent event);

    void onPageItemAdded(NoteRegion noteRegion);

    void onPlaybackEnded();
}
