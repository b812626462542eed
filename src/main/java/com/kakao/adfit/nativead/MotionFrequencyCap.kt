/*
 * Wraps a motion ad's video and layered bitmaps as ObjectImage layers and limits how often an ad
 * with a given label may show. recordImpression stores a window for the label that lasts
 * motion.duration milliseconds from now. isAllowed refuses while that window is open and deletes
 * the entry once it has expired. Each entry is a "start;end" string, where start holds the
 * duration and end holds the absolute expiry time. When the preferences file reaches 50 entries,
 * saving also drops every expired or unparsable entry.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import com.kakao.adfit.exposure.TimeSource

internal class MotionFrequencyCap(
    context: Context,
    motion: NativeAd.VideoContent,
    videoImageBitmap: Bitmap,
    backgroundImageBitmap: Bitmap,
    textImageBitmap: Bitmap,
    objectImageBitmaps: List<Bitmap>
) : AdResource {

    constructor(context: Context, imageAsset: MotionImageAsset) : this(
        context,
        imageAsset.motion,
        imageAsset.videoImage,
        imageAsset.backgroundImage,
        imageAsset.textImage,
        imageAsset.objectImages
    )

    class TimeWindow(val start: Long, val end: Long) {
        // The window is open when the time left until end is from 1 to start milliseconds. With
        // start = 60000 and end = 1000000, now = 990000 leaves 10000 and is within the window,
        // while now = 1000000 leaves 0 and is not.
        fun isWithin(now: Long = TimeSource.systemSource().now()) = end - now in 1..start
    }

    private val motionVideo = NativeAdInfo.createVideo(motion.video)
    /**
     * `motion.video.thumbnail` must be non-null here, or construction throws.
     */
    private val videoLayer = ObjectImage(context, videoImageBitmap, motion.video.thumbnail!!)
    private val backgroundLayer = ObjectImage(context, backgroundImageBitmap, motion.backgroundImage)
    private val textLayer = ObjectImage(context, textImageBitmap, motion.textImage)
    /**
     * Bitmaps are matched to motion.objectImages by index, so motion.objectImages must have at
     * least as many entries as objectImageBitmaps.
     */
    private val objectLayers = objectImageBitmaps.mapIndexed() { i, bitmap ->
        ObjectImage(context, bitmap, motion.objectImages[i])
    }
    private val intervalMillis = motion.duration
    private val key = motion.label
    /**
     * A single preferences file holds the windows of every label, which is why recordImpression
     * prunes it as a whole.
     */
    private val prefs = context.getSharedPreferences(
        "com.kakao.adfit.preference.motionbizboard.interval",
        Context.MODE_PRIVATE
    )

    val background: ObjectImage get() = backgroundLayer
    val objects: List<ObjectImage> get() = objectLayers
    val text: ObjectImage get() = textLayer
    val video: NativeAdInfo.Video get() = motionVideo
    val videoImage: ObjectImage get() = videoLayer

    fun isAllowed(): Boolean {
        val key = key
        // A missing, blank or never-recorded label is not capped.
        if (key == null || key.isBlank() || !prefs.contains(key)) {
            return true
        }

        // A stored value that cannot be parsed gives null and counts as expired, so it is removed
        // below.
        val withinInterval = loadInterval(prefs, key)?.isWithin() ?: false
        if (withinInterval) {
            return false
        }

        removeInterval(prefs, key)
        return true
    }

    fun recordImpression() {
        val key = key
        // Without a usable label or a positive duration nothing is stored, so such ads are never
        // capped.
        if (key == null || key.isBlank() || intervalMillis <= 0L) return

        val now = TimeSource.systemSource().now()
        // For example, a duration of 60000 at now = 1000000 saves "60000;1060000".
        val interval = TimeWindow(intervalMillis, now + intervalMillis)
        saveInterval(prefs, key, interval)

        // If there are too many entries left, clean up the ones with expired impressions.
        val all = prefs.all
        // apply() updates the in-memory map at once, so prefs.all already includes the entry just
        // saved.
        if (all.size >= 50) {
            val fresh = hashMapOf<String, String>()
            all.forEach { (key, value) ->
                if (value is String) {
                    // Only string entries whose window is still open at now are kept.
                    val stillValid = parseInterval(value)?.isWithin(now) ?: false
                    if (stillValid) {
                        fresh[key] = value
                    }
                }
            }
            // An editor always applies clear() before its puts, so afterwards only the fresh
            // entries remain.
            prefs.edit().clear().apply {
                fresh.forEach { (key, value) ->
                    putString(key, value)
                }
            }.apply()
        }
    }

    /**
     * Returns null unless the value is exactly two ';'-separated positive longs. A number error
     * becomes the pair (-1, -1), which the positivity check then rejects.
     */
    private fun parseInterval(s: String): TimeWindow? {
        return s.split(";")
            .takeIf { it.size == 2 }
            ?.let {
                try {
                    it[0].toLong() to it[1].toLong()
                } catch (e: NumberFormatException) {
                    -1L to -1L
                }
            }
            ?.takeIf { it.first > 0 && it.second > 0 }
            ?.let { TimeWindow(it.first, it.second) }
    }

    private fun loadInterval(preferences: SharedPreferences, key: String): TimeWindow? {
        return preferences.getString(key, null)?.let { parseInterval(it) }
    }

    private fun saveInterval(
        preferences: SharedPreferences,
        key: String,
        interval: TimeWindow
    ) {
        preferences.edit()
            .putString(key, "${interval.start};${interval.end}")
            .apply()
    }

    private fun removeInterval(preferences: SharedPreferences, key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object
}
