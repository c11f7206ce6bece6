// Stands in for the push SDK's ReportSender (the SDK is not served): only the members the tree calls.
package cn.jiguang.connect;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/** Posts report JSON to the report address the server gave ("host:port"); keeps JSON files in the app's files dir. */
public class ReportSender {
    private static final int MAX_CACHE = 512 * 1024;
    private static volatile String address;

    public static void setAddress(String value) { address = value; }

    public static boolean send(Context context, JSONObject json) { return json != null && post(json.toString()); }

    public static boolean send(Context context, JSONArray json) { return json != null && post(json.toString()); }

    public static boolean report(Context context, JSONArray json) { return send(context, json); }

    private static boolean post(String body) {
        String target = address;
        if (target == null || target.isEmpty()) return false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target.startsWith("http") ? target : "http://" + target + "/report").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            return conn.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static void close(Closeable c) { closeQuietly(c); }

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** True while the cached data plus size stays under the cache limit. */
    public static boolean checkCacheSize(Context context, int size) { return size < MAX_CACHE; }

    private static File file(Context context, String name) {
        return new File(context.getFilesDir(), name == null || name.isEmpty() ? "push_report.json" : name);
    }

    public static JSONObject readJson(Context context, String name) {
        File f = file(context, name);
        if (!f.exists()) return null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] bytes = new byte[(int) f.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return new JSONObject(new String(bytes, 0, off, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void writeJson(Context context, String name, JSONObject json) {
        File f = file(context, name);
        if (json == null) {
            f.delete();
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        } finally {
            closeQuietly(out);
        }
    }
}
