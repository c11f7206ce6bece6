/*
 * Hosts a course playback screen: it inflates a layout of a page view, title and bottom bars, two
 * progress bars and a slide-to-seek hint, and drives them from a PlaybackController that setData
 * loads and startPlayback starts. setData must succeed before startPlayback, since every playback
 * call returns early while the controller is null. Package-private static accessors at the end let
 * the listener classes of this package read and change private state, so they share the
 * controller, the seek target, the seeking flag and the full-screen flag with this view. Once
 * called, updateProgress reposts itself every 400 ms to refresh times, bars, buffered share and
 * the shown page, and showing the controls arms a task that hides them after 5000 ms.
 */
package com.obbelix.courseplay.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplayback.entities.CourseData;
import com.obbelix.courseplayback.parser.PlaybackController;
import com.obbelix.resources.ColorRes;
import com.obbelix.resources.DrawableRes;
import com.obbelix.resources.LayoutIds;
import com.obbelix.resources.ResourceIds;
import com.obbelix.resources.ViewIds;
import com.obbelix.student_lib.widget.CustomProgressDialog;

import java.io.IOException;
import java.util.List;

public class CoursePlayView extends RelativeLayout {

    /**
     * Log tag for Logger2 calls here, also handed to the listener classes by getLogTag.
     */
    private static final String TAG = CoursePlayView.class.getSimpleName();

    /**
     * Kept from the constructor so changeScreenOrientation can cast it to an Activity when it is
     * one.
     */
    private Context context;

    /**
     * 播放控制
     */
    private PlaybackController parser;
    private CourseView courseView;
    private ProgressBar bottomProgressBar;
    private View titleBar;
    private View bottomBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private ImageView fullScreenButton;
    private ImageView playButton;
    private View backArrow;

    private TextView courseStartTimeView;

    private VideoSeekBar seekBar;
    /**
     * 页码映射 页码id-播放的pages index
     */
    private SparseIntArray pageIndexMap = new SparseIntArray();
    /**
     * Receives touch and slide gestures over the playback area; bindListeners routes them to the
     * tap and slide listeners.
     */
    private CustomEventsLayout customEventsLayout;

    /**
     * Main-looper handler that only ever carries hideTask; release clears every callback on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One reused instance, so removeCallbacks in scheduleAutoHide and cancelAutoHide can find and
     * drop the pending hide.
     */
    private DelayedPlayTask hideTask = new DelayedPlayTask(this);

    /**
     * Stays true in the code here; it gates whether the title bar appears on show and the thin
     * progress bar on hide.
     */
    private boolean showControls = true;

    /**
     * Read and written only by the listeners, through isPendingSeek and setPendingSeek.
     */
    private boolean isSeeking;

    /**
     * Target position in milliseconds; showSeekPreview clamps it to [0, duration] and
     * setResumePosition overwrites it.
     */
    private long seekTargetTime = 0L;

    private ViewFastforwardRewind fastForwardRewind;

    /**
     * Last buffered percentage applied to the bars, so secondary progress is recomputed only when
     * the controller reports a new value.
     */
    private int bufferPercent;


    /**
     * Starts at -1 so the first updateProgress always scrolls to the current page.
     */
    private int lastPageIndex = -1;

    private ActionListener playOverListener;
    private ActionCallback backListener;
    private BooleanCallback fullScreenListener;
    /**
     * Cached by showSeekPreview and returned by getSeekMax; until a slide happens it stays 0.
     */
    private long duration;

    /**
     * 是否销毁
     */
    private boolean released = false;
    /**
     * Non-null only while a buffering dialog is showing, which keeps showBufferLoading from
     * stacking dialogs.
     */
    private CustomProgressDialog bufferDialog;
    /**
     * Only stored and returned through setPageRect and getPageRect.
     */
    private Rect videoRect;
    /**
     * Written only by setFullScreen, which also refreshes the bar UI.
     */
    private boolean fullScreen;

    /**
     * Sets the flag before releasing, so isReleased reports true afterwards; calling release alone
     * leaves the flag false.
     */
    public void destroy() {
        released = true;
        release();
    }

    public CoursePlayView(Context context) {
        super(context);
        initView(context);
    }

    public CoursePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoursePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here; inflating into this view lets findViewById resolve the
     * children, and both calls below need these fields set first.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutIds.layout_course_play_view, this);
        titleBar = findViewById(ViewIds.layout_title_bar);
        backArrow = findViewById(ViewIds.view_arrow_left);
        courseStartTimeView = (TextView) findViewById(ViewIds.view_course_subject_time);
        bottomProgressBar = (ProgressBar) findViewById(ViewIds.ctr_bottom_progressbar);
        courseView = (CourseView) findViewById(ViewIds.view_course_view);
        bottomBar = findViewById(ViewIds.layout_bottom_bar);
        playButton = (ImageView) findViewById(ViewIds.ctr_play);
        currentTimeView = (TextView) findViewById(ViewIds.view_current_time);
        seekBar = (VideoSeekBar) findViewById(ViewIds.ctr_bottom_seekbar_above);
        totalTimeView = (TextView) findViewById(ViewIds.view_total_time);
        fullScreenButton = (ImageView) findViewById(ViewIds.ctr_full_screen);
        customEventsLayout = (CustomEventsLayout) findViewById(ViewIds.view_custom_event);
        fastForwardRewind = (ViewFastforwardRewind) findViewById(ViewIds.view_fastforward_rewind);

        initViewState();
        bindListeners();
    }

    /**
     * The bottom bar is made INVISIBLE first so toggleControls takes its show branch: bottom bar
     * visible, thin bar gone, title bar back to visible since showControls is true, and the
     * auto-hide timer armed.
     */
    private void initViewState() {
        titleBar.setVisibility(GONE);
        bottomBar.setVisibility(INVISIBLE);
        toggleControls(true);
        updatePlayButton(false);
        fastForwardRewind.setVisibility(GONE);
        // The hint starts as "00:00 / 00:00" until a slide sets real times.
        fastForwardRewind.setMsg(formatTime(0), " / " + formatTime(0));
    }


    /**
     * Each listener gets this view and reaches its state through the static accessors below.
     */
    private void bindListeners() {
        seekBar.setOnSeekBarChangeListener(new CoursePlaySeekListener(this));

        seekBar.setOnTouchListener(new CoursePlayTouchListener(this));
        playButton.setOnClickListener(new ReviewPlayClickListener(this));
        fullScreenButton.setOnClickListener(new CoursePlayStartListener(this));

        customEventsLayout.setOnTouchEvent(new CoursePlayTouchEventListener(this));

        customEventsLayout.setSlideListener(new CoursePlaySlideListener(this));

        backArrow.setOnClickListener(new CoursePlayBackClickListener(this));

        seekBar.setIPopClickListener(new CoursePlaySegmentListener(this));
    }


    /**
     * @param x            x offset from start point
     * @param leftOrRight  0 seeks backwards, 1 seeks forwards
     * @param isBeginPoint true shows the right slide icon
     */
    private void showSeekPreview(int x, int leftOrRight, boolean isBeginPoint) {
        fastForwardRewind.setVisibility(VISIBLE);
        // The drag distance becomes a time span; it is applied backwards or forwards from the
        // current position.
        long offset = calcSeekOffset(x);
        long currentPosition = 0L;
        // Refreshes the cached duration; without a controller the old duration stays and the
        // current position counts as 0.
        if (parser != null) {
            duration = parser.getDuration();
            currentPosition = parser.getCurrentPosition();
        }
        // A direction other than 0 or 1 leaves seekTargetTime as the previous call or
        // setResumePosition left it.
        switch (leftOrRight) {
            case 0:
                seekTargetTime = currentPosition - offset;
                break;
            case 1:
                seekTargetTime = currentPosition + offset;
                break;
        }
        int icon = isBeginPoint ? DrawableRes.icon_right_slide : DrawableRes.icon_left_slide;
        // Clamps to the course length, e.g. duration 60000 ms, position 55000, offset 10000
        // forwards gives 65000, cut to 60000; going back 10000 from 3000 gives -7000, raised to 0
        // below.
        boolean isTooBig = !(seekTargetTime <= duration);
        if (isTooBig) {
            seekTargetTime = duration;
        }
        boolean isTooSmall = seekTargetTime < 0;
        if (isTooSmall) {
            seekTargetTime = 0;
        }
        fastForwardRewind.setContent(icon, formatTime(seekTargetTime), " / " + formatTime(duration));
    }

    /**
     * @param x x offset from start drag point
     * @return offset time to seek
     */
    private long calcSeekOffset(int x) {
        long duration = 0;
        if (parser != null) {
            duration = parser.getDuration();
            Logger2.info(TAG, "duration = " + duration);
        }
        Logger2.info(TAG, "width = " + getWidth());
        Logger2.info(TAG, "coordinateOffset = " + x);
        // Scales the drag as a share of the view width, e.g. width 1000 px, duration 600000 ms, x
        // 250 gives 150000 ms; multiplying before dividing keeps long precision, and without a
        // controller the result is 0.
        long ret = duration * x / getWidth();
        Logger2.info(TAG, "ret = " + ret);
        return ret;
    }


    /**
     * @param fullScreen 是否全屏
     */
    private void updateFullScreenUi(boolean fullScreen) {
        // Only this branch hides the thin progress bar and shows the title bar; the other leaves
        // the thin bar's visibility as it is.
        if (!fullScreen) {
            fullScreenButton.setImageResource(DrawableRes.quit_full_screen);
            bottomProgressBar.setVisibility(GONE);
            titleBar.setVisibility(VISIBLE);
            bottomBar.setBackgroundResource(ColorRes.play_coursplay_view_bottom_fullscreen_bg);
        } else {
            fullScreenButton.setImageResource(DrawableRes.full_screen);
            titleBar.setVisibility(GONE);
            bottomBar.setBackgroundResource(ColorRes.play_coursplay_view_bottom_bg);
        }

    }

    private void updatePlayButton(boolean playing) {
        if (!playing) {
            playButton.setImageResource(DrawableRes.icon_play);
        } else {
            playButton.setImageResource(DrawableRes.icon_pause);
        }
    }

    /**
     * Decides by the bottom bar's current visibility, not by flag: any state other than INVISIBLE,
     * GONE included, counts as shown and is hidden.
     */
    private void toggleControls(boolean flag) {
        if (bottomBar.getVisibility() != INVISIBLE) {
            // hide
            seekBar.dismissPopup();
            bottomBar.setVisibility(INVISIBLE);
            titleBar.setVisibility(GONE);
            if (showControls) {
                // While the bottom bar is hidden, the thin bar stands in for it as a progress
                // indicator.
                bottomProgressBar.setVisibility(VISIBLE);
            }
            cancelAutoHide();
        } else {
            // show
            bottomBar.setVisibility(VISIBLE);
            bottomProgressBar.setVisibility(GONE);
            if (showControls) {
                titleBar.setVisibility(VISIBLE);
            }
            // Showing arms auto-hide, while hiding above cancels it, so a pending hide never fires
            // against bars already hidden.
            scheduleAutoHide(true);
        }
    }

    private void scheduleAutoHide(boolean hideAll) {
        // Dropping any pending run first keeps at most one hide queued, so each call restarts the
        // full 5000 ms countdown.
        handler.removeCallbacks(hideTask);
        hideTask.setShowControls(hideAll);
        handler.postDelayed(hideTask, 5000);
    }

    private void cancelAutoHide() {
        handler.removeCallbacks(hideTask);
    }


    private void updateProgress() {
        if (parser == null) {
            return;
        }
        // Reads position, buffered share and duration once per tick so every widget below shows
        // the same snapshot.
        long current = parser.getCurrentPosition();
        int bufferPercent = parser.getBufferedPercentage();
        long duration = parser.getDuration();
        String timeText = formatTime((int) duration);
        // The maxima, markers and right popup limit are reset only when the shown total text
        // changes, e.g. on the first tick; a duration change under one second does not trigger it.
        if (!totalTimeView.getText().equals(timeText)) {
            bottomProgressBar.setMax((int) duration);
            seekBar.setMax((int) duration);
            seekBar.setMarkers(parser.getVideoFlags());
            totalTimeView.setText(formatTime((int) duration));
            // The popup may reach up to the right edge of the total time label.
            seekBar.setPromptPopRightLimit((int) totalTimeView.getX() + totalTimeView.getWidth());
        }
        updatePlayButton(parser.isPlaying());
        setProgressTime(current);
        // The left popup limit follows the current time label and is recomputed every tick.
        seekBar.setPromptPopLeftLimit((int) currentTimeView.getX());
        if (this.bufferPercent != bufferPercent) {
            this.bufferPercent = bufferPercent;
            // Buffered share scaled to the bar maximum, e.g. max 600000 and 25 percent give
            // 150000; both bars carry the same max after the sync above.
            bottomProgressBar.setSecondaryProgress(bottomProgressBar.getMax() * this.bufferPercent / 100);
            final int max = seekBar.getMax() * this.bufferPercent / 100;
            seekBar.setSecondaryProgress(max);
            bottomProgressBar.setSecondaryProgress(max);
        }
        // Scrolls only when the controller reports a new page index, and only then records it.
        int currentPage = parser.pageIndexAt(current);
        if (currentPage != lastPageIndex) {
            scrollToPage(currentPage);
            lastPageIndex = currentPage;
        }
        // Removing first keeps a single pending progressUpdater, so repeated calls do not stack up
        // several refresh loops.
        removeCallbacks(progressUpdater);
        postDelayed(progressUpdater, 400);
    }

    /**
     * Reached through onPlayCompleted: zeroes both bars and the time label, shows the play icon
     * and clears notes before telling playOverListener.
     */
    private void resetPlayer() {
        setProgressTime(0);
        updatePlayButton(false);
        courseView.resetNotes();
        courseView.clearNoteViews();

        if (playOverListener != null) {
            playOverListener.onAction();
        }
    }

    private void scrollToPage(int currentPage) {
        // The -1 default tells unknown page ids apart, since buildPageIndex stores only indexes
        // from 0 up; unknown pages are skipped.
        if (pageIndexMap.get(currentPage, -1) != -1) {
            int index = pageIndexMap.get(currentPage);
            courseView.showPage(index, currentPage);
        }
    }


    private void registerCallbacks() {
        // Requires a non-null controller; startPlayback checks that before calling here.
        parser.addPlayerListener(new CoursePlayPlayerListener(this));
        parser.setListener(new PlaybackNoteListener(this));
    }


    private void hideBufferLoading() {
        Logger2.info(TAG, "hideBufferLoading");
        // Dropping the reference lets the next showBufferLoading build a fresh dialog.
        if (bufferDialog != null) {
            bufferDialog.dismiss();
            bufferDialog = null;
        }
    }

    private void showBufferLoading() {
        Logger2.info(TAG, "showBufferLoading");
        // Repeated buffering callbacks show one dialog; the message text comes from the
        // application context.
        if (bufferDialog == null) {
            bufferDialog = new CustomProgressDialog(getContext());
            String message = BaseApplication.AppContext().getString(ResourceIds.buffer_progress);
            bufferDialog.show(message);
        }
    }


    private void buildPageIndex(List<PlayItem> pages) {
        int index = 0;
        // Rebuilt from scratch on each setData; a duplicate page id keeps the later list position,
        // and an empty list leaves no page to scroll to.
        pageIndexMap.clear();
        for (PlayItem p : pages) {
            pageIndexMap.put(p.getPageId(), index);
            index++;
        }
    }


    private String padTimeUnit(long number) {
        // Pads single digits, e.g. 7 gives "07" and 42 gives "42"; 100 and above are left as they
        // are.
        boolean twoDigits = (number >= 10);
        return twoDigits ? "" + number : String.format("0%d", number);
    }

    private String formatTime(long milliseconds) {
        // Minutes are not wrapped into hours, e.g. 125500 ms gives "02:05" and 3600000 ms gives
        // "60:00".
        final long allSeconds = milliseconds / 1000;
        final long mins = allSeconds / 60;
        final long secs = allSeconds % 60;
        return String.format("%s:%s", padTimeUnit(mins), padTimeUnit(secs));
    }

    private void setProgressTime(long time) {
        // Positions are cast to int, as the bar maxima set in updateProgress are.
        bottomProgressBar.setProgress((int) time);
        seekBar.setProgress((int) time);
        currentTimeView.setText(formatTime(time));
    }

    /**
     * Posted with this view's own postDelayed, not with handler, which is why release removes it
     * separately.
     */
    private Runnable progressUpdater = new CoursePlayUpdater(this);

    public long getCurrentPosition() {
        // Without a loaded controller the position reads as 0.
        if (parser == null) {
            return 0L;
        } else {
            return parser.getCurrentPosition();
        }
    }

    public long getDuration() {
        if (parser == null) {
            return 0L;
        } else {
            return parser.getDuration();
        }
    }

    public boolean getIsPause() {
        // With no controller this reports not paused.
        if (parser == null) {
            return false;
        } else {
            return !parser.isPlaying();
        }
    }

    public void setBackOnClick(ActionCallback backListener) {
        this.backListener = backListener;
    }

    public void setCourseStartTime(String startTime) {
        courseStartTimeView.setText(startTime);
    }


    /**
     * 设置数据
     */

    public void setData(List<PlayItem> items, CourseData course) {
        // The controller is created once and reused by later setData calls.
        if (parser == null) {
            parser = new PlaybackController(context);
        }
        // Pages are indexed and shown only after the course loads; an IOException releases and
        // drops the controller, so playback calls then do nothing.
        try {
            parser.load(course);
            buildPageIndex(items);
            courseView.setPages(items);
        } catch (IOException e) {
            e.printStackTrace();
            parser.release();
            parser = null;
        }

    }

    public void setFullOnClick(BooleanCallback fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setOnPlayOverListener(ActionListener listener) {
        this.playOverListener = listener;
    }

    /**
     * 开始视频播放
     */
    public void startPlayback() {
        // Does nothing unless setData has loaded a course.
        if (parser == null) {
            return;
        }
        registerCallbacks();
        parser.play();
    }


    public void pausePlayback() {
        if (parser != null) {
            // The state check keeps a second pause call from reaching the controller.
            if (parser.isPlaying()) {
                parser.pause();
            }
        }
    }


    public void resumePlayback() {
        if (parser != null) {
            // Resumes only from a non-playing state, so a running course is not told to play
            // again.
            if (!parser.isPlaying()) {
                parser.play();
            }
        }
    }

    /**
     * 释放资源
     */

    public void release() {
        // Stops both timers first so no hide or progress tick runs against a released controller.
        handler.removeCallbacksAndMessages(null);
        removeCallbacks(progressUpdater);

        if (parser != null) {
            // Pauses before releasing, then drops the controller so later calls see null.
            parser.pause();
            parser.release();
            parser = null;
        }
        // Drops the host callbacks; the released flag itself is set only by destroy.
        backListener = null;
        fullScreenListener = null;
        playOverListener = null;

        if (courseView != null) {
            courseView.releasePages();
        }
        if (pageIndexMap != null) {
            pageIndexMap.clear();
        }

    }

    // Accessors for the listeners of this package
    static String getLogTag() {
        return TAG;
    }

    static PlaybackController getParser(CoursePlayView view) {
        return view.parser;
    }

    static boolean isPendingSeek(CoursePlayView view) {
        return view.isSeeking;
    }

    static void setPendingSeek(CoursePlayView view, boolean pending) {
        view.isSeeking = pending;
    }

    static VideoSeekBar getSeekBar(CoursePlayView view) {
        return view.seekBar;
    }

    static View getSeekHintView(CoursePlayView view) {
        return view.fastForwardRewind;
    }

    static long getSeekValue(CoursePlayView view) {
        return view.seekTargetTime;
    }

    /**
     * Returns the duration cached by showSeekPreview, not the controller's live value.
     */
    static long getSeekMax(CoursePlayView view) {
        return view.duration;
    }

    /**
     * Writes the same field as the slide preview, so the next getSeekValue returns this position.
     */
    static void setResumePosition(CoursePlayView view, long position) {
        view.seekTargetTime = position;
    }

    static void seekBySlide(CoursePlayView view, int x, int leftOrRight, boolean isBeginPoint) {
        view.showSeekPreview(x, leftOrRight, isBeginPoint);
    }

    static void toggleControlsFromView(CoursePlayView view, boolean flag) {
        view.toggleControls(flag);
    }

    static void cancelAutoHideFromView(CoursePlayView view) {
        view.cancelAutoHide();
    }

    static void scheduleAutoHideFromView(CoursePlayView view, boolean hideAll) {
        view.scheduleAutoHide(hideAll);
    }

    static void updateProgress(CoursePlayView view) {
        view.updateProgress();
    }

    static void showLoading(CoursePlayView view) {
        view.showBufferLoading();
    }

    static void hideLoading(CoursePlayView view) {
        view.hideBufferLoading();
    }

    static void setPlayProgress(CoursePlayView view, long time) {
        view.setProgressTime(time);
    }

    static void onPlayCompleted(CoursePlayView view) {
        view.resetPlayer();
    }

    static boolean isReleased(CoursePlayView view) {
        return view.released;
    }

    static Rect getPageRect(CoursePlayView view) {
        return view.videoRect;
    }

    static void setPageRect(CoursePlayView view, Rect rect) {
        view.videoRect = rect;
    }

    static SparseIntArray getPageIndexMap(CoursePlayView view) {
        return view.pageIndexMap;
    }

    static CourseView getNoteBoard(CoursePlayView view) {
        return view.courseView;
    }

    static CourseView getNoteView(CoursePlayView view) {
        return view.courseView;
    }

    static BooleanCallback getFullScreenListener(CoursePlayView view) {
        return view.fullScreenListener;
    }

    static ActionCallback getBackListener(CoursePlayView view) {
        return view.backListener;
    }

    static ActionListener getResetListener(CoursePlayView view) {
        return view.playOverListener;
    }

    static boolean isFullScreen(CoursePlayView view) {
        return view.fullScreen;
    }

    static void setFullScreen(CoursePlayView view, boolean fullScreen) {
        // Stores the flag before the UI refresh, so isFullScreen already reflects the new state.
        view.fullScreen = fullScreen;
        view.updateFullScreenUi(fullScreen);
    }

    /**
     * Leaving full screen turns the host back to portrait; entering it turns the host to
     * landscape.
     */
    static void changeScreenOrientation(CoursePlayView view, boolean fullScreen) {
        // Without an Activity context the orientation is left unchanged.
        if (view.context instanceof Activity) {
            ((Activity) view.context).setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Shows the play state on the button; true also starts the parser, so playback resumes.
     */
    static void setPlayState(CoursePlayView view, boolean playing) {
        view.updatePlayButton(playing);
        // A false value only swaps the icon; it does not pause the controller.
        if (playing && view.parser != null) {
            view.parser.play();
        }
    }


}
