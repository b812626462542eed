/*
 * Holds a total target count, serializable by both kotlinx and Java.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class TargetCount : java.io.Serializable {
    @JvmField
    var total = 0
}
