/*
 * Sign-up data with every field defaulting to null; nullable Boolean flags let an unset choice
 * differ from false.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class SignupUser(
    var name: String? = null,

    var tel: String? = null,

    var isCertificated: Boolean? = null,

    var agreement: Boolean? = null,

    var privacy: Boolean? = null,

    var entrustment: Boolean? = null,

    var addPfFriend: Boolean? = null
)
