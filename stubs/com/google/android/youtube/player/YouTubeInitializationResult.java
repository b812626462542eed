// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a jar that no package
// registry here serves. Only the results the app and its stand-in service check use.
package com.google.android.youtube.player;

/** Outcome of asking whether the device's video player service can be used. */
public enum YouTubeInitializationResult {
    /** The service is installed and usable. */
    SUCCESS,
    /** The service is not installed on the device. */
    SERVICE_MISSING
}
