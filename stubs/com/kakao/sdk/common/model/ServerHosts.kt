// Stand-in for the login SDK's com.kakao.sdk.common.model.ServerHosts (not served by any registry here): the
// sign-in hosts; the stand-in signs in locally and only keeps them.
package com.kakao.sdk.common.model

open class ServerHosts(open val phase: String = "production") {
    companion object
}
