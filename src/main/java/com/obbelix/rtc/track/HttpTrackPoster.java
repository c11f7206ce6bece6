/*
 * Queues tracking items and uploads each one as a JSON POST to the configured track server from a
 * single background thread. Callers get the process-wide instance with getInstance(Context), which
 * starts the worker. post only enqueues. The worker takes items from taskQueue, keeps failed ones
 * in a local retry list, and switches server and backs off after repeated IO failures. send
 * uploads once on the caller's thread with no retry, and destory stops the worker by clearing
 * isAlive and interrupting the thread.
 */
package com.obbelix.rtc.track;

import android.content.Context;
import android.util.Log;

import com.obbelix.rtc.NetWorkUtils;
import com.obbelix.student_lib.api.ApiHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTrackPoster {

    /**
     * Used only as a multiplier: the retry list is cleared once it holds more than 1200 items.
     */
    private final int CACHE_SIZE = 10;
    private BlockingQueue<TrackItem> taskQueue = new LinkedBlockingDeque<TrackItem>();

    /**
     * The URL comes from the config key "track_server", with a fallback; serverIndex indexes into
     * this array.
     */
    private String[] servers = {
            ApiHelper.resolveConfigValue("track_server", "http://stats.example:8001")
    };
    /**
     * Changed only by the worker thread; send reads it from the caller's thread.
     */
    private int serverIndex = 0;

    private Context context;

    private AtomicBoolean isAlive = new AtomicBoolean(true);
    private Thread workerThread;

    private static volatile HttpTrackPoster sInstance;

    /**
     * Returns null until getInstance(Context) has run.
     */
    public static synchronized HttpTrackPoster getInstance() {
        return sInstance;
    }

    /**
     * The first caller's context is kept for the life of the singleton; later contexts are
     * ignored.
     */
    public static synchronized HttpTrackPoster getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpTrackPoster(context);
        }
        return sInstance;
    }

    private Runnable uploadTask = new Runnable() {

        @Override
        public void run() {
            // errCount scales the backoff; retryCount counts IO failures since the last backoff or
            // success.
            int errCount = 0;
            // Failed items, seen only by this thread; they are retried only when the main queue is
            // empty, so new items are sent first.
            LinkedList<TrackItem> guard = new LinkedList<TrackItem>();
            int retryCount = 0;

            while (isAlive.get()) {
                try {

                    TrackItem ti = null;
                    if (taskQueue.size() == 0 && guard.size() != 0) {
                        ti = guard.poll();
                    }

                    if (ti == null) {
                        // Blocks until an item arrives. An interrupt from stop makes take throw;
                        // the outer catch handles it, and the loop ends because isAlive is false.
                        ti = taskQueue.take();
                    }
                    // A new connection is opened per item and disconnected once it is handled.
                    URL url = new URL(servers[serverIndex]);

                    HttpURLConnection con = null;
                    try {
                        con = (HttpURLConnection) url.openConnection();
                        configConnection(con);
                        con.setRequestMethod("POST");
                        con.addRequestProperty("Content-type", "application/json");
                        OutputStream out = con.getOutputStream();
                        out.write(ti.toString().getBytes());
                        out.close();
                        int code = con.getResponseCode();
                        // For HTTP error statuses of 400 and above, getInputStream throws
                        // IOException, so those replies take the IO failure path.
                        InputStream in = con.getInputStream();
                        // Success needs status 200 plus a JSON reply within the first read of up
                        // to 128 bytes whose "code" is 0. Any other reply is kept for retry.
                        boolean hasError = true;
                        if (code == 200) {
                            byte[] b = new byte[128];
                            int len = in.read(b);
                            if (len > 0) {
                                String s = new String(b, 0, len);
                                try {
                                    JSONObject ret = new JSONObject(s);
                                    int c = ret.getInt("code");
                                    if (c == 0) {
                                        hasError = false;
                                    }
                                } catch (JSONException e) {

                                }
                            }
                        }
                        in.close();
                        if (hasError) {
                            // Drops the whole retry list, not just the oldest entries, once it
                            // exceeds 1200 items.
                            if (guard.size() > CACHE_SIZE * 120) {
                                guard.clear();
                            }
                            guard.offer(ti);
                        } else {
                            errCount = 0;
                            retryCount = 0;
                        }
                    } catch (IOException ioe) {
                        // After an IO failure, the item is kept for retry only if it was created
                        // less than three days ago.
                        if (ti.timestamp + TimeUnit.DAYS.toMillis(3) > System.currentTimeMillis()) {
                            guard.offer(ti);
                        }
                        retryCount++;
                        // Every fourth IO failure without a success triggers a sleep of 100 ms
                        // times errCount, capped at 20, so waits grow 100, 200, up to 2000 ms.
                        if (retryCount > 3) {
                            errCount++;
                            // too many failures in a row: maybe switch server and back off
                            try {
                                if (NetWorkUtils.checkNetWork(context)) {
                                    // The server rotates only when the device reports a working
                                    // network.
                                    serverIndex = (serverIndex + 1) % servers.length;
                                }
                                if (errCount > 20) {
                                    errCount = 20;
                                }
                                Thread.sleep(100 * errCount);
                                retryCount = 0;
                            } catch (Exception ise) {
                                // An interrupt during the sleep lands here; continue goes back to
                                // the isAlive check.
                                retryCount = 0;
                                ise.printStackTrace();
                                continue;
                            }
                        }
                        Log.d("TrackPoster", "IOException: " + ioe.getMessage());
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                } catch (Exception e) {
                    // Other failures, such as a bad URL or an interrupted take, are printed, and
                    // the loop keeps running while isAlive is true.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Private, so instances come only from getInstance(Context); construction starts the worker
     * thread at once.
     */
    private HttpTrackPoster(Context context) {

        this.context = context;
        start();
    }

    /**
     * A 3-second connect or read timeout surfaces as IOException in the worker's catch.
     */
    private void configConnection(HttpURLConnection con) {
        con.setDoOutput(true);
        con.setDoInput(true);
        con.setConnectTimeout(3000);
        con.setReadTimeout(3000);
    }

    private void start() {
        workerThread = new Thread(uploadTask, "HttpTrackPoster");
        workerThread.start();
    }

    private void stop() {
        isAlive.set(false);
        workerThread.interrupt();
    }


    public void destory() {
        this.stop();
    }

    /**
     * The queue has no set capacity, so offer accepts without blocking the caller.
     */
    public void post(TrackItem item) {
        taskQueue.offer(item);
    }

    /**
     * The reply's code is parsed but not used, so the caller learns of failure only through an
     * IOException.
     */
    public void send(TrackItem item) throws IOException {
        HttpURLConnection con;
        URL url = new URL(servers[serverIndex]);
        con = (HttpURLConnection) url.openConnection();
        configConnection(con);
        con.getOutputStream().write(item.toString().getBytes());
        int code = con.getResponseCode();
        InputStream in = con.getInputStream();
        if (code == 200) {
            byte[] b = new byte[128];
            int len = in.read(b);
            if (len > 0) {
                String s = new String(b, 0, len);
                try {
                    JSONObject ret = new JSONObject(s);
                    ret.getInt("code");
                } catch (JSONException e) {

                }
            }
        }
    }
}
