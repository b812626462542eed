/*
 * Decides whether a WebView navigation should leave the app. URIs with schemes other than the app
 * scheme, http and https are parsed as intent URIs and started as external activities. When no app
 * can take them, doFallback loads browser_fallback_url or opens the package's market page. After
 * that, "intent:" URIs and Play Store host URLs get a second try through isPlayStoreUrl. A true
 * result means the URI went outside the WebView.
 */
package com.kakao.rocket.feature.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.log.Logger
import java.net.URISyntaxException
import java.util.Locale

private const val INTENT_URI = "intent:"

private const val MARKET_URI = "market://details?id="

private const val INTENT_FALLBACK_URL = "browser_fallback_url"

private val internalSchemeList = listOf(PhaseConfig.getSCHEME_APP(), "http", "https")
private val marketHost = "play.google.com"

/**
 * A network fallback URL wins over the market page; false when the intent is null or has neither.
 */
private fun doFallback(view: WebView, parsedIntent: Intent?): Boolean {
    if (parsedIntent == null) {
        return false
    }

    parsedIntent.getStringExtra(INTENT_FALLBACK_URL)?.takeIf { URLUtil.isNetworkUrl(it) }?.let {
        view.loadUrl(it)
        return true
    }

    parsedIntent.getPackage()?.let {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + it))
        view.context.startActivity(intent)
        return true
    }

    return false
}

/**
 * 이 메소드를 사용하는 쪽에서는 이동을 막아야 할 경우 true를 리턴하도록 구현을 해야 합니다.
 */
fun handleExternalUri(webView: WebView?, uri: Uri?): Boolean {
    if (uri == null) {
        return false
    }

    if (webView == null) {
        return false
    }

    val scheme = uri.scheme
    val host = uri.host
    val pathSegments = uri.pathSegments
    val context = webView.context

    Logger.d("Scheme: $scheme")
    Logger.d("Uri: $uri")
    Logger.d("Host: $host")
    Logger.d("Paths: $pathSegments")

    if (!(scheme in internalSchemeList)) {
        val intent = try {
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        } catch (ex: URISyntaxException) {
            Logger.e("URI syntax error for uri: $uri")
            null
        }

        if (intent != null) {
            try {
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Clearing selector and component makes the intent resolve by action, data and the
                // BROWSABLE category, not by a component named in the URI.
                intent.setSelector(null)
                intent.setComponent(null)
                context.startActivity(intent)
                return true
            } catch (ex: ActivityNotFoundException) {
                Logger.e("Activity not found for intent: ${intent.toUri(Intent.URI_INTENT_SCHEME)}")
                return doFallback(webView, intent)
            } catch (ex: URISyntaxException) {
                Logger.e("URI syntax error for intent: ${intent.toUri(Intent.URI_INTENT_SCHEME)}")
                return doFallback(webView, intent)
            }
        }
    }

    // Also reached for http/https URIs, so a play.google.com link opens outside the WebView.
    if (isPlayStoreUrl(webView, uri)) {
        return true
    }

    return false
}

private fun isPlayStoreUrl(webView: WebView?, uri: Uri?): Boolean {
    if(webView == null) {
        return false
    }
    val context = webView.context ?: return false
    // The lowercase check also matches "INTENT:"; a null uri gives the string "null" and a null
    // host, so neither test passes.
    if (uri.toString().lowercase(Locale.getDefault()).startsWith(INTENT_URI) || marketHost.equals(uri?.host, ignoreCase = true)) {
        var intent: Intent? = null
        try {
            // Parsed with flags 0 and started without FLAG_ACTIVITY_NEW_TASK, unlike
            // handleExternalUri.
            intent = Intent.parseUri(uri.toString(), 0)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setSelector(null)
            intent.setComponent(null)
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            return doFallback(webView, intent)
        } catch (e: URISyntaxException) {
            // If parsing failed, intent is still null and doFallback returns false.
            return doFallback(webView, intent)
        }
    }
    return false
}
