// Stands in, under Robolectric, for the native RTC engine (libraries x264, Voe and ClassRoom) behind
// the natives of com.obbelix.rtc.zone.ObbelixZoneSdk: a classroom client in Java.
package standin.shadows;

import android.content.Context;

import com.obbelix.rtc.zone.ObbelixZoneSdk;
import com.obbelix.rtc.zone.VideoPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's calls (attach, start, recorder, players, publishing, audio settings) succeed with
 * 0, and the audio settings it is given are kept and read back; levels and buffer sizes are 0.
 * enter_room connects, on a thread of its own as the engine does, to the classroom at the
 * param's audio_server_ip:audio_server_port (the stand-in API server: rtc_enter, rtc_poll,
 * rtc_send, rtc_leave) and drives the engine's callbacks: on_connect_notify(0, rid, role),
 * on_vch_connect_notify(0), on_vch_publish_notify(0), on_add_user(teacher), on_vch_start_play(teacher),
 * or on_connect_notify(code, rid, 0) when the classroom refuses. It then polls the classroom every
 * 100 ms and hands on what arrives (on_message, on_pen_event, on_sync_pen_complete, on_del_user,
 * on_kickout_notify, on_disconnect_notify), and reports its traffic every 2 s (on_state_info:
 * out/in kB/s, rtt of the last poll, loss % of failed polls, pens received/sent). send_message and
 * send_pen_data go to the classroom (-1 when not in a room); leave_room leaves it.
 */
@Implements(value = ObbelixZoneSdk.class, isInAndroidSdk = false)
public class ShadowObbelixZoneSdk {
    private static final int POLL_MS = 100;
    private static final int STATE_MS = 2000;

    @RealObject
    private ObbelixZoneSdk sdk;

    private volatile Classroom classroom;
    private boolean aecEnabled;
    private int aecMode;
    private boolean nsEnabled;
    private int nsLevel;

    @Implementation
    protected int fun_30eab24f4b00429e8cd7140da27da4d4(Context context) {
        return 0;
    }

    @Implementation
    protected int fun_20ad93113cd1412a8785dc48d6b52e1b() {
        return 0;
    }

    /** enter_room. */
    @Implementation
    protected int fun_d15564ff006a44fb91ef32e2f13e8626(JSONObject param, byte[] specData, String dir) {
        String ip = param.optString("audio_server_ip", "");
        int port = param.optInt("audio_server_port");
        if (ip.isEmpty() || port <= 0) {
            return -1001;
        }
        leave();
        classroom = new Classroom("http://" + ip + ":" + port + "/", param.optInt("rid"), param.optInt("uid"),
                specData == null ? "" : Base64.getEncoder().encodeToString(specData));
        classroom.start();
        return 0;
    }

    /** leave_room. */
    @Implementation
    protected int fun_8bec990f94ea4265b11ff9e3ac88b4a2() {
        leave();
        return 0;
    }

    /** detach. */
    @Implementation
    protected int fun_a23bb29e60414d74bee7ca5c168b3154() {
        leave();
        return 0;
    }

    /** send_message. */
    @Implementation
    protected int fun_c9dce861b83e44069180e5206e6f0946(int recvUid, int priority, byte[] body) {
        Classroom room = classroom;
        return room == null || !room.connected ? -1 : room.send("message", recvUid, priority, body.clone());
    }

    /** send_pen_data. */
    @Implementation
    protected int fun_93165a88b0f441b68d20bc839169579d(byte[] pen) {
        Classroom room = classroom;
        return room == null || !room.connected ? -1 : room.send("pen", 0, 0, pen.clone());
    }

    @Implementation
    protected int _send_blob(int recvUid, short token, byte[] blob) {
        Classroom room = classroom;
        return room == null || !room.connected ? -1 : 0;
    }

    /** AECM on/off and mode. */
    @Implementation
    protected synchronized int fun_188c75f4a0c34b59909a4c4f0960ff36(boolean enable, int flag) {
        aecEnabled = enable;
        aecMode = flag;
        return 0;
    }

    /** AECM query. */
    @Implementation
    protected synchronized int fun_126762be912d45dfa4b5934a8e4037c3(boolean[] enable, int[] flag) {
        enable[0] = aecEnabled;
        flag[0] = aecMode;
        return 0;
    }

    /** Noise suppression on/off and level. */
    @Implementation
    protected synchronized int fun_d8641062ce80400695d2f51adac44dd2(boolean enable, int level) {
        nsEnabled = enable;
        nsLevel = level;
        return 0;
    }

    /** Noise suppression query. */
    @Implementation
    protected synchronized int fun_7321baef07744d0f949507598417c583(boolean[] enable, int[] level) {
        enable[0] = nsEnabled;
        level[0] = nsLevel;
        return 0;
    }

    @Implementation
    protected int get_input_audio_level() {
        return 0;
    }

    @Implementation
    protected int get_output_audio_level() {
        return 0;
    }

    @Implementation
    protected int get_prefered_buffer_size(int channel) {
        return 0;
    }

    @Implementation
    protected boolean fun_2aec8ee0146d4b82a487a212e651612d() {
        return false;
    }

    @Implementation
    protected void fun_3f95d40434d147e892d3f2a4b4f4132a() {
    }

    @Implementation
    protected int fun_7e444cbaf71448548bfb563f9dd213b7() {
        return 0;
    }

    @Implementation
    protected int fun_75f0e240a43c4008a092c2cddac47925() {
        return 0;
    }

    @Implementation
    protected int fun_b803243fe5e54a1b8198e7ddb6bfa5c7(int uid) {
        return 0;
    }

    @Implementation
    protected int fun_73928b49344c4b2f9724d47625a6ba79(int uid) {
        return 0;
    }

    @Implementation
    protected int fun_d254611bbcd44b96922614b52dd3b23f(int codec) {
        return 0;
    }

    @Implementation
    protected int fun_e00c9ab13a9a4b3bb876e3c675906344(int uid) {
        return 0;
    }

    @Implementation
    protected int fun_f3096a34050e4d0d984d1cb43e4b4d69(int uid) {
        return 0;
    }

    @Implementation
    protected int fun_47c51b7752814046bb2eed3f671904ed() {
        return 0;
    }

    @Implementation
    protected int fun_d7f19b1e76d74b608c7990d5fe11927a(int uid) {
        return 0;
    }

    /** One encoded video frame to publish. */
    @Implementation
    protected int fun_04364e316b264e92b0ba6cd4ae42a015(int flags, byte[] data, int offset, int len) {
        Classroom room = classroom;
        if (room != null) {
            room.countSent(len);
        }
        return 0;
    }

    @Implementation
    protected int fun_c91106d775454a059bd103fcd0f0a381() {
        return 0;
    }

    @Implementation
    protected int fun_1c74f36bd03342449dc9ef952952435d(int uid) {
        return 0;
    }

    @Implementation
    protected int fun_9ffcd4cdd988491f901029ac9770996e(int uid, VideoPlayer player) {
        return 0;
    }

    @Implementation
    protected int fun_bbbe4fcea0484c08b3de018e9440a525(int width, int height) {
        return 0;
    }

    @Implementation
    protected int fun_557ec8a5a99c428cbdd46a5d0624c097(int uid) {
        return 0;
    }

    @Implementation
    protected int fun_65dac34cea9c41edb886ad0b5f0f2ea3() {
        return 0;
    }

    @Implementation
    protected int fun_4594b721c282497495f0dd177396a293(String[] names) {
        return 0;
    }

    @Implementation
    protected int fun_1585c1c1f56b4da291231a576a492c6a(int volume) {
        return 0;
    }

    @Implementation
    protected int fun_ec16b08e52fc4321a26dd727247220bf(int flag) {
        return 0;
    }

    @Implementation
    protected int fun_338eb6e27663466ea1d8d9e14b1f891f() {
        return 0;
    }

    private void leave() {
        Classroom room = classroom;
        classroom = null;
        if (room != null) {
            room.leave();
        }
    }

    /** Calls one of the engine's (private) callbacks, as the native library does. */
    private void callback(String name, Class<?>[] types, Object... args) {
        try {
            Method method = ObbelixZoneSdk.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(sdk, args);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    private static final Class<?>[] INT = {int.class};
    private static final Class<?>[] NONE = {};

    /** One stay in a classroom: its connection thread and a sender for what the engine sends. */
    private final class Classroom {
        final String base;
        final int rid;
        final int uid;
        final String token;
        final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "standin-rtc-send");
            t.setDaemon(true);
            return t;
        });
        volatile boolean running = true;
        volatile boolean connected;
        private long bytesOut;
        private long bytesIn;
        private int pensOut;
        private int pensIn;
        private long rttMs;
        private int polls;
        private int failedPolls;

        Classroom(String base, int rid, int uid, String token) {
            this.base = base;
            this.rid = rid;
            this.uid = uid;
            this.token = token;
        }

        void start() {
            Thread thread = new Thread(this::run, "standin-rtc-room-" + rid);
            thread.setDaemon(true);
            thread.start();
        }

        int send(String kind, int to, int priority, byte[] data) {
            synchronized (this) {
                bytesOut += data.length;
                if ("pen".equals(kind)) {
                    pensOut++;
                }
            }
            sender.execute(() -> post("rtc_send", "rid", rid, "uid", uid, "kind", kind, "to", to, "prio", priority,
                    "data", Base64.getEncoder().encodeToString(data)));
            return 0;
        }

        synchronized void countSent(int bytes) {
            bytesOut += bytes;
        }

        void leave() {
            running = false;
            if (connected) {
                connected = false;
                sender.execute(() -> post("rtc_leave", "rid", rid, "uid", uid));
            }
            sender.shutdown();
        }

        private void run() {
            JSONObject entered = post("rtc_enter", "rid", rid, "uid", uid, "token", token);
            int code = entered == null ? -1002 : entered.optInt("code", -1);
            if (!running) {
                return;
            }
            if (code != 0) {
                callback("on_connect_notify", new Class<?>[]{int.class, int.class, int.class}, code, rid, 0);
                return;
            }
            connected = true;
            int teacher = entered.optInt("tid");
            callback("on_connect_notify", new Class<?>[]{int.class, int.class, int.class}, 0, rid, entered.optInt("role"));
            callback("on_vch_connect_notify", INT, 0);
            callback("on_vch_publish_notify", INT, 0);
            byte[] info = ("{\"uid\":" + teacher + ",\"name\":" + JSONObject.quote(entered.optString("teacher")) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            callback("on_add_user", new Class<?>[]{int.class, int.class, byte[].class}, teacher, 1, info);
            callback("on_vch_start_play", INT, teacher);
            long lastState = System.nanoTime();
            while (running) {
                sleep(POLL_MS);
                long sent = System.nanoTime();
                JSONObject reply = post("rtc_poll", "rid", rid, "uid", uid);
                synchronized (this) {
                    polls++;
                    if (reply == null) {
                        failedPolls++;
                    } else {
                        rttMs = (System.nanoTime() - sent) / 1_000_000;
                    }
                }
                if (!running) {
                    break;
                }
                if (reply == null || reply.optInt("code") != 0) {
                    if (reply != null || failedPolls >= 3) {
                        connected = false;
                        running = false;
                        callback("on_disconnect_notify", NONE);
                    }
                    continue;
                }
                JSONArray events = reply.optJSONArray("events");
                for (int i = 0; events != null && i < events.length() && running; i++) {
                    deliver(events.optJSONObject(i));
                }
                if (System.nanoTime() - lastState >= STATE_MS * 1_000_000L) {
                    callback("on_state_info", new Class<?>[]{String.class}, stateInfo((System.nanoTime() - lastState) / 1e9));
                    lastState = System.nanoTime();
                }
            }
        }

        private void deliver(JSONObject event) {
            byte[] data = Base64.getDecoder().decode(event.optString("data", ""));
            synchronized (this) {
                bytesIn += data.length;
            }
            switch (event.optString("kind")) {
                case "message":
                    callback("on_message", new Class<?>[]{int.class, int.class, int.class, byte[].class},
                            event.optInt("from"), uid, event.optInt("prio"), data);
                    break;
                case "pen":
                    synchronized (this) {
                        pensIn++;
                    }
                    callback("on_pen_event", new Class<?>[]{byte[].class}, (Object) data);
                    break;
                case "sync_done":
                    callback("on_sync_pen_complete", NONE);
                    break;
                case "del_user":
                    callback("on_del_user", INT, event.optInt("from"));
                    break;
                case "kickout":
                    running = false;
                    connected = false;
                    callback("on_kickout_notify", INT, uid);
                    break;
                case "disconnect":
                    running = false;
                    connected = false;
                    callback("on_disconnect_notify", NONE);
                    break;
                default:
                    break;
            }
        }

        private synchronized String stateInfo(double seconds) {
            JSONObject state = new JSONObject();
            try {
                state.put("out", bytesOut / 1024.0 / seconds);
                state.put("in", bytesIn / 1024.0 / seconds);
                state.put("rtt", rttMs);
                state.put("loss", polls == 0 ? 0 : failedPolls * 100 / polls);
                state.put("pen recv", pensIn);
                state.put("pen send", pensOut);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            bytesOut = bytesIn = 0;
            pensIn = pensOut = 0;
            polls = failedPolls = 0;
            return state.toString();
        }

        /** A form POST to the classroom; its JSON reply, or null when it cannot be reached. */
        private JSONObject post(String path, Object... params) {
            try {
                StringBuilder form = new StringBuilder();
                for (int i = 0; i < params.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                }
                HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                    return new JSONObject(body.toString("UTF-8"));
                }
            } catch (IOException | JSONException e) {
                return null;
            }
        }

        private void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                running = false;
            }
        }
    }
}
