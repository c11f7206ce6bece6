/*
 * Shows one bitmap at a movable, resizable position inside a view and can replay it onto a scaled
 * recording canvas. Position is kept as a base point (mX, mY) plus a zoom offset (mOffsetX,
 * mOffsetY); onDraw, onRecordDraw, hit testing and getStartX/getStartY all add the two. In edit
 * mode, onTouchEvent drags with one finger and pinch-zooms with two through zoomImage, and a quick
 * second tap applies FIT_CENTER through setScaleType. Each resize replaces mBitmap with the result
 * of BitmapUtil.zoomBitmap, and resetImage decodes the bytes saved in the constructor to rebuild
 * it at the current size and rotation. Changes set isChange, and sendPhotoChange reports them once
 * to the listener.
 */
package cn.renrador.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.renrador.utils.BitmapUtil;
import cn.renrador.utils.log.CLog;
import cn.renrador.views.view.IRecordView;

public class PhotoView extends View implements IRecordView {

    public static final String TAG = PhotoView.class.getSimpleName();
    public static final int VALUE_BORDER_WIDTH = 6;
    public static final int VALUE_MASK_WIDTH = 2;
    public static final int VALUE_BORDER_COLOR = 0xFF9AC925;
    /**
     * Smallest width or height, in pixels, that a pinch zoom may produce.
     */
    private static final int VALUE_MINI_WIDTH = 200;
    private float mX, mY; //在view中x轴和y轴的偏移量
    private int mStartWidth, mStartHeight; //最开始放大时候的width
    private float mStartX = 0, mStartY = 0, mOffsetX = 0, mOffsetY = 0; //拖动开始时图片的位置及缩放产生的偏移量
    private float mStartDis = -1, mDownX, mDownY, mUpX, mUpY; //两指开始时的距离，手指按下和抬起时的坐标
    /**
     * Time of the last ACTION_UP; together with mUpX and mUpY it detects a quick second tap.
     */
    private long mLastUpTime;
    /**
     * Target area for changeCenterCrop and changeFitCenter, set by setImageSize or setLimitSize;
     * it must be set before setScaleType is called.
     */
    private int mLimitWidth, mLimitHeight;
    private Bitmap mBitmap; //图片
    private Paint mPaint = new Paint();
    private Rect mRect = new Rect(); //边框
    private boolean isEdit = false; //是否允许编辑照片
    private OnPhotoChangeListener mOnPhotoChangeListener;
    private int mDownPointNum = 0; //按下屏幕点位的个数
    private int mRotate;//旋转角度
    private boolean isChange; //图片是否变化
    /**
     * Encoded copy of the bitmap given to the constructor, decoded by resetImage and
     * getOriginImage so that enlarged images start from full detail; null if encoding ran out of
     * memory or after release.
     */
    private byte[] mBitmapData; //原图数据
    private ImageView.ScaleType mScaleType;

    public PhotoView(Context context, Bitmap bitmap) {
        super(context);
        setTag(TAG);
        mBitmap = bitmap;
        try {
            // Quality 100; if this runs out of memory the error is only printed and mBitmapData
            // stays null, which turns resetImage into a no-op.
            mBitmapData = BitmapUtil.bitmap2Bytes(mBitmap, 100);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        mPaint.setColor(VALUE_BORDER_COLOR);
        mPaint.setStrokeWidth(VALUE_BORDER_WIDTH);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 居中填充
     */
    private void changeCenterCrop() {
        // Scales the image to cover the whole limit area while keeping its aspect ratio, and
        // centres the overflow. Example: a 400x300 image in a 1000x600 limit gives 800x600 from
        // the height, which is too narrow, so it grows to 1000x750 with mY = (600 - 750) / 2 =
        // -75.
        float oX = mX, oY = mY;
        //原图宽高
        int oW = mBitmap.getWidth();
        int oH = mBitmap.getHeight();
        int rW, rH;
        //重置偏移参数
        mX = mStartX = mOffsetX = 0;
        mY = mStartY = mOffsetY = 0;
        if (oH <= oW) {//宽图
            rW = (int) (mLimitHeight * ((float) oW / oH));//根据限制高度将原图对应比例放大的宽度
            rH = mLimitHeight;//图片放大到当前限制高度，此时宽度没有填充满
            if (rW >= mLimitWidth) {
                mX = mStartX = (mLimitWidth - rW) / 2; //x坐标居中
            } else {
                rH = (int) (rH * ((float) mLimitWidth / rW)); //将放大之后的高度跟随宽度等比例放大
                rW = mLimitWidth;//放大图片宽度到限制宽度
                mY = mStartY = (mLimitHeight - rH) / 2; //居中居中
            }
        } else { //竖图或方图
            rW = mLimitWidth; //放大图片到限制宽度
            rH = (int) (rW * ((float) oH / oW)); //根据比例放大当前图片的高度
            if (rH >= mLimitHeight) { //高度撑满
                mY = mStartY = (mLimitHeight - rH) / 2; //居中居中
            } else { //高度没撑满
                rW = (int) ((float) mLimitHeight / rH * rW); //将放大后图片宽度等比例随高度放大到限制高度
                rH = mLimitHeight; //放大图片高度到限制高度
                mX = mStartX = (mLimitWidth - rW) / 2;
            }
        }
        // Rescales only when the size or the position actually changes. When both sides grow past
        // the old bitmap, resetImage decodes the original again so the enlarged pixels come from
        // full detail rather than from the smaller bitmap.
        if (oW != rW || oH != rH || oX != mX || oY != mY) {
            CLog.d("changeCenterCrop w:" + rW + ",h:" + rH);
            zoomImage(rW, rH);
            if (rH > oH && rW > oW) { //放大状态下，重新加载图片，防止模糊
                resetImage();
            }
        }
    }

    /**
     * 图形收缩填充
     */
    private void changeFitCenter() {
        // Picks the fixed side by comparing only the limit's own width and height. A landscape
        // limit fixes the height at mLimitHeight and a portrait one fixes the width; the other
        // side follows the image ratio, is capped at the limit if it overflows, and is centred
        // otherwise. Example: 400x300 in 1000x600 gives rW = 400 * 600 / 300 = 800, rH = 600 and
        // mX = (1000 - 800) / 2 = 100.
        float oX = mX, oY = mY;
        //原图宽高
        int oW = mBitmap.getWidth();
        int oH = mBitmap.getHeight();
        int rW, rH;
        //重置偏移参数
        mX = mStartX = mOffsetX = 0;
        mY = mStartY = mOffsetY = 0;
        if (mLimitHeight <= mLimitWidth) {//将限制高度比率和原图高度比率比较，决定限制哪边，另一边随之放大
            rW = (int) (oW * ((float) mLimitHeight / oH));//根据限制高度将原图对应比例放大的宽度
            rH = mLimitHeight;//图片放大到当前限制高度，此时宽度没有填充满
            if (rW > mLimitWidth) { //放大宽度超出限制宽度
                rW = mLimitWidth;
            } else { //放大宽度没有超出限制宽度
                mX = mStartX = (mLimitWidth - rW) / 2; //x坐标居中
            }
        } else { //将限制宽度比率和原图宽度比率比较，决定限制哪边，另一边随之放大
            rW = mLimitWidth; //放大图片到限制宽度
            rH = (int) (oH * ((float) mLimitWidth / oW)); //根据比例放大当前图片的高度
            if (rH > mLimitHeight) { //放大高度超出限制高度
                rH = mLimitHeight;
            } else { //放大高度没有超出限制高度
                mY = mStartY = (mLimitHeight - rH) / 2; //居中居中
            }
        }
        if (oW != rW || oH != rH || oX != mX || oY != mY) {
            CLog.d("changeFitCenter w:" + rW + ",h:" + rH);
            zoomImage(rW, rH);
            if (rH > oH && rW > oW) { //放大状态下，重新加载图片，防止模糊
                resetImage();
            }
        }
    }

    /**
     * 获取两指之间地距离
     */
    private float distance(MotionEvent event) {
        // Reads pointer indices 0 and 1, so call it only while at least two pointers are down.
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 从原始图片中获取图片
     */
    private Bitmap getOriginImage() {
        // Returns a fresh decode of the saved bytes, without any later rotation or scaling, or
        // null when no bytes are saved.
        if (mBitmapData == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(mBitmapData, 0, mBitmapData.length);
    }

    /**
     * 从原始图片中重新读取与当前状态一样图片
     */
    private void resetImage() {
        // Rebuilds mBitmap in its current state from the saved bytes: it notes the present size,
        // recycles the old bitmap, applies the accumulated mRotate again and scales the result to
        // that size. Nothing changes if the bytes are missing or fail to decode.
        if (mBitmapData != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(mBitmapData, 0, mBitmapData.length);
            if (bitmap != null) {//进行重置操作
                int w = mBitmap.getWidth();
                int h = mBitmap.getHeight();
                if (!mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = bitmap;
                if (mRotate > 0) { //之前旋转过
                    mBitmap = BitmapUtil.rotateBitmapByDegree(mBitmap, mRotate); //按旋转角度旋转图片
                }
                mBitmap = BitmapUtil.zoomBitmap(mBitmap, w, h); //按当前的长宽放大图片
            }
        }
    }

    /**
     * 触发图片改变事件
     */
    private void sendPhotoChange() {
        if (isChange && mOnPhotoChangeListener != null) {
            // The flag is cleared before notifying, so each pending change is reported once.
            isChange = false;
            mOnPhotoChangeListener.change(this);
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getImageHeight() {
        if (mBitmap == null) {
            return 0;
        }
        return mBitmap.getHeight();
    }

    public int getImageWidth() {
        if (mBitmap == null) {
            return 0;
        }
        return mBitmap.getWidth();
    }

    public int getRotate() {
        return mRotate;
    }

    /**
     * 获取图片的startX
     */
    public float getStartX() {
        // View-space left edge of the drawn image; onDraw uses the same sum.
        return mX + mOffsetX;
    }

    /**
     * 获取图片的startY
     */
    public float getStartY() {
        return mY + mOffsetY;
    }

    /**
     * 移动图片
     */
    public void moveImage(float x, float y) {
        // The finger's travel since mDownX/mDownY is added to the drag base mStartX/mStartY, so mX
        // is set from scratch on each move rather than accumulated. Example: base 50, down at 100
        // and finger at 130 give mX = 80.
        float dx = x - mDownX;
        float dy = y - mDownY;
        if (dx != 0 || dy != 0) {
            mX = dx + mStartX;
            mY = dy + mStartY;
            isChange = true;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            float startX = mX + mOffsetX;
            float startY = mY + mOffsetY;
            CLog.d("onDraw key:" + getTag() + ",x:" + mX + ",y:" + mY + ",oX:" + mOffsetX + ",oY:" + mOffsetY + ",w:" + mBitmap.getWidth() + ",h:" + mBitmap.getHeight());
            canvas.drawBitmap(mBitmap, startX, startY, null);
            // In edit mode, a frame inset by VALUE_MASK_WIDTH is drawn as a translucent fill, then
            // an opaque border, then two thin diagonals. Alpha, style and stroke width are
            // switched between the steps because the one paint is shared.
            if (isEdit) {
                int left = (int) startX + VALUE_MASK_WIDTH;
                int top = (int) startY + VALUE_MASK_WIDTH;
                int right = (int) startX + mBitmap.getWidth() - VALUE_MASK_WIDTH;
                int bottom = (int) startY + mBitmap.getHeight() - VALUE_MASK_WIDTH;
                mRect.set(left, top, right, bottom);
                mPaint.setStrokeWidth(VALUE_MASK_WIDTH * 3);
                mPaint.setAlpha(55);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);

                mPaint.setAlpha(255);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(mRect, mPaint);

                mPaint.setStrokeWidth(VALUE_MASK_WIDTH);
                canvas.drawLine(left, top, right, bottom, mPaint);
                canvas.drawLine(right, top, left, bottom, mPaint);
            }
        }
    }

    @Override
    public void onRecordDraw(Canvas canvas, float recordScale) {
        // Skips when there is no bitmap or when the scale is zero, negative or NaN; the negated
        // comparison is what also catches NaN.
        if (mBitmap == null || !(recordScale > 0)) {
            return;
        }
        //计算出原始比例图片上的bitmap区域坐标
        int left = (int) ((mX + mOffsetX) * recordScale + 0.5);
        int top = (int) ((mY + mOffsetY) * recordScale + 0.5);
        int right = (int) ((mX + mOffsetX + mBitmap.getWidth()) * recordScale + 0.5);
        int bottom = (int) ((mY + mOffsetY + mBitmap.getHeight()) * recordScale + 0.5);
        Rect desRect = new Rect(left, top, right, bottom);
        //原图上的全部范围
        Rect mSrcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        //检测图片拖拽出页面边缘时候图片超出页面范围
        if (mX + mOffsetX < 0) {
            mSrcRect.left = (int) Math.abs(mX + mOffsetX);
            desRect.left = 0;
        }
        if (mY + mOffsetY < 0) {
            mSrcRect.top = (int) Math.abs(mY + mOffsetY);
            desRect.top = 0;
        }
        if (mX + mOffsetX + mBitmap.getWidth() > getWidth()) {
            float dw = mX + mOffsetX + mBitmap.getWidth() - getWidth();
            mSrcRect.right = mBitmap.getWidth() - (int) (dw + 0.5);
            desRect.right = desRect.right - (int) (dw * recordScale + 0.5);
        }
        if (mY + mOffsetY + mBitmap.getHeight() > getHeight()) {
            float oY = mY + mOffsetY;
            float dh = oY + mBitmap.getHeight() - getHeight();
            mSrcRect.bottom = mBitmap.getHeight() - (int) (dh + 0.5);
            desRect.bottom = desRect.bottom - (int) (dh * recordScale + 0.5);
        }
        canvas.drawBitmap(mBitmap, mSrcRect, desRect, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside edit mode every touch returns false, so none is consumed.
        if (isEdit) {
            int action = event.getActionMasked();
            float x = event.getX();
            float y = event.getY();
            if (action == MotionEvent.ACTION_DOWN) {//只有起始点在图形内部才做拖动缩放操作
                // A gesture that starts outside the image bounds is refused; returning false on
                // ACTION_DOWN means no later events of that gesture arrive here.
                if (x < mX + mOffsetX || y < mY + mOffsetY || x > mX + mOffsetX + getImageWidth() || y > mY + mOffsetY + getImageHeight()) {
                    return false;
                }
            }
            CLog.d("onTouchEvent:" + action + ",x:" + x + ",y:" + y);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mDownPointNum = 1;
                    // -1 means no pinch is in progress.
                    mStartDis = -1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mDownPointNum++;
                    // Only the first extra finger starts a pinch. It records the finger distance
                    // and the current size, folds the zoom offset into the base position and
                    // clears it, so that the offsets zoomImage sets are measured from the image as
                    // it is now.
                    if (mStartDis < 0) {
                        mStartDis = distance(event); //记录开始时手指距离
                        mStartWidth = getImageWidth();
                        mStartHeight = getImageHeight();
                        mX += mOffsetX;
                        mStartX = mX;
                        mY += mOffsetY;
                        mStartY = mY;
                        mOffsetX = mOffsetY = 0;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mDownPointNum--;
                    // With fewer than two fingers left the pinch ends. The -1 anchors make the
                    // next MOVE re-anchor the drag at the remaining finger, and resetImage
                    // rebuilds the zoomed bitmap from the original bytes.
                    if (mDownPointNum < 2) { //当手指只有一个是结束数据
                        mStartDis = -1;
                        mDownX = -1;
                        mDownY = -1;
                        resetImage();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A positive start distance means a pinch. The ratio of the current distance
                    // to the start distance is applied to the size captured at the pinch start, so
                    // repeated moves do not compound.
                    if (mStartDis > 0) { //缩放
                        float nDis = distance(event);
                        if (Math.abs(nDis - mStartDis) > 1) {
                            // 仅当两个手指距离变化大于1时才生效
                            zoomImage(nDis / mStartDis);
                        }
                    } else {
                        if (mDownX == -1 && mDownY == -1) {
                            mDownX = x;
                            mDownY = y;
                            mX += mOffsetX; //根据偏移量修改每次x轴的移动距离，进而修正图片x轴偏移量
                            mStartX = mX;
                            mY += mOffsetY;
                            mStartY = mY;
                            mOffsetX = mOffsetY = 0;
                        }
                        moveImage(x, y); //计算图片x轴偏移量
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Keeps the dragged position as the base for the next drag. A second up within
                    // 1000 ms and 20 px of the previous one counts as a double tap and fits the
                    // image into the limit area.
                    mStartX = mX;
                    mStartY = mY;
                    mDownPointNum = 0;
                    long cTime = System.currentTimeMillis();
                    if (cTime - mLastUpTime < 1000 && Math.abs(x - mUpX) < 20 && Math.abs(y - mUpY) < 20) {
                        setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    mLastUpTime = cTime;
                    mUpX = x;
                    mUpY = y;
                    sendPhotoChange();
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 释放图片资源
     */
    public void release() {
        // Also drops the saved bytes, so resetImage cannot rebuild the image afterwards.
        mBitmapData = null;
        releaseBitmap();
    }

    public void releaseBitmap() {
        // Recycles the bitmap at most once and clears the reference; getImageWidth and
        // getImageHeight then return 0 and onDraw draws nothing.
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = null;
        }
    }

    /**
     * 旋转指定角度
     */
    public void rotate(int rotate) {
        // Rotates the current bitmap and shifts the base position by half the size change so the
        // centre stays in place; e.g. 400x300 turned 90 degrees becomes 300x400 and moves by +50
        // in x and -50 in y. mRotate is left unchanged here; rotate90 updates it so that
        // resetImage can repeat the turn.
        int oW = mBitmap.getWidth();
        int oH = mBitmap.getHeight();
        mBitmap = BitmapUtil.rotateBitmapByDegree(mBitmap, rotate);
        int rW = mBitmap.getWidth();
        int rH = mBitmap.getHeight();
        mX = mStartX + (oW - rW) / 2;
        mStartX = mX;
        mY = mStartY + (oH - rH) / 2;
        mStartY = mY;
        isChange = true;
        sendPhotoChange();
        invalidate();
    }

    /**
     * 旋转90度
     */
    public void rotate90() {
        // mRotate cycles 0, 90, 180, 270 and back to 0, tracking the total turn that resetImage
        // applies again to the original.
        mRotate += 90;
        if (mRotate >= 360) {
            mRotate = 0;
        }
        CLog.d("mRotate:" + mRotate);
        rotate(90);
    }

    /**
     * 设置图片的宽高和限制宽高和初始坐标
     */
    public void setImageSize(int x, int y, int width, int height, int limitWidth, int limitHeight) {
        // Sets both the current position and the drag base, stores the fit area, and scales the
        // bitmap straight to width x height; the zoom offsets are left as they are.
        mX = x;
        mY = y;
        mStartX = mX;
        mStartY = mY;
        mLimitWidth = limitWidth;
        mLimitHeight = limitHeight;
        mBitmap = BitmapUtil.zoomBitmap(mBitmap, width, height);
        invalidate();
    }

    /**
     * 设置是否启动编辑
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        invalidate();
    }

    /**
     * 设置图片上限
     */
    public void setLimitSize(int limitWidth, int limitHeight) {
        CLog.d("setLimitSize w:" + limitWidth + ",h:" + limitHeight);
        mLimitWidth = limitWidth;
        mLimitHeight = limitHeight;
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        this.mOnPhotoChangeListener = listener;
    }

    /**
     * 设置旋转角度
     */
    public void setRotate(int rotate) {
        // Only when the value differs does it store the new angle and rotate the current bitmap by
        // that full angle.
        if (mRotate != rotate) {
            mRotate = rotate;
            mBitmap = BitmapUtil.rotateBitmapByDegree(mBitmap, rotate);
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // CENTER_CROP covers the limit area and every other type takes the fit path. The listener
        // is told only if the size or the position changed.
        mScaleType = scaleType;
        float oX = mX;
        float oY = mY;
        int oW = mBitmap.getWidth();
        int oH = mBitmap.getHeight(); //记录未缩放之前的宽度
        if (scaleType != ImageView.ScaleType.CENTER_CROP) { //收缩填充
            changeFitCenter();
        } else { //居中填充
            changeCenterCrop();
        }
        int rW = mBitmap.getWidth();
        int rH = mBitmap.getHeight(); //记录缩放之后的宽度
        if (oW != rW || oH != rH || oX != mX || oY != mY) {
            sendPhotoChange();
        }
    }

    /**
     * 按比例缩放图片
     */
    public void zoomImage(float scale) {
        // Scales the size captured at the pinch start. A result larger than 1.2 times the view, or
        // smaller than VALUE_MINI_WIDTH on either side, is rejected but still marked as a change.
        // Otherwise half the size difference becomes the offset so the image grows around its
        // centre: 500 wide at scale 1.2 gives 600 and mOffsetX = (500 - 600) / 2 = -50.
        int width = (int) (mStartWidth * scale);
        int height = (int) (mStartHeight * scale);
        if (width > getWidth() * 1.2 || height > getHeight() * 1.2 || width < VALUE_MINI_WIDTH || height < VALUE_MINI_WIDTH) {
            isChange = true;
            return;
        }
        mOffsetX = (mStartWidth - width) / 2f; //将X轴开始点位偏移最大值的一半，让X轴按照中心点位缩放
        mOffsetY = (mStartHeight - height) / 2f;
        zoomImage(width, height);
    }

    /**
     * 缩放到指定大小
     */
    public void zoomImage(int zoomW, int zoomH) {
        // Position is not changed here, so callers must set any offsets before calling.
        mBitmap = BitmapUtil.zoomBitmap(mBitmap, zoomW, zoomH);
        isChange = true;
        invalidate();
    }

    /**
     * Receives the view after a drag, zoom, rotation or scale-type change, once for each pending
     * change.
     */
    public interface OnPhotoChangeListener {
        void change(PhotoView photoView);
    }

}
