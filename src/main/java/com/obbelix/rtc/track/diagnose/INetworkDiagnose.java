/*
 * Contract for a tool that probes an address pingCount times and returns statistics.
 */
package com.obbelix.rtc.track.diagnose;

public interface INetworkDiagnose {
	DiagnosticItem performDiagnose(String address, int pingCount);
}
