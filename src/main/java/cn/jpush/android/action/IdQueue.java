/*
 * Holds action ids in a static concurrent queue shared by all callers; poll returns 0 instead of
 * null when the queue is empty.
 */
package cn.jpush.android.action;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class IdQueue {
	private static Queue<Integer> queue = new ConcurrentLinkedQueue<Integer>();
	
	public static int poll() {
		if (size() <= 0)
			return 0;
		else
			return queue.poll().intValue();
	}
	
	public static boolean offer(int actionId) {
		return queue.offer(actionId);
	}
	
	public static int size() {
		return queue.size();
	}
	
	public static boolean contains(int actionId) {
		return queue.contains(actionId);
	}
}
