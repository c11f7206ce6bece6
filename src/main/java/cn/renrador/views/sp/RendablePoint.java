package cn.renrador.views.sp;

/**
 * A point that can be rendered.
 */
public interface RendablePoint {

	/**
	 * Action code, one of the ACTION_ constants for SPoint.
	 */
	public int getAction();
	public int getPointType();
	public int getPressure();
	public long getTimeStamp();
	public float getX();
	public float getY();
}
