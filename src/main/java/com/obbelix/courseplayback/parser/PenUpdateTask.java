package com.obbelix.courseplayback.parser;

import com.obbelix.courseplayback.entities.NoteRegion;
import com.obbelix.courseplayback.entities.PenEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Runs every 60 ms on the controller's Timer thread. Each tick turns the playback interval since
 * the previous tick into main-thread callbacks: first a page change, then the regions and pen
 * events of the current page that fall inside the window. It reads and writes controller fields
 * directly. It ends by storing the position as lastPosition, so the next tick starts where this
 * one stopped.
 */
class PenUpdateTask extends TimerTask {
    final PlaybackController controller;

    PenUpdateTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // After release the player is null, so this gives 0 and the tick does nothing.
        long currentPosition = controller.player == null ? 0 : controller.player.getCurrentPosition();
        if (currentPosition <= 0) {
            return;
        }

        // A position behind the last tick returns without moving lastPosition, so nothing is
        // replayed until playback passes the old position or onPlaying resets it.
        if (currentPosition < controller.lastPosition) {
            return;
        }

        // -1 means no page event has been reached yet, and the current index is kept.
        int newIndex = controller.pageIndexAt(currentPosition);

        if (newIndex != -1 && newIndex != controller.currentPageIndex) {
            controller.currentPageIndex = newIndex;
            controller.mainHandler.post(new PageIndexNotifier(this));
        }

        // The window is inclusive at both ends. Example: lastPosition 1200 and position 1260 post
        // every region stamped 1200 through 1260. SparseArray.get returns null for an absent key,
        // including -1.
        ArrayList<NoteRegion> strokes = controller.pageItems.get(controller.currentPageIndex);
        if (strokes != null) {
            for (NoteRegion currentItem : strokes) {
                long timestamp = currentItem.getTimestamp();
                if (timestamp < controller.lastPosition || timestamp > currentPosition) {
                    continue;
                }
                controller.mainHandler.post(new PenStrokeNotifier(this, currentItem));
            }
        }

        List<PenEvent> penEvents = controller.penEventMapper.getPenEventByPageIndex(controller.currentPageIndex);
        if (penEvents != null && penEvents.size() > 0) {
            for (PenEvent penEvent : penEvents) {
                // Stopping at the first later event relies on the list being in timestamp order.
                // The region loop above uses continue and needs no ordering.
                if (penEvent.timestamp > currentPosition) {
                    break;
                }

                if (penEvent.timestamp < controller.lastPosition) {
                    continue;
                }

                controller.mainHandler.post(new PenEventNotifier(this, penEvent));
            }
        }

        controller.lastPosition = currentPosition;
    }
}
