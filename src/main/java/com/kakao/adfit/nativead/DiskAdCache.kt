/*
 * Keeps one native ad response per ad unit in its own private SharedPreferences file, together
 * with the times it was downloaded, rendered, made viewable and first clicked. save wipes the file
 * and writes the id, raw JSON response and download time. The mark methods then add each later
 * timestamp once, and only while the stored id still matches. load reads it all back, takes the
 * first ad that parses, and checks that the timestamps are in a believable order. On any mismatch
 * it erases the file and returns null.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.content.SharedPreferences
import com.kakao.adfit.ads.AdInfo
import com.kakao.adfit.ads.AdOptions
import com.kakao.adfit.ads.OptionsParser
import com.kakao.adfit.exposure.TimeSource
import org.json.JSONObject

internal class DiskAdCache private constructor(context: Context, name: String) {

    companion object {
        /**
         * Each ad unit gets its own preferences file, named by the fixed prefix plus adUnitId, so
         * clearing one unit never touches another.
         */
        fun create(context: Context, adUnitId: String): DiskAdCache {
            return DiskAdCache(context, "com.kakao.adfit.preference.diskbasedcache.$adUnitId")
        }
    }

    /**
     * timestamps always holds the main ad's times; expandableTimestamps is filled only when the ad
     * has a trackedAd.
     */
    class CachedAd(
        val id: String,
        val nativeAd: NativeAd,
        val options: AdInfo?,
        val hasInspectionHeader: Boolean,
        val timestamps: AdOptions,
        val expandableTimestamps: AdOptions? = null,
    )

    private val pref = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * clear() runs first so timestamps and flags from an earlier ad cannot carry over to the new
     * id.
     */
    fun save(id: String, response: String, hasInspectionHeader: Boolean) {
        pref.edit()
            .clear()
            .putString("id", id)
            .putString("response", response)
            .apply {
                // This apply is Kotlin's scope function, not the editor's; the false case is
                // simply not stored, and load reads a missing key as false.
                if (hasInspectionHeader) putBoolean("hasAdInspectionHeader", true)
            }
            .putString("downloadedTime", TimeSource.systemSource.now().toString())
            .apply()
    }

    fun load(): CachedAd? {
        val id = pref.id
        if (id.isNullOrEmpty()) return null

        val json = pref.response
        // An unreadable response means the file cannot be trusted, so everything is wiped without
        // comparing ids.
        if (json == null || json.length() == 0) {
            clear()
            return null
        }

        // The id saved beside the response must equal the id inside the JSON. Otherwise the two
        // keys came from different saves.
        if (id != json.optString("id")) {
            clear()
            return null
        }

        val ads = json.optJSONArray("ads")
        // Entries in "ads" that are missing or cannot be built into a NativeAd are skipped; only
        // the first one that works is used.
        val nativeAd = sequence {
            for (i in 0 until (ads?.length() ?: 0)) {
                yield(ads?.optJSONObject(i))
            }
        }.mapNotNull {
            it?.let { AdDataFactory.createNativeAd(it) }
        }.firstOrNull()

        if (nativeAd == null) {
            clearIfMatches(id)
            return null
        }

        val options = OptionsParser.parse(json, "options")
        // getBoolean throws if the key was stored under another type, and that case is read as
        // false.
        val hasInspectionHeader = try {
            pref.getBoolean("hasAdInspectionHeader", false)
        } catch (e: Exception) {
            false
        }

        // Stored timestamps must not lie in the future and must not precede the download time.
        val downloadedTime = pref.downloadedTime?.toLongOrNull() ?: run {
            clearIfMatches(id)
            return null
        }

        // A download time later than now is rejected; the same rule is checked for every stamp
        // below.
        if (downloadedTime > TimeSource.systemSource.now()) {
            clearIfMatches(id)
            return null
        }

        val renderedTime = pref.renderedTime?.toLongOrNull()
        // Example: with downloaded 1000 and rendered 900, rendered comes before the download, so
        // the cache is cleared.
        if (renderedTime != null && (renderedTime > TimeSource.systemSource.now() || downloadedTime > renderedTime)) {
            clearIfMatches(id)
            return null
        }

        val viewableTime = pref.viewableTime?.toLongOrNull()
        // Viewable needs a rendered time that is not after it. With rendered 1500 and viewable
        // 1400, load clears the cache.
        if (viewableTime != null && (viewableTime > TimeSource.systemSource.now() || downloadedTime > viewableTime || renderedTime == null || renderedTime > viewableTime)) {
            clearIfMatches(id)
            return null
        }

        val firstClickTime = pref.firstClickTime?.toLongOrNull()
        // A first click needs a rendered time at or before it, but no viewable time.
        if (firstClickTime != null && (firstClickTime > TimeSource.systemSource.now() || downloadedTime > firstClickTime || renderedTime == null || renderedTime > firstClickTime)) {
            clearIfMatches(id)
            return null
        }

        val adOptions = AdOptions(
            downloadedTime,
            renderedTime,
            viewableTime,
            firstClickTime,
        )

        // Without a trackedAd the expandable stamps are never read or checked.
        if (nativeAd.trackedAd == null) {
            return CachedAd(
                id,
                nativeAd,
                options,
                hasInspectionHeader,
                timestamps = adOptions,
            )
        }

        val expandableRenderedTime = pref.expandableRenderedTime?.toLongOrNull()
        if (expandableRenderedTime != null && (expandableRenderedTime > TimeSource.systemSource.now() || downloadedTime > expandableRenderedTime)) {
            clearIfMatches(id)
            return null
        }

        val expandableViewableTime = pref.expandableViewableTime?.toLongOrNull()
        // These checks match the main viewable ones but compare only against the expandable
        // rendered time.
        if (expandableViewableTime != null && (expandableViewableTime > TimeSource.systemSource.now() || downloadedTime > expandableViewableTime || expandableRenderedTime == null || expandableRenderedTime > expandableViewableTime)) {
            clearIfMatches(id)
            return null
        }

        val expandableAdOptions = AdOptions(
            downloadedTime,
            expandableRenderedTime,
            expandableViewableTime,
            null,
        )

        return CachedAd(
            id,
            nativeAd,
            options,
            hasInspectionHeader,
            timestamps = adOptions,
            expandableTimestamps = expandableAdOptions,
        )
    }

    /**
     * Only the first call is kept, and calls for an id that is no longer stored do nothing. The
     * other mark methods follow the same rule.
     */
    fun markRendered(id: String) {
        if (id == pref.id && !pref.contains("renderedTime")) {
            pref.edit()
                .putString("renderedTime", TimeSource.systemSource.now().toString())
                .apply()
        }
    }

    fun markViewable(id: String) {
        if (id == pref.id && !pref.contains("viewableTime")) {
            pref.edit()
                .putString("viewableTime", TimeSource.systemSource.now().toString())
                .apply()
        }
    }

    fun markFirstClick(id: String) {
        if (id == pref.id && !pref.contains("firstClickTime")) {
            pref.edit()
                .putString("firstClickTime", TimeSource.systemSource.now().toString())
                .apply()
        }
    }

    fun markExpandableRendered(id: String) {
        if (id == pref.id && !pref.contains("expandableRenderedTime")) {
            pref.edit()
                .putString("expandableRenderedTime", TimeSource.systemSource.now().toString())
                .apply()
        }
    }

    fun markExpandableViewable(id: String) {
        if (id == pref.id && !pref.contains("expandableViewableTime")) {
            pref.edit()
                .putString("expandableViewableTime", TimeSource.systemSource.now().toString())
                .apply()
        }
    }

    /**
     * Lets a caller drop a stale ad without wiping a newer save made under another id.
     */
    fun clearIfMatches(id: String) {
        if (id == pref.id) {
            pref.edit().clear().apply()
        }
    }

    fun clear() {
        pref.edit().clear().apply()
    }

    private val SharedPreferences.downloadedTime: String? get() = getString("downloadedTime", null)

    private val SharedPreferences.renderedTime: String? get() = getString("renderedTime", null)

    private val SharedPreferences.viewableTime: String? get() = getString("viewableTime", null)

    private val SharedPreferences.firstClickTime: String? get() = getString("firstClickTime", null)

    private val SharedPreferences.expandableRenderedTime: String? get() = getString("expandableRenderedTime", null)

    private val SharedPreferences.expandableViewableTime: String? get() = getString("expandableViewableTime", null)

    private val SharedPreferences.id: String? get() = getString("id", null)

    /**
     * A string that is not valid JSON is returned as null, which makes load wipe the cache.
     */
    private val SharedPreferences.response: JSONObject?
        get() {
            val str = getString("response", null) ?: return null
            return try {
                JSONObject(str)
            } catch (e: Exception) {
                null
            }
        }
}
