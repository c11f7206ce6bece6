// Stand-in for com.au.util.AppUtils (not served): only the member this app calls.
package com.au.util;

public class AppUtils {

    /** Prepares the key/value store: the stand-in's settings load on first use, so nothing is left to do. */
    public static void init() {
    }
}
