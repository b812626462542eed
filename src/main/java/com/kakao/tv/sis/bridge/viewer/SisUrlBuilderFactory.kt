/*
 * Builds URL builders for a given host, adding service, section, section2, referer and uuid query
 * variables. setQueries replaces the stored values, so only create calls made after it use the new
 * ones.
 */
package com.kakao.tv.sis.bridge.viewer

import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK

class SisUrlBuilderFactory {
    /**
     * Until setQueries runs, section uses the default constant and the other two stay empty.
     */
    private var section: String = SECTION
    private var section2: String = ""
    private var referer: String = ""

    fun create(host: String): UrlBuilder.Builder = UrlBuilder.builder()
        .host(host).queryVariable("service", KakaoTVSDK.config.service)
        .queryVariable("section", section)
        .queryVariable("section2", section2)
        .queryVariable("referer", referer)
        .queryVariable("uuid", KakaoTVSDK.UUID)

    fun setQueries(sisQuery: SisQuery) {
        section = sisQuery.section
        section2 = sisQuery.section2
        referer = sisQuery.referer
    }

    companion object {
        private const val SECTION = "playersdk_viewer"
    }
}
