/*
 * Describes one ad break: a time offset, break type, id, its AdSource and optional extensions. The
 * nested Builder gathers these values through chained setters and only build() creates the data
 * class, refusing to do so without an AdSource.
 */
package com.kakao.tv.ad.model

import com.kakao.tv.ad.exception.KTVAdSourceException

data class AdBreak(
    val timeOffset: String,
    val breakType: String,
    val breakId: String,
    val adSource: AdSource?,
    val extensions: List<Extension>?
) {
    class Builder {

        /**
         * Unset string fields default to "" rather than null, so a built AdBreak never holds null
         * for them.
         */
        var timeOffset = ""
        var breakType = ""
        var breakId = ""
        var adSource: AdSource? = null
        var extensions: List<Extension>? = null

        fun timeOffset(value: String): Builder {
            timeOffset = value
            return this
        }

        fun breakType(value: String): Builder {
            breakType = value
            return this
        }

        fun breakId(value: String): Builder {
            breakId = value
            return this
        }

        fun adSource(value: AdSource?): Builder {
            adSource = value
            return this
        }

        fun extensions(value: List<Extension>?): Builder {
            extensions = value
            return this
        }

        /**
         * Throws KTVAdSourceException when adSource was never set or was set to null; extensions
         * may stay null.
         */
        @Throws(KTVAdSourceException::class)
        fun build(): AdBreak {
            if (adSource != null) {
                return AdBreak(timeOffset, breakType, breakId, adSource, extensions)
            } else {
                throw KTVAdSourceException("adSource must be not null!!")
            }
        }
    }
}
