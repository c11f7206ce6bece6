/*
 * Holds one control event: timestamp, operation type, source and destination uid.
 */
package com.obbelix.rtc.zone.player;

public class CtrlEvent {
	public static final int SERIALIZE_SIZE = 16;
	
	public int ts;
	public int operType;
	public int srcUid;
	public int dstUid;
}
