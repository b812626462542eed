/*
 * Gives code that Dagger does not inject a way to reach the singleton preference objects, through
 * a Hilt entry point on the application component. Each getter reads from one entry point that is
 * resolved lazily. The application instance must exist before the first call.
 */
package com.kakao.rocket.di

import android.content.Context
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.preference.NoticePreference
import com.kakao.rocket.preference.PfAppPreference
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

object PreferenceAccessor {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PreferenceAccessorEntryPoint {
        val accountPreference: AccountPreference
        val debugPreferences: DebugPreferences
        val noticePreference: NoticePreference
        val pfAppPreference: PfAppPreference
        val userSettingPreference: UserSettingPreference
    }

    /**
     * The entry point is resolved on the first getter call and then reused; the context getter
     * below is read only that once.
     */
    private val entryPoint: PreferenceAccessorEntryPoint by lazy {
        dagger.hilt.EntryPoints.get(applicationContext, PreferenceAccessorEntryPoint::class.java)
    }

    private val applicationContext: Context
        get() = GlobalApplication.getInstance().applicationContext

    fun getAccountPreference(): AccountPreference {
        return entryPoint.accountPreference
    }

    fun getNoticePreference(): NoticePreference {
        return entryPoint.noticePreference
    }

    fun getDebugPreferences(): DebugPreferences {
        return entryPoint.debugPreferences
    }

    fun getPfAppPreference(): PfAppPreference {
        return entryPoint.pfAppPreference
    }

    fun getUserSettingPreference(): UserSettingPreference {
        return entryPoint.userSettingPreference
    }

    /**
     * Property forms of the getters above, for callers that read them as properties.
     */
    val accountPreference: AccountPreference
        @JvmName("accountPreferenceValue") get() = getAccountPreference()
    val pfAppPreference: PfAppPreference
        @JvmName("pfAppPreferenceValue") get() = getPfAppPreference()
    val userSettingPreference: UserSettingPreference
        @JvmName("userSettingPreferenceValue") get() = getUserSettingPreference()
}
