/*
 * Holds two integer lists serialized under the JSON keys "in" and "not_in".
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TargetMessageGroup(
    @SerialName("in")
    val inList: ArrayList<Int>,
    @SerialName("not_in")
    val notInList: ArrayList<Int>
)
