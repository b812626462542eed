/*
 * Holds the single external image loader, built from the SDK's factory on first access, or null
 * when no factory is set.
 */
package com.kakao.tv.player.widget.image

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.external.ExternalImageLoader

internal object ImageLoader {
    val instance: ExternalImageLoader<*>? =
        KakaoTVSDK.externalImageLoaderFactory?.create(KakaoTVSDK.applicationContext)
}
