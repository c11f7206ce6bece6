/*
 * A pen sample with public coordinate, pressure and id fields, reused through a static free list
 * of at most 20 instances. obtain pops a pooled instance, or creates one, and fills it. recycle
 * zeroes the fields and pushes the instance back if there is room, so a caller must not use an
 * event after recycling it.
 */
package com.obbelix.rtc;

public class PenEvent {

	public int cmd;
	public int paperSn;
	public int pressure;
	public int reserve;
	public int srcId;
	public int x1;
	public int x2;
	public int y1;
	public int y2;
	public int ts;

	/**
	 * Link to the next free instance; it is non-null only while the event sits in the pool.
	 */
	private PenEvent next;

	private static PenEvent sPool;
	private static Object sPoolSync = new Object();
	private static int sPoolSize = 0;
	private static final int MAX_POOL_SIZE = 20;

	private PenEvent() {

	}

	private void clearForRecycle() {
		cmd = 0;
		paperSn = 0;
		pressure = 0;
		srcId = 0;
		x1 = 0;
		x2 = 0;
		y1 = 0;
		y2 = 0;
	}

	private void initMembers(int cmd, int paperSn, int pressure, int reserve, int srcId, int x1, int y1, int x2, int y2) {
		this.cmd = cmd;
		this.paperSn = paperSn;
		this.pressure = pressure;
		this.reserve = reserve;
		this.srcId = srcId;
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}

	public static PenEvent obtain(int cmd, int paperSn, int pressure, int reserve, int srcId, int x1, int y1, int x2, int y2) {
		synchronized (sPoolSync) {
			if (sPool != null) {
				PenEvent m = sPool;
				sPool = m.next;
				m.next = null;
				sPoolSize--;
				m.initMembers(cmd, paperSn, pressure, reserve, srcId, x1, y1, x2, y2);
				return m;
			}
		}
		// Allocation happens outside the lock; sPoolSync guards only access to the pool.
		PenEvent m = new PenEvent();
		m.initMembers(cmd, paperSn, pressure, reserve, srcId, x1, y1, x2, y2);
		return m;
	}

	public void recycle() {
		clearForRecycle();

		synchronized (sPoolSync) {
			// When 20 events are already pooled, this one is not added and is left to the garbage
			// collector.
			if (sPoolSize < MAX_POOL_SIZE) {
				next = sPool;
				sPool = this;
				sPoolSize++;
			}
		}
	}

	@Override
	public String toString() {
		return "x = " + x1 + ", y1 = " + y1 + " and x2 = " + x2 + ", y2 = " + y2;
	}
}
