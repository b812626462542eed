// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a jar that no package
// registry here serves. The player service it asks about is not on this device, so it always answers
// SERVICE_MISSING and callers take their fallback path.
package com.google.android.youtube.player;

import android.content.Context;

/** Checks for the device's video player service. */
public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {}

    /** The service is never present here, whatever the context. */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
