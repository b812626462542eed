/*
 * Gathers process-wide helpers for the ad SDK: consent flags, a private preferences store, and URL
 * handling that can send links to an outside browser. Every stored value is read through
 * getPreferences, so the one-time copy of identity keys from the default preferences runs before
 * the first read of the SDK id or the last rwb time. URLs go through parseUri. openUrl and the
 * load-error handlers send an http URL out only when the network security policy bars cleartext to
 * its host. openRwbUrl opens an rwb=1 link in the sole default browser, at most once every 24
 * hours.
 */
package com.kakao.adfit.exposure

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.security.NetworkSecurityPolicy
import android.webkit.WebViewClient
import com.kakao.adfit.common.matrix.ErrorReporter
import java.util.Locale
import java.util.UUID

/**
 * Holds process-wide state for this object. The nullable flags start as null until something
 * assigns them.
 */
object AdFitHelper {
    var limitedTracking: Boolean? = null

    var cleartextOverride: Boolean? = null

    /**
     * Set by the app: true keeps the advertising id out of what the SDK sends.
     */
    var adIdBlocked: Boolean? = null

    /**
     * Set by the app from the user's consent: false keeps the advertising id out of what the SDK
     * sends.
     */
    var adIdAllowed: Boolean? = null

    /**
     * Returns the raw flag, so callers must treat null as not set by the app.
     */
    fun isAdIdBlocked(): Boolean? = adIdBlocked

    fun isAdIdAllowed(): Boolean? = adIdAllowed

    /**
     * Stays false until the first getPreferences call has done its legacy check, whether or not
     * anything was copied.
     */
    private var migrated = false

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences {
        val preferences = context.getSharedPreferences("com.kakao.adfit.preference", Context.MODE_PRIVATE)
        if (!migrated) {
            // Copies only when this store lacks the ad id or the limited flag and the default
            // preferences hold both, so an identity already here is never overwritten.
            if (!preferences.hasAdIdentity()) {
                val legacy = PreferenceManager.getDefaultSharedPreferences(context)
                if (legacy.hasAdIdentity()) {
                    preferences.edit().run {
                        putString("adfit_adid", legacy.getString("adfit_adid", ""))
                        putBoolean("adfit_limited", legacy.getBoolean("adfit_limited", true))
                        putLong("adfit_cached_time", legacy.getLong("adfit_cached_time", 0L))
                        // The SDK id and rwb time are optional, so each is copied only when
                        // present; otherwise later reads fall back to a new UUID or to 0.
                        if (legacy.contains("adfit-sdkid")) {
                            putString("adfit-sdkid", legacy.getString("adfit-sdkid", ""))
                        }
                        if (legacy.contains("adfit-rwbdt")) {
                            putLong("adfit-rwbdt", legacy.getLong("adfit-rwbdt", 0L))
                        }
                        // apply writes to disk later, but the in-memory store already holds the
                        // values, so the return below sees them.
                        apply()
                    }
                }
            }
            // Set even when nothing was copied, so later calls skip the default-preferences
            // lookup.
            migrated = true
        }
        return preferences
    }

    /**
     * Starts whatever activity can VIEW the URI, leaving the choice among several to the system;
     * returns false when none resolves or the query or start throws.
     */
    private fun launchExternalBrowser(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)

        try {
            val resolved = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolved.isNotEmpty()) {
                // NEW_TASK is needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                Logger.log("Start External Browser")
                context.startActivity(intent)
                return true
            }
        } catch (_: Throwable) {}
        return false
    }

    /**
     * Goes ahead only when exactly one activity matches, and pins the intent to that package; zero
     * or several matches return false.
     */
    private fun launchDefaultBrowser(context: Context, uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)

        try {
            val resolved = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolved.size == 1) {
                val packageName = resolved.first().activityInfo.packageName
                intent.setPackage(packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                Logger.log("Start Default Browser: $packageName")
                context.startActivity(intent)
                return true
            }
        } catch (_: Throwable) {}
        return false
    }

    fun openExternalUrl(context: Context, url: String): Boolean {
        return parseUri(url)?.let { openUrl(context, it) } ?: false
    }

    fun openBrowserForUrl(context: Context, url: String): Boolean {
        return parseUri(url)?.let { launchExternalBrowser(context, it) } ?: false
    }

    /**
     * Creates and saves a random UUID when the stored id is missing or blank, so later calls
     * return the same id until the preferences are cleared.
     */
    fun getSdkId(context: Context): String {
        val preferences = getPreferences(context)
        var uuid = preferences.getString("adfit-sdkid", null)
        if (uuid.isNullOrBlank()) {
            uuid = UUID.randomUUID().toString()
            preferences.edit().putString("adfit-sdkid", uuid).apply()
        }
        return uuid
    }

    /**
     * Returns 0 when never recorded, which makes openRwbUrl's 24-hour window count as already
     * passed.
     */
    fun getRwbTime(context: Context): Long {
        return getPreferences(context).getLong("adfit-rwbdt", 0L)
    }

    /**
     * Any exception from parsing becomes null, which the public callers turn into false.
     */
    private fun parseUri(s: String): Uri? {
        return try {
            Uri.parse(s)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Both keys must exist; one alone counts as no identity.
     */
    private fun SharedPreferences.hasAdIdentity(): Boolean {
        return contains("adfit_adid") && contains("adfit_limited")
    }

    private fun isCleartextAllowed(uri: Uri): Boolean {
        // A URI with no host counts as cleartext-allowed, so it is never sent out for cleartext
        // reasons.
        val host = uri.host ?: return true
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(host)
    }

    fun shouldOpenExternally(context: Context, url: Uri): Boolean {
        // Apps targeting below O never open externally through this path.
        if (context.applicationInfo.targetSdkVersion < Build.VERSION_CODES.O) return false

        val scheme = url.scheme?.lowercase(Locale.getDefault())
        // For example, http to a host where the policy forbids cleartext gives true, while https
        // or a permitted host gives false.
        return scheme == "http" && !isCleartextAllowed(url)
    }

    private fun isCleartextError(errorCode: Int, description: String?): Boolean {
        // Only ERROR_UNKNOWN qualifies, and then only with the exact ERR_CLEARTEXT_NOT_PERMITTED
        // text or text matching the pattern in any case. The pattern's dots match any character,
        // so cleartext_not_permitted matches too.
        if (errorCode != WebViewClient.ERROR_UNKNOWN) return false
        if (description == null) return false
        if (description == "ERR_CLEARTEXT_NOT_PERMITTED") return true
        return description.contains("cleartext.not.permitted".toRegex(setOf(RegexOption.IGNORE_CASE)))
    }

    fun shouldFallbackOnError(errorCode: Int, description: String?, failingUrl: Uri): Boolean {
        val scheme = failingUrl.scheme?.lowercase(Locale.getDefault())
        // Only http qualifies; after that, either the WebView's error text or the current policy
        // is enough to fall back.
        return scheme == "http" && (isCleartextError(errorCode, description) || !isCleartextAllowed(failingUrl))
    }

    fun handleLoadError(context: Context, errorCode: Int, description: String?, failingUrl: String): Boolean {
        return parseUri(failingUrl)?.let { handleLoadErrorUri(context, errorCode, description, it) } ?: false
    }

    /**
     * Returns true only when fallback was chosen and an activity actually started.
     */
    fun handleLoadErrorUri(context: Context, errorCode: Int, description: String?, failingUrl: Uri): Boolean {
        return if (shouldFallbackOnError(errorCode, description, failingUrl)) {
            launchExternalBrowser(context, failingUrl)
        } else {
            false
        }
    }

    fun openRwbUrl(context: Context, url: String): Boolean {
        try {
            val rwbTime = getRwbTime(context)
            // Within 86,400,000 ms of the last recorded open this returns false. With the default
            // 0 the check passes. If the wall clock is set back before the stored time, the
            // difference goes negative and also blocks.
            if (System.currentTimeMillis() - rwbTime < 24 * 60 * 60 * 1000) {
                return false
            }

            val uri = Uri.parse(url)
            // The time is saved before launching, so a launch that fails still starts a new
            // 24-hour window.
            if (uri.getQueryParameter("rwb") == "1") {
                getPreferences(context).edit().putLong("adfit-rwbdt", System.currentTimeMillis()).apply()
                return launchDefaultBrowser(context, uri)
            }
        } catch (e: Throwable) {
            // Errors from parsing or preferences are reported, and the method ends with false.
            ErrorReporter.report(e)
        }
        return false
    }

    fun getBaseUrl(): String {
        // Returns an empty string when the cookie lookup yields null.
        return CookieHelper.getCookie("https://display.ad.example/") ?: ""
    }

    fun isUnsafeUrl(url: String): Boolean {
        // Whitespace is stripped from the scheme, so padded schemes still match the checks below.
        val protocol = parseUri(url)?.scheme?.replace("\\s+".toRegex(), "")
        // A URL is unsafe when it has no scheme, or its scheme contains javascript, data or file
        // in any case. These are substring checks, so any scheme containing those words also
        // counts as unsafe.
        return if (!protocol.isNullOrEmpty()
            && !protocol.contains("javascript", true)
            && !protocol.contains("data", true)
            && !protocol.contains("file", true)
        ) {
            false
        } else {
            true
        }
    }

    /**
     * Returns false both when the URL need not go out and when no activity could take it.
     */
    fun openUrl(context: Context, url: Uri): Boolean {
        return if (shouldOpenExternally(context, url)) {
            launchExternalBrowser(context, url)
        } else {
            false
        }
    }
}
