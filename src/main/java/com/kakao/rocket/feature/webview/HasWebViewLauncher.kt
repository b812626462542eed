/*
 * Lets an implementer expose an ActivityResultLauncher that starts activities from Intents.
 */
package com.kakao.rocket.feature.webview

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface HasWebViewLauncher {
    val webViewLauncher: ActivityResultLauncher<Intent>
}
