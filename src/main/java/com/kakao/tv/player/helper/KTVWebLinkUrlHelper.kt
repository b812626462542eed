/*
 * Builds a web URL for a video request: the type picks a path template, and the link id fills that
 * template's variable on the configured web host.
 */
package com.kakao.tv.player.helper

import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType

internal object KTVWebLinkUrlHelper {

    fun create(videoRequest: VideoRequest?): String? {
        // A null request or a null link id gives null.
        val linkId = videoRequest?.linkId ?: return null
        // FULL and CLIP share one template, and any other type gives null.
        val (url, pathVariableKey) = when (videoRequest.type) {
            VideoType.FULL, VideoType.CLIP -> "/v/{clipLinkId}" to "clipLinkId"
            VideoType.LIVE -> "/l/{liveLinkId}" to "liveLinkId"
            VideoType.SHORT -> "/s/{shortLinkId}" to "shortLinkId"
            else -> return null
        }

        return UrlBuilder.Builder()
            .host(KakaoTVSDK.config.phaseData.kakaoTVWebHost)
            .path(url)
            .pathVariable(pathVariableKey, linkId).build().toUriString()
    }

}
