// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/** Reply headers (names are case-insensitive) and the HTTP status code. */
public class Headers {

    private final int responseCode;
    private final Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Headers(int responseCode, Map<String, List<String>> replyFields) {
        this.responseCode = responseCode;
        if (replyFields != null) {
            for (Map.Entry<String, List<String>> entry : replyFields.entrySet()) {
                // HttpURLConnection lists the status line under a null name.
                if (entry.getKey() != null && entry.getValue() != null) {
                    fields.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** First value of the named header, or null. */
    public String getValue(String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The Date header in milliseconds, or 0 when it is absent or unreadable. */
    public long getDate() {
        String value = getValue("Date");
        if (value == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
