/*
 * Exposes one process-wide instance that drives a set of native methods from the libraries loaded
 * when the class is initialised. Public calls check isAlive, call a native method, keep Java-side
 * records such as audioUids, videoUids and isLocalMicOpen, and report each result with timing
 * through postTrack to the HTTP track poster. Native code calls back into the private on_*
 * methods; nearly all of them hand their work to a main-looper Handler, so the listener in mNotify
 * runs on the main thread. Pen events pass through a queue that penTask drains on the main looper,
 * and on_state_info smooths statistics and reports them at most once every 20 seconds. getZoneSdk
 * must run first and on the main thread, enter_room must come before the media calls, and destory
 * tears everything down and clears the singleton.
 */
package com.obbelix.rtc.zone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.obbelix.rtc.AudioPolicy;
import com.obbelix.rtc.DeviceStateUtil;
import com.obbelix.rtc.DontProguard;
import com.obbelix.rtc.PenEvent;
import com.obbelix.rtc.RtcNetworkType;
import com.obbelix.rtc.RtcUtil;
import com.obbelix.rtc.codec.ZoneVideoEncoder;
import com.obbelix.rtc.track.CpuCalculator;
import com.obbelix.rtc.track.HeadSetModel;
import com.obbelix.rtc.track.HttpTrackPoster;
import com.obbelix.rtc.track.TimeEval;
import com.obbelix.rtc.track.TrackItem;
import com.obbelix.rtc.track.diagnose.DiagnosticItem;
import com.obbelix.rtc.track.diagnose.NetworkDiagnostic;
import com.obbelix.student_lib.api.ApiHelper;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObbelixZoneSdk {

    private static final String     LOG_TAG             = "ZoneSdkJava";
    /**
     * Tag used by the methods the native side calls into, so their log lines can be told apart
     * from calls made from Java.
     */
    private static final String     LOG_TAG_N2J         = "ZoneSdk-N2J";
    private static final int        HEADSET_DEFAULT     = -1;
    private static final int        HEADSET_OFF         = 0;
    private static final int        HEADSET_ON          = 1;
    /**
     * Replaced by enter_room only when it is given a non-null policy. open_local_recorder takes
     * its codec from it, and the headset receiver picks its AECM settings from it.
     */
    private AudioPolicy             mAudioPolicy        = new AudioPolicy();
    /**
     * Created by prepareVideoEncoder and set back to null by closeVideoEncoder. onPreviewFrame
     * drops camera frames while it is null.
     */
    private ZoneVideoEncoder        videoEncoder;
    private SdkEnv                  sdkEnv;
    /**
     * Stays -1 until a connectivity broadcast yields a signal other than -1. It is reported as
     * wifi_signal in the periodic stats record.
     */
    private volatile int            wifiSignal          = -1;
    /**
     * Written by pingTask on a pool thread and read on the main thread when stats are posted,
     * which is why it is volatile. It is -1 until the first diagnose returns a result.
     */
    private volatile long           pingRtt             = -1;
    private Handler                 localHandler;
    private DefaultZoneNotify       mNotify             = new DefaultZoneNotify();
    /**
     * True from construction until destory finishes. Almost every public method checks it before
     * touching native code, and penTask stops rescheduling itself once it is false.
     */
    private volatile AtomicBoolean  isAlive             = new AtomicBoolean(true);
    /**
     * Unbounded queue that links the native pen callbacks, which offer from the caller's thread,
     * to penTask, which polls on the main looper.
     */
    private BlockingQueue<PenEvent> queue               = new LinkedBlockingDeque<PenEvent>();
    /**
     * The enter_room JSON, with order_id already rewritten to the prefixed value. The connect
     * trackers attach it as conn-param.
     */
    private JSONObject              mParam;
    private int                     mUid;
    private int                     mRoomId;
    /**
     * Env value from sdkEnv followed by the caller's order_id. While it is null, postTrack only
     * logs an error, so no records are sent before enter_room has parsed an order_id.
     */
    private String                  mOrderId;
    /**
     * When true, prepareVideoEncoder refuses to run, the open-local-mic notification skips opening
     * the recorder, and postTrack sends nothing.
     */
    private volatile boolean        isVisitorMode       = false;
    /**
     * Uids whose remote player opened successfully. close_remote_player removes them, and
     * get_jitter_ms reads only the first entry.
     */
    private ArrayList<Integer>      audioUids           = new ArrayList<Integer>();
    /**
     * Uids whose video player started successfully. stop_video_player calls native code only for
     * uids found here.
     */
    private ArrayList<Integer>      videoUids           = new ArrayList<Integer>();
    /**
     * Set after a successful open_local_recorder. close_local_recorder calls native code only
     * while it is true, so a repeated close does nothing.
     */
    private boolean                 isLocalMicOpen      = false;
    private CpuCalculator           cpuCalc             = new CpuCalculator();
    private Context                 mContext;
    /**
     * Runs pingTask. destory calls shutdownNow, which interrupts the running task and makes its
     * later resubmission fail, and that ends the loop.
     */
    private ExecutorService         poolRunner          = Executors.newCachedThreadPool();
    /**
     * Reused by every send_pen_data call. It is allocated with 20 bytes, of which each call writes
     * 16; the last four bytes are never written and stay zero.
     */
    private ByteBuffer              penBuffer;

    /** stat specific variable */
    private long                    lastStateTs;
    /**
     * rtt, outKB and inKB are running averages that keep 3/4 of the old value. Example: starting
     * from 0, two samples of 100 give 25 and then 43.75.
     */
    private float                   rtt;
    private float                   outKB;
    private float                   inKB;
    /**
     * The pen counters add up the per-report counts and are reset to 0 each time a stats record is
     * posted.
     */
    private int                     penSendCount;
    private int                     penRecvCount;
    /**
     * Averaged with integer arithmetic, so the division truncates. Example: starting at 0, a
     * sample of 3 gives (0*3+3)/4 = 0, so small losses never lift it from 0.
     */
    private int                     loss;
    /**
     * Video rates are smoothed the same way as the audio ones, but they are fed by on_vch_state,
     * not by on_state_info.
     */
    private float                   outVideoKB;
    private float                   inVideoKB;
    private HttpTrackPoster         trackPoster;
    /**
     * Updated by the headset broadcast. A state of 1 selects the headset-on AECM policy in
     * isAecEnabled and applyAudioPolicy.
     */
    private HeadSetModel            mHeadSetModel;

    /**
     * Passed unchanged to every ZoneVideoEncoder built by prepareVideoEncoder.
     */
    private final int               keyFrameInterval    = 6;
    /**
     * Audio levels start at 1.0 and are smoothed with the native level readings in on_state_info.
     */
    private float                   audioInputLevel     = 1.0f;
    private float                   audioOutputLevel    = 1.0f;

    /**
     * Only the ordinals matter: on_zone_log compares the native level with LEVEL_WARN (ordinal 2),
     * so levels 2 to 4 are logged and 0 and 1 are dropped.
     */
    enum JniLogLevel {
        LEVEL_DEBUG,
        LEVEL_INFO,
        LEVEL_WARN,
        LEVEL_ERROR,
        LEVEL_FATAL
    }

    private static ObbelixZoneSdk sInstance = null;

    /**
     * penTask is posted at once, so the pen queue drain loop is running before any native callback
     * can fill the queue. The Handler is bound to the main looper whichever thread constructs the
     * object.
     */
    private ObbelixZoneSdk(SdkEnv env) {
        sdkEnv = env;
        localHandler = new Handler(Looper.getMainLooper());
        penBuffer = ByteBuffer.allocate(20);
        penBuffer.order(ByteOrder.LITTLE_ENDIAN);
        localHandler.post(penTask);
        mHeadSetModel = new HeadSetModel();
    }

    /**
     * Synchronized on the class, the same lock destory takes, so creation and teardown cannot
     * interleave. Once an instance exists, the context and env of later calls are ignored until
     * destory clears sInstance.
     */
    public static synchronized ObbelixZoneSdk getZoneSdk(Context context, SdkEnv env) {
        if (sInstance == null) {
            sInstance = new ObbelixZoneSdk(env);
            sInstance.init(context.getApplicationContext());
        }
        return sInstance;
    }

    private int init(Context context) {
        checkMainThread();
        // The native start runs only if this returned a value of 0 or more; the method returns the
        // last native result it got.
        int ret = fun_30eab24f4b00429e8cd7140da27da4d4(context);
        // The receiver and trackPoster are set up whether or not the native attach and the native
        // start succeed, so enter_room and destory find them.
        if (ret >= 0) {
            ret = fun_20ad93113cd1412a8785dc48d6b52e1b();
            if (ret < 0) {
                ZoneLog.e(LOG_TAG, "native start failed");
            }
        } else {
            ZoneLog.e(LOG_TAG, "attach context failed");
        }

        // The receiver listens for headset plug and connectivity changes; destory unregisters it
        // through mContext.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mRtcReceiver, filter);

        mContext = context;
        trackPoster = HttpTrackPoster.getInstance(mContext);

        return ret;
    }

    private native int fun_30eab24f4b00429e8cd7140da27da4d4(Context context);

    private native int fun_20ad93113cd1412a8785dc48d6b52e1b();

    /**
     * Returns the native preferred buffer size for the first uid in audioUids, or 0 when no remote
     * player is open.
     */
    private int get_jitter_ms() {
        Iterator<Integer> iterator = audioUids.iterator();
        return iterator.hasNext() ? get_prefered_buffer_size(iterator.next()) : 0;
    }

    /**
     * Asks native code for the AEC flag. A return of 0 means enabled[0] holds the answer; any
     * other return falls back to the current policy's AECM setting for the headset state, where
     * state 1 selects the headset-on entry.
     */
    private boolean isAecEnabled() {
        boolean aecEnabled = false;
        boolean[] enabled = new boolean[1];
        int[] mode = new int[1];

        int ret = fun_126762be912d45dfa4b5934a8e4037c3(enabled, mode);
        if (ret != 0) {
            if (mHeadSetModel.getState() != 1) {
                aecEnabled = mAudioPolicy.getAecmHeadsetOff().isEnableAecm();
            } else {
                aecEnabled = mAudioPolicy.getAecmHeadsetOn().isEnableAecm();
            }
        } else {
            aecEnabled = enabled[0];
        }

        return aecEnabled;
    }

    private native int get_input_audio_level();

    private native int get_output_audio_level();

    /**
     * Throws, not just logs, when called off the main looper. init and destory rely on it.
     */
    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("should called in main looper");
        }
    }

    /**
     * Drops the runnable when the instance is dead. Runnables already queued before destory still
     * run afterwards.
     */
    private void postRunnableToUiHandler(Runnable runnable) {
        if (isAlive.get()) {
            localHandler.post(runnable);
        } else {
            ZoneLog.w(LOG_TAG, "postRunnableToUiHandler: instance is dead!!!");
        }
    }

    /**
     * Returns -1 without calling native code when order_id is missing. Otherwise it rewrites
     * order_id in the caller's own JSONObject to the prefixed value and keeps uid and rid for
     * postTrack; these fields are stored even when the instance is dead.
     */
    public int enter_room(AudioPolicy policy, JSONObject param, byte[] specData) {
        String orderId = param.optString("order_id", null);
        if (orderId != null) {
            mParam = param;
            mOrderId = sdkEnv.getVal() + orderId;
            try {
                param.put("order_id", mOrderId);
            } catch (JSONException e) {}
            mUid = param.optInt("uid");
            mRoomId = param.optInt("rid");
            ZoneLog.d(LOG_TAG, "enter_room: param: " + param);
        } else {
            ZoneLog.e(LOG_TAG, "enter_room: no order_id field found, param: " + param);
            return -1;
        }

        if (isAlive.get()) {
            if (policy != null) {
                mAudioPolicy = policy;
            }

            // Receives the raw argument, so a null policy clears the static current policy even
            // though mAudioPolicy keeps its earlier value.
            AudioPolicy.setCurAudioPolicy(policy);

            File dir = new File(mContext.getFilesDir(), "trans_log");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            int res = 0;
            TimeEval.markStart();
            Map<String, Object> postMark = new HashMap<String, Object>();
            postMark.put("conn-param", param);
            // Copied before the policy and device fields are added, so the step 4 records carry
            // only conn-param while the step 1 records carry everything.
            Map<String, Object> postMark2 = new HashMap<String, Object>(postMark);
            if (null != policy) {
                postMark.put("policy", policy.toString());
            }
            postMark.put("brand", Build.BRAND);
            postMark.put("model", Build.MODEL);
            postMark.put("sys_version", Build.VERSION.SDK_INT);
            postMark.put("cpu_model", DeviceStateUtil.getCpuName());
            postMark.put("memory_capacity", DeviceStateUtil.getTotalRam());

            res = fun_d15564ff006a44fb91ef32e2f13e8626(param, specData, dir.getAbsolutePath());
            postMark.put("return-code", res);
            if (res != 0) {
                // -1001 reports a failure only under step 1, -1002 only under step 4, and any
                // other non-zero result reports both steps as failed.
                switch (res) {
                    case -1001:
                        postTrack(1, 1, TimeEval.getTimeDiff(), postMark);
                        break;
                    case -1002:
                        postTrack(4, 1, TimeEval.getTimeDiff(), postMark2);
                        break;
                    default:
                        postTrack(1, 1, TimeEval.getTimeDiff(), postMark);
                        postTrack(4, 1, TimeEval.getTimeDiff(), postMark2);
                        break;
                }
            } else {
                postTrack(1, 0, TimeEval.getTimeDiff(), postMark);
                postTrack(4, 0, TimeEval.getTimeDiff(), postMark2);
                // Each successful call submits another pingTask, and each of those loops keeps
                // resubmitting itself until the pool is shut down.
                poolRunner.execute(pingTask);
            }
            return res;
        } else {
            ZoneLog.w(LOG_TAG, "enter_room: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_d15564ff006a44fb91ef32e2f13e8626(JSONObject param, byte[] specData, String dir);

    public void disableVisitorMode() {
        isVisitorMode = false;
    }

    public void end_video_publish() {
        ZoneLog.d(LOG_TAG, "end video publish");
        if (isAlive.get()) {
            TimeEval.markStart();
            // The step 105 record is posted after the native call whatever that call did, since
            // its return value is not kept.
            fun_3f95d40434d147e892d3f2a4b4f4132a();
            postTrack(105, 0, TimeEval.getTimeDiff(), null);
        } else {
            ZoneLog.w(LOG_TAG, "end_video_publish: instance is dead!!!");
        }
    }

    private native void fun_3f95d40434d147e892d3f2a4b4f4132a();

    public void enableVisitorMode() {
        isVisitorMode = true;
    }

    public int down_mic() {
        ZoneLog.d(LOG_TAG, "down mic called");
        if (isAlive.get()) {
            return fun_7e444cbaf71448548bfb563f9dd213b7();
        } else {
            ZoneLog.w(LOG_TAG, "down_mic: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_7e444cbaf71448548bfb563f9dd213b7();

    /**
     * The flag is cleared even when the native close returns an error, so a later call will not
     * retry it. The failure is still recorded with its return code.
     */
    public void close_local_recorder() {
        ZoneLog.d(LOG_TAG, "close local recorder");
        if (isAlive.get()) {
            if (isLocalMicOpen) {
                TimeEval.markStart();
                int code = fun_75f0e240a43c4008a092c2cddac47925();
                if (code != 0) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("return-code", code);
                    postTrack(103, 1, TimeEval.getTimeDiff(), map);
                } else {
                    postTrack(103, 0, TimeEval.getTimeDiff(), null);
                }
                isLocalMicOpen = false;
            }
        } else {
            ZoneLog.w(LOG_TAG, "close_local_recorder: instance is dead!!!");
        }
    }

    private native int fun_75f0e240a43c4008a092c2cddac47925();

    public int close_mic(int uid) {
        ZoneLog.d(LOG_TAG, "close mic: uid: " + uid);
        if (isAlive.get()) {
            return fun_b803243fe5e54a1b8198e7ddb6bfa5c7(uid);
        } else {
            ZoneLog.w(LOG_TAG, "close_mic: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_b803243fe5e54a1b8198e7ddb6bfa5c7(int uid);

    public int close_remote_player(int uid) {
        ZoneLog.d(LOG_TAG, "close remote player");
        if (isAlive.get()) {
            // Integer.valueOf makes this remove by value; remove(uid) with an int would remove by
            // index. The uid is dropped before the native call, whatever that call returns.
            audioUids.remove(Integer.valueOf(uid));
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);
            TimeEval.markStart();
            int code = fun_73928b49344c4b2f9724d47625a6ba79(uid);
            if (code != 0) {
                map.put("return-code", code);
                postTrack(107, 1, TimeEval.getTimeDiff(), map);
            } else {
                postTrack(107, 0, TimeEval.getTimeDiff(), map);
            }
            return code;
        } else {
            ZoneLog.w(LOG_TAG, "close_remote_player: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_73928b49344c4b2f9724d47625a6ba79(int uid);

    /**
     * Runs only once: the alive check inside the class lock makes a second call do nothing. It
     * must run on the main thread. The order matters: the receiver and pool are stopped first,
     * then local and remote media are closed while isAlive is still true, since those methods do
     * nothing once it is false.
     */
    public void destory() {
        synchronized (ObbelixZoneSdk.class) {
            if (isAlive.get()) {
                checkMainThread();
                mContext.unregisterReceiver(mRtcReceiver);
                poolRunner.shutdownNow();
                cpuCalc.close();
                close_local_recorder();
                stopVideoEncoder();
                // The lists are copied because close_remote_player and stop_video_player remove
                // uids from audioUids and videoUids, and removing from a list while iterating over
                // it would throw.
                ArrayList<Integer> tmpList = new ArrayList<Integer>();
                /* close remote audio channel */
                tmpList.addAll(audioUids);
                for (Integer uid : tmpList) {
                    close_remote_player(uid);
                }
                /* close remote video channel */
                tmpList.clear();
                tmpList.addAll(videoUids);
                for (Integer uid : tmpList) {
                    stop_video_player(uid);
                }
                // Called before isAlive is cleared, so its native call and trackers still run.
                leave_room();
                fun_a23bb29e60414d74bee7ca5c168b3154();
                audioUids.clear();
                videoUids.clear();
                AudioPolicy.setCurAudioPolicy(null);
                isAlive.set(false);
                // Clearing the singleton lets the next getZoneSdk build and initialise a fresh
                // instance.
                sInstance = null;
            }
        }

    }
    
    private native int fun_a23bb29e60414d74bee7ca5c168b3154();

    public int getUid() {
        return mUid;
    }

    public void leave_room() {
        ZoneLog.d(LOG_TAG, "leave_room called");
        if (isAlive.get()) {
            TimeEval.markStart();
            fun_8bec990f94ea4265b11ff9e3ac88b4a2();
            // Both step 3 and step 6 records are posted with code 0, and they share the same
            // timing.
            postTrack(3, 0, TimeEval.getTimeDiff(), null);
            postTrack(6, 0, TimeEval.getTimeDiff(), null);
        } else {
            ZoneLog.w(LOG_TAG, "leave_room: instance is dead!!!");
        }
    }

    private native int fun_8bec990f94ea4265b11ff9e3ac88b4a2();

    /**
     * Matches the camera preview callback shape. The camera argument is not used, and frames are
     * dropped while no encoder is prepared.
     */
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (videoEncoder != null) {
            videoEncoder.feedData(data);
        }
    }

    /**
     * Rounds half up for values of 0 or more: 2.4 gives 2 and 2.5 gives 3. The cast truncates
     * toward zero, so -2.6 gives -2.
     */
    private int roundToInt(float v) {
        return (int) (0.5f + v);
    }

    public int open_local_recorder() {
        ZoneLog.d(LOG_TAG, "open local recoder");
        if (isAlive.get()) {
            // The codec comes from the current mAudioPolicy, so enter_room's policy should be in
            // place before this is called.
            int c = mAudioPolicy.getCodec();
            TimeEval.markStart();
            Map<String, Object> map = new HashMap<String, Object>();
            int ret = fun_d254611bbcd44b96922614b52dd3b23f(c);
            map.put("return-code", ret);
            if (ret != 0) {
                map.put("return-code", ret);
                postTrack(102, 1, TimeEval.getTimeDiff(), map);
            } else {
                // On success the policy is applied to the freshly opened recorder: AECM for the
                // current headset state, packet combining and noise suppression.
                isLocalMicOpen = true;
                applyAudioPolicy(mAudioPolicy);
                postTrack(102, 0, TimeEval.getTimeDiff(), map);
            }
            return ret;
        } else {
            ZoneLog.w(LOG_TAG, "open_local_recorder: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_d254611bbcd44b96922614b52dd3b23f(int codec);

    public int open_mic(int uid) {
        ZoneLog.d(LOG_TAG, "open_mic: uid: " + uid);
        if (isAlive.get()) {
            return fun_e00c9ab13a9a4b3bb876e3c675906344(uid);
        } else {
            ZoneLog.w(LOG_TAG, "open_mic: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_e00c9ab13a9a4b3bb876e3c675906344(int uid);

    /**
     * A uid is added on every successful open, so opening the same uid twice leaves two entries,
     * and each close removes only one of them.
     */
    public int open_remote_player(int uid) {
        ZoneLog.d(LOG_TAG, "open remote player");
        if (isAlive.get()) {
            int res = 0;
            TimeEval.markStart();
            res = fun_f3096a34050e4d0d984d1cb43e4b4d69(uid);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);
            if (res != 0) {
                map.put("return-code", res);
                postTrack(106, 1, TimeEval.getTimeDiff(), map);
            } else {
                audioUids.add(uid);
                postTrack(106, 0, TimeEval.getTimeDiff(), map);
            }
            return res;
        } else {
            ZoneLog.w(LOG_TAG, "open_remote_player: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_f3096a34050e4d0d984d1cb43e4b4d69(int uid);

    public int pause_local_recorder() {
        ZoneLog.d(LOG_TAG, "pause local recorder");
        if (isAlive.get()) {
            return fun_47c51b7752814046bb2eed3f671904ed();
        } else {
            ZoneLog.w(LOG_TAG, "pause_local_recorder: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_47c51b7752814046bb2eed3f671904ed();

    public int pause_remote_player(int uid) {
        ZoneLog.d(LOG_TAG, "pause remote player");
        if (isAlive.get()) {
            return fun_d7f19b1e76d74b608c7990d5fe11927a(uid);
        } else {
            ZoneLog.w(LOG_TAG, "pause_remote_player: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_d7f19b1e76d74b608c7990d5fe11927a(int uid);

    /**
     * Only 4:3 sources are accepted: 640x480 passes because 640*3 = 1920 = 480*4, while 1280x720
     * throws. Any existing encoder is closed first, which posts its own step 105 record. Visitor
     * mode or a dead instance returns -1 without throwing.
     */
    public int prepareVideoEncoder(final VideoParam param) throws Exception {
        if (isAlive.get()) {
            if (!isVisitorMode) {
                String e = null;
                try {
                    if (param.srcWidth * 3 == param.srcHeight * 4) {
                        closeVideoEncoder();
                        videoEncoder = new ZoneVideoEncoder(param.mode, 3, param.srcWidth, param.srcHeight, param.degree, param.dstWidth,
                                param.dstHeight, param.fps, param.bitrate, keyFrameInterval, new ZoneVideoEncoder.EncodedDataCallback() {
                                    @Override
                                    public void onEncodedData(byte[] encodedData, int offset, int userData, int flag) {
                                        // Data reaches native code only when userData is positive;
                                        // it is passed as the length, with offset 0 and the flag
                                        // passed through.
                                        if (userData > 0) {
                                            fun_04364e316b264e92b0ba6cd4ae42a015(flag, encodedData, 0, userData);
                                        }

                                    }
                                });
                    } else {
                        e = "prepareVideoEncoder: ratio of width:height not 4:3";
                        throw new Exception("prepareVideoEncoder: ratio of width:height not 4:3");
                    }
                } catch (Throwable t) {
                    // report the failure, then pass it on to the caller
                    Map<String, Object> map = new HashMap<String, Object>();
                    if (null != e) {
                        map.put("msg", e);
                    }
                    map.put("return-code", 1);
                    postTrack(104, 1, 0, map);
                    throw t;
                }
                postTrack(104, 0, 0l, new HashMap<String, Object>());
                return 0;
            } else {
                ZoneLog.w(LOG_TAG, "prepareVideoEncoder called in visitor mode");
                return -1;
            }
        } else {
            ZoneLog.w(LOG_TAG, "prepareVideoEncoder: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_04364e316b264e92b0ba6cd4ae42a015(int flags, byte[] data, int offset, int len);

    public int resume_local_recorder() {
        ZoneLog.d(LOG_TAG, "resume local recorder");
        if (isAlive.get()) {
            return fun_c91106d775454a059bd103fcd0f0a381();
        } else {
            ZoneLog.w(LOG_TAG, "resume_local_recorder: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_c91106d775454a059bd103fcd0f0a381();

    public int resume_remote_player(int uid) {
        ZoneLog.d(LOG_TAG, "resume remote player");
        if (isAlive.get()) {
            return fun_1c74f36bd03342449dc9ef952952435d(uid);
        } else {
            ZoneLog.w(LOG_TAG, "resume_remote_player: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_1c74f36bd03342449dc9ef952952435d(int uid);

    public int send_blob(int recv_uid, short token, byte[] blob) {
        // blob.length is read for the log before the alive check, so the blob must not be null
        // even on a dead instance.
        ZoneLog.d(LOG_TAG, "send blob: uid: " + recv_uid + ", token: " + token + ", len: "
                + blob.length);
        if (isAlive.get()) {
            return _send_blob(recv_uid, token, blob);
        } else {
            ZoneLog.w(LOG_TAG, "send_message: instance is dead!!!");
            return -1;
        }
    }

    private native int _send_blob(int recv_uid, short token, byte[] blob);

    public int send_message(int recv_uid, int priority, byte[] body) {
        ZoneLog.d(LOG_TAG, "send message: uid: " + recv_uid + ", priv: " + priority + ", len: "
                + body.length);
        if (isAlive.get()) {
            return fun_c9dce861b83e44069180e5206e6f0946(recv_uid, priority, body);
        } else {
            ZoneLog.w(LOG_TAG, "send_message: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_c9dce861b83e44069180e5206e6f0946(int recv_uid, int priority, byte[] body);

    /**
     * Packs the event little-endian: cmd, paperSn, pressure and reserve as one byte each, srcId as
     * 4 bytes, then x1, y1, x2 and y2 as 2-byte shorts, 16 bytes in all. The casts truncate, so x1
     * = 70000 is sent as 4464. The shared penBuffer means calls must not overlap.
     */
    public int send_pen_data(PenEvent event) {
        if (isAlive.get()) {
            penBuffer.clear();
            penBuffer.put((byte) event.cmd);
            penBuffer.put((byte) event.paperSn);
            penBuffer.put((byte) event.pressure);
            penBuffer.put((byte) event.reserve);
            penBuffer.putInt(event.srcId);
            penBuffer.putShort((short) event.x1);
            penBuffer.putShort((short) event.y1);
            penBuffer.putShort((short) event.x2);
            penBuffer.putShort((short) event.y2);
            penBuffer.flip();

            // array() hands over the whole 20-byte backing array; the flip before it does not
            // change which bytes are passed.
            return fun_93165a88b0f441b68d20bc839169579d(penBuffer.array());
        } else {
            ZoneLog.w(LOG_TAG, "send_pen_data: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_93165a88b0f441b68d20bc839169579d(byte[] pen);

    public void setZoneNotifyCallback(ZoneNotifyInterface zni) {
        if (isAlive.get()) {
            // The listener is stored in mNotify, which every main-thread notification runnable
            // calls into.
            mNotify.setEventListener(zni);
        } else {
            ZoneLog.w(LOG_TAG, "setZoneNotifyCallback: instance is dead!!!");
        }
    }

    public int start_video_player(int uid, VideoPlayer player) {
        ZoneLog.d(LOG_TAG, "start video player, uid: " + uid);
        if (isAlive.get()) {
            int res = -1;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);
            TimeEval.markStart();
            res = fun_9ffcd4cdd988491f901029ac9770996e(uid, player);
            // Unlike the other trackers, the track code is the raw native result, not 0 or 1.
            postTrack(108, res, TimeEval.getTimeDiff(), map);
            if (res == 0) {
                videoUids.add(uid);
            }
            return res;
        } else {
            ZoneLog.w(LOG_TAG, "start_video_player: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_9ffcd4cdd988491f901029ac9770996e(int uid, VideoPlayer player);

    public int start_video_publish(int width, int height) {
        ZoneLog.d(LOG_TAG, "start video publish, w: " + width + ", h: " + height);
        if (isAlive.get()) {
            return fun_bbbe4fcea0484c08b3de018e9440a525(width, height);
        } else {
            ZoneLog.w(LOG_TAG, "start_video_publish: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_bbbe4fcea0484c08b3de018e9440a525(int width, int height);

    public int stop_video_player(int uid) {
        ZoneLog.d(LOG_TAG, "stop video player: uid: " + uid);
        if (isAlive.get()) {
            // A uid that is not playing returns 0 without a native call or a record; this lets
            // destory and on_del_user call it freely.
            if (videoUids.contains(uid)) {
                videoUids.remove(Integer.valueOf(uid));
                TimeEval.markStart();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("uid", uid);
                int code = fun_557ec8a5a99c428cbdd46a5d0624c097(uid);
                if (code != 0) {
                    map.put("return-code", code);
                    postTrack(109, 1, TimeEval.getTimeDiff(), map);
                } else {
                    postTrack(109, 0, TimeEval.getTimeDiff(), map);
                }
                return code;
            } else {
                return 0;
            }
        } else {
            ZoneLog.w(LOG_TAG, "stop_video_player: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_557ec8a5a99c428cbdd46a5d0624c097(int uid);

    public int up_mic() {
        ZoneLog.d(LOG_TAG, "up mic called");
        if (isAlive.get()) {
            return fun_65dac34cea9c41edb886ad0b5f0f2ea3();
        } else {
            ZoneLog.w(LOG_TAG, "up_mic: instance is dead!!!");
            return -1;
        }
    }

    private native int fun_65dac34cea9c41edb886ad0b5f0f2ea3();

    public void stopVideoEncoder() {
        closeVideoEncoder();
    }

    /**
     * Each real close posts a step 105 record with zero delay; calling it when no encoder exists
     * posts nothing.
     */
    private void closeVideoEncoder() {
        if (videoEncoder != null) {
            videoEncoder.destory();
            videoEncoder = null;
            postTrack(105, 0, 0, null);
        }
    }

    /**
     * Reads the volume of the voice-call stream through AudioManager; it needs mContext, so init
     * must have run.
     */
    private int audioLevel() {
        return ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE))
                .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Only logs the failure along with the current stack trace and never throws, so callers carry
     * on after a failed check.
     */
    private static void assertTrue(boolean cond, String errInfo) {
        if (!cond) {
            RuntimeException ex = new RuntimeException();
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            ZoneLog.e(LOG_TAG, "assert Failed: [" + errInfo + "] :" + writer.toString());
        }
    }

    private native int fun_4594b721c282497495f0dd177396a293(String[] names);

    private native int fun_188c75f4a0c34b59909a4c4f0960ff36(boolean enable, int flag);

    private native int fun_126762be912d45dfa4b5934a8e4037c3(boolean[] enable, int[] flag);

    private native int fun_d8641062ce80400695d2f51adac44dd2(boolean enable, int level);

    private native int fun_7321baef07744d0f949507598417c583(boolean[] enable, int[] level);

    private native int fun_1585c1c1f56b4da291231a576a492c6a(int volume);

    private native int fun_ec16b08e52fc4321a26dd727247220bf(int flag);

    private native boolean fun_2aec8ee0146d4b82a487a212e651612d();

    private native int get_prefered_buffer_size(int channel);

    private native int fun_338eb6e27663466ea1d8d9e14b1f891f();

    /**
     * Static, so it can be used before any instance exists. Any exception is logged and the JSON
     * built up to that point is still returned.
     */
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String netType = RtcUtil.getNetworkClass(context);
            int net_type_code = RtcNetworkType.networkType(netType);
            json.put("brand", brand);
            json.put("model", model);
            json.put("net_type", net_type_code);
            json.put("sys_type", 1);
        } catch (Exception e) {
            ZoneLog.e(LOG_TAG, "getDeviceInfo excpetion: " + e);
        }
        return json.toString();
    }

    static {
        // The libraries load when the class is initialised, before any native method here can be
        // called; a missing library makes class initialisation fail.
        System.loadLibrary("x264");
        System.loadLibrary("Voe");
        System.loadLibrary("ClassRoom");
    }

    /**
     * Entry point for the native side, as the N2J log tag shows. Like the other callbacks, it
     * forwards to the listener on the main thread.
     */
    @DontProguard
    private void on_ctrl_notify(final int recv_uid, final int controll) {
        ZoneLog.d(LOG_TAG_N2J, "on_ctrl_notify: args = " + recv_uid + ", " + controll);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_ctrl_notify(recv_uid, controll);
            }
        });
    }

    @DontProguard
    private void on_message(final int send_uid, final int recv_uid, final int priority, final byte[] body) {
        // The body is decoded with the platform default charset only for the log line; the
        // listener receives the raw bytes.
        ZoneLog.d(LOG_TAG_N2J, "on_message: args = " + send_uid + ", " + recv_uid + ", " + priority
                + ", " + new String(body));
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_message(send_uid, recv_uid, priority, body);
            }
        });
    }

    void on_blob_data(final int send_uid, final int recv_uid, final int token, final byte[] blob) {
        ZoneLog.d(LOG_TAG_N2J,
                String.format("on_blob_data: send id: %d, recv id: %d, token: %d, len: %d",
                        send_uid, recv_uid, token, blob.length));
        postRunnableToUiHandler(new Runnable() {

            @Override
            public void run() {
                mNotify.on_blob_data(send_uid, recv_uid, token, blob);
            }
        });

    }

    void on_blob_data_progress(final int status, final int uid, final int token,
            final int received_len, final int estimate_len) {
        ZoneLog.d(LOG_TAG_N2J, String.format(
                "on_blob_data_progress: type: %d, id: %d, token: %d, progress: %d, estimate_len: %d",
                status, uid, token, received_len, estimate_len));
        postRunnableToUiHandler(new Runnable() {

            @Override
            public void run() {
                mNotify.on_blob_data_progress(status, uid, token, received_len, estimate_len);
            }
        });

    }

    /**
     * Posts a step 9 record for the kicked uid before forwarding, and both happen on the main
     * thread.
     */
    @DontProguard
    private void on_kickout_notify(final int uid) {
        ZoneLog.d(LOG_TAG_N2J, "on_kickout_notify: args = " + uid);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> postMark = new HashMap<String, Object>();
                postMark.put("uid", uid);
                postTrack(9, 0, 0, postMark);
                mNotify.on_kickout_notify(uid);
            }
        });
    }

    @DontProguard
    private void on_add_user(final int uid, final int state, final byte[] name) {
        ZoneLog.d(LOG_TAG_N2J,
                "on_add_user: args = " + uid + ", " + state + ", " + new String(name));
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_add_user(uid, state, name);
            }
        });
    }

    /**
     * Closes the user's audio and video before notifying. stop_video_player does nothing for a uid
     * that is not playing, but close_remote_player always calls native code and posts a record.
     */
    @DontProguard
    private void on_del_user(final int uid) {
        ZoneLog.d(LOG_TAG_N2J, "on_del_user: args = " + uid);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                close_remote_player(uid);
                stop_video_player(uid);
                mNotify.on_del_user(uid);
            }
        });
    }

    @DontProguard
    private void on_mic_queue_notify(final int[] ids) {
        // Concatenating an int[] logs the array reference, not its contents.
        ZoneLog.d(LOG_TAG_N2J, "on_mic_queue_notify: args = " + ids);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_mic_queue_notify(ids);
            }
        });
    }

    @DontProguard
    private void on_close_local_mic_notify() {
        ZoneLog.d(LOG_TAG_N2J, "on_close_local_mic_notify");
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                close_local_recorder();
                mNotify.on_close_local_mic_notify();
            }
        });
    }

    /**
     * In visitor mode the recorder is not opened, but the listener is notified anyway. A failed
     * open is only logged through assertTrue.
     */
    @DontProguard
    private void on_open_local_mic_notify() {
        ZoneLog.d(LOG_TAG_N2J, "on_open_local_mic_notify");
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                if (!isVisitorMode) {
                    assertTrue(open_local_recorder() == 0, "open_local_recorder");
                }
                mNotify.on_open_local_mic_notify();
            }
        });
    }

    @DontProguard
    private void on_open_remote_mic_notify(final int uid) {
        ZoneLog.d(LOG_TAG_N2J, "on_open_remote_mic_notify: args = " + uid);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                // The uid joins audioUids only if the open succeeds; a failure is logged and the
                // listener is still notified.
                int res = open_remote_player(uid);
                assertTrue(res == 0, "open_remote_player: " + res);
                mNotify.on_open_remote_mic_notify(uid);
            }
        });
    }

    @DontProguard
    private void on_close_remote_mic_notify(final int uid) {
        ZoneLog.d(LOG_TAG_N2J, "on_close_remote_mic_notify: args = " + uid);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                assertTrue(close_remote_player(uid) == 0, "close_remote_player: " + uid);
                mNotify.on_close_remote_mic_notify(uid);
            }
        });
    }

    /**
     * Posts a step 5 record with the stored enter_room parameters, adding the return code on
     * failure, before the listener hears of it.
     */
    @DontProguard
    public void on_vch_connect_notify(final int res) {
        ZoneLog.d(LOG_TAG_N2J, "on_vch_connect_notify: res = " + res);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> postMark = new HashMap<String, Object>();
                postMark.put("conn-param", mParam);
                if (res != 0) {
                    postMark.put("return-code", res);
                    postTrack(5, 1, 0, postMark);
                } else {
                    postTrack(5, 0, 0, postMark);
                }
                mNotify.on_vch_connect_notify(res);
            }
        });
    }

    @DontProguard
    public void on_vch_error_notify(final int res) {
        ZoneLog.d(LOG_TAG_N2J, "on_vch_error_notify: res = " + res);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_vch_error_notify(res);
            }
        });
    }

    @DontProguard
    public void on_vch_start_play(final int recv_uid) {
        ZoneLog.d(LOG_TAG_N2J, "on_vch_start_play: uid = " + recv_uid);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_vch_start_play(recv_uid);
            }
        });
    }

    @DontProguard
    public void on_vch_stop_play(final int recv_uid) {
        ZoneLog.d(LOG_TAG_N2J, String.format("on_vch_stop_play: uid: %d", recv_uid));
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_vch_stop_play(recv_uid);
            }
        });
    }

    @DontProguard
    public void on_vch_video_size(final int recv_uid, final int width, final int height) {
        ZoneLog.d(LOG_TAG_N2J, String.format("on_vch_video_size: uid: %d, w: %d, h: %d", recv_uid,
                width, height));
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_vch_video_size(recv_uid, width, height);
            }
        });

    }

    /**
     * The averages are updated on the calling thread, not through the handler. inVideoKB takes
     * left_kb and outVideoKB takes total_delay, and only left_kb reaches the listener.
     */
    public void on_vch_state(final int left_kb, int total_delay) {
        inVideoKB = (inVideoKB * 3f + left_kb) / 4f;
        outVideoKB = (outVideoKB * 3f + total_delay) / 4f;
        postRunnableToUiHandler(new Runnable() {

            @Override
            public void run() {
                mNotify.on_vch_state(left_kb);
            }
        });
    }

    public void on_vch_publish_notify(final int res) {
        ZoneLog.d(LOG_TAG_N2J, String.format("on_vch_publish_notify: res: %d", res));
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_vch_publish_notify(res);
            }
        });

    }

    @DontProguard
    public void on_publish_notify(final byte[] data) {
        ZoneLog.d(LOG_TAG_N2J, "on_publish_notify: data len: " + data.length);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_publish_notify(data);
            }
        });
    }

    /**
     * A non-zero ret is posted with code 0 and a zero ret with code 7, and the listener gets ret
     * unchanged.
     */
    @DontProguard
    private void on_reconnect_notify(final int ret) {
        ZoneLog.d(LOG_TAG_N2J, "on_reconnect_notify: success = " + ret);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                if (ret != 0) {
                    postTrack(7, 0, 0, null);
                } else {
                    postTrack(7, 7, 0, null);
                }
                mNotify.on_reconnect_notify(ret);
            }
        });
    }

    @DontProguard
    private void on_disconnect_notify() {
        ZoneLog.d(LOG_TAG_N2J, "on_disconnect_notify");
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_disconnect_notify();
            }
        });
    }

    @DontProguard
    private void on_error(final int error) {
        ZoneLog.d(LOG_TAG_N2J, "on_error: code = " + error);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                mNotify.on_error(error);
            }
        });
    }

    /**
     * res is posted as the step 2 record's code, together with the enter_room parameters.
     */
    @DontProguard
    private void on_connect_notify(final int res, final int room_id_check, final int role_type) {
        ZoneLog.d(LOG_TAG_N2J, "on_connect_notify: args = " + res + ", " + room_id_check + ", "
                + role_type);
        postRunnableToUiHandler(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> postMark = new HashMap<String, Object>();
                postMark.put("conn-param", mParam);
                postTrack(2, res, 0, postMark);
                mNotify.on_connect_notify(res, room_id_check, role_type);
            }
        });
    }

    /**
     * Runs on the calling thread and sends warn, error and fatal lines to the error log; debug and
     * info lines are discarded.
     */
    @DontProguard
    private void on_zone_log(final int level, final String content) {
        if (level >= JniLogLevel.LEVEL_WARN.ordinal()) {
            ZoneLog.e(LOG_TAG_N2J, content);
        }
    }

    /**
     * The noise-suppression level is clamped to 0 through 6: 9 becomes 6 and -2 becomes 0.
     * Suppression is switched on only when both AECM for the current headset state and the
     * policy's noise flag are enabled; otherwise it is switched off, with the clamped level still
     * passed.
     */
    private void applyAudioPolicy(AudioPolicy policy) {
        if (policy != null) {
            AudioPolicy.AecmPolicy aec = mHeadSetModel.getState() != 1 ? policy
                    .getAecmHeadsetOff() : policy.getAecmHeadsetOn();
            applyAecmPolicy(aec);

            // Packet combining is passed to native code as 1 or 0.
            fun_ec16b08e52fc4321a26dd727247220bf(policy.isEnablePacketCombine() ? 1 : 0);

            int level = policy.getNoiseSuppressionLevel();
            if (level < 0) {
                level = 0;
            }
            if (level > 6) {
                level = 6;
            }
            if (aec.isEnableAecm() && policy.isEnableNoiseSuppression()) {
                fun_d8641062ce80400695d2f51adac44dd2(true, level);
            } else {
                fun_d8641062ce80400695d2f51adac44dd2(false, level);
            }
        }
    }

    /**
     * A null AECM entry is skipped, so native AECM keeps its earlier setting.
     */
    private void applyAecmPolicy(AudioPolicy.AecmPolicy policy) {
        if (policy != null) {
            ZoneLog.d("abc", "applyAecmPolicy: " + policy);
            fun_188c75f4a0c34b59909a4c4f0960ff36(policy.isEnableAecm(), policy.getAecmMode());
        }
    }

    /**
     * Drains the pen queue on the main looper, handling at most 5000 events per run, then reposts
     * itself after 1 ms while a backlog remains and after 50 ms otherwise. Until the marker from
     * on_sync_pen_complete arrives, events go to on_sync_pen_event; the marker itself is delivered
     * as null, and later events go to on_pen_event. syncComplete is never reset for this instance.
     */
    private Runnable penTask = new Runnable() {
        private boolean syncComplete = false;

        @Override
        public void run() {
            if (isAlive.get()) {
                int remained = 0;
                while (remained < 5000 && queue.size() > 0) {
                    remained++;
                    PenEvent event = queue.poll();
                    if (event != null) {
                        if (syncComplete) {
                            mNotify.on_pen_event(event);
                        } else {
                            if (event.cmd == -1 && event.paperSn == -1) {
                                syncComplete = true;
                                ZoneLog.d(LOG_TAG, "pen sync complete!!!");
                                mNotify.on_sync_pen_event(null);
                            } else {
                                mNotify.on_sync_pen_event(event);
                            }
                        }
                    } else {
                        break;
                    }
                }
                // The repost happens only while alive, so destory ends the loop after the run in
                // progress.
                localHandler.postDelayed(this, queue.size() > 0 ? 1 : 50);
            }
        }
    };

    @DontProguard
    private void on_pen_event(byte[] bytes) {
        // Decodes the same 16-byte little-endian layout that send_pen_data writes; an array
        // shorter than 16 bytes throws BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Masking makes every field unsigned: byte 0xFF decodes as 255 and short 0xFFFF as 65535.
        // No decoded event can therefore carry -1, so none is mistaken for the sync marker.
        int cmd = buffer.get() & 0xFF;
        int paperSn = buffer.get() & 0xFF;
        int pressure = buffer.get() & 0xFF;
        int reserve = buffer.get() & 0xFF;
        int srcId = buffer.getInt();
        int x1 = buffer.getShort() & 0xFFFF;
        int y1 = buffer.getShort() & 0xFFFF;
        int x2 = buffer.getShort() & 0xFFFF;
        int y2 = buffer.getShort() & 0xFFFF;

        PenEvent event = PenEvent.obtain(cmd, paperSn, pressure, reserve, srcId, x1, y1, x2, y2);
        queue.offer(event);
    }

    @DontProguard
    private void on_sync_pen_complete() {
        // marker event: cmd and paperSn of -1 end the sync phase
        PenEvent event = PenEvent.obtain(-1, -1, 0, 0, 0, 0, 0, 0, 0);
        // Queued behind any pen events already waiting, so penTask ends the sync phase only after
        // they have been delivered.
        queue.offer(event);
    }

    @DontProguard
    private void on_state_info(final String json) {
        ZoneLog.d(LOG_TAG_N2J, "on_state_info: args = " + json);

        postRunnableToUiHandler(new Runnable() {

            @Override
            public void run() {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(json);
                } catch (JSONException e) {
                }

                // Every report updates the averages and the counters, but the record is posted,
                // the listener is called and the counters are reset only when more than 20 seconds
                // have passed since the last post.
                outKB = (outKB * 3f + (float) jsonObj.optDouble("out")) / 4f;
                inKB = (inKB * 3f + (float) jsonObj.optDouble("in")) / 4f;
                rtt = (rtt * 3f + jsonObj.optInt("rtt")) / 4f;
                loss = (loss * 3 + jsonObj.optInt("loss")) / 4;
                penRecvCount = penRecvCount + jsonObj.optInt("pen recv");
                penSendCount = jsonObj.optInt("pen send") + penSendCount;
                /** calculate the audio input-output level */
                audioInputLevel = (audioInputLevel * 3f + get_input_audio_level()) / 4f;
                audioOutputLevel = (audioOutputLevel * 3f + get_output_audio_level()) / 4f;

                long currTime = System.currentTimeMillis();
                // Example: with lastStateTs at 1,000,000 ms, a report at 1,015,000 only updates
                // the averages, while one at 1,020,001 posts the record.
                if (lastStateTs + 20 * 1000 < currTime) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("rtt", roundToInt(rtt));
                    map.put("loss", loss);
                    map.put("audio_in_level", roundToInt(audioInputLevel));
                    map.put("audio_out_level", roundToInt(audioOutputLevel));
                    map.put("audio_in_rate", roundToInt(inKB));
                    map.put("audio_out_rate", roundToInt(outKB));
                    map.put("video_in_rate", roundToInt(inVideoKB));
                    map.put("video_out_rate", roundToInt(outVideoKB));
                    map.put("pen_in_num", penRecvCount);
                    map.put("pen_out_num", penSendCount);
                    map.put("memory", DeviceStateUtil.getMemoryPressure());
                    // jitter_ms is 0 when no remote player is open, and aec falls back to the
                    // policy when the native query fails.
                    map.put("jitter_ms", get_jitter_ms());
                    map.put("aec", isAecEnabled() ? 1 : 0);
                    map.put("earphone_state", mHeadSetModel.getState());
                    map.put("wifi_signal", wifiSignal);
                    map.put("ping_rtt", pingRtt);
                    // The network type is included only when a context is attached, which init
                    // does.
                    if (mContext != null) {
                        map.put("net_type", RtcNetworkType.networkType(RtcUtil.getNetworkClass(mContext)));
                    }
                    // The input device counts as the headset only when the plugged headset
                    // reported a microphone; the output device follows the headset state alone.
                    if (mHeadSetModel.getMicrophone() != HeadSetModel.HEADSET_WITH_MICRO) {
                        map.put("curr_audio_in_dev", HeadSetModel.DEFAULT_DEVICE);
                    } else {
                        map.put("curr_audio_in_dev", HeadSetModel.HEADSET_DEVICE);
                    }
                    if (mHeadSetModel.getState() != HeadSetModel.MODE_HEADSET) {
                        map.put("curr_audio_out_dev", HeadSetModel.DEFAULT_DEVICE);
                    } else {
                        map.put("curr_audio_out_dev", HeadSetModel.HEADSET_DEVICE);
                    }

                    // The CPU figures are written straight into the same map before posting.
                    cpuCalc.getTotalAndAppCpuRate(map);

                    postTrack(201, 0, 0, map);

                    mNotify.on_state_info(json);
                    penRecvCount = penSendCount = 0;
                    lastStateTs = currTime;
                }

            }
        });

    }

    /**
     * Loops on a pool thread: it pings the configured ping_host, falling back to the default host,
     * keeps the average time when a result comes back, sleeps 6 seconds and resubmits itself.
     * After shutdownNow the sleep is interrupted and the resubmission is rejected; both are
     * swallowed, and that ends the loop.
     */
    private Runnable           pingTask    = new Runnable() {

                                               @Override
                                               public void run() {
                                                   DiagnosticItem item = NetworkDiagnostic
                                                           .doDiagnose(ApiHelper.resolveConfigValue("ping_host", "baidu.com"), 1);
                                                   if (item != null) {
                                                       pingRtt = item.averageTime;
                                                   }
                                                   try {
                                                       Thread.sleep(6 * 1000);
                                                   } catch (InterruptedException e) {
                                                   }
                                                   try {
                                                       poolRunner.execute(this);
                                                   } catch (Exception e) {

                                                   }
                                               }
                                           };

    /**
     * Runs on the main thread, where dynamically registered receivers are delivered by default, so
     * it shares mHeadSetModel with the stats runnable without locking.
     */
    private BroadcastReceiver  mRtcReceiver = new BroadcastReceiver() {
                                               @Override
                                               public void onReceive(Context context, Intent intent) {
                                                   AudioPolicy.AecmPolicy aec = null;
                                                   String action = intent.getAction();

                                                   if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                                                       // param  state: 0 for headset off, 1 for headset on
                                                       int state = intent.getIntExtra("state", -1);
                                                       mHeadSetModel.setState(state);
                                                       mHeadSetModel.setName(intent.getStringExtra("name"));
                                                       // Any state other than 0, including -1, reads the
                                                       // microphone extra, which defaults to
                                                       // without-microphone when absent.
                                                       if (state != 0) {
                                                           mHeadSetModel.setMicrophone(
                                                                   intent.getIntExtra("microphone", HeadSetModel.HEADSET_WITHOUT_MICRO));
                                                       } else {
                                                           mHeadSetModel.setMicrophone(HeadSetModel.HEADSET_WITHOUT_MICRO);
                                                       }

                                                       switch (state) {
                                                           case 1:
                                                               ZoneLog.d(LOG_TAG, "headset on detected");
                                                               aec = mAudioPolicy.getAecmHeadsetOn();
                                                               break;
                                                           case 0:
                                                               ZoneLog.d(LOG_TAG, "headset off detected");
                                                               aec = mAudioPolicy.getAecmHeadsetOff();
                                                               break;
                                                           default:
                                                       }

                                                       if (aec == null) {
                                                           return;
                                                       }

                                                       // headset state change
                                                       Map<String, Object> map = new HashMap<String, Object>();
                                                       // The headset change is recorded with the raw state,
                                                       // and the matching AECM entry is applied at once,
                                                       // even if the local recorder is closed.
                                                       map.put("flag",state);
                                                       postTrack(202, 0, 0, map);
                                                       applyAecmPolicy(aec);
                                                   } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                                                       // A result of -1 leaves the last known signal
                                                       // unchanged.
                                                       int signal = NetworkDiagnostic.onConnectivityIntent(context, intent);
                                                       if (-1 != signal) {
                                                           ZoneLog.d(LOG_TAG, "wifi signal changed: "+ signal);
                                                           wifiSignal = signal;
                                                       }
                                                   }
                                               }

                                           };

    /**
     * Sends nothing in visitor mode and only logs while no order id is set. A null map becomes an
     * empty mark object, and each record is tagged with the stored room id and uid.
     */
    private void postTrack(int step, int code, long delay, Map<String, Object> map) {
        if (!isVisitorMode) {
            if (mOrderId != null) {
                TrackItem item = new TrackItem();
                item.orderId = mOrderId;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("step", step);
                    jsonObject.put("roomid", mRoomId);
                    jsonObject.put("uid", mUid);
                    jsonObject.put("code", code);
                    jsonObject.put("delay", delay);
                    jsonObject.put("mark", map == null ? new JSONObject() : new JSONObject(map));
                } catch (JSONException e) {
                    // ignore
                }
                item.body = jsonObject;
                trackPoster.post(item);
            } else {
                ZoneLog.e("xyz", "error: mOrderId is null, please check!!!");
            }
        }
    }

}
