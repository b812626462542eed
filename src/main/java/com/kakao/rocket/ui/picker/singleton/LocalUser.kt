/*
 * Exposes the local user's media settings. Only the multi-photo flag reads stored account
 * preferences; every other property returns a fixed value.
 */
package com.kakao.rocket.ui.picker.singleton

import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.preference.AccountPreference

object LocalUser {
    enum class MediaQuality(val value: Int, val trackerString: String, val videoTrackerString: String) {
        UNKNOWN(-1, "none", "none"), LOW(0, "l", "vn"), HIGH(1, "nn", "vh"), ORIGINAL(2, "o", "o");

        companion object {
            /**
             * Values with no match fall back to HIGH. For example, convert(5) yields HIGH, while
             * convert(-1) yields UNKNOWN.
             */
            fun convert(value: Int): MediaQuality =
                values().firstOrNull { it.value == value } ?: HIGH
        }
    }

    /**
     * The preference is fetched on first access and then reused.
     */
    val accountPreference: AccountPreference by lazy {
        PreferenceAccessor.getAccountPreference()
    }

    val isMultiPhotoEnable: Boolean
        get() = accountPreference.isMultiPhotoAvailable
    val isVideoTranscodingEnabled: Boolean
        get() = true
    val imageQuality: MediaQuality
        get() = MediaQuality.HIGH
    val videoQuality: MediaQuality
        get() = MediaQuality.LOW
}
