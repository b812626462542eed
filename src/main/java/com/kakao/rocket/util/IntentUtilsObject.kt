package com.kakao.rocket.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger

/**
 * Intents to other apps and to the system settings.
 */
object IntentUtils {
    const val PACKAGE_NAME_TALK = "com.kakao.talk"
    private const val MARKET_DETAILS_URI = "market://details?id="
    private const val CHANNEL_HOME_SCHEME = "kakaoplus://plusfriend/home/"

    /**
     * This app's page in the store.
     */
    @JvmStatic
    fun getPackageMarketDetailIntent(): Intent =
        getAndroidViewIntent(MARKET_DETAILS_URI + GlobalApplication.getInstance().packageName)

    @JvmStatic
    fun getKakaoTalkMarketIntent(): Intent = getAndroidViewIntent(MARKET_DETAILS_URI + PACKAGE_NAME_TALK)

    @JvmStatic
    fun getAndroidViewIntent(url: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))

    @JvmStatic
    fun isIntentAvailable(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    @JvmStatic
    fun isAppicationInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            GlobalApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Plain text to send; an empty package name lets the user pick the app.
     */
    @JvmStatic
    fun getShareIntent(packageName: String?, text: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (!packageName.isNullOrEmpty()) {
            intent.setPackage(packageName)
        }
        return intent
    }

    @JvmStatic
    fun getNotificationSettingIntent(packageName: String): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

    @JvmStatic
    fun getApplicationDetailSettings(packageName: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))

    @JvmStatic
    fun getBatteryOptimizationSettings(): Intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)

    /**
     * Opens the app by its scheme when something handles it, else the link (a web or store page).
     * Nothing happens when neither is given.
     */
    @JvmStatic
    fun executeOrInstallApp(context: Context, link: String?, androidScheme: String?) {
        val target = if (!androidScheme.isNullOrEmpty() && isIntentAvailable(context, getAndroidViewIntent(androidScheme))) {
            androidScheme
        } else {
            link
        }
        if (!target.isNullOrEmpty()) {
            startActivitySafely(context, getAndroidViewIntent(target))
        }
    }

    /**
     * The map app by its scheme when it is installed, otherwise the web page.
     */
    @JvmStatic
    fun executeKakaoMapScheme(context: Context, appScheme: String?, webScheme: String?) {
        executeOrInstallApp(context, webScheme, appScheme)
    }

    /**
     * The map's place page of a confirmed place id.
     */
    @JvmStatic
    fun executeKakaoMapScheme(context: Context, confirmId: Int) {
        startActivitySafely(context, getAndroidViewIntent("${PhaseConfig.KAKAO_MAP_PLACE_URL}/$confirmId"))
    }

    /**
     * The channel's home in the messenger app, or its store page when the app can't open it.
     */
    @JvmStatic
    fun executeChannelHomeScheme(context: Context, channelId: Long) {
        executeOrInstallApp(context, MARKET_DETAILS_URI + PACKAGE_NAME_TALK, CHANNEL_HOME_SCHEME + channelId)
    }

    private fun startActivitySafely(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.w(e)
        }
    }
}
