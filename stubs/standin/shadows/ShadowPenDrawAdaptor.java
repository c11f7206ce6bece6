// Stands in, under Robolectric, for the native library "PenDrawAdaptor" behind the static natives
// of cn.renrador.views.adapter.PenDrawAdaptor: the stroke smoother, done here in Java.
package standin.shadows;

import cn.renrador.views.adapter.PenDrawAdaptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke at a time. initPoints starts it; each toTrails/toLines call takes the next raw point
 * and returns what is ready: {end, x, y, width, pressure, ...} with the groups of four from index
 * 1 and index 0 the exclusive end. A group's width is the stroke width there (> 0), 0 marks the
 * end of the stroke and a negative width a point to skip (it did not move). The points put out
 * are the midpoints of successive raw points (a quadratic smoothing that lags one point behind);
 * the first call also puts out the start point. toTrails* uses the pressure (its width grows with
 * it, and a pressure of 0 lifts the pen: the last raw point and the end mark follow); toLines*
 * keeps the pen's own width. getLines* returns the rest of the stroke and ends it.
 */
@Implements(value = PenDrawAdaptor.class, isInAndroidSdk = false)
public class ShadowPenDrawAdaptor {

    private static final float MIN_MOVE = 0.01f;

    private static boolean active;
    private static boolean startSent;
    private static boolean tailPending;
    private static float penWidth;
    private static boolean pressureMode;
    private static float lastX;
    private static float lastY;
    private static float lastWidth;
    private static float lastPressure;
    private static final List<float[]> origins = new ArrayList<>();

    @Resetter
    public static synchronized void reset() {
        active = false;
        origins.clear();
    }

    @Implementation
    protected static synchronized void initPoints(float startX, float startY, float startP, float startD) {
        penWidth = startP;
        pressureMode = startD >= 0;
        active = true;
        startSent = false;
        tailPending = false;
        lastX = startX;
        lastY = startY;
        lastPressure = pressureMode ? startD : 1f;
        lastWidth = width(lastPressure);
        origins.clear();
        origins.add(new float[]{startX, startY, lastWidth, lastPressure});
    }

    @Implementation
    protected static float[] toTrails(float toX, float toY, float toP) {
        return next(toX, toY, toP, true);
    }

    @Implementation
    protected static float[] toTrailsAndPredict(float toX, float toY, float toP) {
        return next(toX, toY, toP, true);
    }

    @Implementation
    protected static float[] toLines(float toX, float toY, float toP) {
        return next(toX, toY, toP, false);
    }

    @Implementation
    protected static float[] toLinesAndPredict(float toX, float toY, float toP) {
        return next(toX, toY, toP, false);
    }

    @Implementation
    protected static float[] getLines() {
        return rest();
    }

    @Implementation
    protected static float[] getLinesAndPredict() {
        return rest();
    }

    /** The raw points of the current (or last) stroke, in the same layout. */
    @Implementation
    protected static synchronized float[] getOrigins() {
        Out out = new Out();
        for (float[] p : origins) {
            out.add(p[0], p[1], p[2], p[3]);
        }
        return out.array();
    }

    /**
     * A Catmull-Rom spline through the (x, y) pairs: three samples per segment, so n points give
     * 3(n - 1) + 1; the given points are kept.
     */
    @Implementation
    protected static float[] toSpline(float[] orgins) {
        if (orgins == null || orgins.length < 4) {
            return orgins;
        }
        int n = orgins.length / 2;
        float[] out = new float[(3 * (n - 1) + 1) * 2];
        int k = 0;
        for (int i = 0; i < n - 1; i++) {
            int i0 = Math.max(i - 1, 0);
            int i3 = Math.min(i + 2, n - 1);
            for (int s = 0; s < 3; s++) {
                float t = s / 3f;
                out[k++] = catmullRom(orgins[2 * i0], orgins[2 * i], orgins[2 * i + 2], orgins[2 * i3], t);
                out[k++] = catmullRom(orgins[2 * i0 + 1], orgins[2 * i + 1], orgins[2 * i + 3], orgins[2 * i3 + 1], t);
            }
        }
        out[k++] = orgins[2 * (n - 1)];
        out[k] = orgins[2 * (n - 1) + 1];
        return out;
    }

    private static float catmullRom(float p0, float p1, float p2, float p3, float t) {
        float t2 = t * t;
        float t3 = t2 * t;
        return 0.5f * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t2 + (3 * p1 - p0 - 3 * p2 + p3) * t3);
    }

    private static float width(float pressure) {
        return pressureMode ? penWidth * (0.3f + 0.7f * Math.min(1f, pressure)) : penWidth;
    }

    private static synchronized float[] next(float x, float y, float pressure, boolean usePressure) {
        if (!active) {
            return null;
        }
        Out out = new Out();
        putStart(out);
        if (usePressure && pressureMode && pressure <= 0) {
            finish(out);
            return out.array();
        }
        float p = usePressure && pressureMode ? pressure : lastPressure;
        float w = width(p);
        origins.add(new float[]{x, y, w, p});
        if (Math.abs(x - lastX) < MIN_MOVE && Math.abs(y - lastY) < MIN_MOVE) {
            out.add(x, y, -w, p);
        } else {
            out.add((lastX + x) / 2, (lastY + y) / 2, (lastWidth + w) / 2, (lastPressure + p) / 2);
            tailPending = true;
        }
        lastX = x;
        lastY = y;
        lastWidth = w;
        lastPressure = p;
        return out.array();
    }

    private static synchronized float[] rest() {
        if (!active) {
            return null;
        }
        Out out = new Out();
        putStart(out);
        if (tailPending) {
            out.add(lastX, lastY, lastWidth, lastPressure);
        }
        active = false;
        return out.array();
    }

    private static void putStart(Out out) {
        if (!startSent) {
            out.add(lastX, lastY, lastWidth, lastPressure);
            startSent = true;
        }
    }

    /** The last raw point, then the end mark; the stroke is over. */
    private static void finish(Out out) {
        if (tailPending) {
            out.add(lastX, lastY, lastWidth, lastPressure);
        }
        out.add(lastX, lastY, 0, 0);
        active = false;
    }

    private static final class Out {
        private final List<Float> values = new ArrayList<>();

        void add(float x, float y, float width, float pressure) {
            values.add(x);
            values.add(y);
            values.add(width);
            values.add(pressure);
        }

        float[] array() {
            float[] a = new float[values.size() + 1];
            a[0] = a.length;
            for (int i = 0; i < values.size(); i++) {
                a[i + 1] = values.get(i);
            }
            return a;
        }
    }
}
