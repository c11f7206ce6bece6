/*
 * Shows courseware pages in a pager, with a teacher note layer, a student note layer and an eraser
 * overlay stacked above it, and files incoming pen events into per-page notes. showPage moves the
 * pager and binds each note layer to that page's note from its map, creating empty notes on first
 * visit. pushPenEvent stores strokes in the map chosen by the event's source bits. Pen coordinates
 * and eraser rectangles arrive in a 6900 by 4800 space and are scaled to the note layer size, so
 * onReady must size the layers before normalizePenEvent or drawEraser give useful results.
 * resetNotes and releasePages clear the maps.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obbelix.R;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.entity.CoursePageNote;
import com.obbelix.courseplay.entity.PlayItem;
import com.obbelix.courseplay.listener.CompletionListener;
import com.obbelix.courseplay.listener.ReadyListener;
import com.obbelix.courseplay.pager.CoursePagerAdapter;
import com.obbelix.courseplay.util.CourseUtils;
import com.obbelix.courseplay.util.ImageSize;
import com.obbelix.courseplay.util.SizeUtils;
import com.obbelix.rtc.PenEvent;
import com.obbelix.student_lib.widget.CustomScrollViewPager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseView extends RelativeLayout implements ReadyListener {
    private static final String logTag = CourseView.class.getSimpleName();

    private CustomScrollViewPager coursewareView;
    private NoteView studentNoteView;
    private NoteView teacherNoteView;
    private ImageView eraserLayer;

    /**
     * Keyed by page id, which pen events carry as paperSn. Each map holds one note per page, kept
     * across page switches so a page shows its strokes again when revisited.
     */
    private Map<Integer, CoursePageNote> studentNotes;
    private Map<Integer, CoursePageNote> teacherNotes;

    private Canvas eraserCanvas;
    private Bitmap eraserBitmap;
    private Bitmap eraserIcon;
    private Paint eraserPaint;
    private Paint maskPaint;

    /**
     * Set once eraserBitmap is attached to eraserLayer and eraserCanvas. The bitmap keeps the
     * layer size it had at that first drawEraser call.
     */
    private boolean eraserBitmapCreated;

    /**
     * -1 means no page has been shown. showPage compares against it to decide whether to reset the
     * note views and refresh the adapter.
     */
    private int currentPageId;
    private int currentPosition;

    private CoursePagerAdapter pageAdapter;
    private CourseVisibilityListener optionStatusListener;

    private List<PlayItem> pages;

    public CourseView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CourseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both maps are wrapped as synchronized maps and are only reached through those wrappers.
        this.studentNotes = Collections.synchronizedMap(new HashMap());
        this.teacherNotes = Collections.synchronizedMap(new HashMap());
        this.currentPageId = -1;
        this.currentPosition = 0;
        this.eraserCanvas = new Canvas();
        this.eraserPaint = new Paint();
        this.maskPaint = new Paint();
        this.initViews(context);

        this.initListeners();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_coure_view, this);
        coursewareView = (CustomScrollViewPager) findViewById(R.id.view_courseware);
        studentNoteView = (NoteView)findViewById(R.id.view_student_note);
        teacherNoteView = (NoteView)findViewById(R.id.view_teacher_note);
        eraserLayer = (ImageView)findViewById(R.id.view_eraser_layer);

        this.pageAdapter = new CoursePagerAdapter(context);
        this.coursewareView.setAdapter(this.pageAdapter);

        this.eraserPaint.setAntiAlias(true);
        this.eraserPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1));
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraserPaint.setColor(context.getResources().getColor(R.color.colorEraserBlue));
        // The blue pattern draws 10 and skips 8. The white mask paint below uses 8 on, 10 off with
        // a phase of 10, so its dashes land largely in the blue gaps and drawEraser's double
        // outline alternates blue and white.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10.0F, 8.0F, 10.0F, 8.0F}, 0.0F);
        this.eraserPaint.setPathEffect(dashPathEffect);
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1));
        this.maskPaint.setStyle(Paint.Style.STROKE);
        this.maskPaint.setStrokeJoin(Paint.Join.ROUND);
        this.maskPaint.setStrokeCap(Paint.Cap.ROUND);
        this.maskPaint.setColor(Color.WHITE);
        DashPathEffect dashPathEffect2 = new DashPathEffect(new float[]{8.0F, 10.0F, 8.0F, 10.0F}, 10.0F);
        this.maskPaint.setPathEffect(dashPathEffect2);
    }

    private void initListeners() {
        // Both note views report to onReady through ReadyListener, which sizes the layers.
        this.studentNoteView.setLayoutChangeListener(this);
        this.teacherNoteView.setLayoutChangeListener(this);
        this.coursewareView.addOnPageChangeListener(new CoursePageChangeListener(this));
    }

    private void clearStudentNotes() {
        for (Map.Entry<Integer, CoursePageNote> entry : studentNotes.entrySet()) {
            final CoursePageNote pageNote = entry.getValue();
            if (null != pageNote)
                pageNote.clear();
        }

        studentNotes.clear();
    }

    private void clearTeacherNotes() {
        for (Map.Entry<Integer, CoursePageNote> entry : teacherNotes.entrySet()) {
            final CoursePageNote pageNote = entry.getValue();
            if (null != pageNote)
                pageNote.clear();
        }

        teacherNotes.clear();
    }

    @Override
    public void onReady() {
        // Two fits: the 800 by 580 default box is fitted into this view's measured size, then the
        // 6900 by 4800 pen space is fitted into that result. This view takes the first size; the
        // note and eraser layers take the second.
        int w = this.getMeasuredWidth();
        int h = this.getMeasuredHeight();
        ImageSize parentSize = new ImageSize(w, h);
        ImageSize defaultSize = new ImageSize(800, 580);
        ImageSize initSize = SizeUtils.fitSize(defaultSize, parentSize);
        ImageSize reactSize = SizeUtils.fitSize(new ImageSize(6900, 4800), new ImageSize(initSize.width, initSize.height));
        // The same LayoutParams instance is assigned to all three layers, so they always share one
        // width and height.
        ViewGroup.LayoutParams params = this.studentNoteView.getLayoutParams();
        params.width = reactSize.width;
        params.height = reactSize.height;
        this.studentNoteView.setLayoutParams(params);
        this.teacherNoteView.setLayoutParams(params);
        this.eraserLayer.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = this.getLayoutParams();
        params2.width = initSize.width;
        params2.height = initSize.height;
        this.setLayoutParams(params2);
    }

    public void showPage(int position, int pageId) {
        // Note views are reset and the adapter refreshed only when the page id changes. Calling
        // again with the same id just re-binds the existing notes.
        if (this.currentPageId != pageId) {
            this.studentNoteView.reset();
            this.teacherNoteView.reset();
        }

        this.currentPosition = position;
        // false jumps straight to the item with no smooth scroll.
        this.coursewareView.setCurrentItem(position, false);
        if (this.currentPageId != pageId) {
            this.pageAdapter.refresh();
        }

        this.currentPageId = pageId;
        // Notes are created lazily on the first visit, so each page id has one student note and
        // one teacher note in the maps.
        if (!this.studentNotes.containsKey(pageId)) {
            CoursePageNote note = new CoursePageNote(pageId, "student");
            this.studentNotes.put(pageId, note);
        }

        CoursePageNote studentNote = this.studentNotes.get(pageId);
        this.studentNoteView.setPageNote(studentNote);
        if (!this.teacherNotes.containsKey(pageId)) {
            CoursePageNote note = new CoursePageNote(pageId, "teacher");
            this.teacherNotes.put(pageId, note);
        }

        CoursePageNote teacherNote = this.teacherNotes.get(pageId);
        this.teacherNoteView.setPageNote(teacherNote);
    }

    public void pauseNotes() {
        this.studentNoteView.clearPenIcon();
        this.teacherNoteView.clearPenIcon();
    }

    public void clearNoteViews() {
        this.studentNoteView.reset();
        this.teacherNoteView.reset();
    }

    /**
     * Each note is cleared before its map is replaced. A note view still bound to an old note
     * keeps that now-empty object until the next showPage binds a new one.
     */
    public void resetNotes() {
        this.clearStudentNotes();
        this.clearTeacherNotes();
        this.studentNotes = Collections.synchronizedMap(new HashMap());
        this.teacherNotes = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Setting the adapter again rebuilds the pager's pages. The current position and page are then
     * shown again.
     */
    public void reloadPages() {
        this.coursewareView.setAdapter(this.pageAdapter);
        this.showPage(this.currentPosition, this.currentPageId);
    }

    public void releasePages() {
        this.studentNoteView.release();
        this.teacherNoteView.release();
        this.clearStudentNotes();
        this.clearTeacherNotes();
        this.coursewareView.setAdapter(null);
        // Resetting to -1 makes the next showPage treat any page as new, so it resets the views
        // and refreshes the adapter. setPages reattaches the adapter that was just detached.
        this.currentPageId = -1;
    }

    public void normalizePenEvent(PenEvent penEvent) {
        // The target size comes from the note view of the event's source. With any other source
        // both stay 0, the scaling then yields a destination of 0 by 0, and every coordinate
        // becomes 0.
        int width = 0;
        int height = 0;
        if (penEvent != null) {
            switch (this.getSourceType(penEvent.reserve)) {
                case 0:
                    width = this.teacherNoteView.getWidth();
                    height = this.teacherNoteView.getHeight();
                    break;
                case 1:
                    width = this.studentNoteView.getWidth();
                    height = this.studentNoteView.getHeight();
            }

            // Only command types 0, 1 and 2 are scaled; any other event keeps its raw coordinates.
            switch (this.getCmdType(penEvent.cmd)) {
                case 0:
                case 1:
                case 2:
                    scalePenEvent(penEvent, 6900, 4800, width, height);
                default:
            }
        }
    }

    // Bits 5-7 of reserve: 0 = teacher, 1 = student
    private int getSourceType(int reserve) {
        // 224 masks bits 5 to 7. For example, reserve 37 gives 37 & 224 = 32, and 32 >> 5 = 1,
        // which means student.
        return (reserve & 224) >> 5;
    }

    private int getCmdType(int cmd) {
        // Keeps the low four bits. For example, cmd 18 gives type 2.
        return cmd & 15;
    }

    /**
     * Static accessors expose these private fields to other classes in the package.
     */
    static List getPages(CourseView view) {
        return view.pages;
    }

    static CourseVisibilityListener getOptionStatusListener(CourseView view) {
        return view.optionStatusListener;
    }

    // Maps coordinates from the source area into the destination size, keeping the source aspect ratio
    public static void scalePenEvent(PenEvent penEvent, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        // The destination side with the larger aspect ratio is shrunk to match the source ratio,
        // using integer division. For example, with a 6900 by 4800 source and a 1000 by 600 view,
        // 1.667 > 1.4375, so dstWidth = 600 * 6900 / 4800 = 862. x1 = 3450 then maps to 3450 * 862
        // / 6900 = 431, and y1 = 2400 maps to 300.
        float ratio1 = (float) dstWidth / (float) dstHeight;
        float ratio2 = (float) srcWidth / (float) srcHeight;
        if (ratio1 > ratio2) {
            dstWidth = dstHeight * srcWidth / srcHeight;
        } else {
            dstHeight = dstWidth * srcHeight / srcWidth;
        }

        penEvent.x1 = penEvent.x1 * dstWidth / srcWidth;
        penEvent.x2 = penEvent.x2 * dstWidth / srcWidth;
        penEvent.y1 = penEvent.y1 * dstHeight / srcHeight;
        penEvent.y2 = penEvent.y2 * dstHeight / srcHeight;
    }

    public static void scaleRect(Rect rect, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        float ratio1 = (float) dstWidth / (float) dstHeight;
        float ratio2 = (float) srcWidth / (float) srcHeight;
        if (ratio1 > ratio2) {
            dstWidth = dstHeight * srcWidth / srcHeight;
        } else {
            dstHeight = dstWidth * srcHeight / srcWidth;
        }

        // Same fit as scalePenEvent, but negative edges are clamped to 0 before scaling. The
        // caller's Rect is changed in place.
        rect.left = Math.max(rect.left, 0) * dstWidth / srcWidth;
        rect.right = Math.max(rect.right, 0) * dstWidth / srcWidth;
        rect.top = Math.max(rect.top, 0) * dstHeight / srcHeight;
        rect.bottom = Math.max(rect.bottom, 0) * dstHeight / srcHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action is only logged; handling is left to RelativeLayout.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Logger2.info(logTag, "onTouchEvent ACTION_DOWN");
                break;

            case MotionEvent.ACTION_UP:
                Logger2.info(logTag, "onTouchEvent ACTION_UP");
                break;

            case MotionEvent.ACTION_MOVE:
                Logger2.info(logTag, "onTouchEvent ACTION_MOVE");
                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    private void setEraserIcon() {
        if (this.eraserIcon == null || this.eraserIcon.isRecycled()) {
            // When no icon is held, or the held one is recycled, the shared CourseUtils.eraser
            // bitmap is used.
            this.eraserIcon = CourseUtils.eraser;
        }

    }

    public void drawEraser(Rect rect) {
        // The bitmap is created lazily from the layer's current size. This must happen after
        // layout, because Bitmap.createBitmap rejects a zero width or height.
        if (!this.eraserBitmapCreated) {
            if (this.eraserBitmap == null) {
                this.eraserBitmap = Bitmap.createBitmap(this.eraserLayer.getWidth(), this.eraserLayer.getHeight(), Bitmap.Config.ARGB_4444);
            }

            this.eraserLayer.setImageBitmap(this.eraserBitmap);
            this.eraserCanvas.setBitmap(this.eraserBitmap);
            this.eraserBitmapCreated = true;
        }

        // The whole bitmap is cleared first, so only the latest eraser position is ever drawn.
        this.eraserCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.setEraserIcon();
        scaleRect(rect, 6900, 4800, this.eraserLayer.getWidth(), this.eraserLayer.getHeight());
        // The icon sits at the scaled rectangle's bottom-right corner. Both outlines are then
        // drawn over the same rectangle to form the two-tone dashed border.
        this.eraserCanvas.drawBitmap(this.eraserIcon, (float) rect.right, (float) rect.bottom, this.eraserPaint);
        this.eraserCanvas.drawRect(rect, this.eraserPaint);
        this.eraserCanvas.drawRect(rect, this.maskPaint);
        this.eraserLayer.invalidate(rect);
    }

    public void pushPenEvent(PenEvent penEvent) {
        // Each source's note for the event's page is created if missing and receives the event.
        // The note is bound to the view only when the view has no note yet and the event belongs
        // to the current page. Events from other source types are dropped.
        switch (this.getSourceType(penEvent.reserve)) {
            case 0:
                if (!this.teacherNotes.containsKey(penEvent.paperSn)) {
                    CoursePageNote note = new CoursePageNote(penEvent.paperSn, "teacher");
                    this.teacherNotes.put(penEvent.paperSn, note);
                }

                this.teacherNotes.get(penEvent.paperSn).pushPenEvent(penEvent);
                if (!this.teacherNoteView.hasPageNote() && penEvent.paperSn == this.currentPageId) {
                    this.teacherNoteView.setPageNote(this.teacherNotes.get(penEvent.paperSn));
                }
                break;
            case 1:
                if (!this.studentNotes.containsKey(penEvent.paperSn)) {
                    CoursePageNote note = new CoursePageNote(penEvent.paperSn, "student");
                    this.studentNotes.put(penEvent.paperSn, note);
                }

                this.studentNotes.get(penEvent.paperSn).pushPenEvent(penEvent);
                if (!this.studentNoteView.hasPageNote() && penEvent.paperSn == this.currentPageId) {
                    this.studentNoteView.setPageNote(this.studentNotes.get(penEvent.paperSn));
                }
        }

    }

    public void clearEraser() {
        // Clears the eraser bitmap in place; eraserBitmapCreated stays set, so drawEraser reuses
        // the same bitmap.
        this.eraserCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.eraserLayer.invalidate();
    }

    public void setOnUploadClickListener(CompletionListener listener) {
        this.pageAdapter.setCallback(listener);
    }

    public void setOptionStatusListener(CourseVisibilityListener listener) {
        this.optionStatusListener = listener;
    }

    /**
     * pages must be non-empty, because the first item's page id is read. The adapter is reattached
     * first if releasePages detached it, and the view always restarts at position 0.
     */
    public void setPages(List<PlayItem> pages) {
        if (this.coursewareView.getAdapter() == null) {
            this.coursewareView.setAdapter(this.pageAdapter);
        }

        this.pages = pages;
        this.pageAdapter.setItems(this.pages);
        this.pageAdapter.refresh();
        this.currentPosition = 0;
        this.showPage(this.currentPosition, pages.get(0).getPageId());
    }

    public void setRoomId(int roomId) {
        // The room id is passed through as the adapter's mode.
        this.pageAdapter.setMode(roomId);
    }

}
