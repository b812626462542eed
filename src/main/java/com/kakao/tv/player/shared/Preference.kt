/*
 * Keeps player settings and identifiers in one KtvDataStore. Each one is a property whose getter
 * reads its own key from the store on every access, and whose internal setter writes straight
 * back. The object itself caches nothing. The store is built lazily on first use, so
 * KakaoTVSDK.applicationContext must be ready before any property or clear() is touched. A key
 * that has never been written yields the getter's default.
 */
package com.kakao.tv.player.shared

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.tool.shared.KtvDataStore

object Preference {

    private const val SHARED_NAME = "KAKAO_TV"

    private const val SHARED_NAME_UUID = "KAKAO_TV_UUID"
    private const val SHARED_NAME_KAMP_UUID = "KAKAO_TV_KAMP_UUID"
    private const val SHARED_NAME_IS_EXO_PLAYER = "KAKAO_TV_PLAYER_TYPE"
    private const val SHARED_NAME_IS_KAMP_ABR = "KAKAO_TV_ADAPTIVE_TYPE"
    private const val SHARED_NAME_IS_ABR_ES_LOG_ENABLED = "KAKAO_TV_ABR_ES_LOG_ENABLED"
    private const val SHARED_NAME_PREFER_SUBTITLE_LANGUAGE = "KAKAO_TV_PREFER_SUBTITLE_LANGUAGE"
    private const val SHARED_NAME_LAST_CONFIRM_CHARGING = "KAKAO_TV_LAST_CONFIRM_CHARGING"
    private const val SHARED_NAME_SELECTED_PROFILE = "KAKAO_TV_SELECTED_PROFILE"

    /**
     * Built on first access so the application context is only read then; the same SHARED_NAME is
     * passed for both name arguments.
     */
    private val dataStore: KtvDataStore by lazy {
        KtvDataStore(KakaoTVSDK.applicationContext, SHARED_NAME, SHARED_NAME)
    }

    fun clear() {
        dataStore.clear()
    }

    var kampUuid: String
        get() = dataStore.getString(SHARED_NAME_KAMP_UUID, "")
        internal set(value) = dataStore.putString(SHARED_NAME_KAMP_UUID, value)

    /**
     * Reads 0L until a value has been stored.
     */
    var lastChargingConfirmedDate: Long
        get() = dataStore.getLong(SHARED_NAME_LAST_CONFIRM_CHARGING, 0L)
        internal set(value) = dataStore.putLong(SHARED_NAME_LAST_CONFIRM_CHARGING, value)

    var preferSubtitleLanguage: String
        get() = dataStore.getString(SHARED_NAME_PREFER_SUBTITLE_LANGUAGE, "off")
        internal set(value) = dataStore.putString(SHARED_NAME_PREFER_SUBTITLE_LANGUAGE, value)

    var uuid: String
        get() = dataStore.getString(SHARED_NAME_UUID, "")
        internal set(value) = dataStore.putString(SHARED_NAME_UUID, value)

    var isAbrEsLogEnabled: Boolean
        get() = dataStore.getBoolean(SHARED_NAME_IS_ABR_ES_LOG_ENABLED, false)
        internal set(value) = dataStore.putBoolean(SHARED_NAME_IS_ABR_ES_LOG_ENABLED, value)

    var isExoPlayer: Boolean
        get() = dataStore.getBoolean(SHARED_NAME_IS_EXO_PLAYER, true)
        internal set(value) = dataStore.putBoolean(SHARED_NAME_IS_EXO_PLAYER, value)

    /**
     * The quality the user last picked in the ExoPlayer presenters; AUTO until one is picked.
     */
    var selectedProfile: VideoProfile
        get() = VideoProfile.convert(dataStore.getString(SHARED_NAME_SELECTED_PROFILE, VideoProfile.AUTO.code))
        /**
         * Stores only the profile's code string. The getter rebuilds the profile by passing that
         * string to VideoProfile.convert.
         */
        internal set(value) = dataStore.putString(SHARED_NAME_SELECTED_PROFILE, value.code)

    var isKampAbr: Boolean
        get() = dataStore.getBoolean(SHARED_NAME_IS_KAMP_ABR, true)
        internal set(value) = dataStore.putBoolean(SHARED_NAME_IS_KAMP_ABR, value)
}
