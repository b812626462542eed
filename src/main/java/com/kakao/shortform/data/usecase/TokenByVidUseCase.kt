/*
 * Resolves a Token for a video id by building the edge VOD play URL on the SDK's configured play
 * host and passing it to the repository.
 */
package com.kakao.shortform.data.usecase

import com.kakao.shortform.data.domain.Token
import com.kakao.shortform.data.repository.Repository
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.net.usecase.SuspendUseCase
import com.kakao.tv.player.KakaoTVSDK

class TokenByVidUseCase(
    private val repository: Repository,
): SuspendUseCase<String, Token>() {

    override suspend fun execute(param: String): Token {
        // For a param of abc the path becomes /api/play/edge/vod/abc; the param is inserted into
        // the path unchanged.
        val host = UrlBuilder.builder()
            .host("https://${KakaoTVSDK.config.phaseData.getKampPlayHost()}")
            .path("/api/play/edge/vod/${param}")
            .build()
            .toUriString()

        return repository.getToken(host)
    }
}
