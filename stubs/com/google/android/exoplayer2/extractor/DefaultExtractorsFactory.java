// Stand-in for ExoPlayer 2.5's DefaultExtractorsFactory; the formats the stand-in reads are listed
// in source.ExtractorMediaSource.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
