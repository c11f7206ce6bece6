/*
 * Maps a diagnose type to a new tool instance: only TYPE_SYSTEM_PING yields a PingDiagnose, and
 * every other type returns null.
 */
package com.obbelix.rtc.track.diagnose;

public class DiagnoseFactory {
	public static final int TYPE_SYSTEM_PING = 1;
	public static final int TYPE_SOCKET_CONNECTION = 2;

	public static INetworkDiagnose getDiagnoseTool(int type) {
		INetworkDiagnose diag = null;

		switch (type) {
			case TYPE_SYSTEM_PING:
				diag = new PingDiagnose();
				break;
			default:
		}

		return diag;
	}

}
