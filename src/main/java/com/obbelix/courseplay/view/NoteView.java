/*
 * Keeps a view-sized off-screen bitmap of note strokes with a pen icon placed over it, and paints
 * both in onDraw. setPageNote binds a CoursePageNote, rebuilds the bitmap, schedules the hide task
 * and hands the render loop to TaskExecutor. The package-level static accessors give those
 * runnables and the layout listener the paints, canvas, flags, locks and pen position. The view
 * and its background work coordinate through mReadyFlag and mExecuteFlag: waitForReady clears the
 * execute flag and polls until the ready flag is set. Bitmap access is guarded by locking the
 * bitmap object, and pen icon access by mPenIconBitmapLock.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obbelix.R;
import com.obbelix.comm_lib.core.TaskExecutor;
import com.obbelix.courseplay.entity.CoursePageNote;
import com.obbelix.courseplay.listener.ReadyListener;
import com.obbelix.courseplay.util.CourseUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录题笔迹对象
 */
public class NoteView extends View {

    private final String TAG = NoteView.class.getSimpleName();

    private Paint mPaint = new Paint();
    private Canvas mCanvas = new Canvas();
    private Bitmap mBitmap;
    private CoursePageNote mCoursePageNote;
    private boolean mBPenDown;
    private Paint mEraserPaint = new Paint();
    private Runnable mRunnable;
    private int mPenPointX = 0;
    private int mPenPointY = 0;
    private Bitmap mPenBitmap;
    private boolean mBNoteVisible;

    private AtomicBoolean mExecuteFlag = new AtomicBoolean();    //正在播放笔迹标识
    /**
     * Starts true, so the first waitForReady returns at once.
     */
    private AtomicBoolean mReadyFlag = new AtomicBoolean(true);  //绑定CoursePageNote标识
    private Object mBitmapLock = new Object();
    /**
     * A zero-length array used only as a monitor for reads and writes of mPenBitmap.
     */
    private final byte[] mPenIconBitmapLock = new byte[0];
    /**
     * Created once per view so removeCallbacks in release cancels the same instance that was
     * posted.
     */
    private Runnable mDelayRunnable = new NotePenDrawTask(this);
    /**
     * One shared instance, so scheduleHide can remove a pending post before posting it again.
     */
    private Runnable mExitRunnable = new NoteRepaintTask(this);
    /**
     * Held weakly so this view does not keep the listener alive; setNoteBitmap calls it after a
     * bitmap is ready.
     */
    private WeakReference<ReadyListener> mReadyListener;

    public boolean hasPageNote() {
        return mCoursePageNote != null;
    }

    public NoteView(Context context) {
        this(context, null);
    }

    public NoteView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        getViewTreeObserver().addOnGlobalLayoutListener(new NoteLayoutListener(this));
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        mPaint.setARGB(241, 86, 86, 86);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Started by setPageNote on TaskExecutor and removed from the view's queue in release.
        mRunnable = new NoteRenderLoop(this);
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setStyle(Paint.Style.FILL);
        // A transparent source under SRC_IN gives zero alpha wherever it is drawn, so shapes
        // filled with this paint clear strokes already on the bitmap.
        mEraserPaint.setColor(Color.TRANSPARENT);
        PorterDuffXfermode xFermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mEraserPaint.setXfermode(xFermode);
    }

    /**
     * 等待执行完笔迹绘制任务
     */
    private void waitForReady() {
        // Returns at once when the ready flag is already set, leaving the execute flag untouched.
        if (!mReadyFlag.get()) {
            // The execute flag is cleared before polling so the running work can see it. The loop
            // then blocks the calling thread in 10 ms steps with no time limit, and an interrupt
            // is logged and ignored.
            mExecuteFlag.set(false);
            while (!mReadyFlag.get()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 1s后停止绘制任务 & 隐藏画笔
     */
    private void scheduleHide() {
        // Removing first keeps a single pending hide, so each call restarts the 1 s delay instead
        // of stacking posts.
        removeCallbacks(mExitRunnable);
        postDelayed(mExitRunnable, 1000);
    }

    /**
     * 释放资源
     */
    public void release() {
        //等待开始
        waitForReady();
        // Queued work is cancelled only after the wait, so nothing still running touches the note
        // or bitmap as they are dropped below.
        removeCallbacks(mDelayRunnable);
        removeCallbacks(mRunnable);
        if (mCoursePageNote != null) {
            mCoursePageNote.reset();
            mCoursePageNote = null;
        }

        if (mBitmap != null) {
            // Same monitor as onDraw, so the bitmap is not recycled while it is being drawn; the
            // inner check handles a second caller that got here first.
            synchronized (mBitmap) {
                if (mBitmap != null) {
                    mBitmap.recycle();
                    mBitmap = null;
                }
            }
        }

        // setNoteBitmap creates a new canvas on the next setPageNote.
        mCanvas = null;

        if (mPenBitmap != null) {
            synchronized (mPenIconBitmapLock) {
                mPenBitmap = null;
            }
        }
        removeCallbacks(mExitRunnable);

    }

    public void reset() {
        // Does nothing while the view has no size; otherwise it hides the note and recycles the
        // bitmap without taking the bitmap lock.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mBNoteVisible = false;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void clearPenIcon() {
        synchronized (mPenIconBitmapLock) {
            mPenBitmap = null;
        }
    }

    @SuppressWarnings("SynchronizeOnNonFinalField")
    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke bitmap is drawn first, so the pen icon always appears on top of it at the pen
        // point.
        if (mBitmap != null) {
            synchronized (mBitmap) {
                if (!mBitmap.isRecycled()) {
                    canvas.drawBitmap(mBitmap, 0, 0, null);
                }
            }
        }

        if (mPenBitmap != null) {
            synchronized (mPenIconBitmapLock) {
                if (mPenBitmap != null) {
                    canvas.drawBitmap(mPenBitmap, mPenPointX, mPenPointY, mPaint);
                }
            }
        }
    }

    public void setLayoutChangeListener(ReadyListener listener) {
        WeakReference<ReadyListener> weakReference = new WeakReference<>(listener);
        mReadyListener = weakReference;
    }

    /**
     * 绑定CoursePageNote实例
     *
     * @param coursePageNote
     */
    public void setPageNote(CoursePageNote coursePageNote) {
        // Order matters: earlier work must finish before the note is swapped, and the execute flag
        // is set before the loop starts. The note counts as visible only if a bitmap could be
        // made, which needs a sized view.
        waitForReady();
        mCoursePageNote = coursePageNote;
        mExecuteFlag.set(true);
        setNoteBitmap();
        mBNoteVisible = mBitmap != null;
        scheduleHide();
        TaskExecutor.execute(mRunnable);
    }

    private void setPenIcon() {
        synchronized (mPenIconBitmapLock) {
            if (mPenBitmap == null) {
                // Only fills an empty slot, so an icon already chosen by setColor is kept.
                mPenBitmap = CourseUtils.penBlack;
            }
        }
    }

    /**
     * 设置笔尖颜色
     *
     * @param penColor
     */
    private void setColor(int penColor) {
        synchronized (mPenIconBitmapLock) {
            // Example: 0x42 & 0x1F = 2 selects black; values 5 to 31 hit default and leave both
            // paint colour and icon unchanged. The whole switch holds the icon lock, so onDraw
            // never sees a new icon with an old paint.
            int penColorType = extractColorBits(penColor);
            switch (penColorType) {
                case 0:
                    mPaint.setColor(Color.BLUE);
                    mPenBitmap = CourseUtils.penBlue;
                    break;
                case 1:
                    mPaint.setColor(Color.RED);
                    mPenBitmap = CourseUtils.penRed;
                    break;
                case 2:
                    mPaint.setColor(Color.BLACK);
                    mPenBitmap = CourseUtils.penBlack;
                    break;
                case 3:
                    mPaint.setColor(ContextCompat.getColor(getContext(), R.color.noteview_pen_color_green));
                    mPenBitmap = CourseUtils.penGreen;
                    break;
                case 4:
                    mPaint.setColor(ContextCompat.getColor(getContext(), R.color.noteview_pen_color_orange));
                    mPenBitmap = CourseUtils.penOrange;
                    break;
                default:
                    break;
            }
        }
    }

    private int extractColorBits(int penSize) {
        // Keeps the low five bits, giving 0 to 31.
        return penSize & 0x1F;
    }

    private int extractWidthBits(int penSize) {
        // Takes bits 6 and 7, giving 0 to 3; e.g. 0xC5 gives 0xC0 >> 6 = 3. Neither extractor
        // reads bit 5.
        return (penSize & 0xC0) >> 6;
    }

    private void setNoteBitmap() {
        try {
            // Any live bitmap is recycled, so mBitmap is always null below and each call starts
            // from a blank bitmap and a reset note.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
            if (mBitmap == null) {
                if (getWidth() > 0 && getHeight() > 0) {
                    // ARGB_4444 uses half the memory of ARGB_8888 at lower colour depth. If the
                    // view has no size, mBitmap stays null until the layout listener sets it up.
                    mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                }
                // Dereferences mCoursePageNote, so a note must be bound before this runs.
                mCoursePageNote.reset();
            }
            // Needed after release set the canvas to null.
            if (mCanvas == null) {
                mCanvas = new Canvas();
            }
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mCanvas.setBitmap(mBitmap);
            }
            if (mBitmap == null) {
                return;
            }
            // The bitmap is view-sized, so this repaints the whole view.
            invalidate(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            if (mReadyListener.get() != null) {
                mReadyListener.get().onReady();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    // 供同包的绘制任务与布局监听访问内部状态
    static int getPenPointY(NoteView view) {
        return view.mPenPointY;
    }

    static boolean isNoteVisible(NoteView view) {
        return view.mBNoteVisible;
    }

    static void refreshNoteBitmap(NoteView view) {
        view.setNoteBitmap();
    }

    /**
     * These setters return the value they store.
     */
    static boolean setNoteVisible(NoteView view, boolean visible) {
        view.mBNoteVisible = visible;
        return visible;
    }

    static AtomicBoolean getReadyFlag(NoteView view) {
        return view.mReadyFlag;
    }

    static AtomicBoolean getExecuteFlag(NoteView view) {
        return view.mExecuteFlag;
    }

    static Runnable getDelayRunnable(NoteView view) {
        return view.mDelayRunnable;
    }

    static void applyPenIcon(NoteView view) {
        view.setPenIcon();
    }

    static Bitmap getNoteBitmap(NoteView view) {
        return view.mBitmap;
    }

    static CoursePageNote getCoursePageNote(NoteView view) {
        return view.mCoursePageNote;
    }

    static void applyColor(NoteView view, int penColor) {
        view.setColor(penColor);
    }

    static int getWidthBits(NoteView view, int penSize) {
        return view.extractWidthBits(penSize);
    }

    static boolean setPenDown(NoteView view, boolean penDown) {
        view.mBPenDown = penDown;
        return penDown;
    }

    static Paint getPaint(NoteView view) {
        return view.mPaint;
    }

    static Canvas getCanvas(NoteView view) {
        return view.mCanvas;
    }

    static int setPenPointX(NoteView view, int x) {
        view.mPenPointX = x;
        return x;
    }

    static int setPenPointY(NoteView view, int y) {
        view.mPenPointY = y;
        return y;
    }

    static String getLogTag(NoteView view) {
        return view.TAG;
    }

    static Paint getEraserPaint(NoteView view) {
        return view.mEraserPaint;
    }

    static Object getBitmapLock(NoteView view) {
        return view.mBitmapLock;
    }

    static boolean isPenDown(NoteView view) {
        return view.mBPenDown;
    }

    static byte[] getPenIconLock(NoteView view) {
        return view.mPenIconBitmapLock;
    }

    static Bitmap setPenBitmap(NoteView view, Bitmap bitmap) {
        view.mPenBitmap = bitmap;
        return bitmap;
    }

    static int getPenPointX(NoteView view) {
        return view.mPenPointX;
    }

}
