/*
 * Builds an in-memory model of one recorded course from a zip archive. `open` takes the first
 * entry ending in ".order" and parses it line by line into ordered events. While doing so it also
 * sorts page changes, media items and per-page note regions into separate collections. It then
 * takes the first ".pen" entry and hands its bytes to `PenEventParser`, which fills the pen-event
 * mapper. If no order entry is found, the pen entry is not read at all. Getters return the live
 * collections, and `release` empties and nulls them, so the getters return null afterwards.
 */
package com.obbelix.courseplayback.entities;

import android.util.SparseArray;

import com.obbelix.courseplayback.zip.ZipReader;
import com.obbelix.courseplayback.parser.MessageParser;
import com.obbelix.courseplayback.parser.PenEventParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;

public class CourseData {

    /**
     * Every well-formed line of the order file, in file order, including lines whose parsed item
     * also went into `strokes`, `mediaItems` or `pageItems`.
     */
    private List<OrderEvent> events = new LinkedList<>();
    /**
     * Filled by `PenEventParser` in `parsePenFile`; it stays empty when the archive has no order
     * entry or no pen entry.
     */
    private PenEventMapper penEvents = new PenEventMapper();

    /**
     * Page-change events from order lines whose message type is 2, 102 or 13.
     */
    private List<PageChangeEvent> strokes = new LinkedList<>();
    /**
     * 多媒体相关事件（音视频）
     */
    private List<MediaItem> mediaItems = new LinkedList<>();
    /**
     * 按页码分组的页面元素
     */
    private SparseArray<ArrayList<NoteRegion>> pageItems = new SparseArray<>();
    /**
     * Only stored and returned; parsing never reads it.
     */
    private String courseId;

    private CourseData() {
    }

    /**
     * Always returns a `CourseData`, even when no entries match, in which case its collections
     * stay empty. Only the first matching entry of each kind is used, in the order the zip lists
     * them.
     */
    public static CourseData open(String filePath, String courseId) {
        CourseData data = new CourseData();
        data.courseId = courseId;

        List<ZipEntry> entries = ZipReader.listEntries(filePath, new OrderFileFilter());
        if (null == entries || entries.isEmpty()) {
            return data;
        }

        data.parseOrderFile(filePath, entries.get(0));
        entries = ZipReader.listEntries(filePath, new PenFileFilter());
        if (null == entries || entries.isEmpty()) {
            return data;
        }

        data.parsePenFile(filePath, entries.get(0));
        return data;
    }

    /**
     * Carriage returns are stripped before splitting on "\n", so CRLF and LF files split the same.
     * A non-numeric timestamp or page field throws `NumberFormatException` out of `open`, because
     * only `UnsupportedEncodingException` is caught here.
     */
    private void parseOrderFile(String zipFilePath, ZipEntry entry) {
        byte[] data = ZipReader.readEntry(zipFilePath, entry);
        String str = null;
        try {
            str = new String(data, "UTF-8");
            str = str.replace("\r", "");
            String[] lines = str.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // each line: "<timestamp> <pageIndex> <command>"
                int pos1 = lines[i].indexOf(" ");
                int pos2 = lines[i].indexOf(" ", pos1 + 1);
                // Skips empty lines, lines with fewer than two spaces, and lines starting with a
                // space (pos1 == 0). Example: "1200 3 go next" gives pos1 = 4 and pos2 = 6, so ts
                // is "1200", the page is "3" and cmd is "go next".
                if (pos1 <= 0 || pos2 <= 0) {
                    continue;
                }

                String ts = lines[i].substring(0, pos1);
                String pageIndexStr = lines[i].substring(pos1 + 1, pos2);
                String cmd = lines[i].substring(pos2 + 1);

                MessageParser parser = new MessageParser(Long.parseLong(ts), Integer.parseInt(pageIndexStr), cmd);
                parser.parse();
                int msgType = parser.getMsgType();
                OrderEvent event;
                // The message type decides which side collection also gets the parsed item; every
                // branch still builds an `OrderEvent` for `events`.
                switch (msgType) {
                    case 2:
                    case 102:
                    case 13:
                        PageChangeEvent pageChangeEvent = parser.getPageChangeEvent();
                        strokes.add(pageChangeEvent);
                        event = new OrderEvent(Long.valueOf(ts), Integer.valueOf(pageIndexStr), OrderEvent.TYPE_PAGE_CHANGE,
                                cmd);
                        // Only page-change events get a state; all other events keep the default
                        // of -1.
                        event.setState(pageChangeEvent.getState());
                        break;
                    case 113:
                        MediaItem mediaItem = parser.getVideoFlagEvent();
                        mediaItems.add(mediaItem);
                        event = new OrderEvent(Long.valueOf(ts), Integer.valueOf(pageIndexStr), OrderEvent.TYPE_EVENT,
                                cmd);
                        break;
                    case 806:
                        NoteRegion noteItem = parser.getStrokeEvent();
                        // Grouped by the page index that `MessageParser` put in the region, not by
                        // the page field of the line.
                        int pageNum = noteItem.getPageIndex();
                        // The page's list is created when the first region for that page arrives.
                        ArrayList<NoteRegion> noteItems = pageItems.get(pageNum);
                        if (noteItems != null) {
                            noteItems.add(noteItem);
                        } else {
                            noteItems = new ArrayList<>();
                            noteItems.add(noteItem);
                            pageItems.put(pageNum, noteItems);
                        }
                        event = new OrderEvent(Long.valueOf(ts), Integer.valueOf(pageIndexStr), OrderEvent.TYPE_EVENT,
                                cmd);
                        break;
                    default:
                        event = new OrderEvent(Long.valueOf(ts), Integer.valueOf(pageIndexStr), OrderEvent.TYPE_EVENT, cmd);
                }
                events.add(event);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void parsePenFile(String filePath, ZipEntry entry) {
        byte[] data = ZipReader.readEntry(filePath, entry);
        if (null != data) {
            PenEventParser.parse(data, data.length, penEvents);
        }
    }

    public PenEventMapper getPenEvents() {
        return penEvents;
    }

    public List<PageChangeEvent> getStrokes() {
        return strokes;
    }

    public List<OrderEvent> getEvents() {
        return events;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public SparseArray<ArrayList<NoteRegion>> getPageItems() {
        return pageItems;
    }

    public String getCourseId() {
        return courseId;
    }

    /**
     * Each field is checked first, so a second call does nothing. `courseId` is kept.
     */
    public void release() {
        if (events != null) {
            events.clear();
            events = null;
        }

        if (strokes != null) {
            strokes.clear();
            strokes = null;
        }

        if (mediaItems != null) {
            mediaItems.clear();
            mediaItems = null;
        }

        if (pageItems != null) {
            pageItems.clear();
            pageItems = null;
        }

        if (penEvents != null) {
            penEvents.clear();
            penEvents = null;
        }
    }
}
