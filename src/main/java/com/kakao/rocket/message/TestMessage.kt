/*
 * Serializable holder for two nullable strings, a phone number and a share flag.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class TestMessage {
    @JvmField
    var phoneNumber: String? = null

    @JvmField
    var shareFlag: String? = null
}
