/*
 * Helpers for the player: list and visibility extensions, null-safe checks, maps from video type
 * and protocol to content type, choice of a video profile from the available tracks or outputs,
 * building and renaming quality entries, click debouncing, and Parcel read and write of generic
 * maps. The profile helpers work together: currentProfile falls back to nearbyProfile, and both
 * pick the closest entry by profileWeight distance. Each function is stateless and works only on
 * its arguments.
 */
@file:JvmName("KotlinUtils")

package com.kakao.tv.player.utils

import android.os.Parcel
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.player.model.VideoLocation
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.player.track.VideoTrack
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.data.profileWeight
import com.kakao.tv.tool.util.debounceFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow

internal inline fun <E> MutableList<E>.removeIfMatch(isMatchConsumer: (E) -> Boolean) {
    // Uses size as the index of the last element and lowers it on each removal; i only advances on
    // a kept element, because removeAt shifts the next element into slot i. Example: [1,2,2,3]
    // removing 2s removes twice at i=1 and then keeps 3.
    var i = 0
    var size = size - 1
    while (i <= size && size >= 0) {
        when (isMatchConsumer(get(i))) {
            true -> removeAt(i).also { --size }
            false -> ++i
        }
    }
}

internal fun <T> MutableLiveData<T>.default(value: T): MutableLiveData<T> {
    this.value = value
    return this
}

internal fun View?.gone() {
    this?.visibility = View.GONE
}

internal fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

internal fun View?.visible() {
    this?.visibility = View.VISIBLE

}

internal fun View.setVisibleWithAnimationByLaidOut(visible: Boolean) {
    // Before layout there is nothing to animate, so visibility is set directly.
    if (isLaidOut) {
        if (visible) {
            fadeInView()
        } else {
            // Fades out only a view that is currently visible, so a view that is already GONE or
            // INVISIBLE is left unchanged.
            if (visibility == View.VISIBLE) {
                fadeOutView()
            }
        }
    } else {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

internal fun Float.round(decimals: Int): Float {
    // Scales, rounds to the nearest whole number and scales back; for example 3.14159f.round(2)
    // gives round(314.159)/100 = 3.14.
    val multiplier = 10f.pow(decimals)
    return kotlin.math.round(this * multiplier) / multiplier
}

internal fun Boolean?.isTrue(): Boolean = when (this) {
    true -> true
    else -> false
}

/**
 * A null receiver counts as not true, so it returns true.
 */
internal fun Boolean?.isFalse(): Boolean = when (this) {
    true -> false
    else -> true
}

/**
 * Also true when the receiver itself is null.
 */
internal fun KTVMediaRawData?.isSmr(): Boolean = this?.edgeInfo == null

/**
 * Requires one or more digits and nothing else, so null, "", "-1" and "1.5" give false.
 */
internal fun String?.isNumeric(): Boolean = this?.matches(Regex("\\d+")) == true

internal fun Any?.isNull() = this == null
internal fun Any?.isNotNull() = this != null

internal fun contentTypeOf(videoType: VideoType, requiredCaps: Boolean = false): ContentType? =
    when (videoType) {
        VideoType.FULL, VideoType.CLIP, VideoType.SHORT -> ContentType.DASH
        // Only live video switches to KAPS, and only when requiredCaps is set.
        VideoType.LIVE -> if (requiredCaps) ContentType.KAPS else ContentType.DASH
        VideoType.INVALID -> null
    }

internal fun contentTypeOf(protocol: Protocol): ContentType? =
    when (protocol) {
        Protocol.MP4 -> ContentType.MP4
        Protocol.DASH -> ContentType.DASH
        Protocol.HLS -> ContentType.HLS
        else -> null
    }

internal fun mediaProtocolOf(videoType: VideoType): Protocol? =
    when (contentTypeOf(videoType)) {
        ContentType.MP4 -> Protocol.MP4
        ContentType.DASH -> Protocol.DASH
        ContentType.HLS -> Protocol.HLS
        ContentType.KAPS -> Protocol.KAPS
        else -> null
    }

// Greatest common divisor by repeated subtraction of the absolute values
internal fun gcd(a: Int, b: Int): Int {
    var x = if (a <= 0) -a else a
    var y = if (b <= 0) -b else b
    // Subtracts the smaller value until both are equal or one is zero; gcd(12, 18) goes 12,18 →
    // 12,6 → 6,6 and returns 6, and gcd(0, 5) returns 5.
    while (x != y && x != 0 && y != 0) {
        if (x > y) {
            x -= y
        } else {
            y -= x
        }
    }
    return if (x == 0) y else x
}

internal fun lcm(a: Int, b: Int) = a * b / gcd(a, b)

internal fun VideoProfile.target(isVerticalVideo: Boolean): Int {
    return when (this) {
        // Each profile has a vertical figure and a horizontal figure; any other profile, such as
        // AUTO, uses MAIN's pair.
        VideoProfile.LOW -> if (isVerticalVideo) 462 else 240
        VideoProfile.BASE -> if (isVerticalVideo) 640 else 360
        VideoProfile.MAIN -> if (isVerticalVideo) 854 else 480
        VideoProfile.HIGH -> if (isVerticalVideo) 1280 else 720
        VideoProfile.HIGH4 -> if (isVerticalVideo) 1920 else 1080
        VideoProfile.SUPER -> if (isVerticalVideo) 2560 else 1440
        VideoProfile.ULTRA -> if (isVerticalVideo) 3840 else 2160
        else -> if (isVerticalVideo) 854 else 480
    }
}

internal fun VideoLocation?.profile(profile: VideoProfile?): VideoProfile {
    val localNonNull = when {
        // AUTO becomes MAIN only when a location is present; with a null location AUTO is returned
        // unchanged, and a null profile gives MAIN.
        this != null && profile == VideoProfile.AUTO -> VideoProfile.MAIN
        else -> profile
    }
    return localNonNull ?: VideoProfile.MAIN
}

internal fun KTVMediaRawData?.currentProfile(tracks:  List<VideoTrack>, profile: VideoProfile): VideoProfile {
    return when {
        isSmr() -> when (profile) {
            VideoProfile.AUTO -> VideoProfile.MAIN
            else -> profile
        }
        else -> when {
            // With at most one track, the choice comes from the media's output list instead.
            tracks.size <= 1 -> (this?.outputList ?: emptyList()).nearbyProfile(profile)
            profile != VideoProfile.AUTO && tracks.containsProfile(profile).not() -> {
                // The profile requested is not among the tracks, so it picks the nearest other
                // profile by profileWeight distance from all VideoProfile entries, not only the
                // ones in the tracks; ties go to the earliest entry.
                val weight = profileWeight(profile.name)
                VideoProfile.entries.filter { it != profile }.minByOrNull { abs(weight - profileWeight(it.name)) }
                    ?: VideoProfile.AUTO
            }
            else -> profile
        }
    }
}

internal fun VideoTrack.toVideoQuality(label: String, selectedProfile: VideoProfile?, playingProfile: VideoProfile): VideoQuality {
    return when (videoProfile) {
        // The AUTO entry takes the caller's label, is selected only when AUTO was chosen, and is
        // never marked as playing.
        VideoProfile.AUTO -> VideoQuality(label, selectedProfile == VideoProfile.AUTO, false, VideoProfile.AUTO)
        else -> VideoQuality(
                videoProfile.label,
                selectedProfile != VideoProfile.AUTO && selectedProfile == videoProfile,
                videoProfile == playingProfile,
                videoProfile)
    }
}

internal fun List<VideoTrack>.containsProfile(profile: VideoProfile): Boolean = any { it.videoProfile == profile }

internal fun List<VideoQuality>.sortAndRenaming(selectedProfile: VideoProfile?, playingProfile: VideoProfile): List<VideoQuality> = this
        .sortedWith(Comparator { o1, o2 -> compareValues(o2.videoProfile, o1.videoProfile) })
        .map { VideoQuality(
                it.name.uppercase(Locale.ROOT).replace(" ", "").replace("P", "").replace("HD", ""),
                it.videoProfile == selectedProfile,
                it.videoProfile == playingProfile,
                it.videoProfile)
        }

internal fun List<VideoQuality>?.nearbyProfile(profile: VideoProfile?): VideoProfile {
    return when {
        this == null -> VideoProfile.MAIN
        isEmpty() -> VideoProfile.MAIN
        // With no specific request, the first quality in list order is taken.
        profile == null || profile == VideoProfile.AUTO -> first().videoProfile
        any { it.videoProfile == profile } -> profile
        else -> {
            val weight = profileWeight(profile.name)
            // Drops entries whose label equals the profile name, then takes the closest
            // profileWeight; the first entry is the fallback.
            filter { it.name != profile.name }.minByOrNull { abs(weight - profileWeight(it.videoProfile.name)) }?.videoProfile ?: first().videoProfile
        }
    }
}

@JvmOverloads
fun View?.clickWithDebounceFirst(scope: CoroutineScope? = null,
                                 action: (v: View) -> Unit) {
    if (this == null) return

    this.apply {
        // The scope comes from the argument first, then the view's lifecycle owner, and last a new
        // MainScope.
        val coroutineScope = scope ?: findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope ?: MainScope()
        // One debounced wrapper is built per call and shared by every click on this listener.
        val debounceClickAction = debounceFirst<View>(scope = coroutineScope) {
            action(it)
        }
        setOnClickListener { debounceClickAction(it) }
    }
}

internal fun String.substringOrNull(startIndex: Int, endIndex: Int = this.length): String? {
    return try {
        // An out-of-range index returns null; for example "abc".substringOrNull(2, 5) gives null.
        substring(startIndex, endIndex)
    } catch (e: Exception) {
        null
    }
}

internal fun String.removeLinkIdPostFix(): String {
    // Removes every occurrence anywhere in the string, not only a trailing one.
    return replace("@my", "").replace("@now", "")

}

internal fun String.replaceIfNotNull(oldValue: String, newValue: String?): String {
    return when (newValue) {
        null -> this
        else -> replace(oldValue, newValue)
    }
}

/**
 * Writes the map as its size followed by each key and value (Parcel.writeValue); readGenericHashMap
 * reads it back in the same order. A null map is written as size -1.
 */
fun <K, V> writeGenericHashMap(parcel: Parcel, map: Map<K, V>?) {
    if (map == null) {
        parcel.writeInt(-1)
        return
    }
    parcel.writeInt(map.size)
    for ((key, value) in map) {
        parcel.writeValue(key)
        parcel.writeValue(value)
    }
}

/**
 * Reads a map written by writeGenericHashMap; size -1 (a null map) gives an empty map.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> readGenericHashMap(parcel: Parcel): HashMap<K, V> {
    val size = parcel.readInt()
    // maxOf keeps the capacity at zero or above for the -1 null marker, and repeat(-1) reads
    // nothing.
    val map = HashMap<K, V>(maxOf(size, 0))
    repeat(size) {
        // The cast is unchecked, so a mismatched type only fails where the value is later used.
        val key = parcel.readValue(HashMap::class.java.classLoader) as K
        val value = parcel.readValue(HashMap::class.java.classLoader) as V
        map[key] = value
    }
    return map
}
