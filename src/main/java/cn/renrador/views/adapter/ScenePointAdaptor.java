/*
 * Turns raw pen samples into MotionEvents for a callback. Each in() call maps a sample to window
 * coordinates and pressure through DevicePoint, then drives the native PenDrawAdaptor stroke:
 * initPoints opens it, to*AndPredict feeds later routed samples, and getLinesAndPredict closes it
 * out. The float arrays that come back are unpacked into a DOWN, MOVE events and a final UP or
 * CANCEL through handlerOutputPoint. The fields carry one stroke across calls, so samples must
 * arrive in order.
 */
package cn.renrador.views.adapter;

import android.view.MotionEvent;

import cn.renrador.model.DevicePoint;
import cn.renrador.model.symbol.DeviceType;
import cn.renrador.utils.log.CLog;

/**
 * 1.初始化引脚宽高
 * 2.位置偏移值设定
 * 3.输入点数据
 * 4.输出的Linepoint根据当前画笔状态指定
 */
@SuppressWarnings("unused")
public class ScenePointAdaptor {
    /**
     * Set when a stroke opens and cleared once its DOWN is sent, so the first group of the next
     * result becomes the DOWN.
     */
    boolean isStart;
    /**
     * Set when the current result closes the stroke: the pen leaves, pressure mode is off, or a
     * zero-angle group is read; drawLineEnd resets it.
     */
    boolean isEnd;
    private DevicePoint mDevicePoint;
    /**
     * Down time in milliseconds of the open stroke, shared by all its events; 0 means no stroke is
     * open.
     */
    private long mDownTimer = 0;
    private boolean isPressure = true;
    private OnOutputCallback mOutputCallback;
    /**
     * Raw pressure of the previous sample; in pressure mode, a routed sample after a zero one
     * flushes the open stroke first.
     */
    private int mLastP = 0;
    /**
     * Exclusive end index of groups already read; it starts at 1 because index 0 of every native
     * result holds that end index.
     */
    private int mLastEnd = 1;

    public ScenePointAdaptor(OnOutputCallback onOutputCallback) {
        mDevicePoint = new DevicePoint();
        mOutputCallback = onOutputCallback;
    }

    public void setSceneSize(float width, float height) {
        mDevicePoint.setWindowWidth(width);
        mDevicePoint.setWindowHeight(height);
    }

    public void setDeviceType(DeviceType type) {
        mDevicePoint.setDeviceType(type);
    }

    public void setIsPressure(boolean isP) {
        isPressure = isP;
    }

    public void setOffset(float xOffset, float yOffset) {
        mDevicePoint.setOffset(xOffset, yOffset);
    }

    public void setIsHorizontal(boolean isH) {
        mDevicePoint.setIsHorizontal(isH);
    }

    /**
     * Sends the last event with zAngle 0, then clears the stroke so the next routed sample opens a
     * new one through initPoints.
     */
    private void drawLineEnd(float endX, float endY, float angle, int action) {
        handlerOutputPoint(endX, endY, angle, 0, action, mDownTimer);
        mDownTimer = 0;
        mLastP = 0;
        mLastEnd = 1;
        isEnd = false;
    }

    private void handlerOutputPoint(float x, float y, float angle, float zAngle, int action, long downTime) {

        // Negative coordinates, for example after an offset, are clamped to 0.
        if (x < 0)
            x = 0;
        if (y < 0)
            y = 0;

        MotionEvent ev = MotionEvent.obtain(
                downTime
                , System.currentTimeMillis()
                , action
                , x
                , y, 0);

        ev.setSource(mDevicePoint.getDeviceType().getValue());
        mOutputCallback.onOutputPoint(ev, angle, zAngle);

    }

    /**
     * 输入点
     */
    public void in(float xx, float yy, int rawPressure, float angle, byte state) {
        if (mOutputCallback == null) {
            CLog.w("usbtest", "mOutputCallback is null");
            return;
        }

        mDevicePoint.setStateValue(state);
        mDevicePoint.setPressureValue((short) rawPressure);
        mDevicePoint.setOriginalX(xx);
        mDevicePoint.setOriginalY(yy);
        float x = mDevicePoint.getWindowX();
        float y = mDevicePoint.getWindowY();
        float pressure = mDevicePoint.getPressure();
        float lastX = 0;
        float lastY = 0;
        float[] points = null;
        // A non-routed sample gives output only while a stroke is open; without pressure mode it
        // always closes the stroke.
        if (!mDevicePoint.isRoute()) {
            if (mDownTimer <= 0) {
                //尚未按下，无轨迹可取
            } else {
                //按下事件
                if (isPressure) {
                    if (mDevicePoint.isLeave()) {
                        isEnd = true;
                        points = PenDrawAdaptor.getLinesAndPredict();
                    } else {
                        // isLeave() is false in this branch, so isEnd is cleared and the point is
                        // fed with pressure 0.
                        isEnd = mDevicePoint.isLeave();
                        points = PenDrawAdaptor.toTrailsAndPredict(x, y, 0);
                    }
                } else {
                    isEnd = true;
                    points = PenDrawAdaptor.getLinesAndPredict();
                }
            }
        } else {
            //方向有变动的分轨迹
            if (isPressure && mLastP == 0 && mDownTimer > 0) {
                float[] trails = PenDrawAdaptor.getLinesAndPredict();
                if (trails != null && trails.length > 0) {
                    int startIndex = mLastEnd;
                    mLastEnd = (int) trails[0];
                    for (int j = startIndex; j < mLastEnd; j += 4) {
                        lastX = trails[j];
                        lastY = trails[j + 1];
                        float lastAngle = trails[j + 2];
                        float lastZAngle = trails[j + 3];
                        if (!isStart) {
                            if (lastAngle < 0)
                                continue;
                            if (lastAngle == 0)
                                break;
                            handlerOutputPoint(lastX, lastY, lastAngle, lastZAngle, MotionEvent.ACTION_MOVE, mDownTimer);
                        } else {
                            isStart = false;
                            handlerOutputPoint(lastX, lastY, lastAngle, lastZAngle, MotionEvent.ACTION_DOWN, mDownTimer);
                            break;
                        }
                    }
                    // lastX and lastY stay 0 when no group was read, and then no UP is sent;
                    // mDownTimer is still cleared so a stroke opens below.
                    if (lastX > 0 || lastY > 0)
                        drawLineEnd(lastX, lastY, 0, MotionEvent.ACTION_UP);
                }
                mDownTimer = 0;
            }
            if (mDownTimer > 0) {

                if (isPressure)
                    points = PenDrawAdaptor.toTrailsAndPredict(x, y, pressure);
                else
                    points = PenDrawAdaptor.toLinesAndPredict(x, y, pressure);
            } else {
                // Opens a stroke; initPoints gets the angle third and the pressure, or -1 without
                // pressure mode, fourth.
                isStart = true;
                isEnd = false;
                mDownTimer = System.currentTimeMillis();
                PenDrawAdaptor.initPoints(x, y, angle, isPressure ? pressure : -1f);
            }

        }
        mLastP = rawPressure;
        // Results read as [end, x, y, angle, zAngle, ...]. Example: [9, x1, y1, a1, z1, x2, y2,
        // a2, z2] on a new stroke sends DOWN at (x1, y1), then the loop reads only i = 5.
        if (points != null && points.length > 0) {
            int endIndex = 1;
            mLastEnd = (int) points[0];
            lastX = points[1];
            lastY = points[2];
            float ang = points[3];
            float ang2 = points[4];
            float lastAngle = ang;
            int startIndex = endIndex = 1;
            if (isStart) {
                isStart = false;
                startIndex = endIndex = 5;
                handlerOutputPoint(lastX, lastY, ang, ang2, MotionEvent.ACTION_DOWN, mDownTimer);
            }
            boolean isFirstOutp = false;
            if (points.length > endIndex) {
                for (int i = startIndex; i < mLastEnd; i += 4) {
                    lastX = points[i];
                    lastY = points[i + 1];
                    lastAngle = points[i + 2];
                    float lastZAngle = points[i + 3];
                    // A negative angle is skipped unless it is the last group of a closing result
                    // and nothing else was sent in this call.
                    if (lastAngle < 0) {
                        if (isEnd && i + 4 == mLastEnd && !isFirstOutp)
                            points[i + 2] = lastAngle;
                        else
                            continue;
                    }
                    // A zero angle ends the stroke there.
                    if (lastAngle == 0) {
                        mLastEnd = i + 4;
                        isEnd = true;
                        break;
                    }
                    handlerOutputPoint(lastX, lastY, lastAngle, lastZAngle, MotionEvent.ACTION_MOVE, mDownTimer);
                    isFirstOutp = true;
                }
            }
            // A new stroke whose result held only its DOWN group (length 5) ends at once,
            // repeating that angle; otherwise the end angle is 0. A leaving pen gives CANCEL, else
            // UP.
            if (isEnd || (startIndex == 5 && points.length == startIndex)) {
                drawLineEnd(lastX
                        , lastY
                        , points.length != startIndex ? 0 : lastAngle
                        , mDevicePoint.isLeave() ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP);
            }
        } else {
            // With no result and no open stroke, a non-routed sample goes out alone, stamped with
            // the current time, its action chosen by isLeave().
            if (!mDevicePoint.isRoute() && mDownTimer == 0)
                handlerOutputPoint(
                        x
                        , y
                        , 0
                        , 0,
                        mDevicePoint.isLeave() ? 3 : 7,
                        System.currentTimeMillis());

        }
    }

    public interface OnOutputCallback {
        /**
         * 输出点处理
         *
         * @param ev     输出的事件
         * @param angle  夹角1
         * @param zAngle 夹角2
         */
        void onOutputPoint(MotionEvent ev, float angle, float zAngle);
    }
}
