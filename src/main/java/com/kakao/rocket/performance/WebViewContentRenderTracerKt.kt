/*
 * Lazily parses the configured web login URL once, giving its host or null.
 */
@file:JvmName("WebViewContentRenderTracerKt")

package com.kakao.rocket.performance

import android.net.Uri
import com.kakao.rocket.PhaseConfig

internal val webLoginHost: String? by lazy {
    Uri.parse(PhaseConfig.WEB_LOGIN_HOST).host
}
