/*
 * Persists the SIS user flags and the app UUID in one KtvDataStore. Every getter and setter reads
 * or writes the store directly, with no in-memory copy, so changes are visible at once to every
 * caller.
 */
package com.kakao.tv.sis

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.tool.shared.KtvDataStore

internal object SisPreference {

    private const val SHARED_NAME = "KAKAO_TV_SIS"
    private const val SHARED_NAME_APP_UUID = "APP_UUID"
    private const val SHARED_NAME_USED_GUIDE_COMMENT = "USED_GUIDE_COMMENT"
    private const val SHARED_NAME_IS_SHOW_FLOATING_GUIDE = "IS_SHOW_FLOATING_GUIDE"
    private const val SHARED_NAME_AUTO_PLAY = "AUTO_PLAY"

    /**
     * Created on first access, so KakaoTVSDK.applicationContext must be set before any property
     * here is touched; SHARED_NAME is passed for both name arguments.
     */
    private val dataStore: KtvDataStore by lazy {
        KtvDataStore(
            KakaoTVSDK.applicationContext,
            SHARED_NAME,
            SHARED_NAME
        )
    }

    /**
     * Wipes every key, so autoPlay and isShowFloatingGuide fall back to true and usedGuideComment
     * falls back to false.
     */
    fun clear() {
        dataStore.clear()
    }

    var usedGuideComment: Boolean
        get() = dataStore.getBoolean(SHARED_NAME_USED_GUIDE_COMMENT, false)
        internal set(value) {
            dataStore.putBoolean(SHARED_NAME_USED_GUIDE_COMMENT, value)
        }

    var uuid: String
        get() = dataStore.getString(SHARED_NAME_APP_UUID, "")
        internal set(value) {
            dataStore.putString(SHARED_NAME_APP_UUID, value)
        }

    /**
     * Defaults to true, so the floating guide counts as pending until it is set to false.
     */
    var isShowFloatingGuide: Boolean
        get() = dataStore.getBoolean(SHARED_NAME_IS_SHOW_FLOATING_GUIDE, true)
        internal set(value) {
            dataStore.putBoolean(SHARED_NAME_IS_SHOW_FLOATING_GUIDE, value)
        }

    /**
     * Whether the next video plays by itself when one ends; on until the user turns it off in the
     * settings sheet.
     */
    val autoPlay: Boolean
        get() = dataStore.getBoolean(SHARED_NAME_AUTO_PLAY, true)

    /**
     * A separate setter because autoPlay is a read-only val; it writes straight to the store.
     */
    fun setAutoPlay(autoPlay: Boolean) {
        dataStore.putBoolean(SHARED_NAME_AUTO_PLAY, autoPlay)
    }
}
