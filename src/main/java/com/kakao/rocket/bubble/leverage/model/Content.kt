/*
 * Serializable base content type: subtypes decide validity, and the message defaults to null.
 */
package com.kakao.rocket.bubble.leverage.model

import kotlinx.serialization.Serializable

@Serializable
abstract class Content {

    abstract fun isValid(): Boolean

    open fun getMessage(): String? {
        return null
    }
}
