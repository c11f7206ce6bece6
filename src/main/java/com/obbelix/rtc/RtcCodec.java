package com.obbelix.rtc;

/**
 * Codec ids; CODEC_ISAC is AudioPolicy's default.
 */
public class RtcCodec {
	// ILBC codec.
	public static final int CODEC_ILBC = 102;
	// ISAC codec.
	public static final int CODEC_ISAC = 103;
	// AMR WB codec.
	public static final int CODEC_AMRWB = 114;
	// Opus format.
	public static final int CODEC_OPUS = 120;	
}
