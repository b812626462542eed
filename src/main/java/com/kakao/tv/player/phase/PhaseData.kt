package com.kakao.tv.player.phase

import com.kakao.tv.player.KakaoTVSDK

/**
 * The hosts of the player's servers for the current [phase] (play info, edge, ABR, KAMP, web links) and the
 * share (KakaoLink) settings of the [service].
 *
 * Hosts read by UrlBuilder (klimt, katz, web) carry their scheme; the KAMP and ABR hosts are authorities only.
 */
class PhaseData(val phase: KakaoTVSDK.Phase, val service: String) {

    var extraCode: Int = 1

    val klimtHost: String
        get() = localHost ?: when (phase) {
            KakaoTVSDK.Phase.Alpha -> "https://play-alpha.service.example"
            KakaoTVSDK.Phase.Sandbox -> "https://play-test.service.example"
            KakaoTVSDK.Phase.Beta, KakaoTVSDK.Phase.Cbt -> "https://play-beta.service.example"
            else -> "https://play.service.example"
        }

    /**
     * Play info (katz) shares the klimt host of each phase.
     */
    val katzHost: String
        get() = klimtHost

    val kakaoTVWebHost: String
        get() = localHost ?: when (phase) {
            KakaoTVSDK.Phase.Alpha -> "https://web-alpha.service.example"
            KakaoTVSDK.Phase.Sandbox -> "https://web-test.service.example"
            KakaoTVSDK.Phase.Beta, KakaoTVSDK.Phase.Cbt -> "https://web-beta.service.example"
            else -> "https://web.service.example"
        }

    val abrHost: String
        get() = localAuthority ?: when (phase) {
            KakaoTVSDK.Phase.Real -> "abr.service.example"
            else -> "abr-beta.service.example"
        }

    val kampHost: String
        get() = localAuthority ?: when (phase) {
            KakaoTVSDK.Phase.Real -> "kamp.service.example"
            else -> "kamp-beta.service.example"
        }

    val collectKampHost: String
        get() = localAuthority ?: when (phase) {
            KakaoTVSDK.Phase.Real -> "collect-kamp.service.example"
            else -> "collect-kamp-beta.service.example"
        }

    /**
     * The play host of the short-form feed, without a scheme.
     */
    fun getKampPlayHost(): String = localAuthority ?: when (phase) {
        KakaoTVSDK.Phase.Real -> "kamp-play.service.example"
        else -> "kamp-play-beta.service.example"
    }

    /**
     * The share (KakaoLink) key and templates of the service: none here, so the share sheet gets no template.
     */
    val kakaoLinkAppKey: String = ""
    val kakaoLinkVODHorizontalTemplate: String? = null
    val kakaoLinkVODVerticalTemplate: String? = null
    val kakaoLinkLiveHorizontalTemplate: String? = null
    val kakaoLinkLiveVerticalTemplate: String? = null

    companion object {
        /**
         * The system property that holds the base URL of a local replacement of the video SDK's servers (for
         * example "https://127.0.0.1:8080"). Set before KakaoTVSDK.init, which reads the KAMP hosts once.
         */
        const val LOCAL_HOST_URL = "kakaotv.server.url"

        /**
         * When set, every phase's host is this one (the player's and the comments' servers), read from
         * [LOCAL_HOST_URL] on every call. Null keeps the phase's own hosts.
         */
        @JvmStatic
        val localHost: String?
            get() = System.getProperty(LOCAL_HOST_URL)?.ifEmpty { null }

        /** [localHost] without its scheme, for the hosts given as authorities. */
        private val localAuthority: String?
            get() = localHost?.substringAfter("://")

    }
}
