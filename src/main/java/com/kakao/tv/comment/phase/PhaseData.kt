package com.kakao.tv.comment.phase

/**
 * [PhaseData] 클래스는 현재 개발 단계에 따른 호스트 주소를 관리합니다.
 *
 * @property phase 개발 단계를 의미하는 코드입니다.
 */
internal class PhaseData(private val phase: Phase) {
    /**
     * Beta and Cbt share one host, and Real falls through to the production host.
     */
    val authHost get() = localHost ?: when (phase) {
        Phase.Alpha -> "https://auth-alpha.service.example"
        Phase.Sandbox -> "https://auth-test.service.example"
        Phase.Beta, Phase.Cbt -> "https://auth-beta.service.example"
        else -> "https://auth.service.example"
    }

    /**
     * Uses the same phase mapping as authHost, but for the API host.
     */
    val host get() = localHost ?: when (phase) {
        Phase.Alpha -> "https://api-alpha.service.example"
        Phase.Sandbox -> "https://api-test.service.example"
        Phase.Beta, Phase.Cbt -> "https://api-beta.service.example"
        else -> "https://api.service.example"
    }

    companion object {
        /**
         * When set, every phase's auth and API host is this one: the local replacement of the comment servers,
         * the player's setting (com.kakao.tv.player.phase.PhaseData.LOCAL_HOST_URL). Null keeps the phase's own hosts.
         */
        val localHost: String?
            get() = com.kakao.tv.player.phase.PhaseData.localHost
    }
}
