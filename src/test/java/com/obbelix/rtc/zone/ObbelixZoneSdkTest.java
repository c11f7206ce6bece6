/*
 * Drives the zone SDK end to end under Robolectric against a local API server. Each test builds a
 * room parameter object and calls enter_room, then pumps the main looper until the Recorder's
 * callback lists show the expected notifications. Teacher traffic is injected through the server's
 * /_test/rtc_push endpoint. What the student sent, and which tracking steps were reported, is read
 * back as JSON from other /_test endpoints. The SDK is obtained in setUp with the recorder as its
 * callback and destroyed after every test.
 */
package com.obbelix.rtc.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.rtc.AudioPolicy;
import com.obbelix.rtc.PenEvent;
import com.obbelix.rtc.RtcCodec;
import com.obbelix.testing.Network;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;
import standin.shadows.ShadowObbelixZoneSdk;

/**
 * The RTC engine in a live class: it takes the audio policy from the server, enters the room of
 * the course (the engine stand-in connects to the stand-in classroom), hears connect, publish and
 * the teacher's video, receives the teacher's messages and pen, sends the student's, and tracks
 * what it does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ObbelixZoneSdkTest {

    /**
     * ROOM is the rid the tests expect to be accepted for order C1001; a different rid such as
     * 99999 is expected to be answered with 404 through on_connect_notify.
     */
    private static final int ROOM = 70001;
    private static final int TEACHER = 501;

    private ObbelixZoneSdk sdk;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        ApiServer.shared();
        Network.use(ConnectivityManager.TYPE_WIFI);
        sdk = ObbelixZoneSdk.getZoneSdk(RuntimeEnvironment.getApplication(), SdkEnv.PD);
        // Registered before any enter_room call, so the recorder sees every notification the tests
        // assert on.
        sdk.setZoneNotifyCallback(recorder);
    }

    @After
    public void tearDown() {
        sdk.destory();
    }

    @Test
    public void enteredRoomConnectsAndCarriesMessagesAndPenBothWays() throws Exception {
        // The policy is fetched and parsed first because it is an argument to enter_room; the
        // codec check confirms the server's JSON was read.
        String policyJson = AudioPolicy.getFromServer();
        assertNotNull(policyJson);
        AudioPolicy policy = new AudioPolicy();
        policy.fromJson(policyJson);
        assertEquals(RtcCodec.CODEC_OPUS, policy.getCodec());

        // A 0 here only means the call was accepted; the outcome of connecting arrives later
        // through callbacks, hence the waits that follow.
        assertEquals(0, sdk.enter_room(policy, roomParam(ROOM), "token".getBytes(StandardCharsets.UTF_8)));

        // Once the teacher's play has started, connect, video connect and publish must each have
        // been reported exactly once, each with result 0.
        waitUntil(() -> recorder.startedPlay.contains(TEACHER));
        assertEquals(List.of(0), recorder.connects);
        assertEquals(List.of(0), recorder.videoConnects);
        assertEquals(List.of(0), recorder.publishes);
        // The added user's info bytes are decoded as UTF-8 and must contain the teacher's display
        // name.
        assertTrue(new String(recorder.addedUsers.get(0), StandardCharsets.UTF_8).contains("王老师"));

        // The pen record built by pen() is 20 little-endian bytes. For example, x1 = 100 sits at
        // offset 8 and y2 = 400 at offset 14, which is where the received PenEvent's x1 and y2
        // must come from.
        push("kind=message&from=" + TEACHER + "&prio=1&data=" + b64("{\"MsgType\":109,\"time\":30}"));
        push("kind=pen&from=" + TEACHER + "&data=" + b64(pen(1, 2, 3, 0, TEACHER, 100, 200, 300, 400)));
        waitUntil(() -> !recorder.messages.isEmpty() && !recorder.pens.isEmpty());
        assertEquals("{\"MsgType\":109,\"time\":30}", recorder.messages.get(0));
        PenEvent pen = recorder.pens.get(0);
        assertEquals(TEACHER, pen.srcId);
        assertEquals(100, pen.x1);
        assertEquals(400, pen.y2);

        // Both sends return 0 immediately; the server records them for the room in send order, so
        // index 0 is the message and index 1 is the pen.
        assertEquals(0, sdk.send_message(TEACHER, 1, "{\"MsgType\":803}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, sdk.send_pen_data(PenEvent.obtain(2, 5, 1, 32, 10001, 3450, 100, 3460, 110)));
        waitUntil(() -> get("/_test/rtc_sent?rid=" + ROOM).size() == 2);
        JSONArray sent = get("/_test/rtc_sent?rid=" + ROOM);
        JSONObject message = sent.getJSONObject(0);
        assertEquals("message", message.getString("kind"));
        assertEquals(TEACHER, message.getIntValue("to"));
        assertEquals("{\"MsgType\":803}", new String(Base64.decode(message.getString("data"), Base64.DEFAULT), StandardCharsets.UTF_8));
        // The sent pen is decoded with the same layout pen() writes. Byte 3 holds the fourth
        // argument of obtain (32), and the short at offset 8 holds the sixth (3450).
        ByteBuffer sentPen = ByteBuffer.wrap(Base64.decode(sent.getJSONObject(1).getString("data"), Base64.DEFAULT))
                .order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(32, sentPen.get(3));
        assertEquals(3450, sentPen.getShort(8));

        // tracked() re-reads /_test/tracks on every poll. It waits until order id pdC1001 has
        // entries with steps 1, 4 and 2.
        waitUntil(() -> tracked("pdC1001", 1) && tracked("pdC1001", 4) && tracked("pdC1001", 2));

        push("kind=kickout&from=" + TEACHER);
        waitUntil(() -> recorder.kickouts > 0);
        // After the kickout notification, sending is refused with -1.
        assertEquals(-1, sdk.send_message(TEACHER, 1, "late".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void roomOfAnotherCourseIsRefused() throws Exception {
        // Even for an unknown rid, with a null policy and an empty token, enter_room returns 0.
        // The refusal shows only as result 404 in on_connect_notify, with no play started and
        // later sends failing with -1.
        assertEquals(0, sdk.enter_room(null, roomParam(99999), new byte[0]));

        waitUntil(() -> !recorder.connects.isEmpty());
        assertEquals(404, (int) recorder.connects.get(0));
        assertTrue(recorder.startedPlay.isEmpty());
        assertEquals(-1, sdk.send_message(TEACHER, 1, "hello".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void enterRoomWithoutAnOrderIdFails() throws Exception {
        org.json.JSONObject param = roomParam(ROOM);
        param.remove("order_id");

        // Without order_id the call fails at once with -1, and no connect notification is ever
        // recorded.
        assertEquals(-1, sdk.enter_room(null, param, new byte[0]));
        assertTrue(recorder.connects.isEmpty());
    }

    /** The engine whose native attach fails. */
    @Implements(value = ObbelixZoneSdk.class, isInAndroidSdk = false)
    public static class ShadowFailedAttach extends ShadowObbelixZoneSdk {
        @Override
        @Implementation
        protected int fun_30eab24f4b00429e8cd7140da27da4d4(Context context) {
            // Returning -1 from this overridden method is the failure case. The test using this
            // shadow expects enter_room still to return 0 and connect to report 0.
            return -1;
        }
    }

    @Test
    @Config(shadows = ShadowFailedAttach.class)
    public void afterAFailedAttachTheRoomIsStillEnteredAndLeft() throws Exception {
        assertEquals(0, sdk.enter_room(null, roomParam(ROOM), "token".getBytes(StandardCharsets.UTF_8)));

        waitUntil(() -> !recorder.connects.isEmpty());
        assertEquals(List.of(0), recorder.connects);
    }

    private static org.json.JSONObject roomParam(int rid) throws Exception {
        org.json.JSONObject param = new org.json.JSONObject();
        param.put("audio_server_ip", "127.0.0.1");
        param.put("audio_server_port", ApiServer.DEFAULT_PORT);
        // uid 10001 is the same value later passed as the fifth argument of PenEvent.obtain.
        param.put("uid", 10001);
        param.put("rid", rid);
        param.put("order_id", "C1001");
        return param;
    }

    private static byte[] pen(int cmd, int paperSn, int pressure, int reserve, int srcId, int x1, int y1, int x2, int y2) {
        // The record is 4 single bytes, a 4-byte int and four 2-byte shorts, which is 16 bytes, so
        // the last 4 of the 20 stay zero. The casts keep only the low bits, so values above 255
        // (bytes) or 32767 (shorts) wrap.
        return ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) cmd).put((byte) paperSn).put((byte) pressure).put((byte) reserve).putInt(srcId)
                .putShort((short) x1).putShort((short) y1).putShort((short) x2).putShort((short) y2).array();
    }

    private static String b64(String text) {
        return b64(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(byte[] bytes) {
        // NO_WRAP keeps the Base64 on one line, and URL-encoding protects its '+', '/' and '='
        // characters inside the push query string.
        return java.net.URLEncoder.encode(Base64.encodeToString(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private static void push(String query) throws IOException {
        // Every push is addressed to ROOM; the server's response body is read and discarded.
        read("/_test/rtc_push?rid=" + ROOM + "&" + query);
    }

    private static JSONArray get(String path) {
        try {
            return JSON.parseArray(read(path));
        } catch (IOException e) {
            // Wrapping the IOException lets get() be called inside BooleanSupplier lambdas, which
            // cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static boolean tracked(String orderId, int step) {
        for (Object o : get("/_test/tracks")) {
            JSONObject item = (JSONObject) o;
            // This is a linear scan that returns on the first item whose order_id and body.step
            // both match.
            if (orderId.equals(item.getString("order_id")) && item.getJSONObject("body").getIntValue("step") == step) {
                return true;
            }
        }
        return false;
    }

    private static String read(String path) throws IOException {
        // try-with-resources closes the stream even when reading fails; the body is decoded as
        // UTF-8.
        try (InputStream in = new URL(ApiServer.shared().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (the engine's callbacks and pen task run there). */
    private static void waitUntil(BooleanSupplier condition) {
        // The 15 s deadline is wall-clock time. Each round advances the looper's simulated clock
        // by 50 ms, then sleeps 10 ms of real time so other threads can deliver. A condition that
        // already holds returns without pumping.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Copy-on-write lists and a volatile counter let the polling thread read what the callbacks
     * append.
     */
    private static class Recorder extends DefaultZoneNotify {
        final List<Integer> connects = new CopyOnWriteArrayList<>();
        final List<Integer> videoConnects = new CopyOnWriteArrayList<>();
        final List<Integer> publishes = new CopyOnWriteArrayList<>();
        final List<byte[]> addedUsers = new CopyOnWriteArrayList<>();
        final List<Integer> startedPlay = new CopyOnWriteArrayList<>();
        final List<String> messages = new CopyOnWriteArrayList<>();
        final List<PenEvent> pens = new CopyOnWriteArrayList<>();
        volatile int kickouts;

        @Override
        public void on_connect_notify(int result, int rid, int role) {
            connects.add(result);
        }

        @Override
        public void on_vch_connect_notify(int result) {
            videoConnects.add(result);
        }

        @Override
        public void on_vch_publish_notify(int result) {
            publishes.add(result);
        }

        @Override
        public void on_add_user(int uid, int role, byte[] info) {
            addedUsers.add(info);
        }

        @Override
        public void on_vch_start_play(int uid) {
            startedPlay.add(uid);
        }

        @Override
        public void on_message(int from, int to, int priority, byte[] body) {
            messages.add(new String(body, StandardCharsets.UTF_8));
        }

        @Override
        public void on_pen_event(PenEvent event) {
            pens.add(event);
        }

        @Override
        public void on_kickout_notify(int uid) {
            kickouts++;
        }
    }
}
