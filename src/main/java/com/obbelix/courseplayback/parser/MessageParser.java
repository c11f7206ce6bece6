/*
 * Turns one JSON message, tagged with a timestamp and sequence number, into at most one typed
 * event. The caller builds the parser, calls parse once, then reads getMsgType and the matching
 * getter. Types 2, 13 and 102 become a PageChangeEvent, 113 a MediaItem and 806 a NoteRegion, each
 * read from its own key names. A missing key falls back to 0 or an empty string. JSON errors are
 * printed and swallowed, so an absent event shows up only as a null getter result.
 */
package com.obbelix.courseplayback.parser;

import android.util.Log;

import com.obbelix.courseplayback.entities.MediaItem;
import com.obbelix.courseplayback.entities.NoteRegion;
import com.obbelix.courseplayback.entities.PageChangeEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
    private static final String TAG = MessageParser.class.getSimpleName();
    /**
     * Every event built copies timestamp, but only PageChangeEvent also receives sequence.
     */
    private long timestamp = 0;
    private int sequence = 0;
    private String messageJson = "";

    /**
     * Stays -1 until parse recognises a type. It is assigned before any field is read, so a
     * JSONException part-way through leaves msgType set while its event stays null.
     */
    private int msgType = -1;
    /**
     * Each recognised case sets exactly one of these three event fields and returns, so the other
     * two stay null.
     */
    private PageChangeEvent pageChangeEvent = null;
    private MediaItem videoFlagEvent;
    private NoteRegion strokeEvent;

    public MessageParser(long timestamp, int sequence, String messageJson) {
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.messageJson = messageJson;
    }

    public void parse() {
        try {
            JSONObject rawMessage = new JSONObject(messageJson);
            // getInt throws JSONException when MsgType is missing or not numeric; the catch below
            // then leaves every field at its initial value.
            int type = rawMessage.getInt("MsgType");
            switch (type) {
                // Example: {"MsgType":2,"CurIndex":3,"SinkID":7} gives curIndex 3, pageId 7,
                // page_id 0, pageType 0, url "" and direction 0. SinkID fills the pageId slot and
                // PageID fills page_id.
                case 2: {
                    msgType = 2;
                    int curIndex = 0;
                    if (rawMessage.has("CurIndex")) {
                        curIndex = rawMessage.getInt("CurIndex");
                    }

                    int pageId = 0;
                    if (rawMessage.has("SinkID")) {
                        pageId = rawMessage.getInt("SinkID");
                    }

                    int page_id = 0;
                    if (rawMessage.has("PageID")) {
                        page_id = rawMessage.getInt("PageID");
                    }

                    int pageType = 0;
                    if (rawMessage.has("PageType")) {
                        pageType = rawMessage.getInt("PageType");
                    }

                    String url = "";
                    if (rawMessage.has("URL")) {
                        url = rawMessage.getString("URL");
                    }

                    int direction = 0;
                    if (rawMessage.has("Direction")) {
                        direction = rawMessage.getInt("Direction");
                    }

                    if (rawMessage.has("ppt_count")) {
                        rawMessage.getInt("ppt_count");
                    }

                    pageChangeEvent = new PageChangeEvent(timestamp, sequence,
                            msgType, curIndex, pageId, page_id, pageType, url,
                            direction);
                    return;
                }
                // Uses lowercase url and rotate_direction keys. The SinkID, PageID and PageType
                // slots of the event are passed as 0.
                case 13: {
                    // the message type field is set for this message
                    msgType = 13;
                    int curIndex = 0;
                    if (rawMessage.has("CurIndex")) {
                        curIndex = rawMessage.getInt("CurIndex");
                    }

                    String url = "";
                    if (rawMessage.has("url")) {
                        url = rawMessage.getString("url");
                    }

                    int direction = 0;
                    if (rawMessage.has("rotate_direction")) {
                        direction = rawMessage.getInt("rotate_direction");
                    }

                    // msgType is 13 here, so this event carries 13 and getMsgType returns 13
                    // when a page change was built.
                    pageChangeEvent = new PageChangeEvent(timestamp, sequence,
                            msgType, curIndex, 0, 0, 0, url, direction);
                    return;
                }
                // Uses the short keys idx, pageid and rot. pageid goes into the page_id slot,
                // while the pageId and pageType slots are 0.
                case 102: {
                    msgType = 102;
                    int curIndex = 0;
                    if (rawMessage.has("idx")) {
                        curIndex = rawMessage.getInt("idx");
                    }

                    int page_id = 0;
                    if (rawMessage.has("pageid")) {
                        page_id = rawMessage.getInt("pageid");
                    }

                    String url = "";
                    if (rawMessage.has("url")) {
                        url = rawMessage.getString("url");
                    }

                    int direction = 0;
                    if (rawMessage.has("rot")) {
                        direction = rawMessage.getInt("rot");
                    }

                    pageChangeEvent = new PageChangeEvent(timestamp, sequence,
                            msgType, curIndex, 0, page_id, 0, url, direction);
                    return;
                }
                // The MediaItem takes pageid, idx, text and the timestamp but not the sequence
                // number.
                case 113: {
                    msgType = 113;
                    int curIndex = 0;
                    if (rawMessage.has("idx")) {
                        curIndex = rawMessage.getInt("idx");
                    }

                    int pageId = 0;
                    if (rawMessage.has("pageid")) {
                        pageId = rawMessage.getInt("pageid");
                    }

                    String text = "";
                    if (rawMessage.has("text")) {
                        text = rawMessage.getString("text");
                    }

                    Log.i(TAG, "MSG_V2_VIDEO_FLAG : pageID = " + pageId
                            + "; curIndex = " + curIndex + "; text = " + text
                            + "; mTimestamp" + timestamp);

                    videoFlagEvent = new MediaItem(pageId, curIndex, text,
                            timestamp);
                    return;
                }
                // The constructor takes the corners in the order x1, x2, y1, y2. Example:
                // {"MsgType":806,"idx":1,"x1":10,"y1":20,"x2":30,"y2":40} becomes NoteRegion(0, 1,
                // 10, 30, 20, 40, timestamp).
                case 806: {
                    msgType = 806;
                    int curIndex = 0;
                    if (rawMessage.has("idx")) {
                        curIndex = rawMessage.getInt("idx");
                    }

                    int page_id = 0;
                    if (rawMessage.has("pageid")) {
                        page_id = rawMessage.getInt("pageid");
                    }

                    int x1 = 0;
                    if (rawMessage.has("x1")) {
                        x1 = rawMessage.getInt("x1");
                    }

                    int x2 = 0;
                    if (rawMessage.has("x2")) {
                        x2 = rawMessage.getInt("x2");
                    }

                    int y1 = 0;
                    if (rawMessage.has("y1")) {
                        y1 = rawMessage.getInt("y1");
                    }

                    int y2 = 0;
                    if (rawMessage.has("y2")) {
                        y2 = rawMessage.getInt("y2");
                    }

                    strokeEvent = new NoteRegion(page_id, curIndex,
                            x1, x2, y1, y2, timestamp);
                    return;
                }
                // For an unrecognised type, msgType stays -1 and no event is built.
                default:
            }
        } catch (JSONException exception) {
            // The exception is printed rather than rethrown, so parse never fails for its caller.
            exception.printStackTrace();
        }
    }

    /**
     * Returns -1 before parse runs or when the type was not recognised.
     */
    public int getMsgType() {
        return msgType;
    }

    public PageChangeEvent getPageChangeEvent() {
        return pageChangeEvent;
    }

    public MediaItem getVideoFlagEvent() {
        return videoFlagEvent;
    }

    public NoteRegion getStrokeEvent() {
        return strokeEvent;
    }
}
