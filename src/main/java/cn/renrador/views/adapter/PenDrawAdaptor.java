/*
 * Declares static native stroke functions from the PenDrawAdaptor library, which is loaded when
 * the class initializes. No call takes a handle, so any stroke state is shared by all callers;
 * ScenePointAdaptor calls initPoints at stroke start, then the to* and get* methods.
 */
package cn.renrador.views.adapter;

/**
 * 数据处理
 *
 */
public class PenDrawAdaptor {

    static {
        System.loadLibrary("PenDrawAdaptor");
    }

    public native static float[] toTrails(float toX, float toY, float toP);

    public native static float[] toTrailsAndPredict(float toX, float toY, float toP);

    public native static float[] toLines(float toX, float toY, float toP);

    public native static float[] toLinesAndPredict(float toX, float toY, float toP);

    public native static float[] toSpline(float[] orgins);

    public native static void initPoints(float startX, float startY, float startP, float startD);

    public native static float[] getLines();

    public native static float[] getLinesAndPredict();

    public native static float[] getOrigins();
}
