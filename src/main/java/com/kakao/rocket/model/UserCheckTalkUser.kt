/*
 * Carries a single flag, false by default, in a mutable object that kotlinx.serialization and Java
 * serialization can both handle.
 */
package com.kakao.rocket.model

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
class UserCheckTalkUser : Serializable {
    var isTalkUser: Boolean = false

    companion object {
        private const val serialVersionUID = -3110433175983305464L
    }
}
