/*
 * Loads the native library at class initialisation and declares a native parse taking event bytes,
 * a length and a PenEventMapper.
 */
package com.obbelix.courseplayback.parser;

import com.obbelix.courseplayback.entities.PenEventMapper;

public class PenEventParser {
    static {
        System.loadLibrary("playback-parser-lib");
    }

    public static native void parse(byte[] events, int length, PenEventMapper penEventMapper);
}
