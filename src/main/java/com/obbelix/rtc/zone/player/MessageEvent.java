/*
 * Holds one message event: timestamp, sender and source ids, priv value and payload bytes.
 */
package com.obbelix.rtc.zone.player;

public class MessageEvent {
	public int ts;
	public int senderId;
	public int srcId;
	public int priv;
	public byte[] body;
}
