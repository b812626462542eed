/*
 * Shows the installed app version next to the current version. The current version comes from
 * accountPreference when it is cached. If it is empty, the current version is fetched from the app
 * configs API, which also fills that cache. The update button opens the market detail page.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.AppConfigs
import com.kakao.rocket.ui.layout.SettingVersionInfoLayout
import com.kakao.rocket.util.IntentUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import org.greenrobot.eventbus.Subscribe

class SettingVersionInfoActivity : BaseActivity<SettingVersionInfoLayout>() {
    /**
     * Version name of the installed app, set in onCreate before updateVersions runs.
     */
    private var appVersion: String? = null

    private fun updateVersions() {
        val currentVersion = accountPreference.currentVersion
        // A non-empty cached value avoids the network call. An empty one triggers the fetch below.
        if (currentVersion.isNotEmpty()) {
            layout.bind(appVersion.orEmpty(), currentVersion)
        } else {
            rocketApi.getAppConfigsRefresh()
                .compose<AppConfigs>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose<AppConfigs>(layout.bind())
                .subscribe(ApiSingle.result { appConfigs ->
                    val (_, version) = appConfigs
                    // If the response has no version, nothing is bound and the cache stays empty.
                    if (version != null) {
                        // Caching both values lets the next visit skip the request.
                        accountPreference.setVersions(version.currentVersion, version.minimumVersion)
                        layout.bind(appVersion.orEmpty(), version.currentVersion.orEmpty())
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appVersion = GlobalApplication.getInstance().getVersionName()
        updateVersions()
    }

    @Subscribe
    fun onUpdateButtonClicked(event: SettingVersionInfoLayout.UpdateButtonClicked) {
        // Opens the store page, so the user can update from there.
        val intent = IntentUtils.getPackageMarketDetailIntent()
        startActivity(intent)
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SettingVersionInfoActivity::class.java)
        }
    }
}
