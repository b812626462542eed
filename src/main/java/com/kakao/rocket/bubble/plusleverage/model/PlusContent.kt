/*
 * Base type for every parsed plus leverage content model.
 */
package com.kakao.rocket.bubble.plusleverage.model

import kotlinx.serialization.Serializable

@Serializable
abstract class PlusContent {

    abstract fun isValid(): Boolean

    open fun getMessage(): String? {
        return null
    }

}
