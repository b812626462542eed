// Stand-in for the login SDK's com.kakao.sdk.partner.model.KakaoPhase and ServerHosts.withPhase (not served
// by any registry here).
package com.kakao.sdk.partner.model

import com.kakao.sdk.common.model.ServerHosts

enum class KakaoPhase { DEV, SANDBOX, CBT, PRODUCTION }

fun ServerHosts.Companion.withPhase(phase: KakaoPhase): ServerHosts = ServerHosts(phase.name.lowercase())
