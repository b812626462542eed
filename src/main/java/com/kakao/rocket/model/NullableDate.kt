/*
 * A java.util.Date subclass, set to its creation time, with a fixed serialVersionUID for Java
 * serialization.
 */
package com.kakao.rocket.model

import java.io.Serializable
import java.util.Date

class NullableDate : Date(), Serializable {

    companion object {

        /**
         * Serialization version of NullableDate
         */
        private const val serialVersionUID = 6679725343444651141L
    }
}
