/*
 * Runs one live online class for a student: it requests classroom data over HTTP, builds the
 * courseware page list, loads saved quiz answers, then enters a real-time room through
 * ObbelixZoneSdk and reacts to its callbacks. The flow is connectClassRoom, then fetchTmpData,
 * then enterRoomWithRtcInfo and enterZoneRoom. After that, ZoneSdkCallBack drives everything: it
 * turns teacher messages into page edits, page turns, quiz state and pen strokes on CourseView,
 * and it starts teacher and student video and the front camera once both the preview surface and
 * video publishing are ready. Every page operation shares pages and pageIndexMap, which keep page
 * ids and list positions in step. stopCourse releases camera, players, requests and SDK once per
 * start, and restartCourse creates a fresh SDK and repeats the whole sequence.
 */
package com.obbelix.courseplay.model;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.lqp.ffmpeg.SwScale;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.core.TaskExecutor;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.comm_lib.json.JSONFormatException;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.courseplay.listener.CompletionListener;
import com.obbelix.courseplay.listener.CourseListener;
import com.obbelix.courseplay.listener.ProgressListener;
import com.obbelix.courseplay.dialog.ScoreDialog;
import com.obbelix.courseplay.entity.CourseSelectAnswer;
import com.obbelix.courseplay.entity.OptionMsg;
import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplay.entity.RtcMsg;
import com.obbelix.courseplay.enums.CoursePlayExceptionEnum;
import com.obbelix.courseplay.util.CourseUtils;
import com.obbelix.courseplay.view.CourseVideoView;
import com.obbelix.courseplay.view.CourseView;
import com.obbelix.courseplay.view.CourseVisibilityListener;
import com.obbelix.courseplay.view.OnTouchEventListener;
import com.obbelix.courseplay.view.OptionCard;
import com.obbelix.courseplay.view.OptionClickListener;
import com.obbelix.resources.ResourceIds;
import com.obbelix.rtc.AudioPolicy;
import com.obbelix.rtc.PenEvent;
import com.obbelix.rtc.zone.SdkEnv;
import com.obbelix.rtc.zone.VideoParam;
import com.obbelix.rtc.zone.VideoPlayer;
import com.obbelix.rtc.zone.ObbelixZoneSdk;
import com.obbelix.rtc.zone.ZoneLog;
import com.obbelix.rtc.zone.ZoneNotifyInterface;
import com.obbelix.student_lib.bean.ConnectRoomBean;
import com.obbelix.student_lib.bean.CoursePage;
import com.obbelix.student_lib.bean.CourseTmpDataBean;
import com.obbelix.student_lib.bean.CourseWareBean;
import com.obbelix.student_lib.bean.CourseWareLiteBean;
import com.obbelix.student_lib.bean.RtcServerInfoBean;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.config.ZoneConfig;
import com.obbelix.student_lib.helper.VolumeController;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.CourseWareConverter;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.web.core.RequestBase;
import com.obbelix.student_lib.web.core.ResponseCallback;
import com.obbelix.student_lib.widget.CustomProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlayOnline {

    private static final String TAG = CoursePlayOnline.class.getSimpleName();

    /**
     * Held weakly so this object does not keep the screen alive; each use reads it again, and
     * several paths skip their work when it has been cleared.
     */
    private WeakReference<Context> contextRef;
    private CustomProgressDialog progressDialog;

    private String courseId;
    private ObbelixZoneSdk zoneSdk;
    /**
     * Open front or default camera while video is captured, null otherwise; opened in
     * startCameraRecord and released there, on surface destruction and in releaseResources.
     */
    private Camera camera = null;
    /**
     * Kept, like tmpDataRequest below, so releaseResources can cancel a request still in flight.
     */
    private RequestBase connectRequest;
    private RequestBase tmpDataRequest;
    /**
     * Added to the student surface in startPublish and removed in releaseResources.
     */
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * Room data from the connect response; its teacher id (getTid) and own id (getUid) are how
     * callbacks tell users apart. Null before the connect response and after release.
     */
    private ConnectRoomBean.DataBean roomBean;

    private CourseView courseView;
    private OptionCard optionCard;
    private CourseVideoView videoView;
    private SurfaceView teacherSurface;
    private SurfaceView studentSurface;
    private VideoPlayer teacherPlayer;
    private VideoPlayer studentPlayer;

    /**
     * Defaults only: the constructor replaces both with values from SettingsManager, and the
     * results size the camera preview, the encoder and the published video.
     */
    private int previewWidth = 320;
    private int previewHeight = 240;
    /**
     * Id of the page on screen, not its list position; pageIndexMap turns it into a position.
     */
    private int currentPage = 0;
    /**
     * Kept equal to pages.size() - 1 by rebuildPageIndex; adding a page pre-increments it to get
     * the new page's id.
     */
    private int pageCount = 0;
    /**
     * Pages in display order. Replaced by the list built from the connect response and set to null
     * by releaseResources, so it holds nothing between a stop and the next successful connect.
     */
    private List<PlayItem> pages = new LinkedList<>();

    /**
     * Maps each page id to its position in pages; rebuilt from scratch after every insertion so
     * positions shifted by an insert stay correct.
     */
    private HashMap<Integer, Integer> pageIndexMap = new HashMap<>();

    private ICourseTimeNotify timeNotify;
    private OnTurnPageListener turnPageListener;
    private OnNetworkListener onNetworkListener;
    private OnEncourageListener encourageListener;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * False until message type 804 arrives; before that only the page-building messages 800 to 802
     * are applied, after it the full set in handleMessageV2.
     */
    private boolean inClassRoom = false;
    /**
     * Rotation used for the latest camera start; the orientation listener compares against it to
     * decide whether to restart the camera.
     */
    private int lastRotation = 0;
    private List<CourseSelectAnswer> selectAnswers = new LinkedList<>();
    /**
     * True between message 105 with state true and 105 with state false; makes turnPage mark pages
     * as shown and makes the option card clickable.
     */
    private boolean testActive = false;

    /**
     * Guards connectClassRoom against a second connect while one is active; cleared by
     * releaseResources and restartCourse.
     */
    private boolean running = false;
    /**
     * Set on class end message 108 so that a teacher leaving or a kick-out afterwards is not
     * reported as an exception.
     */
    private boolean courseEnded = false;
    /**
     * Becomes true once stopCourse has released everything, and also serves as the lock that makes
     * that release happen only once across threads.
     */
    private final AtomicBoolean playOver = new AtomicBoolean(false);
    /**
     * The camera starts only when both flags are true: this one is set when the student surface
     * reports a size, the next when the SDK reports a successful publish, and whichever arrives
     * last opens the camera.
     */
    private boolean studentCamReady = false;
    private boolean vchPublishReady = false;
    /**
     * Base for the class timer; reset on a successful connect or reconnect, and shifted by message
     * 109 to match the elapsed time sent by the teacher side.
     */
    private long startTime = System.currentTimeMillis();
    private Runnable timeTask = new TimeTask();
    private CourseListener defaultCourseListener = new DefaultCourseListener();
    /**
     * Starts as a listener that ignores every event, so callbacks can fire before
     * setCourseListener is called.
     */
    private CourseListener courseListener = defaultCourseListener;
    private OnTouchEventListener touchListener;
    /**
     * Time of the last reconnect toast; -1 makes the first reconnect always show one.
     */
    private long lastReconnectTime = -1;
    /**
     * Reused rectangle for the teacher's eraser overlay, created on the first eraser message.
     */
    private Rect eraserRect;

    private OrientationEventListener orientationListener;

    /**
     * Reads preview size from settings, creates the progress dialog and the SDK for the
     * environment from getSdkEnv, then wires touch forwarding and the option card. Nothing
     * connects until connectClassRoom is called.
     */
    public CoursePlayOnline(Context context, CourseView courseView, CourseVideoView videoView,
            OptionCard optionCard, String courseId) {
        this.contextRef = new WeakReference<Context>(context);
        this.courseView = courseView;
        this.videoView = videoView;
        this.optionCard = optionCard;
        this.courseId = courseId;
        previewWidth = SettingsManager.getInstance().getPreviewWidth();
        previewHeight = SettingsManager.getInstance().getPreviewHeight();
        Logger2.debug(TAG, "mPreviewVideoWidth=" + previewWidth + " mPreviewVideoHeight=" + previewHeight);
        LogHelper.log(TAG, "mPreviewVideoWidth=" + previewWidth + " mPreviewVideoHeight=" + previewHeight);
        teacherSurface = videoView.getVideoTeacher();
        studentSurface = videoView.getVideoStudent();

        // The course id is cached under this class's simple name.
        Map<String, Object> configMap = new HashMap<>();
        configMap.put("COURSE_ID", this.courseId);
        ConfigCache.getInstance().putConfig(TAG, configMap);
        progressDialog = new CustomProgressDialog(contextRef.get());
        zoneSdk = ObbelixZoneSdk.getZoneSdk(contextRef.get(), getSdkEnv());
        ZoneLog.PRINT_LOG = true;
        initTouchListener();
        initOptionCard();
    }

    /**
     * Receives the elapsed class time once per second while TimeTask runs.
     */
    public interface ICourseTimeNotify {

        void onNotify(String time);
    }

    /**
     * Told after each page turn, with a 1-based position, the page count and the page itself.
     */
    public interface OnTurnPageListener {

        void onTurnPage(int current, int total, PlayItem coursePage);
    }

    public interface OnNetworkListener {

        void onNetInfo(String netInfo);
    }

    /**
     * Receives message types 807 and 808 unchanged.
     */
    public interface OnEncourageListener {

        void onEncourage(int type);
    }

    /**
     * Posts itself again every 1000 ms on the main handler, so one run call starts a tick that
     * lasts until releaseResources removes it. timeNotify must be set before the room connects
     * because it is called without a null check.
     */
    class TimeTask implements Runnable {

        @Override
        public void run() {
            // For example, 65000 ms after startTime this passes 65000 to DateUtil.formatUtcTime.
            final long time = System.currentTimeMillis() - startTime;
            timeNotify.onNotify(DateUtil.formatUtcTime(time));
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * No-op listener used until a real one is set.
     */
    class DefaultCourseListener implements CourseListener {

        @Override
        public void onCourseStart() {
        }

        @Override
        public void onRoomConnected(int grade) {
        }

        @Override
        public void onCourseEnd(String courseId) {
        }

        @Override
        public void onCourseException(CoursePlayExceptionEnum exceptionType) {
        }
    }

    /**
     * Receives all SDK notifications once registered in enterRoomWithRtcInfo; many only log, while
     * the rest drive room state, page content, video and error reports.
     */
    private class ZoneSdkCallBack implements ZoneNotifyInterface {

        @Override
        public void on_add_user(int uid, int tag, byte[] data) {
            LogHelper.log(TAG, "on_add_user user id:" + uid);
            // roomBean is already set here, because the callback is registered only after the
            // connect response stored it.
            if (uid == roomBean.getTid()) {
                // The teacher's arrival triggers the 803 ready message only before message 804 has
                // switched to classroom mode.
                if (!inClassRoom) {
                    sendStudentReady();
                }
                Log.d(TAG, "on_add_user user teacher goin id:" + uid);
            }
        }

        @Override
        public void on_blob_data(int uid, int tag, int len, byte[] data) {
        }

        @Override
        public void on_blob_data_progress(int taskId, int type, int arg, int total, int progress) {
        }

        @Override
        public void on_close_local_mic_notify() {
            LogHelper.log(TAG, "on_close_local_mic_notify");
        }

        @Override
        public void on_close_remote_mic_notify(int i) {
            LogHelper.log(TAG, "on_close_remote_mic_notify");
        }

        @Override
        public void on_connect_notify(int result, int reason, int param) {
            LogHelper.log(TAG, "on_connect_notify");
            // On success the timer restarts from zero and begins ticking; publishing starts
            // whatever the result.
            if (result == 0) {
                startTime = System.currentTimeMillis();
                timeTask.run();
            }
            startPublish(roomBean);
        }

        @Override
        public void on_ctrl_notify(int dst_uid, int oper_type) {
            LogHelper.log(TAG, "on_ctrl_notify dst_uid＝" + dst_uid + " oper_type" + oper_type);
        }

        @Override
        public void on_del_user(int uid) {
            LogHelper.log(TAG, "on_del_user user id:" + uid + " mIsTeacherEndCourse=" + courseEnded);
            // After class end (108), departures are expected and are not reported.
            if (!courseEnded) {
                if (roomBean != null && uid == roomBean.getTid()) {
                    videoView.setTeacherVideoStatus(false);
                    courseListener.onCourseException(CoursePlayExceptionEnum.TEACHER_OFFLINE);
                }
            }
        }

        @Override
        public void on_disconnect_notify() {
            LogHelper.log(TAG, "on_disconnect_notify");
            courseListener.onCourseException(CoursePlayExceptionEnum.RTC_DISCONNECT);
        }

        @Override
        public void on_error(int errorCode) {
            LogHelper.log(TAG, "on_error code=" + errorCode);
        }

        @Override
        public void on_kickout_notify(int data) {
            LogHelper.log(TAG, "on_kickout_notify data=" + data + " mIsTeacherEndCourse=" + courseEnded);
            // The listener hears of the kick-out before stopCourse releases resources.
            if (!courseEnded) {
                courseListener.onCourseException(CoursePlayExceptionEnum.KICKED_OUT);
                stopCourse();
            }
        }

        @Override
        public void on_message(int uid, int datalen, int result, byte[] data) {
            // The payload is parsed as JSON using the platform default charset; a parse failure is
            // only printed and the message is dropped.
            String str = new String(data);
            try {
                RtcMsg rtcMsg = JsonUtil.parseObject(str, RtcMsg.class);
                int msgType = rtcMsg.getMsgType();
                // Timer and test-state messages (109, 105) are handled in both modes, before the
                // mode dispatch.
                handleTestMessage(rtcMsg);
                // 804 applies stored quiz answers and switches to classroom mode; the same message
                // then goes on to handleMessageV2, whose switch ignores it.
                if (msgType == 804) {
                    applySelectAnswers();
                    inClassRoom = true;
                }
                if (inClassRoom) {
                    handleMessageV2(rtcMsg);
                } else {
                    handlePageMessage(rtcMsg);
                }
            } catch (JSONFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void on_mic_queue_notify(int[] data) {
            LogHelper.log(TAG, "on_mic_queue_notify");
        }

        @Override
        public void on_open_local_mic_notify() {
            LogHelper.log(TAG, "on_open_local_mic_notify");
        }

        @Override
        public void on_open_remote_mic_notify(int uid) {
            LogHelper.log(TAG, "on_open_remote_mic_notify");
        }

        @Override
        public void on_pen_event(PenEvent pen) {
            // When both bits read by getFlagBits are set (value 3), a copy with 32 as its fourth
            // obtain argument is sent back through the SDK. The received event is then drawn
            // twice, first as received and again with reserve set to 32. Any other value draws it
            // once.
            boolean highlight = false;
            int tip = getFlagBits(pen.pressure);
            if (tip == 3) {
                PenEvent cloned = PenEvent.obtain(
                        pen.cmd,
                        pen.paperSn,
                        pen.pressure,
                        32,
                        pen.srcId,
                        pen.x1,
                        pen.y1,
                        pen.x2,
                        pen.y2);
                zoneSdk.send_pen_data(cloned);
                highlight = true;
            }
            courseView.normalizePenEvent(pen);
            courseView.pushPenEvent(pen);
            if (highlight) {
                pen.reserve = 32;
                courseView.pushPenEvent(pen);
            }
        }

        @Override
        public void on_publish_notify(byte[] data) {
            LogHelper.log(TAG, "on_publish_notify");
        }

        @Override
        public void on_reconnect_notify(int result) {
            LogHelper.log(TAG, "on_reconnect_notify");
            // Only a successful reconnect resets the timer.
            if (result == 0) {
                startTime = System.currentTimeMillis();
            }
            long now = System.currentTimeMillis();
            // Toasts are throttled to one per 4000 ms, measured from the last toast shown.
            // Reconnects at 0 s, 2 s and 5 s give toasts at 0 s and 5 s, since 2000 ≤ 4000 but
            // 5000 > 4000.
            boolean lastEqualsNow = (now - lastReconnectTime) <= 4000;
            if (!lastEqualsNow) {
                CommonUtils.showToast(ResourceIds.rtc_network_reconnect);
                lastReconnectTime = now;
            }
        }

        @Override
        public void on_state_info(String info) {
            LogHelper.log(TAG, "on_state_info:" + info);
            if (onNetworkListener != null) {
                onNetworkListener.onNetInfo(info);
            }
        }

        @Override
        public void on_sync_pen_event(PenEvent pen) {
            // Null events from the sync stream are skipped.
            if (pen != null) {
                courseView.normalizePenEvent(pen);
                courseView.pushPenEvent(pen);
            }
        }

        @Override
        public void on_vch_connect_notify(int result) {
            LogHelper.log(TAG, "on_vch_connect_notify:connect video server result=" + result);
            // Only a non-zero result is reported.
            if (result != 0) {
                courseListener.onCourseException(CoursePlayExceptionEnum.VCH_CONNECT_EX);
            }
        }

        @Override
        public void on_vch_error_notify(int error_code) {
            LogHelper.log(TAG, "on_vch_error_notify res=" + error_code);
            // Video channel errors are reported the same way as a room disconnect.
            courseListener.onCourseException(CoursePlayExceptionEnum.RTC_DISCONNECT);
        }

        @Override
        public void on_vch_publish_notify(int result) {
            LogHelper.log(TAG, "on_vch_publish_notify");
            // A failed publish leaves the flag false, so the startCameraRecord call below returns
            // before opening the camera.
            vchPublishReady = result == 0;
            // The camera start is tried here only when the student surface exists; if the surface
            // comes later, surfaceChanged in startPublish makes the call.
            final Surface surface = studentSurface.getHolder().getSurface();
            if (surface != null) {
                startCameraRecord(studentSurface.getHolder(), getDisplayRotation());
            }
        }

        @Override
        public void on_vch_start_play(int uid) {
            LogHelper.log(TAG, "on_vch_start_play uid=" + uid);
            Context context = contextRef.get();
            // Players are created only while the context is alive; a uid matching neither teacher
            // nor this student is ignored.
            if (context != null) {
                int teacherId = roomBean.getTid();
                int studentId = roomBean.getUid();
                if (uid == teacherId) {
                    // Each start notification for a uid creates a new player, binds it to the
                    // matching surface and hands it to the SDK; the teacher's video also records a
                    // course_success event.
                    teacherPlayer = new VideoPlayer();
                    teacherPlayer.setSurfaceHolder(teacherSurface.getHolder());
                    zoneSdk.start_video_player(uid, teacherPlayer);
                    videoView.setTeacherVideoStatus(true);
                    UserEvent userEvent = new UserEvent("course_success");
                    userEvent.addEventArgs("course_id", courseId);
                    EventLogger.addEvent(userEvent);
                } else if (uid == studentId) {
                    studentPlayer = new VideoPlayer();
                    studentPlayer.setSurfaceHolder(studentSurface.getHolder());
                    zoneSdk.start_video_player(uid, studentPlayer);
                    videoView.setStudentVideoStatus(true);
                }
            }
        }

        @Override
        public void on_vch_state(int recv_bandwidth) {
            Log.d(TAG, "on_vch_state recv_bandwidth=" + recv_bandwidth);
            LogHelper.log(TAG, "on_vch_state recv_bandwidth=" + recv_bandwidth);
        }

        @Override
        public void on_vch_stop_play(int uid) {
            LogHelper.log(TAG, "on_vch_stop_play uid=" + uid);
            // Stops only the SDK side; the player field keeps its object until it is replaced.
            zoneSdk.stop_video_player(uid);
        }

        @Override
        public void on_vch_video_size(int uid, int width, int height) {
        }
    }

    // Extracts bits 6-7 of the given value
    private int getFlagBits(int value) {
        // Example: 0xC4 & 0xC0 = 0xC0, and shifting right by 6 gives 3; 0x44 gives 1.
        return (value & 0xc0) >> 6;
    }

    /**
     * Inserts a question page right after the list position given by the message's pageid, or
     * appends it when that position is past the end, then makes it current. Its id is pageCount +
     * 1, which after rebuildPageIndex equals the new pageCount, so currentPage points at the new
     * page. For example, with 5 pages (pageCount 4) the page gets id 5, the list grows to 6 and
     * pageCount becomes 5. The summary sub-type gives type 10, any other sub-type gives type 1.
     */
    private void addQaPage(RtcMsg rtcMsg) {
        int index = rtcMsg.getPageid() + 1;
        PlayItem page = new PlayItem(rtcMsg.getUrl(), ++pageCount);
        if (rtcMsg.getSub_type() != RtcMsg.QA_SUB_TYPE.QA_SUB_TYPE_SUMMARY.ordinal()) {
            page.setType(1);
        } else {
            page.setType(10);
        }
        page.setRotation(rtcMsg.getRot());
        if (index < pages.size()) {
            pages.add(index, page);
        } else {
            pages.add(page);
        }
        rebuildPageIndex();
        currentPage = pageCount;
        courseView.reloadPages();
        turnPage();
    }

    /**
     * Same insertion and numbering as addQaPage, with an empty url and no type or rotation set.
     */
    private void addBlankPage(RtcMsg rtcMsg) {
        rtcMsg.getMsgType();
        int index = rtcMsg.getPageid() + 1;
        PlayItem page = new PlayItem("", ++pageCount);
        if (index < pages.size()) {
            pages.add(index, page);
        } else {
            pages.add(page);
        }
        rebuildPageIndex();
        currentPage = pageCount;
        courseView.reloadPages();
        turnPage();
    }

    /**
     * Duplicates url, rotation and type of the page at list position pageid and inserts the copy
     * right after it, numbered as in addQaPage. pageid must be a valid list position: pageid 2
     * copies the third page and places the copy at position 3.
     */
    private void copyCurrentPage(RtcMsg rtcMsg) {
        int curIndex = rtcMsg.getPageid();
        int index = curIndex + 1;
        PlayItem page = new PlayItem(pages.get(curIndex).getUrl(), ++pageCount);
        page.setRotation(pages.get(curIndex).getRotation());
        page.setType(pages.get(curIndex).getType());
        if (index < pages.size()) {
            pages.add(index, page);
        } else {
            pages.add(page);
        }
        rebuildPageIndex();
        currentPage = pageCount;
        courseView.reloadPages();
        turnPage();
    }

    /**
     * pageId is a page id looked up through pageIndexMap; an unknown id still changes currentPage
     * but shows nothing. A page already marked shown that has no student answer gets its shown
     * flag cleared before the turn.
     */
    private void showPage(int pageId) {
        Logger2.info(TAG, "showPPt = " + pageId);
        this.currentPage = pageId;
        if (pageIndexMap.containsKey(currentPage)) {
            int pageIndex = pageIndexMap.get(currentPage);
            PlayItem page = pages.get(pageIndex);
            if (page != null && page.isShown() && TextUtils.isEmpty(page.getStudentAnswer())) {
                page.setShown(false);
                courseView.reloadPages();
            }
            turnPage();
        }
    }

    /**
     * Sets the page's shown flag and displays it; an unknown id only changes currentPage.
     */
    private void openTestQuestion(int pageId) {
        this.currentPage = pageId;
        if (pageIndexMap.containsKey(currentPage)) {
            int pageIndex = pageIndexMap.get(currentPage);
            PlayItem page = pages.get(pageIndex);
            if (page != null) {
                page.setShown(true);
                courseView.reloadPages();
            }
            turnPage();
        }
    }

    /**
     * Mirrors the teacher's selection onto the page: shown and submitted are set, and the option
     * index is stored as the label from OptionCard.optionLabel.
     */
    private void selectAnswer(int pageId, int answer) {
        this.currentPage = pageId;
        if (pageIndexMap.containsKey(currentPage)) {
            int pageIndex = pageIndexMap.get(currentPage);
            PlayItem page = pages.get(pageIndex);
            if (page != null) {
                page.setShown(true);
                page.setSubmitted(true);
                page.setStudentAnswer(OptionCard.optionLabel(answer));
                courseView.reloadPages();
            }
            turnPage();
        }
    }

    /**
     * state true only marks a test as running. state false ends it: each non-null result becomes a
     * V or X mark at the same position in the score array, and each result whose idx maps to a
     * page records the correct answer there. A null entry leaves a null slot. The dialog shows for
     * 5000 ms and is dismissed from the main handler.
     */
    private void showTestResult(boolean state, List<RtcMsg.ResultBean> resultBeans) {
        if (!state) {
            testActive = false;
            int idxx = 0;
            ScoreDialog.ExerciseType[] scoreItems;
            if (resultBeans != null && !resultBeans.isEmpty()) {
                int size = resultBeans.size();
                scoreItems = new ScoreDialog.ExerciseType[size];
                boolean needPost = false;
                for (int i = 0; i < size; i++) {
                    RtcMsg.ResultBean resultBean = resultBeans.get(i);
                    if (resultBean != null) {
                        if (!resultBean.isRight()) {
                            scoreItems[i] = ScoreDialog.ExerciseType.X;
                        } else {
                            scoreItems[i] = ScoreDialog.ExerciseType.V;
                        }
                        // idxx ends as the idx of the last non-null result; that page is shown
                        // when at least one result matched a page.
                        int idx = resultBean.getIdxX();
                        idxx = idx;
                        if (pageIndexMap.containsKey(idx)) {
                            PlayItem page = pages.get(pageIndexMap.get(idx));
                            if (page != null) {
                                page.setAnswered(true);
                                page.setPureAnswer(OptionCard.optionLabel(resultBean.getPure_answer()));
                                needPost = true;
                            }
                        }
                    }
                }
                if (needPost) {
                    courseView.showPage(pageIndexMap.get(idxx), idxx);
                }
            } else {
                // An empty or missing result list gives an empty score array, and the dialog is
                // still shown.
                scoreItems = new ScoreDialog.ExerciseType[0];
            }
            Context context = contextRef.get();
            if (context != null) {
                final ScoreDialog sd = new ScoreDialog(context);
                sd.show();
                sd.showResults(scoreItems);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sd.dismiss();
                    }
                }, 5000);
            }
        } else {
            testActive = true;
        }
    }

    /**
     * Fills in both answers for one page and sets it shown and answered; unknown ids are ignored.
     * Unlike selectAnswer, it changes neither currentPage nor the page on screen.
     */
    private void updatePrivateAnswer(int pageId, int pureAnswer, int studentAnswer) {
        if (pageIndexMap.containsKey(pageId)) {
            int pageIndex = pageIndexMap.get(pageId);
            PlayItem page = pages.get(pageIndex);
            if (page != null) {
                page.setPureAnswer(OptionCard.optionLabel(pureAnswer));
                page.setStudentAnswer(OptionCard.optionLabel(studentAnswer));
                page.setShown(true);
                page.setAnswered(true);
                courseView.reloadPages();
            }
        }
    }

    /**
     * Classroom-mode dispatch by message type; unlisted types, including 804, are ignored.
     * Page-showing messages use getIdx as a page id, while page-adding ones use getPageid as a
     * list position.
     */
    private void handleMessageV2(RtcMsg rtcMsg) {
        switch (rtcMsg.getMsgType()) {
            case 102: {
                Logger2.info("CC", "time : " + System.currentTimeMillis());
                Log.d(TAG, "on_message index:" + rtcMsg.getIdx() + " id:" + rtcMsg.getPageid());
                LogHelper.log(TAG, "MSG_V2_SHOW_PPT: index=" + rtcMsg.getIdx() + " id=" + rtcMsg.getPageid());
                showPage(rtcMsg.getIdx());
            }
            break;
            case 103: {
                LogHelper.log(TAG, "MSG_V2_NEW_BLANK");
                addBlankPage(rtcMsg);
            }
            break;
            case 104: {
                LogHelper.log(TAG, "MSG_V2_COPY_CUR_PAGE");
                copyCurrentPage(rtcMsg);
            }
            break;
            case 106: {
                LogHelper.log(TAG, "MSG_V2_TEST_QUESTION page index=" + rtcMsg.getIdx());
                openTestQuestion(rtcMsg.getIdx());
            }
            break;
            case 107: {
                LogHelper.log(TAG, "MSG_V2_SELECT_ANSWER page index=" + rtcMsg.getIdx()
                        + " selectOption=" + rtcMsg.getSel_opt());
                selectAnswer(rtcMsg.getIdx(), rtcMsg.getSel_opt());
            }
            break;
            case 108: {
                LogHelper.log(TAG, "MSG_V2_CLASS_END course id=" + courseId);
                // Set before the context check, so later leave and kick-out notifications are
                // ignored even when the screen is gone.
                courseEnded = true;
                Context context = contextRef.get();
                // The end is reported and resources released only while the context still exists.
                if (context != null) {
                    courseListener.onCourseEnd(courseId);
                    stopCourse();
                }
            }
            break;
            case 110: {
                LogHelper.log(TAG, "MSG_v2_ADD_QA_PAGE");
                addQaPage(rtcMsg);
            }
            break;
            case 112: {
                LogHelper.log(TAG, "MSG_v2_PRIVATE_ANSWER_INFO page index=" + rtcMsg.getIdx()
                        + " optPure=" + rtcMsg.getOpt_pure()
                        + " optStudent=" + rtcMsg.getOpt_student());
                updatePrivateAnswer(rtcMsg.getIdx(), rtcMsg.getOpt_pure(), rtcMsg.getOpt_student());
            }
            break;
            case 805: {
                Logger2.info(TAG, "MSG_V2_NOTIFY_START_SUMMARY");
                LogHelper.log(TAG, "MSG_V2_NOTIFY_START_SUMMARY");
            }
            break;
            case 806: {
                Logger2.info(TAG, "MSG_V2_ERASER");
                LogHelper.log(TAG, "MSG_V2_ERASER");
                updateEraser(rtcMsg);
            }
            break;
            case 807:
            case 808: {
                Logger2.info(TAG, "rtcMsg.getMsgType()＝" + rtcMsg.getMsgType());
                if (encourageListener != null) {
                    encourageListener.onEncourage(rtcMsg.getMsgType());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * An x1 of -1 clears the overlay; any other value moves the reused rectangle and redraws it.
     * The rectangle is created on the first message even when that message is a clear.
     */
    private void updateEraser(RtcMsg rtcMsg) {
        if (eraserRect == null) {
            eraserRect = new Rect(rtcMsg.getX1(),
                    rtcMsg.getY1(),
                    rtcMsg.getX2(),
                    rtcMsg.getY2());
        }
        if (rtcMsg.getX1() == -1) {
            this.courseView.clearEraser();
        } else {
            eraserRect.set(rtcMsg.getX1(),
                    rtcMsg.getY1(),
                    rtcMsg.getX2(),
                    rtcMsg.getY2());
            courseView.drawEraser(eraserRect);
        }
    }

    /**
     * Runs before the mode dispatch in on_message, so these types work in both modes.
     */
    private void handleTestMessage(RtcMsg rtcMsg) {
        switch (rtcMsg.getMsgType()) {
            case 109: {
                // getTime is in seconds: a value of 90 puts startTime 90000 ms in the past, so the
                // next tick reports 90000 ms elapsed.
                startTime = System.currentTimeMillis() - (rtcMsg.getTime() * 1000);
            }
            break;
            case 105: {
                LogHelper.log(TAG, "MSG_V2_TEST_STATE state=" + rtcMsg.isState());
                showTestResult(rtcMsg.isState(), rtcMsg.getResult());
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds {"MsgType":803,"fromid":own uid,"toid":teacher uid} and sends it to the teacher's uid
     * with 1 as the second argument.
     */
    private void sendStudentReady() {
        JSONObject readyMsg = new JSONObject();
        try {
            readyMsg.put("MsgType", 803);
            readyMsg.put("fromid", roomBean.getUid());
            readyMsg.put("toid", roomBean.getTid());
            String s = readyMsg.toString();
            if (!TextUtils.isEmpty(s)) {
                zoneSdk.send_message(roomBean.getTid(), 1, s.getBytes());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-classroom dispatch: 800, 801 and 802 do the same as 103, 104 and 110, so page edits made
     * before 804 are still applied; other types are dropped.
     */
    private void handlePageMessage(RtcMsg rtcMsg) {
        final int msgType = rtcMsg.getMsgType();
        switch (msgType) {
            case 800: {
                LogHelper.log(TAG, "MSG_V2_NEW_BLANK");
                addBlankPage(rtcMsg);
            }
            break;
            case 801: {
                LogHelper.log(TAG, "MSG_V2_COPY_CUR_PAGE");
                copyCurrentPage(rtcMsg);
            }
            break;
            case 802: {
                LogHelper.log(TAG, "MSG_v2_ADD_QA_PAGE");
                addQaPage(rtcMsg);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Applies the answers loaded by fetchTmpData when 804 arrives. Each stored answer's getPageId
     * is used as a list position in pages, not as a page id; the page found gets both labels and
     * has shown, submitted and answered set.
     */
    private void applySelectAnswers() {
        for (CourseSelectAnswer selectAnswer : selectAnswers) {
            PlayItem page = pages.get(selectAnswer.getPageId());
            if (page != null) {
                page.setPureAnswer(OptionCard.optionLabel(selectAnswer.getPureAnswer()));
                page.setStudentAnswer(OptionCard.optionLabel(selectAnswer.getStAnswer()));
                page.setShown(true);
                page.setSubmitted(true);
                page.setAnswered(true);
            }
        }
    }

    public void setTouchListener(OnTouchEventListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Detaches player surfaces, disables the orientation listener, cancels both requests, closes
     * the camera, clears page views, stops both players, empties courseware lists, drops pages,
     * destroys the SDK and stops the timer. Its only caller is stopCourse, which runs it once per
     * start.
     */
    private void releaseResources() {
        Logger2.debug(TAG, "release");
        running = false;
        if (teacherPlayer != null) {
            teacherPlayer.setSurfaceHolder(null);
        }
        if (studentPlayer != null) {
            studentPlayer.setSurfaceHolder(null);
        }
        // Removing the callback keeps later surface changes from reopening the camera.
        studentSurface.getHolder().removeCallback(surfaceCallback);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        NoHttpManager.cancelRequest(connectRequest);
        NoHttpManager.cancelRequest(tmpDataRequest);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        courseView.releasePages();
        if (roomBean != null) {
            zoneSdk.stop_video_player(roomBean.getTid());
        }
        if (roomBean != null) {
            zoneSdk.stop_video_player(roomBean.getUid());
        }
        if (roomBean != null) {
            CourseWareBean couserwareBean = roomBean.getCouserware_info();
            if (couserwareBean != null) {
                if (couserwareBean.getPoints() != null) {
                    couserwareBean.getPoints().clear();
                }
                if (couserwareBean.getCpList() != null) {
                    couserwareBean.getCpList().clear();
                }
            }
        }
        // Set to null, not just cleared; the next connect response assigns a fresh list.
        if (pages != null) {
            pages.clear();
            pages = null;
        }
        // From here on, zoneSdk refers to a destroyed SDK until restartCourse fetches a new one.
        zoneSdk.destory();
        roomBean = null;
        handler.removeCallbacks(timeTask);
    }

    private SdkEnv getSdkEnv() {
        // The switch value is the constant 1, so this always returns SdkEnv.PD.
        switch (1) {
            case 2:
                return SdkEnv.QA;
            case 3:
                return SdkEnv.RD;
            default:
                return SdkEnv.PD;
        }
    }

    /**
     * Loads the answers stored under the key courseId + "_SelectAnswer", then enters the RTC room.
     * A failed request reports GET_TMP_DATA_FD and enters nothing; a payload that fails to parse
     * reports the same and stops the course. An empty rtc_info reports ENTER_ROOM_EX, and any
     * other failure while entering reports ENTER_ROOM_FD.
     */
    private void fetchTmpData() {
        Map<String, String> params = new HashMap<>();
        params.put("key", courseId + "_SelectAnswer");
        params.put("value", "");
        tmpDataRequest = NoHttpManager.addRequest(new ApiRequest(
                ApiHelper.buildRequestUrl("getTmpData"),
                params,
                new ResponseCallback<CourseTmpDataBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog shown when connectClassRoom started, after success
                        // or failure.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onException(final String exMsg) {
                        // The text is stored on the shared enum constant before it is reported.
                        CoursePlayExceptionEnum.GET_TMP_DATA_FD.setMessage(exMsg);
                        courseListener.onCourseException(CoursePlayExceptionEnum.GET_TMP_DATA_FD);
                    }

                    @Override
                    public void onResponse(final CourseTmpDataBean response) {
                        CourseTmpDataBean.DataBean dataBean = response.getData();
                        try {
                            parseTmpDataBean(dataBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            courseListener.onCourseException(CoursePlayExceptionEnum.GET_TMP_DATA_FD);
                            stopCourse();
                            return;
                        }
                        try {
                            enterRoomWithRtcInfo(roomBean);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            courseListener.onCourseException(CoursePlayExceptionEnum.ENTER_ROOM_EX);
                        } catch (Exception e) {
                            e.printStackTrace();
                            courseListener.onCourseException(CoursePlayExceptionEnum.ENTER_ROOM_FD);
                        }
                    }
                }));
    }

    /**
     * A null bean throws, which the caller turns into GET_TMP_DATA_FD and a stop. An empty value
     * keeps the current selectAnswers list; otherwise the value is Base64-decoded and parsed into
     * a new list.
     */
    private void parseTmpDataBean(final CourseTmpDataBean.DataBean dataBean) throws Exception {
        if (dataBean == null) {
            throw new IllegalArgumentException("dataBean empty");
        }
        String value = dataBean.getValue();
        if (!TextUtils.isEmpty(value)) {
            byte[] valueBuffer = Base64.decode(value, Base64.DEFAULT);
            selectAnswers = CourseSelectAnswer.parseAnswers(new String(valueBuffer));
        }
    }

    /**
     * Puts both video panels in status 1 with video off, then routes every touch on the video view
     * first to CourseView and then to the optional outside listener; returning true consumes each
     * event.
     */
    private void initTouchListener() {
        videoView.setStudentPanelStatus(1);
        videoView.setTeacherPanelStatus(1);
        videoView.setStudentVideoStatus(false);
        videoView.setTeacherVideoStatus(false);
        videoView.setOnTouchEventListener(new OnTouchEventListener() {
            @Override
            public boolean onTouchEvent(final MotionEvent event) {
                courseView.dispatchTouchEvent(event);
                if (touchListener != null) {
                    touchListener.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    private void initOptionCard() {
        // When the context is gone, neither the option card listener nor the orientation listener
        // is set up.
        Context context = contextRef.get();
        if (context != null) {
            // Keeps the option card in step with the page CourseView shows; stored labels are
            // converted back to option indexes with OptionCard.indexOfOption.
            courseView.setOptionStatusListener(new CourseVisibilityListener() {
                @Override
                public void onResultVisible(boolean visible, PlayItem actionItem) {
                    if (visible) {
                        optionCard.setResult(
                                OptionCard.indexOfOption(actionItem.getPureAnswer()),
                                OptionCard.indexOfOption(actionItem.getStudentAnswer()));
                    }
                }

                @Override
                public void onSelectVisible(boolean visible, PlayItem actionItem) {
                    if (visible) {
                        optionCard.setOption(OptionCard.indexOfOption(actionItem.getStudentAnswer()));
                    }
                }

                @Override
                public void onVisible(boolean visible, int pageIndex, PlayItem coursePage) {
                    // A hidden card is also made unclickable; a visible card gets a new
                    // OptionCardListener bound to the shown page and is clickable only while
                    // testActive.
                    if (!visible) {
                        optionCard.setVisibility(View.GONE);
                        optionCard.setOptionCardClickable(false);
                    } else {
                        optionCard.setOptionCount(pageIndex);
                        optionCard.setVisibility(View.VISIBLE);
                        optionCard.setSelectListener(new OptionCardListener(coursePage));
                        if (!testActive) {
                            optionCard.setOptionCardClickable(false);
                        } else {
                            optionCard.setOptionCardClickable(true);
                        }
                    }
                }
            });

            // Restarts the camera when the display rotation differs from the one it was last
            // started with; nothing happens while no camera is open.
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    int rotation = getDisplayRotation();
                    if (camera != null && lastRotation != rotation) {
                        if (studentSurface.getHolder().getSurface() != null) {
                            startCameraRecord(studentSurface.getHolder(), rotation);
                        }
                    }
                }
            };
            orientationListener.enable();
        }
    }

    private int getDisplayRotation() {
        Context context = contextRef.get();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // This returns a Surface.ROTATION_* constant (0-3).
            return wm.getDefaultDisplay().getRotation();
        } else {
            // When the context is gone, the last rotation is returned, so callers see no change.
            return lastRotation;
        }
    }

    private void notifyTurnPage(int current, int total, PlayItem coursePage) {
        if (turnPageListener != null) {
            turnPageListener.onTurnPage(current, total, coursePage);
        }
    }

    /**
     * Starts SDK video publishing at the preview size and hooks the student surface:
     * surfaceChanged sets studentCamReady and tries to start the camera, and surfaceDestroyed
     * stops and releases it. Existing players are bound again to their surfaces.
     */
    private void startPublish(ConnectRoomBean.DataBean roomBean) {
        zoneSdk.start_video_publish(previewWidth, previewHeight);
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
                studentCamReady = true;
                startCameraRecord(studentSurface.getHolder(), getDisplayRotation());
            }

            @Override
            public void surfaceDestroyed(final SurfaceHolder holder) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        };
        studentSurface.getHolder().addCallback(surfaceCallback);
        if (teacherPlayer != null) {
            teacherPlayer.setSurfaceHolder(teacherSurface.getHolder());
        }
        if (studentPlayer != null) {
            studentPlayer.setSurfaceHolder(studentSurface.getHolder());
        }
    }

    /**
     * Updates the student video status even when it returns early. Opens the camera only when both
     * readiness flags are set, closing any open camera first. The front camera is tried before the
     * default one; if both fail, a toast is shown and no camera stays open.
     */
    private void startCameraRecord(final SurfaceHolder holder, int orientation) {
        int rotateDegree = 0;
        LogHelper.log(TAG, "startRecord mIsStudentCamReady＝" + studentCamReady
                + " mIsVchPublishReady=" + vchPublishReady);
        videoView.setStudentVideoStatus(true);
        if (!studentCamReady || !vchPublishReady) {
            return;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } catch (RuntimeException e) {
            LogHelper.log(TAG, "!!!Camera.open(CAMERA_FACING_FRONT) exception:" + e.getMessage());
            try {
                camera = Camera.open();
            } catch (Exception e1) {
                LogHelper.log(TAG, "!!!Camera.open() exception:" + e1.getMessage());
                CommonUtils.showToast(ResourceIds.cameraOpenFail);
                return;
            }
        }
        // Recorded before configuration, so the orientation listener compares against this
        // rotation even if the setup below fails.
        lastRotation = orientation;
        try {
            Camera.Parameters params = camera.getParameters();
            int cameraImageFormat = ImageFormat.NV21;
            // The returned value is the length of the single preview callback buffer.
            int buffsize = SwScale.a(
                    3,
                    previewWidth,
                    previewHeight,
                    1);
            byte[] data = new byte[buffsize];
            int degrees = 90;
            // ROTATION_0 and ROTATION_90 give 0 and ROTATION_180 gives 180; the default case
            // computes orientation * 90 - 90, so ROTATION_270 (value 3) gives 3 * 90 - 90 = 180.
            // The same degrees go to setDisplayOrientation and to the encoder.
            switch (orientation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    degrees = 0;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                default:
                    degrees = ((orientation * degrees) - degrees);
            }
            rotateDegree = degrees;
            Logger2.debug(TAG, "startRecord orientation=" + orientation + " rotateDegree=" + rotateDegree);
            LogHelper.log(TAG, "startRecord orientation=" + orientation + " rotateDegree=" + rotateDegree);
            // Failures to set parameters or orientation are logged, and setup goes on with
            // whatever the camera accepted.
            params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            params.setPreviewSize(previewWidth, previewHeight);
            // 12 fps matches the frame rate passed to createVideoParam below.
            params.setPreviewFrameRate(12);
            params.setPreviewFormat(cameraImageFormat);
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                LogHelper.log(TAG, "!!!setParameters exception:" + e.getMessage());
            }
            ZoneConfig.chooseCameraSize(params);
            try {
                camera.setDisplayOrientation(rotateDegree);
            } catch (Exception e) {
                LogHelper.log(TAG, "!!!setDisplayOrientation exception:" + e.getMessage());
            }
            try {
                int encodeMode = SettingsManager.getInstance().logHardwareAcceleration();
                VideoParam encodeParam = ZoneConfig
                        .getInstance()
                        .createVideoParam(encodeMode, rotateDegree, previewWidth, previewHeight, 12);
                zoneSdk.prepareVideoEncoder(encodeParam);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log(TAG, "prepareVideoEncoder2 exception:" + e.getMessage());
            }
            // setPreviewDisplay can throw IOException; it and any other failure is caught by the
            // outer catch and logged.
            camera.setPreviewDisplay(holder);
            // With setPreviewCallbackWithBuffer the camera only fills queued buffers, so the
            // buffer is queued again after the SDK takes each frame; otherwise delivery would stop
            // after the first frame.
            camera.addCallbackBuffer(data);
            camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    zoneSdk.onPreviewFrame(data, camera);
                    camera.addCallbackBuffer(data);
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            LogHelper.log(TAG, "!!!startRecord exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * rtc_info is Base64-encoded JSON, and an empty value throws IllegalArgumentException
     * (ENTER_ROOM_EX in the caller). Only when the parsed token is non-empty are uid, room id and
     * course id added to the JSON, the callback registered and the room entered. An empty token or
     * a gone context enters nothing and reports nothing.
     */
    private void enterRoomWithRtcInfo(final ConnectRoomBean.DataBean dataBean) throws Exception {
        String encodeInfo = dataBean.getRtc_info();
        LogHelper.log(TAG, "enter room rtcInfo empty=" + TextUtils.isEmpty(encodeInfo));
        if (TextUtils.isEmpty(encodeInfo)) {
            throw new IllegalArgumentException("rtcInfo empty");
        }
        byte[] decodeInfo = Base64.decode(encodeInfo, Base64.DEFAULT);
        String rtcInfo = new String(decodeInfo);
        Context context = contextRef.get();
        if (context != null) {
            RtcServerInfoBean serverInfo = JsonUtil.parseObject(rtcInfo, RtcServerInfoBean.class);
            String token = serverInfo.getToken();
            if (!TextUtils.isEmpty(token)) {
                // The token is Base64-decoded into the raw bytes passed to enter_room.
                byte[] tokeRaw = Base64.decode(token, Base64.DEFAULT);
                JSONObject serverInfoJson = new JSONObject(rtcInfo);
                serverInfoJson.put("uid", dataBean.getUid());
                serverInfoJson.put("rid", dataBean.getRoomid());
                serverInfoJson.put("order_id", this.courseId);
                zoneSdk.setZoneNotifyCallback(new ZoneSdkCallBack());
                enterZoneRoom(serverInfoJson, tokeRaw);
                VolumeController volumeController = new VolumeController();
                volumeController.setVolumeToHalf();
            }
        }
    }

    /**
     * Queued on TaskExecutor's serial executor. Fetches the audio policy, falling back to a
     * default AudioPolicy when none is returned, then enters the room. A non-zero enter_room
     * result is only logged and is not reported to the listener.
     */
    private void enterZoneRoom(final JSONObject serverInfoJson, final byte[] tokenInfoArray) {
        TaskExecutor.postToSerial(new Runnable() {
            @Override
            public void run() {
                AudioPolicy audioPolicy = new AudioPolicy();
                String policyString = AudioPolicy.getFromServer();
                Logger2.debug(TAG, "policyString:" + policyString);
                LogHelper.log(TAG, "policyString:" + policyString);
                if (policyString != null) {
                    audioPolicy.fromJson(policyString);
                }
                int res = zoneSdk.enter_room(audioPolicy, serverInfoJson, tokenInfoArray);
                if (res != 0) {
                    Logger2.debug(TAG, "enter_room fail");
                    LogHelper.log(TAG, "enter_room fail");
                }
            }
        });
    }

    /**
     * Shows the current page when its id is known. The id becomes a position, the page is marked
     * shown during a test, and the listener gets the 1-based position: id 7 at position 2 is
     * reported as 3 of pages.size().
     */
    private void turnPage() {
        Log.d(TAG, String.format("turnPage start time:%d", System.currentTimeMillis()));
        if (pageIndexMap.containsKey(currentPage)) {
            int pageId = pageIndexMap.get(currentPage);
            PlayItem page = pages.get(pageId);
            if (testActive) {
                if (page != null) {
                    page.setShown(true);
                }
            }
            Log.d(TAG, String.format("mCourseView.turnPage start time:%d", System.currentTimeMillis()));
            courseView.showPage(pageId, currentPage);
            notifyTurnPage(pageId + 1, pages.size(), page);
        }
    }

    /**
     * Rebuilds from list order, so after an insert each following page's position moves up by one.
     * Also resets pageCount to size - 1, which is -1 for an empty list. With duplicate ids, only
     * the last position is kept.
     */
    private void rebuildPageIndex() {
        pageIndexMap.clear();
        pageCount = pages.size() - 1;
        int pageIndex = 0;
        for (PlayItem p : pages) {
            pageIndexMap.put(p.getPageId(), pageIndex++);
        }
    }

    /**
     * Double-checked on playOver: the unlocked read skips the lock once stopped, and the read
     * inside the lock makes sure only one caller releases. playOver becomes true only after the
     * release finishes.
     */
    public void stopCourse() {
        Logger2.debug(TAG, "stopCourse start mPlayOver=" + playOver.get());
        if (!playOver.get()) {
            synchronized (playOver) {
                if (!playOver.get()) {
                    running = false;
                    releaseResources();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ConfigCache.getInstance().removeConfig("CoursePlayFragment");
                    playOver.set(true);
                    Logger2.debug(TAG, "stopCourse over mPlayOver=" + playOver.get());
                }
            }
        }
    }

    public void setTimeNotify(ICourseTimeNotify timeNotify) {
        this.timeNotify = timeNotify;
    }

    /**
     * Replaces the no-op default; the field is read at each event, so a new listener takes effect
     * at once.
     */
    public void setCourseListener(CourseListener listener) {
        this.courseListener = listener;
    }

    public void setTurnPageListener(OnTurnPageListener onTurnPageListener) {
        this.turnPageListener = onTurnPageListener;
    }

    public void setUploadClickListener(CompletionListener listener) {
        courseView.setOnUploadClickListener(listener);
    }

    public void setNetworkListener(OnNetworkListener networkListener) {
        this.onNetworkListener = networkListener;
    }

    public void setEncourageListener(OnEncourageListener encourageListener) {
        this.encourageListener = encourageListener;
    }

    /**
     * -1 before the connect response and after release.
     */
    public int getRoomId() {
        if (roomBean != null) {
            return roomBean.getRoomid();
        }
        return -1;
    }

    public void showLoading(final String msg) {
        progressDialog.show(msg);
    }

    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stops if not already stopped, clears running and vchPublishReady, fetches a new SDK from
     * ObbelixZoneSdk and reconnects from the start; studentCamReady keeps its value.
     */
    public void restartCourse() {
        Logger2.debug(TAG, "restartCourse mPlayOver＝" + playOver.get());
        if (!playOver.get()) {
            stopCourse();
        }
        running = false;
        playOver.set(false);
        Logger2.debug(TAG, "restartCourse set mPlayOver＝" + playOver.get());
        zoneSdk = ObbelixZoneSdk.getZoneSdk(contextRef.get(), getSdkEnv());
        playOver.set(false);
        vchPublishReady = false;
        connectClassRoom();
    }

    /**
     * A second call while running reports SERVER_EX and sends nothing. On success the response
     * builds pages, tells the turn-page listener about the first page and moves on to
     * fetchTmpData; any failure while handling the response reports SERVER_EX.
     */
    public void connectClassRoom() {
        if (!running) {
            running = true;
        } else {
            courseListener.onCourseException(CoursePlayExceptionEnum.SERVER_EX);
            return;
        }
        String deviceInfo = ObbelixZoneSdk.getDeviceInfo(contextRef.get());
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("course_id", this.courseId);
        requestMap.put("rtc_sdk_data", deviceInfo);
        connectRequest = NoHttpManager.addRequest(new ApiRequest(
                ApiHelper.buildRequestUrl("connectClassRoom"),
                requestMap,
                new ResponseCallback<ConnectRoomBean>() {
                    @Override
                    public void onStart() {
                        LogHelper.log(TAG, "startCourse course id=" + courseId);
                        // The dialog is dismissed later by fetchTmpData's onFinish, or by
                        // onException below.
                        progressDialog.show("开始进入教室");
                        courseListener.onCourseStart();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(final String exMsg) {
                        LogHelper.log(TAG, "connect room exception");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CoursePlayExceptionEnum.CONNECT_ROOM_EX.setMessage(exMsg);
                        courseListener.onCourseException(CoursePlayExceptionEnum.CONNECT_ROOM_EX);
                    }

                    @Override
                    public void onResponse(final ConnectRoomBean response) {
                        try {
                            Context context = contextRef.get();
                            // A missing context or surface is reported the same way as bad data.
                            if (context == null || teacherSurface == null || studentSurface == null) {
                                throw new Exception("context empty");
                            }
                            CourseWareLiteBean courseWareBean = null;
                            // Ordinary exceptions while reading the data are only printed and
                            // leave courseWareBean null, which the check below turns into a parse
                            // error; any other Throwable becomes the same error at once.
                            try {
                                roomBean = response.getData();
                                courseWareBean = CourseWareConverter.convertCourseWare(roomBean.getCouserware_info());
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable t) {
                                throw new Exception("parse data error");
                            }
                            if (courseWareBean == null) {
                                throw new Exception("parse data error");
                            }
                            LogHelper.log(TAG, "connect room success");
                            courseListener.onRoomConnected(response.getData().getCourseGrade());
                            List<CoursePage> coursePageList = courseWareBean.getAllPages();
                            pages = CourseUtils.toCourseItems(coursePageList);
                            rebuildPageIndex();
                            courseView.setPages(pages);
                            // pages must be non-empty here, or get(0) throws and SERVER_EX is
                            // reported.
                            notifyTurnPage(1, pages.size(), pages.get(0));
                            courseView.setRoomId(roomBean.getRoomid());
                            // The RTC room is entered only after the saved answers have been
                            // requested.
                            fetchTmpData();
                        } catch (Exception e) {
                            courseListener.onCourseException(CoursePlayExceptionEnum.SERVER_EX);
                        }
                    }
                }));
    }

    /**
     * Bound to the page shown when the card became visible; a click sends the choice to the room
     * and records it on that page.
     */
    private class OptionCardListener implements OptionClickListener {

        PlayItem mCoursePage;

        OptionCardListener(PlayItem coursePage) {
            this.mCoursePage = coursePage;
        }

        @Override
        public void onClick(OptionCard optionCard, int position) {
            if (zoneSdk != null) {
                OptionMsg optionMsg = new OptionMsg();
                // idx carries the page id and pageid the list position, matching how incoming
                // messages use those fields.
                optionMsg.setIdx(mCoursePage.getPageId());
                optionMsg.setPageid(pageIndexMap.get(mCoursePage.getPageId()));
                optionMsg.setSel_opt(position);
                optionMsg.setUrl(mCoursePage.getUrl());
                String msg = optionMsg.toJsonStr();
                // Sent with 0 as both the uid and tag arguments.
                zoneSdk.send_message(0, 0, msg.getBytes());
            }
            mCoursePage.setSubmitted(true);
            mCoursePage.setShown(true);
            // Both labels are set to the chosen option on this side.
            mCoursePage.setPureAnswer(OptionCard.optionLabel(position));
            mCoursePage.setStudentAnswer(OptionCard.optionLabel(position));
            courseView.reloadPages();
            turnPage();
        }
    }

    public void setStudentVideoChangeListener(ProgressListener listener) {
        videoView.setOnStudentVideoChangeListener(listener);
    }

    /**
     * Changes the caller's event: paperSn becomes the current page id and both x values are
     * shifted by 3450 before sending and drawing, so an x1 of 100 is sent as 3550.
     */
    public void pushStudentPenEvent(PenEvent e) {
        e.paperSn = currentPage;
        e.x1 += 3450;
        e.x2 += 3450;
        zoneSdk.send_pen_data(e);
        courseView.normalizePenEvent(e);
        courseView.pushPenEvent(e);
    }
}
