/*
 * Wraps one optional ad tag URI string, built through a chained Builder whose value, possibly
 * null, is copied at construction.
 */
package com.kakao.tv.ad.model

class AdTagUri(builder: Builder) {

    val adTagUri: String? = builder.adTagUri

    class Builder {
        var adTagUri: String? = null

        fun adTagUri(value: String?): Builder {
            adTagUri = value
            return this
        }

        fun build(): AdTagUri {
            return AdTagUri(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
