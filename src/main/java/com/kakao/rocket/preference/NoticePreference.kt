/*
 * Singleton store in the "notice.preference" file for never-show-again flags, one boolean key per
 * notice id and one per profile id for the AI banner.
 */
package com.kakao.rocket.preference

import android.content.Context
import com.kakao.rocket.model.BaseSharedPreference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NoticePreference @Inject constructor(context: Context) :
    BaseSharedPreference("notice.preference", context) {

    fun setNeverShowNoticeAgain(noticeId: Int) {
        // The key is the prefix, an underscore and the id; for example, notice 42 gives
        // never_show_notice_again_42. Flags are only ever set to true here, and nothing here
        // resets them.
        putBoolean(NEVER_SHOW_NOTICE_AGAIN + "_" + noticeId, true)
    }

    fun getIsNeverShowNoticeAgain(noticeId: Int): Boolean {
        return getBoolean(NEVER_SHOW_NOTICE_AGAIN + "_" + noticeId, false)
    }

    fun setNeverShowAiBannerNoticeAgain(profileId: Long) {
        putBoolean(NEVER_SHOW_AI_BANNER_NOTICE_AGAIN + "_" + profileId, true)
    }

    /**
     * Returns false for any profile whose flag was never set, so the banner shows by default.
     */
    fun isNeverShowAiBannerNoticeAgain(profileId: Long): Boolean {
        return getBoolean(NEVER_SHOW_AI_BANNER_NOTICE_AGAIN + "_" + profileId, false)
    }

    companion object {
        private const val NEVER_SHOW_NOTICE_AGAIN: String = "never_show_notice_again"
        private const val NEVER_SHOW_AI_BANNER_NOTICE_AGAIN = "never_show_ai_banner_notice_again"
    }
}
