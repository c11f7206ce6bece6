/*
 * Smooths a stream of pen or touch points into a curve. Each addPoint copies the point into a
 * sliding window of the latest points and fits natural cubic splines through the window's x and y
 * values. It then returns points sampled along the newest segment, from the second-to-last point
 * to the last. The spline coefficients are stored on the window's SPoint copies, which
 * generateInsertPoint evaluates. The window and the returned list persist between calls, so each
 * call clears the previous result, and reset starts a new stroke.
 */
package cn.renrador.views.sp;

import java.util.LinkedList;
import java.util.List;

public class Cubeline {
	/**
	 * Window size. A value below 3 keeps at most two points, so addPoint then only passes points
	 * through.
	 */
	private final int MAX_BUFFER_SIZE;

	public Cubeline() {
		this(6);
	}

	public Cubeline(int bufSize) {
		MAX_BUFFER_SIZE = bufSize;
		mCachePoints = new LinkedList<SPoint>();
		mPointsForResult = new LinkedList<SPoint>();
	}

	private LinkedList<SPoint> mCachePoints;// 控制点队列
	private List<SPoint> mPointsForResult;// 发送到渲染的点的队列

	/**
	 * 按两点间距离计算插值步数，每10个单位一步
	 */
	private int caculateStepCount(SPoint start, SPoint end) {
		int dx = (int) Math.abs(start.x - end.x);
		int dy = (int) Math.abs(start.y - end.y);
		// The distance is rounded up, one is added, and the sum is divided by ten and truncated.
		// For example, dx=30 and dy=40 give 51/10 = 5 steps, and any distance of at most 8 gives 0
		// steps, so only the start point is emitted.
		double len = Math.ceil(Math.sqrt((dx * dx + dy * dy))) + 1;
		return (int) (len / 10);
	}

	/**
	 * Solves the natural cubic spline's tridiagonal system for the slope at every window point,
	 * then stores each segment's polynomial on its start point. addPoint calls it only with three
	 * or more points.
	 */
	private void calcNaturalCubic(PosField field, int startPointIndex) {
		int size = mCachePoints.size() - 1;
		double[] u = new double[size + 1];
		double[] r = new double[size + 1];
		double[] result = new double[size + 1];
		// u holds reciprocals of the eliminated diagonal (2 at both ends, 4 inside), and r holds
		// the forward-substituted right-hand side 3·(next−prev).
		u[0] = 0.5;
		for (int i = 1; i < size; i++) {
			u[i] = 1.0 / (4.0 - u[i - 1]);
		}
		u[size] = 1.0 / (2.0 - u[size - 1]);
		float prev = getPosFieldValue(0, field);
		float next = getPosFieldValue(1, field);
		r[0] = 3 * (next - prev) * u[0];
		for (int i = 1; i < size; i++) {
			prev = getPosFieldValue(i - 1, field);
			next = getPosFieldValue(i + 1, field);
			r[i] = (3.0f * (next - prev) - r[i - 1]) * u[i];
		}
		prev = getPosFieldValue(size - 1, field);
		next = getPosFieldValue(size, field);
		r[size] = (3.0f * (next - prev) - r[size - 1]) * u[size];
		// Back substitution: result[i] becomes the slope at point i.
		result[size] = r[size];
		for (int i = size - 1; i >= 0; i--) {
			result[i] = r[i] - u[i] * result[i + 1];
		}
		for (int index = startPointIndex; index < size; index++) {
			float k0 = getPosFieldValue(index, field);
			float k1 = getPosFieldValue(index + 1, field);
			double k3 = result[index];
			double k2 = result[index + 1];
			float k4 = k1 - k0;
			double k5 = k3 * 2;
			double k6 = k2;
			// k7 and k9 are the quadratic and cubic coefficients for u in [0,1]. They make the
			// segment reach k1 at u=1 with slope k2, and they are passed after k0 and k3 in
			// ascending order.
			double k7 = k4 * 3 - k5 - k6;
			float k8 = k0 - k1;
			double k9 = k8 * 2 + k3 + k2;
			SPoint item = mCachePoints.get(index);
			switch (field) {
			case X:
				item.setCubicX(k0, k3, k7, k9);
				break;
			case Y:
				item.setCubicY(k0, k3, k7, k9);
				break;
			case P:
				break;
			}

		}
	}

	/**
	 * 生成插值点，并add到mPointsForResult
	 * 
	 * @param startPoint
	 * @param stepCount
	 */
	private void generateInsertPoint(SPoint startPoint, int stepCount) {
		float u = 0;
		float step = 1.0f / stepCount;
		float x = 0;
		float y = 0;
		int p = 0;
		// After the start point come stepCount samples at u = i/stepCount, ending at u = 1. With 5
		// steps and pressures 100 to 200, the first sample gets u=0.2 and pressure 120.
		mPointsForResult.add(startPoint);
		for (int i = 1; i <= stepCount; i++) {
			u = i * step;
			x = startPoint.evalX(u);
			y = startPoint.evalY(u);
			// Samples that are not a number are dropped, so fewer than stepCount points may
			// follow.
			if (Float.isNaN(x) || Float.isNaN(y))
				continue;
			// u is in (0,1], so pressure moves linearly from the start pressure to the end point's.
			p = (int) (startPoint.presure + u * (mCachePoints.getLast().presure - startPoint.presure));
			SPoint newPoint = SPoint.obtain(x, y,
					SPoint.ACTION_MOVE, startPoint.getPointType(),
					p);
			mPointsForResult.add(newPoint);
		}
	}

	private float getPosFieldValue(int index, PosField field) {
		float result = 0;
		switch (field) {
		case X:
			result = mCachePoints.get(index).x;
			break;
		case Y:
			result = mCachePoints.get(index).y;
			break;
		case P:
			result = mCachePoints.get(index).presure;
			break;
		}
		return result;
	}

	/**
	 * 将点加入滑动窗口；窗口中不足3个点时直接返回该点，否则用三次样条算出倒数第二个点之后的插值点并返回
	 * 
	 * @param point
	 * @return
	 */
	public List<SPoint> addPoint(SPoint point) {
		// The same list object is returned on every call, so its contents last only until the next
		// addPoint.
		mPointsForResult.clear();
		mCachePoints.add(SPoint.obtain(point));
		while (mCachePoints.size() > MAX_BUFFER_SIZE) {
			mCachePoints.removeFirst();
		}
		if (mCachePoints.size() <= 2) {
			// With only one or two points no spline can be fitted, so the caller's own point is
			// returned unchanged.
			mPointsForResult.add(point);
		} else {
			// Every segment is refitted because the natural end conditions shift as the window
			// slides.
			calcNaturalCubic(PosField.Y, 0);
			calcNaturalCubic(PosField.X, 0);
			int size = mCachePoints.size();
			SPoint preEnd = mCachePoints.get(size - 2);
			SPoint end = mCachePoints.get(size - 1);
			int stepCount = caculateStepCount(preEnd, end);
			generateInsertPoint(preEnd, stepCount);

		}
		return mPointsForResult;
	}

	public void reset() {
		// After clearing, the next two added points pass through unsmoothed.
		mCachePoints.clear();
	}

	/*
	 * 插值计算所取的点分量
	 */
	private enum PosField {
		X, Y, P
	}
}
