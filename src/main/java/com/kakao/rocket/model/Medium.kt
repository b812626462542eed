/*
 * Base media type whose id and type default to 0 and null for subclasses to override; kotlinx
 * serialization delegates to MediumSerializer.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.data.serializer.MediumSerializer
import java.io.Serializable

@kotlinx.serialization.Serializable(with = MediumSerializer::class)
open class Medium : Serializable {
    open fun id(): Long {
        return 0
    }

    open fun type(): String? {
        return null
    }

    companion object {
        private const val serialVersionUID = -496997177693795397L
    }
}
