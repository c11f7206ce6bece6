/*
 * Decides from an entry's name whether `ZipReader.listEntries` keeps that entry.
 */
package com.obbelix.courseplayback.zip;

public interface ZipEntryFilter {

    boolean accept(String file);
}
