/*
 * Renders handwriting and eraser strokes onto two off-screen bitmaps and composites them, plus the
 * stroke still being built, in dispatchDraw. Touch input and device pen samples go through a
 * ScenePointAdaptor, which calls back onOutputPoint, where pen strokes are built as a
 * midpoint-smoothed quadratic path on the temporary bitmap and eraser strokes clear pixels
 * directly on the root bitmap. When the whiteboard view returns a finished TrailsEntity, the pen
 * stroke is committed to the root bitmap and the temporary bitmap is wiped. drawTrailsPoint
 * replays stored trails with the same path logic, optionally paced by point timestamps. initBitmap
 * must succeed before any drawing, and dispose or shutdown release the bitmaps.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.entity.note.PointEntity;
import cn.renrador.model.entity.note.TrailsEntity;
import cn.renrador.model.symbol.DeviceType;
import cn.renrador.utils.log.CLog;
import cn.renrador.views.R;
import cn.renrador.views.adapter.PenDrawAdaptor;
import cn.renrador.views.adapter.ScenePointAdaptor;
import cn.renrador.views.utils.FrameSizeUtil;
import cn.renrador.views.utils.PointAndW;
import cn.renrador.views.view.IRecordView;
import cn.renrador.views.view.IWhiteBoardView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 书写控件，总的绘制控件
 */
public class PenDrawView extends RelativeLayout implements IRecordView, ScenePointAdaptor.OnOutputCallback {
    public static final String TAG = PenDrawView.class.getSimpleName();
    /**
     * Number of extra attempts initBitmap makes after an allocation failure, counted in
     * mRetryCount.
     */
    private static final int VALUE_RETRY_INIT_MAX = 3;
    /**
     * Holds committed strokes, and is the only layer exported by onRecordDraw and cleared by
     * command 13.
     */
    private Bitmap mBitmap;//根bitmap，控件的重绘均使用该bitmap
    /**
     * Wiped after each finished pen stroke has been committed to the root bitmap.
     */
    private Bitmap mBitmapTmp;//临时的bitmap，实时笔画先绘制到该bitmap中
    /**
     * In view pixels; it is reset at the start of a stroke or segment, grown as points arrive, and
     * passed to drawView to limit invalidation.
     */
    private RectF mDirtyRect = new RectF();//重绘区域
    private Canvas mCanvasTmp;//临时画布
    private Canvas mCanvas;//根画布
    /**
     * Shared by onOutputPoint and drawTrailsPoint. While it is non-empty, dispatchDraw paints it
     * over both bitmaps.
     */
    private Path mTmpPaths = new Path();//暂存路径
    private ScenePointAdaptor mScenePointAdaptor;//点转换器，将笔属性值转化为点
    private Paint mPenPaint;//笔的画笔，根据点属性绘制笔迹
    private Paint mErasePaint;//橡皮的画笔
    private ExecutorService mDrawThreadExecutor;
    /**
     * Reused for every point. Its state value is 17 while drawing and 16 on lift, and its window
     * size comes from the frame size object.
     */
    private DevicePoint mDrawPoint;//记录绘制点的变量
    private ImageView mPenView;
    private RubberView mRubberView;
    /**
     * When false, refreshRubberView leaves the eraser prompt exactly as it is.
     */
    private boolean isShowRubberPrompt = true;
    private int mRetryCount = 0;//bitmap初始化重试次数计数
    private Paint tmpPenPaint = null;
    /***
     * 以下map存储书写的坐标点，用来判断在down和up的关系，防止画点出现消失的情况
     */
    /***
     * 储存不同笔迹上一个x坐标
     */
    private HashMap<String, Float> mLastX;
    /***
     * 储存不同笔迹上一个y坐标
     */
    private HashMap<String, Float> mLastY;
    /***
     * 储存不同笔迹上一个下笔宽度
     */
    private HashMap<String, Float> mLastW;
    /***
     * 在主线程刷新笔图标的位置
     */
    private RefreshPenViewRunnable mRefreshPenViewRunnable = new RefreshPenViewRunnable();
    private IWhiteBoardView mIWhiteBoardView;
    private WhiteBoardView.WhiteBoardInterface mWhiteBoardInterface;

    /**
     * Throws RuntimeException when either collaborator is null, then prepares the paints and the
     * two overlay views. No bitmap is created here, so initBitmap must run before anything is
     * drawn.
     */
    public PenDrawView(Context context, IWhiteBoardView whiteBoardView, WhiteBoardView.WhiteBoardInterface whiteBoardInterface) {
        super(context);
        if (whiteBoardView != null) {
            this.mIWhiteBoardView = whiteBoardView;
        } else {
            throw new RuntimeException(getContext().toString() + " whiteBoardView is null");
        }
        if (whiteBoardInterface != null) {
            this.mWhiteBoardInterface = whiteBoardInterface;
        } else {
            throw new RuntimeException(getContext().toString() + " canvasManage is null");
        }
        mDrawThreadExecutor = Executors.newSingleThreadExecutor();
        mLastX = new HashMap<>();
        mLastY = new HashMap<>();
        mLastW = new HashMap<>();
        //记录绘制点的对象实例化
        mDrawPoint = new DevicePoint();
        //笔点转换器实例化
        mScenePointAdaptor = new ScenePointAdaptor(this);
        //画笔初试化
        mPenPaint = new Paint();
        mPenPaint.setAntiAlias(true);
        mPenPaint.setDither(true);
        // A SOLID blur of radius 0.6 keeps the stroke body opaque and adds a slight soft fringe
        // outside it.
        mPenPaint.setMaskFilter(new BlurMaskFilter(0.6f, BlurMaskFilter.Blur.SOLID));//反锯齿
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
        // These are only starting values; onOutputPoint and drawTrailsPoint set the width and
        // colour again for each stroke.
        mPenPaint.setStrokeWidth(mWhiteBoardInterface.getPenWeight());
        mPenPaint.setColor(mWhiteBoardInterface.getPenColor());
        mPenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        //橡皮画笔初始化
        mErasePaint = new Paint();
        mErasePaint.setColor(0x00000000);
        // Anti-aliasing is off, so edge pixels of an eraser stroke are cleared completely rather
        // than partly.
        mErasePaint.setAntiAlias(false);
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeJoin(Paint.Join.ROUND);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setAlpha(0x00000000);
        // DST_IN keeps the destination only as far as the source alpha allows; the source alpha is
        // 0, so pixels under an eraser stroke become fully transparent.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Size is in pixels; refreshPenView relies on the 30 px height to place the icon's
        // bottom-left corner at the pen point.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(30, 30);
        mPenView = new ImageView(getContext());
        mPenView.setLayoutParams(params);
        mPenView.setImageResource(R.drawable.ic_pen);
        mPenView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Neither overlay view is added here. Each is added on demand, and its tag records whether
        // it is currently attached.
        mRubberView = new RubberView(getContext());
    }

    /**
     * 修饰笔迹，将实时笔迹绘制到根bitmap
     *
     * @param trailsEntity
     */
    private void beautifulTrails(TrailsEntity trailsEntity) {
        //修饰点
        if (trailsEntity != null) {
            //判断是否为直线，是则修改点
            if (!isLine(trailsEntity)) {
                //将临时bitmap中的内容绘制到画布中
                mCanvas.drawBitmap(mBitmapTmp, 0, 0, null);
            } else {
                //接近直线
                drawTrailsPoint(trailsEntity);
            }
            //清空临时画布，并绘制根画布
            drawCanvasAndClearTmp();
        }
    }

    /***
     * 清空上一个点的状态记录
     */
    private void clearLastValue() {
        // Empties the maps for every device ident, so the next event from any device reads last
        // values of 0.
        mLastX.clear();
        mLastY.clear();
        mLastW.clear();
    }

    /***
     * 设置刷新区域
     *
     * @param rectF
     * @param x
     * @param y
     * @param w
     */
    private void expandDirtyRect(RectF rectF, float x, float y, float w) {
        // Grows the rect to cover a square of half-size w around (x, y) plus a 1 px margin. On
        // each axis the far edge is tested only when the near edge did not move. Example: left 10,
        // right 20, x 25, w 2 gives 27 > 20, so right becomes 28.
        if ((x - w) < rectF.left) {
            rectF.left = x - w - 1;
        } else if ((x + w) > rectF.right) {
            rectF.right = x + w + 1;
        }
        if ((y - w) < rectF.top) {
            rectF.top = y - w - 1;
        } else if ((y + w) > rectF.bottom) {
            rectF.bottom = y + w + 1;
        }
    }

    /**
     * 获取书写记录，在HashMap中存储的上一个点的某个书写记录
     *
     * @param map
     * @param ident
     * @return
     */
    private float getLastValue(HashMap<String, Float> map, String ident) {
        // Zero doubles as "no previous point": an empty ident or a missing key yields 0, which
        // onOutputPoint reads as no stroke in progress.
        float value = 0;
        if (!TextUtils.isEmpty(ident) && map.containsKey(ident)) {
            value = map.get(ident);
        }
        return value;
    }

    /**
     * 检测是否为直线，并修改点
     *
     * @param trailsEntity
     * @return
     */
    private boolean isLine(TrailsEntity trailsEntity) {
        // Only trails of 100 or more points are examined, and shorter ones return false. Every
        // longer trail returns true, whether or not its points were moved.
        List<PointEntity> mTrails = trailsEntity.getTrails();
        int size = 100;
        if (mTrails.size() < size) {
            return false;
        }
        float all = 0;
        float width = 0;
        // Counts interior points only; the two end points define the chord and are never moved.
        int count = mTrails.size() - 2;
        float x = mTrails.get(0).getX();
        float y = mTrails.get(0).getY();
        float x1 = mTrails.get(mTrails.size() - 1).getX();
        float y1 = mTrails.get(mTrails.size() - 1).getY();
        float kx = Math.abs(x1 - x);
        float ky = Math.abs(y1 - y);
        // Ratio of the shorter to the longer end-to-end delta, from 0 for an axis-aligned chord to
        // 1 for a diagonal. Example: ends (0,0) and (100,20) give 0.2, which the next step raises
        // to 0.5.
        double ll = Math.min(kx, ky) / Math.max(kx, ky);//横坐标与纵坐标的缩放比，方便计算修复直线的边距
        if (ll < 0.3f) {
            ll += 0.3f;
        }
        float points[] = new float[count * 2];
        float nx;
        float ny;
        // Projects each interior point onto the chord along the minor axis. For a mostly
        // horizontal chord it keeps x and computes y on the line; otherwise it keeps y and
        // computes x. The unused distance stays at 1000, so Math.min picks the real deviation.
        for (int i = 1; i < mTrails.size() - 1; i++) {
            nx = mTrails.get(i).getX();
            ny = mTrails.get(i).getY();
            double k = 1000;
            double k1 = 1000;
            if (kx >= ky) {
                ny = y1 - ((y1 - y) * (x1 - nx) / (x1 - x));
                // The square root of a square is the absolute vertical distance to the chord.
                k1 = Math.sqrt(Math.pow(ny - mTrails.get(i).getY(), 2));
            } else {
                nx = x1 - ((x1 - x) * (y1 - ny) / (y1 - y));
                k = Math.sqrt(Math.pow(nx - mTrails.get(i).getX(), 2));
            }
            points[(i - 1) * 2] = nx;
            points[(i - 1) * 2 + 1] = ny;
            all += Math.min(k1, k);
            width += mTrails.get(i).getWidth();
        }
        // The tolerance is the average width plus up to 4.3 times it, scaled by trail length. With
        // 188 points lineSize is 100, so the tolerance is 3.15 times the average width; from 376
        // points on the factor is capped at 5.3.
        float lineSize = mTrails.size() / 1.88f;
        width = width / count + (lineSize > 200 ? 200 : lineSize) / 200f * (4.3f * (width / count));
        // Snaps the interior points onto the chord only when the mean deviation is within the
        // tolerance times the slope ratio ll.
        if (all / count <= width * ll) {
            for (int i = 1; i < mTrails.size() - 1; i++) {
                PointEntity pointEntity = mTrails.get(i);
                pointEntity.setX(points[(i - 1) * 2]);
                pointEntity.setY(points[(i - 1) * 2 + 1]);
            }
        }
        CLog.d("isLine curr:" + (all / count) + ",size:" + (width * ll) + ",scale:" + ll);
        return true;
    }

    /***
     * 在主线程刷新笔View
     */
    private void postRefreshPenView(float x, float y, boolean isDown) {
        // Drawing calls may arrive off the main thread, but the icon view is added, removed and
        // moved only on it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshPenView(x, y, isDown);
        } else {
            // The same runnable instance is reused, and its fields are overwritten on each post,
            // so a run uses whatever values are present when it executes.
            mRefreshPenViewRunnable.x = x;
            mRefreshPenViewRunnable.y = y;
            mRefreshPenViewRunnable.show = isDown;
            post(mRefreshPenViewRunnable);
        }

    }

    /**
     * 刷新笔
     *
     * @param x
     * @param y
     * @param isDown
     */
    private void refreshPenView(float x, float y, boolean isDown) {
        //显示图片
        if (!isDown) {
            // A non-null tag marks the icon as added, so it is removed only once.
            if (mPenView.getTag() != null) {
                removeView(mPenView);
                mPenView.setTag(null);
            }
        } else {
            if (mPenView.getTag() == null) {
                mPenView.setTag(true);
                addView(mPenView);
            }
            // Adding 30 recovers the pen point the icon was last placed at, because setY below
            // puts the icon 30 px above it. The icon moves only when the new point is more than 2
            // px away.
            float vx = mPenView.getX();
            float vy = mPenView.getY() + 30;
            //对比点距离是否超过两个像素
            if (Math.sqrt(Math.pow(vx - x, 2) + Math.pow(vy - y, 2)) > 2) {
                //设置视图
                mPenView.setX(x);
                mPenView.setY(y - 30);
            }
        }
    }

    /**
     * 修改橡皮状态
     *
     * @param x
     * @param y
     * @param isDown
     * @param eraseSize
     */
    private void refreshRubberView(float x, float y, boolean isDown, float eraseSize) {
        // With the prompt disabled nothing is added, removed or moved, so a prompt that is already
        // showing stays where it is.
        if (isShowRubberPrompt) {
            //显示图片
            if (eraseSize > 0 && isDown) {
                if (mRubberView.getTag() == null) {
                    mRubberView.setTag(true);
                    // The radius is set only when the view is first added, so a size change while
                    // it is showing keeps the old radius.
                    mRubberView.setRadius(eraseSize / 2);
                    addView(mRubberView);
                }
                // Offsets the view's top-left corner from the touch point by half the eraser size
                // on each axis.
                mRubberView.setX(x - eraseSize / 2);
                mRubberView.setY(y - eraseSize / 2);
            } else {
                if (mRubberView.getTag() != null) {
                    removeView(mRubberView);
                    mRubberView.setTag(null);
                }
            }
        }
    }

    /***
     * 初始化刷新区域
     *
     * @param rectF
     * @param x
     * @param y
     * @param w
     */
    private void resetDirtyRect(RectF rectF, float x, float y, float w) {
        // Casting to int truncates toward zero. Example: x 10.7 and w 2 give left 8 and right 12.
        rectF.left = (int) (x - w);
        rectF.right = (int) (x + w);
        rectF.top = (int) (y - w);
        rectF.bottom = (int) (y + w);
    }

    /***
     * 设置上一个点的状态值
     *
     * @param ident
     * @param x
     * @param y
     * @param w
     */
    private void setLastValue(String ident, float x, float y, float w) {
        // Empty idents are never stored, so such a device always reads last values of 0.
        if (!TextUtils.isEmpty(ident)) {
            mLastX.put(ident, x);
            mLastY.put(ident, y);
            mLastW.put(ident, w);
        }
    }

    /**
     * 插值平滑
     */
    private boolean twoSmoothingTrails(TrailsEntity trailsEntity) {
        final int pointStep = 2;
        if (trailsEntity != null) {
            int size = trailsEntity.getTrails().size();
            if (size <= pointStep * 3) {
                return false;
            }
            int pointSize = size * pointStep;
            float[] points = new float[pointSize];
            int i = 0;
            for (PointEntity entity : trailsEntity.getTrails()) {
                points[i] = entity.getX();
                i++;
                points[i] = entity.getY();
                i++;
            }
            points = PenDrawAdaptor.toSpline(points);
            if (points != null && points.length > 0) {
                float scale = points.length / (float) i;
                int stringIndex;
                for (int index = 0; index < size; index++) {
                    stringIndex = (int) (index * pointStep * scale + 0.5);
                    if (stringIndex % pointStep != 0) {
                        stringIndex++;
                    }
                    //判断是否超出坐标值,或者是最后一个值
                    if (stringIndex >= points.length - pointStep || index == (size - 1)) {
                        stringIndex = points.length - pointStep;
                    }
                    PointEntity entity = trailsEntity.getTrails().get(index);
                    entity.setX(points[stringIndex]);
                    stringIndex++;
                    entity.setY(points[stringIndex]);
                }
                return true;
            }
        }
        return false;
    }

    /***
     * 处理外部传来的指令参数
     *
     * @param command
     */
    public void command(int command) {
        // Only command 13 is handled; every other value is ignored.
        switch (command) {
            case 13://清屏
                //刷新画布
                if (mCanvas != null) {
                    // Clears only the root bitmap; the temp bitmap and any open path are left
                    // alone. Nothing happens before initBitmap has created the canvas.
                    mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绘制根bitmap与临时bitmap
     *
     * @param canvas
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children such as the pen icon and the eraser prompt are drawn first, so the bitmaps and
        // the path paint over them wherever their pixels are not transparent.
        super.dispatchDraw(canvas);
        //绘制根画布
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        if (mBitmapTmp != null) {
            //绘制临时画布
            canvas.drawBitmap(mBitmapTmp, 0, 0, null);
        }
        // This is the part of the stroke not yet drawn into either bitmap, painted with
        // mPenPaint's current width and colour.
        if (!mTmpPaths.isEmpty()) {
            CLog.d(TAG, "draw paths");
            canvas.drawPath(mTmpPaths, mPenPaint);
        }
    }

    /***
     * 注销释放
     */
    public void dispose() {
        //释放资源
        if (mCanvasTmp != null) {
            // Canvases are detached before their bitmaps are recycled. Afterwards initBitmap must
            // run again, and onTouchEvent ignores input while mBitmap is null.
            mCanvasTmp.setBitmap(null);
            mCanvasTmp = null;
        }
        if (mBitmapTmp != null) {
            if (!mBitmapTmp.isRecycled()) {
                mBitmapTmp.recycle();
            }
            mBitmapTmp = null;
        }
        if (mCanvas != null) {
            mCanvas.setBitmap(null);
            mCanvas = null;
        }
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
        }
    }

    /**
     * 将bitmap绘制到画布，不刷新整个屏幕
     */
    public void drawCanvas() {
        // Only invalidates the dirty rect; neither bitmap is changed.
        drawView(mDirtyRect);
    }

    /**
     * 清空临时bitmap，并重绘刷新区域
     */
    public void drawCanvasAndClearTmp() {
        //清空临时画布
        if (mCanvasTmp != null) {
            // Anything still on the temp layer is discarded here, so callers commit it to the root
            // bitmap first, as beautifulTrails does.
            mCanvasTmp.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        //绘制根画布
        drawView(mDirtyRect);
    }

    /**
     * 绘制单个点
     *
     * @param deviceType
     * @param x
     * @param y
     * @param pressure
     * @param stateValue
     */
    public void drawDevicePoint(DeviceType deviceType, int x, int y, int pressure, byte stateValue) {
        //属性设置
        mScenePointAdaptor.setDeviceType(deviceType);
        // Converted points come back through onOutputPoint, the callback this view registered with
        // the converter in the constructor.
        mScenePointAdaptor.setIsPressure(mWhiteBoardInterface.getIsPressure());
        //转换点
        mScenePointAdaptor.in(x, y, pressure, mWhiteBoardInterface.getPenWeight(), stateValue);
    }

    /**
     * 绘制笔迹
     *
     * @param trailsEntity 笔迹数据实体
     */
    public void drawTrailsPoint(TrailsEntity trailsEntity) {
        // Draws the whole trail at once onto the root bitmap; the caller has to invalidate
        // afterwards, for example through drawCanvas.
        drawTrailsPoint(trailsEntity, false);
    }

    /**
     * 绘制笔迹
     *
     * @param trailsEntity 笔迹数据实体
     * @param isVideo      是否按点的时间间隔逐步绘制
     */
    public void drawTrailsPoint(TrailsEntity trailsEntity, boolean isVideo) {
        // Needs initBitmap to have succeeded, because mCanvas is drawn to without a check; isVideo
        // also uses mCanvasTmp.
        if (trailsEntity != null && trailsEntity.getData() != null) {
            FrameSizeUtil frameSizeUtil = mIWhiteBoardView.getFrameSizeObject();
            //初始化全局坐标点
            mDrawPoint.setDeviceType(frameSizeUtil.getDeviceType());
            mDrawPoint.setIsHorizontal(frameSizeUtil.getIsHorizontal());
            mDrawPoint.setWindowWidth(frameSizeUtil.windowWidth);
            mDrawPoint.setWindowHeight(frameSizeUtil.windowHeight);
            // Same state value that onOutputPoint sets on DOWN.
            mDrawPoint.setStateValue((byte) 17);
            //取坐标点绘制
            byte[] data = trailsEntity.getData();
            float lastX = 0, lastY = 0, lastWidth = 0, endX, endY, endWidth;
            boolean isStart = true;
            //记录停顿毫秒
            int stopTime = 0;
            int sleepSize = 0;
            // Each stored point is a 20-byte record decoded by PointEntity.initPoint. The data
            // length is expected to be a multiple of 20, since each copy reads a full record.
            int dataSize = 20;
            //准备复制字节段
            byte[] endData = new byte[dataSize];
            Paint paint;
            // Colour 0 marks an eraser trail, which is replayed with the erase paint and keeps
            // that paint's colour.
            if (trailsEntity.getColor() != 0) {
                paint = mPenPaint;
            } else {
                paint = mErasePaint;
            }
            // A single entity is reused and overwritten by every record.
            PointEntity pointEntity = new PointEntity();
            for (int offset = 0; offset < data.length; offset += dataSize) {
                System.arraycopy(data, offset, endData, 0, dataSize);
                //还原点
                pointEntity.initPoint(endData);
                // mDrawPoint maps stored coordinates into this window. After the loop it still
                // holds the last record, which the final lineTo uses.
                mDrawPoint.setOriginalX(pointEntity.getX());
                mDrawPoint.setOriginalY(pointEntity.getY());
                //绘制图片
                endX = mDrawPoint.getWindowX();
                endY = mDrawPoint.getWindowY();
                // Stored widths are unscaled; onOutputPoint divides by the same window scale when
                // it saves them.
                endWidth = pointEntity.getWidth() * frameSizeUtil.getWindowScale();
                //判断是多点还是一点
                if (data.length == dataSize) {
                    resetDirtyRect(mDirtyRect, endX, endY, endWidth);
                    paint.setStrokeWidth(endWidth);
                    if (trailsEntity.getColor() != 0) {
                        paint.setColor(trailsEntity.getColor());
                    }
                    mCanvas.drawPoint(endX, endY, paint);
                    break;
                } else {
                    // (0, 0) means no previous point, so a first record exactly at the origin is
                    // still treated as not started.
                    if (lastX == 0 && lastY == 0) {
                        resetDirtyRect(mDirtyRect, endX, endY, endWidth);
                        lastWidth = endWidth;
                        lastX = endX;
                        lastY = endY;
                    } else {
                        //判断跳动
                        if (Math.sqrt(Math.pow(lastX - endX, 2) + Math.pow(lastY - endY, 2)) > (endWidth + lastWidth) / 2) {
                            // Points closer to the previous one than the mean of their two widths
                            // are skipped, and the last values do not advance. An accepted point
                            // extends the path to the midpoint between the previous and current
                            // point, with the previous point as control point.
                            float wx = (lastX + endX) / 2;
                            float wy = (lastY + endY) / 2;
                            expandDirtyRect(mDirtyRect, wx, wy, lastWidth);
                            // The first accepted segment is a straight line from the first point
                            // to the first midpoint.
                            if (isStart) {
                                //初始化临时路径
                                paint.setStrokeWidth(lastWidth);
                                if (trailsEntity.getColor() != 0) {
                                    paint.setColor(trailsEntity.getColor());
                                }
                                mTmpPaths.reset();
                                mTmpPaths.moveTo(lastX, lastY);
                                mTmpPaths.lineTo(wx, wy);
                                isStart = false;
                            } else {
                                //配置临时路线
                                mTmpPaths.quadTo(lastX, lastY, wx, wy);
                                //判断是否需要绘制
                                if (Math.abs(lastWidth - endWidth) > 0.008f) {
                                    //配置画笔
                                    mCanvas.drawPath(mTmpPaths, paint);
                                    // Reached after the path was committed because the width
                                    // changed by more than 0.008. For pen trails, alpha rises as
                                    // speed falls: speed 0.5 gives 191 + 32 = 223 and speed 0
                                    // gives 255. The eraser paint keeps alpha 0.
                                    if (trailsEntity.getColor() != 0) {
                                        paint.setAlpha((int) (191 + (1 - pointEntity.getSpeed()) * 64));
                                    }
                                    paint.setStrokeWidth(endWidth);
                                    //初始化临时路径
                                    mTmpPaths.reset();
                                    mTmpPaths.moveTo(wx, wy);
                                } else {
                                    // Drift of 0.008 or less is dropped, so lastWidth stays at the
                                    // width the path is drawn with, and small changes add up until
                                    // they cross the threshold.
                                    endWidth = lastWidth;
                                }
                            }
                            //判断bitmap是否需要更新
                            if (isVideo) {
                                // Adds the time gap since the previous accepted point, or 10 ms
                                // when the point has no time. Once 46 ms have built up, the
                                // calling thread sleeps that amount minus 6 and shows progress.
                                // Example: gaps of 15, 15 and 20 sum to 50, giving a 44 ms sleep.
                                if (pointEntity.getTime() != 0) {
                                    sleepSize += (pointEntity.getTime() - stopTime);
                                } else {
                                    sleepSize += 10;
                                }
                                if (sleepSize >= 46) {
                                    try {
                                        Thread.sleep(sleepSize - 6);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    sleepSize = 0;
                                    // Progress is shown by redrawing only the open path on the
                                    // cleared temp layer, because segments already committed are
                                    // on the root bitmap.
                                    mCanvasTmp.drawColor(0, PorterDuff.Mode.CLEAR);
                                    mCanvasTmp.drawPath(mTmpPaths, paint);
                                    drawView(mDirtyRect);
                                    // Starts a fresh dirty rect for the next paced chunk.
                                    resetDirtyRect(mDirtyRect, endX, endY, endWidth);
                                }
                            }
                            //配置变量
                            stopTime = pointEntity.getTime();
                            lastWidth = endWidth;
                            lastX = endX;
                            lastY = endY;
                        }
                    }
                }
            }
            //判断是否有混合路径
            if (!mTmpPaths.isEmpty()) {
                // Closes the path at the last record's position and commits it to the root bitmap.
                mTmpPaths.lineTo(mDrawPoint.getWindowX(), mDrawPoint.getWindowY());
                mCanvas.drawPath(mTmpPaths, paint);
                if (isVideo) {
                    // In paced mode the temp preview is cleared and the dirty rect invalidated;
                    // otherwise invalidation is left to the caller.
                    drawCanvasAndClearTmp();
                }
                mTmpPaths.reset();
            }
        }
    }

    /**
     * 重绘指定区域
     *
     * @param rect
     */
    public void drawView(RectF rect) {
        // invalidate is called only on the main thread; other threads use postInvalidate. A null
        // rect invalidates the whole view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (rect == null) {
                invalidate();
            } else {
                // The 0.5 offsets are truncated by the int cast. Example: left 10.3 becomes 9 and
                // right 20.2 becomes 20.
                invalidate((int) (rect.left - 0.5), (int) (rect.top - 0.5),
                        (int) (rect.right + 0.5), (int) (rect.bottom + 0.5));
            }
        } else {
            if (rect == null) {
                postInvalidate();
            } else {
                postInvalidate((int) (rect.left - 0.5), (int) (rect.top - 0.5),
                        (int) (rect.right + 0.5), (int) (rect.bottom + 0.5));
            }
        }
    }

    /***
     * bitmap初始化,mBitmapTmp为临时bitmap
     *
     * @param width
     * @param height
     * @return 初始化是否成功
     */
    public boolean initBitmap(int width, int height) {
        CLog.d("initBitmap w:" + width + ",h:" + height);
        // Non-positive sizes return false without changing any state.
        if (width > 0 && height > 0) {
            try {
                // Existing bitmaps are kept, so a later call with a different size reuses the old
                // ones. Both use ARGB_4444, two bytes per pixel.
                if (mBitmap == null) {
                    mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                }
                if (mBitmapTmp == null) {
                    mBitmapTmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                // After an OutOfMemoryError it requests garbage collection, waits 100 ms and calls
                // itself again, up to three extra times counted in mRetryCount. The value returned
                // from this finally block becomes the method's result.
                if (mBitmap == null || mBitmapTmp == null) {
                    //尝试回收内存
                    System.gc();
                    if (mRetryCount < VALUE_RETRY_INIT_MAX) {
                        //等待回收
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        //尝试初始化bitmap
                        mRetryCount++;
                        return initBitmap(width, height);
                    }
                }
            }
            // The counter is reset only here, so once a call has used up its retries, later calls
            // get none until one succeeds.
            if (mBitmap != null && mBitmapTmp != null) {
                mRetryCount = 0;
                // New canvases are created on every success and point at the current bitmaps.
                mCanvas = new Canvas();
                mCanvas.setBitmap(mBitmap);
                //初始化临时画布
                mCanvasTmp = new Canvas();
                mCanvasTmp.setBitmap(mBitmapTmp);
                //将自身的宽高设置给点
                mDrawPoint.setWindowWidth(width);
                mDrawPoint.setWindowHeight(height);
                //设置笔点转换适配器信息
                mScenePointAdaptor.setIsHorizontal(mWhiteBoardInterface.getIsHorizontal());
                // Passes the orientation and size to the converter that feeds onOutputPoint.
                mScenePointAdaptor.setSceneSize(width, height);
                return true;
            } else {
                // Releases whichever bitmap was created, leaving the view with no drawing surface.
                dispose();
            }
        }
        return false;
    }

    /**
     * PenEvent处理完成后回传的坐标
     *
     * @param event
     * @param w
     */
    @Override
    public void onOutputPoint(MotionEvent event, float w, float pressure) {
        // History is kept per input device, keyed by the ident of the device type of the event
        // source, so separate devices keep separate last points.
        String ident = DeviceType.toDeviceType(event.getSource()).getDeviceIdent();
        //获取坐标
        float endX = event.getX();
        float endY = event.getY();
        float lastW = getLastValue(mLastW, ident);
        Paint drawPaint;
        Canvas drawCanvas;
        int penColor;
        //判断是否为橡皮笔
        float eraseSize = mWhiteBoardInterface.getIsRubber();
        if (eraseSize > 0) {
            //橡皮笔
            penColor = 0;
            // Eraser strokes go straight to the root bitmap with the DST_IN paint; pen strokes go
            // to the temp bitmap until the trail is finished.
            drawPaint = mErasePaint;
            drawCanvas = mCanvas;
            refreshRubberView(endX, endY, event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE, eraseSize);
        } else {
            //普通笔迹
            penColor = mWhiteBoardInterface.getPenColor();
            drawPaint = mPenPaint;
            drawCanvas = mCanvasTmp;
            // The pen icon stays visible on UP and is removed only on CANCEL.
            postRefreshPenView(endX, endY, event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        //判断是否为UP或者DOWN事件
        if (w > 0 || lastW > 0) {
            // Work is done only when this sample has a width or the device already has a stroke in
            // progress; otherwise only the ON_POINT event below is sent.
            FrameSizeUtil frameSizeUtil = mIWhiteBoardView.getFrameSizeObject();
            //获取上一个点的坐标
            float lastX = getLastValue(mLastX, ident);
            float lastY = getLastValue(mLastY, ident);
            // Midpoint between the previous and the current point, where each quadratic segment
            // ends. On DOWN the previous point is 0 and these values are not used.
            float tx = (lastX + endX) / 2;
            float ty = (lastY + endY) / 2;
            int endTime = 0;
            //判断是手指按下还是抬起
            switch (event.getAction()) {
                //按下
                case MotionEvent.ACTION_DOWN:
                    CLog.v("onOutputPoint down");
                    //控制命令栏不可用
                    mIWhiteBoardView.reportPenRouteStatus(true, endX, endY);
                    //初始状态赋值给点
                    mDrawPoint.setDeviceType(frameSizeUtil.getDeviceType());
                    mDrawPoint.setIsHorizontal(frameSizeUtil.getIsHorizontal());
                    mDrawPoint.setWindowWidth(frameSizeUtil.windowWidth);
                    mDrawPoint.setWindowHeight(frameSizeUtil.windowHeight);
                    mDrawPoint.setStateValue((byte) 17);
                    //初始化纸笔
                    drawPaint.setStrokeWidth(w);
                    drawPaint.setColor(penColor);
                    //初始化临时路径
                    mTmpPaths.reset();
                    // The eraser draws straight lines between points, so only the pen starts a
                    // path.
                    if (eraseSize == 0) {
                        mTmpPaths.moveTo(endX, endY);
                    }
                    resetDirtyRect(mDirtyRect, endX, endY, w);
                    break;
                //按下移动
                case MotionEvent.ACTION_MOVE:
                    CLog.v("onOutputPoint move x:" + endX + ",y:" + endY + ", lx:" + lastX + ",ly:" + lastY);
                    mIWhiteBoardView.reportPenRouteStatus(true, tx, ty);
                    // Eraser lines run from the previous point straight onto the root bitmap.
                    if (eraseSize > 0) {
                        //橡皮画线
                        drawCanvas.drawLine(lastX, lastY, endX, endY, drawPaint);
                    } else {
                        //移动点
                        mTmpPaths.quadTo(lastX, lastY, tx, ty);
                        //判断是否需要绘制
                        if (Math.abs(lastW - w) > 0.008f) {
                            //配置画笔
                            drawCanvas.drawPath(mTmpPaths, drawPaint);
                            // A width change of more than 0.008 commits the path so far at the old
                            // width and shows it. The path then restarts at the midpoint with the
                            // new width and a fresh dirty rect.
                            drawView(mDirtyRect);
                            drawPaint.setStrokeWidth(w);
                            //初始化临时路径
                            mTmpPaths.reset();
                            mTmpPaths.moveTo(tx, ty);
                            resetDirtyRect(mDirtyRect, tx, ty, w);
                        } else {
                            // Smaller changes keep the previous width, so the stored last width
                            // and the saved point use the width the path is actually drawn with.
                            w = lastW;
                        }
                    }
                    // Milliseconds since the gesture's DOWN; it stays 0 for DOWN and UP.
                    endTime = (int) (event.getEventTime() - event.getDownTime());
                    //设置重绘范围
                    expandDirtyRect(mDirtyRect, tx, ty, lastW);
                    break;
                //手指抬起及其他事件
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // Any action other than DOWN or MOVE ends the stroke.
                default:
                    CLog.v("onOutputPoint up x:" + endX + ",y:" + endY + ", lx:" + lastX + ",ly:" + lastY);
                    //橡皮笔和手写笔解除锁定
                    mIWhiteBoardView.reportPenRouteStatus(false, endX, endY);
                    mDrawPoint.setStateValue((byte) 16);
                    // A sample with the same position and width as the previous one draws a single
                    // dot instead of a path.
                    if (lastX == endX && lastY == endY && lastW == w) {
                        drawCanvas.drawPoint(endX, endY, drawPaint);
                    } else {
                        if (eraseSize == 0) {
                            //移动点
                            mTmpPaths.lineTo(lastX, lastY);
                            drawCanvas.drawPath(mTmpPaths, drawPaint);
                            //设置重绘范围
                            expandDirtyRect(mDirtyRect, lastX, lastY, lastW);
                        }
                    }
                    mTmpPaths.reset();
                    // Clears the history of every device, so the next sample starts a new stroke.
                    clearLastValue();
                    break;
            }
            //初始化坐标点
            mDrawPoint.init(endX, endY, frameSizeUtil.windowWidth, frameSizeUtil.windowHeight);
            // 保存笔迹属性
            TrailsEntity trailsEntity = mIWhiteBoardView.devicePointToTrails(mDrawPoint, penColor, w / frameSizeUtil.getWindowScale(), pressure, endTime);
            // The width was divided by the window scale before saving, the inverse of the
            // multiplication in drawTrailsPoint. A null result means the trail is not finished, so
            // the sample is stored as this device's last point and the dirty rect is invalidated.
            if (trailsEntity == null) {
                setLastValue(ident, endX, endY, w);
                //绘制
                drawView(mDirtyRect);
            } else {
                // A returned trail is finished. Pen trails are committed from the temp bitmap, or
                // redrawn when they have at least 100 points, and the temp layer is cleared.
                // Eraser trails are already on the root bitmap. In both cases the entity is then
                // passed on for saving.
                CLog.v("onOutputPoint end");
                //修饰笔迹
                if (eraseSize == 0) {
                    //普通笔迹
                    beautifulTrails(trailsEntity);
                }
                //保存笔迹
                mIWhiteBoardView.saveTrailsEntity(trailsEntity);
            }
        }
        // Sent for every sample, including those skipped by the width check.
        mWhiteBoardInterface.onEvent(WhiteBoardView.BoardEvent.ON_POINT, new PointAndW(event, w));
    }

    /**
     * 绘制根画布
     *
     * @param canvas
     */
    @Override
    public void onRecordDraw(Canvas canvas, float scale) {
        // Exports only the committed root bitmap; the temp layer and the open path are left out. A
        // scale of exactly 1 copies at the origin, and any other value stretches the whole bitmap
        // to the canvas bounds.
        if (mBitmap != null) {
            if (scale == 1) {
                canvas.drawBitmap(mBitmap, 0, 0, null);
            } else {
                Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                canvas.drawBitmap(mBitmap, null, rect, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With writing off, the event is not consumed.
        if (mIWhiteBoardView.isWrite()) {
            //判断是否显示手势笔迹,与手势橡皮
            if (!mIWhiteBoardView.isTouchWrite() && mWhiteBoardInterface.getIsRubber() == 0) {
                // Touch writing is refused unless eraser mode is on. The parent must be a View,
                // and its tag is sent with the WRITE_BAN event.
                mWhiteBoardInterface.onEvent(WhiteBoardView.BoardEvent.WRITE_BAN, ((View) getParent()).getTag());
                return false;
            }
            // Input is consumed only once initBitmap has created the root bitmap.
            if (mBitmap != null) {
                if (mWhiteBoardInterface.getIsRubber() > 0) {
                    // Eraser input skips the converter, and the eraser size is used as the width.
                    onOutputPoint(event, mWhiteBoardInterface.getIsRubber(), 0);
                } else {
                    //属性设置
                    mScenePointAdaptor.setDeviceType(DeviceType.TOUCH);
                    // Touch samples go in with the pressure flag off, a fixed pressure of 1023 and
                    // state 17.
                    mScenePointAdaptor.setIsPressure(false);
                    //转换点
                    mScenePointAdaptor.in(event.getX(), event.getY(), 1023, mWhiteBoardInterface.getPenWeight(),
                            (byte) 17);
                    // For UP, CANCEL and any other action, a second sample with pressure 0 and
                    // state 0 follows at the same position.
                    if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
                        mScenePointAdaptor.in(event.getX(), event.getY(), 0, mWhiteBoardInterface.getPenWeight(), (byte) 0);
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * 重置刷新区域
     */
    public void resetDirtyRect() {
        // Collapses the rect to an empty one at the origin.
        resetDirtyRect(mDirtyRect, 0, 0, 0);
    }

    public void setIsShowRubberPrompt(boolean isShowRubberPrompt) {
        this.isShowRubberPrompt = isShowRubberPrompt;
    }

    /**
     * Changes only the image; the 30 px size set in the constructor stays.
     */
    public void setPenIcon(int resId) {
        if (mPenView != null) {
            mPenView.setImageResource(resId);
        }
    }

    /***
     * 对象释放关闭
     */
    public void shutdown() {
        //停止线程池
        if (mDrawThreadExecutor != null) {
            // shutdownNow interrupts any running task. The executor is then dropped and the
            // bitmaps released.
            mDrawThreadExecutor.shutdownNow();
            mDrawThreadExecutor = null;
        }
        dispose();
    }

    /***
     * 刷新笔图标位置
     */
    private class RefreshPenViewRunnable implements Runnable {
        /**
         * Written by the drawing thread before each post and read on the main thread when the
         * runnable runs.
         */
        float x, y;
        boolean show;

        @Override
        public void run() {
            refreshPenView(x, y, show);
        }
    }
}
