/*
 * Describes when an ad may be skipped as an offset string plus a format flag, set through a fluent
 * Builder.
 */
package com.kakao.tv.ad.model

class SkipOffset constructor(builder: Builder) {
    val format = builder.format
    val offset = builder.offset

    companion object {
        const val FORMAT_PERCENTAGE: Int = 0
        const val FORMAT_TIME: Int = 1

        @JvmStatic
        fun builder(): Builder {
            return SkipOffset.Builder()
        }
    }

    class Builder {
        /**
         * The default is FORMAT_PERCENTAGE, so a Builder that never calls format() yields a
         * percentage offset.
         */
        var format: Int = 0
        var offset: String? = null

        fun format(value: Int) : Builder {
            this.format = value
            return this
        }

        fun offset(value: String?) : Builder {
            this.offset = value
            return this
        }

        fun build() : SkipOffset {
            return SkipOffset(this)
        }
    }

    override fun toString(): String {
        // Only FORMAT_PERCENTAGE adds a suffix, so offset "25" prints as SkipOffset [offset =25%],
        // while any other format value prints the string unchanged.
        val p = if (format == FORMAT_PERCENTAGE) {
            "%"
        } else {
            ""
        }
        return "SkipOffset [offset =" + offset + p + "]"
    }
}
