/*
 * Opens the Uri with an ACTION_VIEW intent from the given context and reports whether an activity
 * was started.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun Uri.handle(
    context: Context,
    extraInfoMap: Map<String, String>? = null,
    shouldHandleInternalScheme: Boolean = true,
    inAppBrowserOpenType: RocketInAppBrowserOpenType
): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, this)
    // extraInfoMap, shouldHandleInternalScheme and inAppBrowserOpenType are not used yet
    return try {
        // Any exception, such as no activity being able to handle the Uri, is caught and turned
        // into false.
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
