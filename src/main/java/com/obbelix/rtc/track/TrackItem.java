/*
 * One tracking record holding a creation time, an order id and a JSON body. toString wraps them in
 * the envelope that HttpTrackPoster posts. toString returns null when body is null or a put fails.
 */
package com.obbelix.rtc.track;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackItem {
    /**
     * Fixed values, written as "ver" and "terminal" in every envelope.
     */
    final int version = 1;
    final int terminal = 6;
    public long timestamp;
    public String orderId;
    public JSONObject body;

    public TrackItem() {
        // Wall-clock milliseconds; HttpTrackPoster uses this to stop retrying items older than
        // three days after IO failures.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        if (body != null) {
            JSONObject msg = new JSONObject();
            try {
                msg.put("ver", this.version);
                msg.put("terminal", this.terminal);
                msg.put("order_id", orderId);
                msg.put("ts", timestamp);
                msg.put("body", body);
            } catch (JSONException e) {
                return null;
            }
            return msg.toString();
        }
        return null;
    }
}
