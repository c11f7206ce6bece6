/*
 * Aggregates per-event outcome statistics in a local cache database and ships them as one JSON
 * report. recordEvent derives a key from network type, code, registration ID and app version. It
 * then either adds to the counters of the row with that key or inserts a new row counted once.
 * flush first runs reportCache, which builds a JSON object of app key, start time, record counts
 * and two arrays of rows and hands it to ReportSender, and then empties the cache. recordEvent,
 * reportCache and clearCache are static synchronized, so they never run at the same time.
 */
package cn.jiguang.device;

import android.content.Context;
import android.database.Cursor;

import cn.jiguang.connect.ReportSender;
import cn.jiguang.core.data.CacheDbHelper;
import cn.jiguang.core.data.CacheRecord;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.NetworkUtils;
import cn.jiguang.device2.StringUtils;
import cn.jiguang.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter {
    /**
     * Indices 0 to 4 are the field names of each record object, 17 to 20 the nested counts object
     * and its keys, 16 the log tag. The others are report keys, log messages, the fixed value for
     * key 12 and the start-time pattern.
     */
    private static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")};

    // Strings are stored XOR-encoded and decoded once when the class loads.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int index = 0;
        do {
            int key;
            // Same five-step repeating key scheme as the other classes, with its own key values.
            switch (index % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 80;
                    break;
            }
            cs[index] = (char) (key ^ cs[index]);
            index++;
        } while (index < cs.length);
        return new String(cs).intern();
    }

    private static synchronized void clearCache(Context context) {
        CacheDbHelper db = CacheDbHelper.getInstance(context);
        // If getInstance returns null, nothing is cleared.
        if (db != null) {
            db.open(true);
            db.clear();
            db.close();
        }
    }

    /**
     * On a JSONException the trace is printed and the object is returned holding only the fields
     * put before the failure.
     */
    private static JSONObject toJson(CacheRecord cacheRecord) {
        JSONObject object = new JSONObject();
        try {
            object.put(strings[4], cacheRecord.getNetworkType());
            object.put(strings[3], cacheRecord.getRegistrationId());
            object.put(strings[1], cacheRecord.getAppVersion());
            object.put(strings[0], cacheRecord.getCode());
            object.put(strings[2], cacheRecord.getTotalCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Adds the fast, medium and slow counts as a nested object; the error and extra counts are not
     * written.
     */
    private static JSONObject toJsonWithStats(CacheRecord cacheRecord) {
        JSONObject object = new JSONObject();
        try {
            object.put(strings[4], cacheRecord.getNetworkType());
            object.put(strings[3], cacheRecord.getRegistrationId());
            object.put(strings[1], cacheRecord.getAppVersion());
            object.put(strings[0], cacheRecord.getCode());
            object.put(strings[2], cacheRecord.getTotalCount());
            JSONObject stats = new JSONObject();
            stats.put(strings[20], cacheRecord.getFastCount());
            stats.put(strings[19], cacheRecord.getMediumCount());
            stats.put(strings[18], cacheRecord.getSlowCount());
            object.put(strings[17], stats);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static synchronized void recordEvent(Context context, int code, long duration, int errorCount) {
        String registrationId;
        int fast;
        int medium;
        int slow;
        Logger2.debug(strings[16], strings[22]);
        String network = NetworkUtils.getNetworkType(context);
        if (SdkConfig.getRegistrationId() != null) {
            registrationId = SdkConfig.getRegistrationId();
        } else {
            registrationId = "";
        }
        // The empty strings add nothing, so the key is the four values run together without a
        // delimiter: network N, code 5, registration R and version V give "N5RV".
        String key = network + "" + code + "" + registrationId + "" + SdkConfig.getVersionName();
        Logger2.verbose(strings[16], strings[26] + key + strings[28] + duration);
        // Duration buckets (up to 1s, up to 3s, longer) are only counted without errors
        if (errorCount == 0) {
            fast = duration > 1000 ? 0 : 1;
            if (duration > 1000 && duration <= 3000) {
                medium = 1;
            } else {
                medium = 0;
            }
            if (duration > 3000) {
                slow = 1;
            } else {
                slow = 0;
            }
        } else {
            slow = 0;
            fast = 0;
            medium = 0;
        }
        CacheDbHelper db = CacheDbHelper.getInstance(context);
        if (db != null) {
            // If the database cannot be opened, the event is logged and dropped.
            if (!db.open(true)) {
                Logger2.error(strings[16], strings[14]);
                return;
            }
            // An existing key has its counters summed with this event's values, and the extra
            // count is carried over unchanged.
            if (db.contains(key)) {
                Logger2.debug(strings[16], strings[21] + key + strings[24]);
                Cursor cursor = null;
                try {
                    cursor = db.query(key);
                    // A null cursor is only logged; readRecord is still called with it.
                    if (cursor == null) {
                        Logger2.info(strings[16], strings[27]);
                    }
                    CacheRecord record = db.readRecord(cursor);
                    // When no record can be read, no update happens and this event is not counted.
                    if (record == null) {
                        Logger2.info(strings[16], strings[23]);
                    } else {
                        db.update(key, network, registrationId, SdkConfig.getVersionName(), "" + code, record.getErrorCount() + errorCount, record.getTotalCount() + 1, record.getFastCount() + fast, record.getMediumCount() + medium, record.getSlowCount() + slow, record.getExtraCount() + 0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
                db.close();
                return;
            }
            Logger2.debug(strings[16], strings[21] + key + strings[25]);
            // A new row starts with a total of one, an extra count of zero and the code stored as
            // a string.
            db.insert(key, network, registrationId, SdkConfig.getVersionName(), "" + code, errorCount, 1, fast, medium, slow, 0);
            db.close();
        }
    }

    /**
     * Reporting must come before clearing, or the report would be built from an empty cache;
     * clearing runs whether or not reportCache sent anything.
     */
    public static void flush(Context context) {
        if (context != null) {
            reportCache(context);
            clearCache(context);
        }
    }

    private static synchronized void reportCache(Context context) {
        // With stats disabled nothing is built or sent, though flush still clears the cache
        // afterwards.
        if (SdkConfig.isStatsEnabled()) {
            JSONObject report = new JSONObject();
            Cursor cursor = null;
            CacheDbHelper db = CacheDbHelper.getInstance(context);
            try {
                report.put(strings[13], SdkConfig.getAppKey());
                report.put(strings[12], strings[10]);
                // The configured start time is formatted with the pattern at strings[6].
                report.put(strings[5], new SimpleDateFormat(strings[6]).format(new Date(SdkConfig.getStartTime())));
                // Returning here still runs the finally block, which closes the database.
                if (!db.open(false)) {
                    Logger2.error(strings[16], strings[14]);
                    return;
                }
                // countRecords is called with true and then false, and the two results go under
                // keys 15 and 11.
                report.put(strings[15], db.countRecords(true));
                report.put(strings[11], db.countRecords(false));
                JSONArray records = new JSONArray();
                cursor = db.queryRecords();
                if (cursor != null) {
                    // The loop reads the current row before advancing, so it relies on the
                    // returned cursor already sitting on a row. Rows that are null or have an
                    // empty key are skipped with a log line.
                    do {
                        CacheRecord record = db.readRecord(cursor);
                        if (record == null || StringUtils.isEmpty(record.getKey())) {
                            Logger2.verbose(strings[16], strings[9]);
                        } else {
                            records.put(toJson(record));
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                report.put(strings[8], records);
                JSONArray statsRecords = new JSONArray();
                // The same read-and-skip loop runs over the second query, but each row is written
                // with its duration counts.
                cursor = db.queryStatsRecords();
                if (cursor != null) {
                    do {
                        CacheRecord record = db.readRecord(cursor);
                        if (record == null || StringUtils.isEmpty(record.getKey())) {
                            Logger2.verbose(strings[16], strings[9]);
                        } else {
                            statsRecords.put(toJsonWithStats(record));
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                report.put(strings[7], statsRecords);
                // The database is closed before sending and closed again in finally.
                db.close();
                // The report is sent only when every put and query above has succeeded.
                ReportSender.send(context, report);
            } catch (JSONException e) {
                Logger2.error(strings[16], "");
                e.printStackTrace();
            } catch (Exception e) {
                Logger2.error(strings[16], "");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
    }
}
