/*
 * Drives the version-info section of a settings screen. bind fills in the current and release
 * version text and shows or hides the update button; a tap on that button is posted as an
 * UpdateButtonClicked event on the default EventBus. At construction the layout also starts an
 * asynchronous query of the unused-app restriction status, and its listener stores a readable form
 * in restrictionString. Tapping the device-setting-report row opens a confirm dialog. On OK,
 * generateDeviceSettingReport collects one line per device setting from the private helpers, and
 * the text goes to ExceptionLogger wrapped in DeviceSettingReport, followed by a toast.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants

import com.google.common.util.concurrent.ListenableFuture
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.SettingVersionInfoLayoutBinding
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.DeviceSettingReport
import com.kakao.rocket.log.ExceptionLogger
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.util.toast

import org.greenrobot.eventbus.EventBus

import com.squareup.phrase.Phrase

@LayoutId(R.layout.setting_version_info_layout)
class SettingVersionInfoLayout(activity: Activity) : AbsLayout<SettingVersionInfoLayoutBinding>(activity) {

    /**
     * Carries no data; subscribers only learn that the update button was tapped.
     */
    class UpdateButtonClicked
    /**
     * Declared above the init block, so it is initialized before that block runs and the listener
     * registered there sees a ready future.
     */
    private val future: ListenableFuture<Int> =
            PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
    /**
     * Stays null until the restriction-status listener runs, and the report prints "takes too
     * long" in that case. A report sent right after the layout is built may therefore lack the
     * status.
     */
    private var restrictionString: String? = null

    init {
        v.btnUpdate.onClick {
            onUpdateClicked()
        }
        v.rlDeviceSettingReport.visible()
        v.deviceSettingReportCaption.text = context.getString(R.string.version_info_device_setting_report_caption,
                context.getString(R.string.app_title))
        v.deviceSettingReportCaption.visible()
        v.rlDeviceSettingReport.onClick {
            onDeviceSettingReportClicked(this)
        }
        // The listener runs on the main executor once the future completes, or at once if it
        // already has, so restrictionString is written only on the main thread.
        future.addListener(Runnable {
            onUnusedAppRestrictionsStatus(this)
        }, ContextCompat.getMainExecutor(context))
    }

    override fun createViewBinding(content: View): SettingVersionInfoLayoutBinding {
        return SettingVersionInfoLayoutBinding.bind(content)
    }

    @SuppressLint("SetTextI18n")
    fun bind(currentVersion: String, releaseVersion: String) {
        v.tvCurrentVersion.text = Phrase.from(activity, R.string.version_info_current_version)
                .put("current_version", currentVersion).format().toString()

        // 현재 버전이 릴리즈 버전보다 뒤처지지 않는 경우
        if (!StringUtils.isUpToDate(currentVersion, releaseVersion)) {
            // This branch runs when isUpToDate returns false. The return stops the release-version
            // text below from replacing this label and keeps the update button from being made
            // visible again.
            v.tvReleaseVersion.setText(R.string.version_info_button_latest)
            v.btnUpdate.gone()
            return
        }
        // Otherwise releaseVersion fills the release_version key of the template, and the button
        // is made visible, undoing a gone() from an earlier bind on the same layout.
        v.tvReleaseVersion.text = Phrase.from(activity, R.string.version_info_release_version)
                .put("release_version", releaseVersion).format().toString()
        v.btnUpdate.visible()
    }

    private fun submitDeviceSettingReport(layout: SettingVersionInfoLayout) {
        val report = layout.generateDeviceSettingReport()
        // The report text travels through the exception logger wrapped in DeviceSettingReport. The
        // toast is shown as soon as that call returns.
        ExceptionLogger.logException(DeviceSettingReport(report))
        toast(R.string.version_info_device_setting_report_submitted)
    }

    private fun onUpdateClicked() {
        EventBus.getDefault().post(UpdateButtonClicked())
    }

    private fun onDeviceSettingReportClicked(layout: SettingVersionInfoLayout) {
        // The report is built only when OK is pressed, so it reflects the settings at that moment.
        // cancelable lets the user dismiss the dialog without submitting anything.
        RocketDialogUtils.showTwoButtonDialog(layout.context, layout.context.getString(R.string.version_info_device_setting_report_dialog_message,
                layout.context.getString(R.string.app_title)),
                ok = {
                    submitDeviceSettingReport(layout)
                },
                cancelable = true)
    }

    private fun onUnusedAppRestrictionsStatus(layout: SettingVersionInfoLayout) {
        try {
            // The listener is invoked only after the future completes, so get() returns without
            // blocking. A failed future throws here and lands in the catch.
            val restrictionStatus = layout.future.get()
            val readableStatus = when (restrictionStatus) {
                // The three restricted variants share one label plus the API name, so API_31 gives
                // "RESTRICTED API_31". An unlisted code n gives "API_ERROR n".
                UnusedAppRestrictionsConstants.API_30,
                UnusedAppRestrictionsConstants.API_30_BACKPORT,
                UnusedAppRestrictionsConstants.API_31 -> "RESTRICTED " + getRestrictionString(restrictionStatus)
                UnusedAppRestrictionsConstants.ERROR -> "ERROR"
                UnusedAppRestrictionsConstants.DISABLED -> "DISABLED"
                UnusedAppRestrictionsConstants.FEATURE_NOT_AVAILABLE -> "FEATURE_NOT_AVAILABLE"
                else -> "API_ERROR $restrictionStatus"
            }
            layout.restrictionString = readableStatus
            Logger.d("### restriction value retrieved")
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception text takes the place of the status, so the report shows why it is
            // missing instead of "takes too long".
            layout.restrictionString = e.toString()
        }
    }

    /**
     * Returns the whole report line, key included, for example "PowerSaveMode On". Any exception
     * yields the unknown text instead.
     */
    private fun checkPowerSaveMode() = try {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isPowerSaveMode) "PowerSaveMode On" else "PowerSaveMode Off"
    } catch (e: Exception) {
        "PowerSaveMode unknown"
    }

    private fun generateDeviceSettingReport(): String {
        val packageManager = context.packageManager
        val packageName = context.packageName

        // Each entry is "Key: value," on its own line. Nullable helpers print "null", and the
        // permission list prints in list form, for example "NoGrantedPermissions: []," when every
        // permission is granted. The power-save entry has no key here because checkPowerSaveMode
        // returns the full text.
        return StringBuilder()
                .appendLine("IsRooted: ${isRooted()},")
                .appendLine("LauncherPackageName: ${getLauncherPackageName(packageManager)},")
                .appendLine("NoGrantedPermissions: ${getNoGrantedPermissionNames(packageManager, packageName)},")
                .appendLine("${checkPowerSaveMode()},")
                .appendLine("BatterySaverIgnoring: ${PermissionUtils.isIgnoringBatteryOptimizations(context)},")
                .appendLine("DataSaverStatus: ${getBackgroundRestrictStatus(context)},")
                .appendLine("ZenMode: ${getZenMode()},")
                .appendLine("IsAccessibilityEnabled: ${getAccessibilityEnabled()},")
                .appendLine("UiModeNight: ${getUiModeNight()},")
                .appendLine("DeviceNotificationEnabled: ${NotificationSettingActivity.isDeviceNotificationEnabled()},")
                .appendLine("AppNotificationEnabled: ${PreferenceAccessor.getUserSettingPreference().isNotificationEnabled},")
                .appendLine("NotificationVolume: ${getNotificationVolume()},")
                .appendLine("RingerType: ${getRingerMode()},")
                .appendLine("AppStandbyBucket: ${getStandbyBucket()},")
                .appendLine("UnusedAppRestriction: ${restrictionString ?: "takes too long"},")
                .toString()
    }

    @SuppressLint("InlinedApi")
    private fun getBackgroundRestrictStatus(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // Statuses not matched below are reported as their raw integer.
        return when (cm.restrictBackgroundStatus) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> "RESTRICT_BACKGROUND_STATUS_DISABLED"
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> "RESTRICT_BACKGROUND_STATUS_WHITELISTED"
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED -> "RESTRICT_BACKGROUND_STATUS_ENABLED"
            else -> cm.restrictBackgroundStatus.toString()
        }
    }

    private fun isRooted() = try {
        // Only whether the su process can be started is tested. A successful start counts as
        // rooted; an exception counts as not rooted.
        Runtime.getRuntime().exec("su")
        true
    } catch (_: Exception) {
        false
    }

    private fun getNotificationVolume(): Int {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return am.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
    }

    private fun getNoGrantedPermissionNames(packageManager: PackageManager, packageName: String): List<String> {
        var noGrantedPermissionNames: List<String> = emptyList()
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in for this app's own
        // package.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the app declares none, which leaves the empty list as
        // the result.
        packageInfo.requestedPermissions?.let { requestedPermissions ->
            noGrantedPermissionNames =
                    requestedPermissions.filter { requestedPermission ->
                        context.checkSelfPermission(requestedPermission) != PackageManager.PERMISSION_GRANTED
                    }
        }
        return noGrantedPermissionNames
    }

    private fun getLauncherPackageName(packageManager: PackageManager): String? {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category. A
        // null resolveInfo or activityInfo gives a null name, which the report prints as "null".
        val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo?.packageName
    }

    private fun getZenMode(): String? {
        // The zen mode setting key and its values are hidden from the public SDK
        val zenMode = Settings.Global.getInt(context.contentResolver, "zen_mode")
        // Values outside the four handled codes return null rather than a label.
        return when (zenMode) {
            0 -> "ZEN_MODE_OFF"
            1 -> "ZEN_MODE_IMPORTANT_INTERRUPTIONS"
            2 -> "ZEN_MODE_NO_INTERRUPTIONS"
            3 -> "ZEN_MODE_ALARMS"
            else -> null
        }
    }

    private fun getAccessibilityEnabled(): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return accessibilityManager.isEnabled
    }

    /**
     * The mask drops the type bits before matching. For example, uiMode 0x21 (normal type, night
     * yes) masked with 0x30 gives 0x20, which is UI_MODE_NIGHT_YES.
     */
    private fun getUiModeNight() = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_UNDEFINED -> "UI_MODE_NIGHT_UNDEFINED"
        Configuration.UI_MODE_NIGHT_NO -> "UI_MODE_NIGHT_NO"
        Configuration.UI_MODE_NIGHT_YES -> "UI_MODE_NIGHT_YES"
        else -> null
    }

    /**
     * Unrecognized ringer modes map to "UNKNOWN", so this report line always has a value.
     */
    @SuppressLint("InlinedApi")
    private fun getRingerMode(): String = when (context.getSystemService(AudioManager::class.java).ringerMode) {
        AudioManager.RINGER_MODE_NORMAL -> "NORMAL"
        AudioManager.RINGER_MODE_VIBRATE -> "VIBRATE"
        AudioManager.RINGER_MODE_SILENT -> "SILENT"
        else -> "UNKNOWN"
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getStandbyBucket(): String {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Buckets not matched keep their number, so a value n prints "UNKNOWN n".
        return when (val standbyBucket = usageStatsManager.appStandbyBucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "ACTIVE"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "FREQUENT"
            // The exempted (5) and never (50) buckets are hidden from the public SDK
            50 -> "NEVER"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "RARE"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WORKING_SET"
            5 -> "WHITELISTED"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "RESTRICTED"
            else -> "UNKNOWN $standbyBucket"
        }
    }

    /**
     * Supplies the API suffix for the restricted branch in onUnusedAppRestrictionsStatus; any
     * other value maps to "?".
     */
    private fun getRestrictionString(api: Int) = when (api) {
        UnusedAppRestrictionsConstants.API_30_BACKPORT -> "API_30_BACKPORT"
        UnusedAppRestrictionsConstants.API_30 -> "API_30"
        UnusedAppRestrictionsConstants.API_31 -> "API_31"
        else -> "?"
    }
}
