/*
 * Decides whether the installed app gets ForceUpdate, RecommendUpdate or Newest by comparing its
 * version name with the current and minimum versions from the app-config API. checkVersionState
 * reuses the cached lastState within a ten-minute window. Otherwise it fetches, stores the
 * versions in AccountPreference and passes the resulting state to the callback.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.util.StringUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppVersionController @Inject constructor() {

    @Inject lateinit var rocketApi: RocketApi
    @Inject lateinit var accountPreference: AccountPreference

    enum class VersionState {
        ForceUpdate, RecommendUpdate, Newest
    }

    private var lastUpdateTime = -1L
    /**
     * 1000 × 60 × 10 = 600,000 ms, which is ten minutes.
     */
    private val refreshPeriod = 1000L * 60 * 10

    private var lastState: VersionState? = null

    private fun checkAppVersions(serverCurVer: String?, serverMinVer: String?) {
        val myVersionName = GlobalApplication.getInstance().getVersionName()

        // When any input is missing, lastState and lastUpdateTime keep their old values, so the
        // callback may receive a stale or null state.
        if (myVersionName != null && !com.kakao.rocket.util.StringUtils.isBlank(serverCurVer) && serverMinVer != null) {
            lastState = when {
                StringUtils.isUpToDate(myVersionName, serverMinVer) -> {
                    VersionState.ForceUpdate
                }
                StringUtils.isUpToDate(myVersionName, serverCurVer) -> {
                    VersionState.RecommendUpdate
                }
                else -> {
                    VersionState.Newest
                }
            }
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    private suspend fun getNewVersionInfo(plusConsumer: ((state: VersionState?) -> Unit)) {
        runCatching {
            rocketApi.getAppConfigsRefreshNew()
        }.onSuccess { appConfigs ->
            if (appConfigs.isSuccessful) {
                appConfigs.body()?.let { json ->
                    accountPreference.checkAppConfigUid(json.uid)
                    json.version?.apply {
                        checkAppVersions(currentVersion, minimumVersion)
                        accountPreference.setVersions(currentVersion, minimumVersion)
                        plusConsumer(lastState)
                    }
                }
            }

        }.onFailure {
            Logger.e(it)
        }
    }

    suspend fun checkVersionState(plusConsumer: ((state: VersionState?) -> Unit)) {
        // With the last update at time t, a call at t + 5 min reuses lastState, while a call at t
        // + 11 min fetches again.
        if (lastState != null && lastUpdateTime + refreshPeriod > System.currentTimeMillis()) {
            plusConsumer(lastState!!)
        } else {
            getNewVersionInfo(plusConsumer)
        }
    }
}
