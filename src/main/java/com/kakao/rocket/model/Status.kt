/*
 * Enum of registration states, each tied to an integer code.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class Status private constructor(val code: Int) {
    registered(0),

    invited(1);

    companion object {

        @JvmStatic
        fun getStatus(code: Int): Status? {
            for (status in Status.values()) {
                if (status.code == code)
                    return status
            }
            return null
        }
    }
}
