/*
 * Wraps one optional uri, set through a fluent Builder whose build() passes it into a new
 * SdkAdData; an unset uri stays null.
 */
package com.kakao.tv.ad.model

class SdkAdData constructor(builder: Builder) {
    val uri = builder.uri

    companion object {
        @JvmStatic
        fun builder() : Builder {
            return Builder()
        }
    }

    class Builder {
        var uri: String? = null

        fun uri(value: String?): Builder {
            this.uri = value
            return this
        }

        fun build(): SdkAdData {
            return SdkAdData(this)
        }
    }
}
