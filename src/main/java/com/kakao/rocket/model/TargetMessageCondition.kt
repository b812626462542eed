/*
 * Holds the audience filters for a targeted message: age bands, countries, gender and OS,
 * defaulting to empty lists and null strings.
 */
package com.kakao.rocket.model

import java.io.Serializable

@kotlinx.serialization.Serializable
class TargetMessageCondition : Serializable {
    @JvmField var ageband: List<Int> = ArrayList()
    @JvmField var country: List<String> = ArrayList()
    @JvmField var gender: String? = null
    @JvmField var os: String? = null //nullable고려

    companion object {
        private const val serialVersionUID = -1408773739885664777L
    }
}
