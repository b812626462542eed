/*
 * Holds a link preview's image, url, host, title and description, and can be serialized both by
 * kotlinx.serialization and by Java serialization. The suspected flag arrives as a string and is
 * turned into a SuspectedType each time it is read, which isSuspected then checks.
 */
package com.kakao.rocket.chat

import android.net.Uri
import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonNames

@KSerializable
class ScrapData : Serializable {
    @SerialName("main_image_url")
    @JsonNames("mainImageUrl")
    var mainImageUrl: String? = null

    var url: String? = null

    // Falls back to the host part of the url when no host was set
    var host: String? = null
        get() {
            if (field == null) {
                url?.let {
                    return Uri.parse(it).host
                }
            }
            return field
        }

    var title: String? = null
    var description: String? = null

    @SerialName("suspected")
    var suspectedStr: String? = null

    // Always derived from suspectedStr; the stored value is not read back
    @Transient
    var suspectedType: SuspectedType = SuspectedType.NONE
        get() {
            return try {
                // A null value maps to -1, which matches no constant and gives NONE. For example,
                // "3" gives BOTH, "7" gives NONE, and "abc" throws a NumberFormatException that is
                // caught, giving NONE.
                SuspectedType.valueOf(suspectedStr?.toInt() ?: -1)
            } catch (e: Exception) {
                SuspectedType.NONE
            }
        }

    @KSerializable
    enum class SuspectedType(val value: Int) {
        NONE(0),
        KISA_SUSPECTED(1),
        CS_SUSPECTED(2),
        BOTH(3);

        companion object {
            /**
             * Scans the constants in order; any unmatched int gives NONE.
             */
            fun valueOf(type: Int): SuspectedType {
                for (suspectedType in values()) {
                    if (suspectedType.value == type) {
                        return suspectedType
                    }
                }
                return NONE
            }
        }
    }

    fun isValid(): Boolean = true

    fun isSuspected(): Boolean {
        return when (suspectedType) {
            SuspectedType.KISA_SUSPECTED, SuspectedType.CS_SUSPECTED, SuspectedType.BOTH -> true
            SuspectedType.NONE -> false
        }
    }
}
