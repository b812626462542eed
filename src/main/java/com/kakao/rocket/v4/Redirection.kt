/*
 * Holds redirection settings read by kotlinx.serialization, where the JSON key enable_close maps
 * to enableClose. toV3 copies all four fields onto a new PlusFriendApiResult.Redirection so that
 * v3 code can use them.
 */
package com.kakao.rocket.v4

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Redirection {
    var url: String = ""
    var title: String? = null

    @SerialName("enable_close")
    var enableClose: Boolean = false

    var shouldReturnSuccessOnBackPress: Boolean = true

    fun toV3(): PlusFriendApiResult.Redirection {
        return PlusFriendApiResult.Redirection().apply {
            url = this@Redirection.url
            title = this@Redirection.title
            enableClose = this@Redirection.enableClose
            shouldReturnSuccessOnBackPress = this@Redirection.shouldReturnSuccessOnBackPress
        }
    }
}
