/*
 * Integer network-type codes, plus a parser from the text names 2G, 3G, 4G, WIFI and NO_SIGNAL.
 */
package com.obbelix.rtc;

public class RtcNetworkType {

    public static final int NT_Unknown      = 0;
    public static final int NT_No_Signal    = 1;
    public static final int NT_2G           = 2;
    public static final int NT_3G           = 3;
    public static final int NT_4G           = 4;
    public static final int NT_Wifi         = 5;
    public static final int NT_Wire         = 6;

	/**
	 * Matching is exact and case-sensitive. Null, any other text such as wifi, and wired
	 * connections all map to NT_Unknown, because no string yields NT_Wire.
	 */
	public static int networkType(String strValue)
	{
		int nt = NT_Unknown;
		if (null != strValue) {
			if (strValue.equals("2G")) {
				nt = NT_2G;
			} else if (strValue.equals("3G")) {
				nt = NT_3G;
			} else if (strValue.equals("4G")) {
				nt = NT_4G;
			} else if (strValue.equals("WIFI")) {
				nt = NT_Wifi;
			} else if (strValue.equals("NO_SIGNAL")){
				nt = NT_No_Signal;
			}
		}
		return nt;
	}
}
