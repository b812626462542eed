/*
 * Describes where an ad break's ads come from: an id, two flags, and either an ad tag URI or
 * inline VAST data. Builder collects values through chained setters, and the constructor copies
 * them into read-only properties once.
 */
package com.kakao.tv.ad.model

/**
 * Each property takes the builder's value at construction, so changing the builder afterwards
 * leaves this instance unchanged.
 */
class AdSource(builder: Builder) {

    val id: String = builder.id
    val isAllowMultipleAds = builder.allowMultipleAds
    val isFollowRedirects = builder.followRedirects
    val adTagUri: AdTagUri? = builder.adTagUri
    val vastAdData: VastAdData? = builder.vastAdData

    class Builder {
        /**
         * Defaults are an empty id, both flags false, and no tag URI or VAST data.
         */
        var id = ""
        var allowMultipleAds = false
        var followRedirects = false
        var adTagUri: AdTagUri? = null
        var vastAdData: VastAdData? = null

        fun id(value: String): Builder {
            id = value
            return this
        }

        fun allowMultipleAds(value: Boolean): Builder {
            allowMultipleAds = value
            return this
        }

        fun followRedirects(value: Boolean): Builder {
            followRedirects = value
            return this
        }

        /**
         * Accepts only non-null values, so adTagUri and vastAdData stay null unless set, and a
         * builder cannot clear one once set.
         */
        fun adTagUri(value: AdTagUri): Builder {
            adTagUri = value
            return this
        }

        fun vastAdData(value: VastAdData): Builder {
            vastAdData = value
            return this
        }

        fun build(): AdSource {
            return AdSource(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
