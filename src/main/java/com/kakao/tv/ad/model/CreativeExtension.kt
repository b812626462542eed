/*
 * Carries a creative's ad banner, a second banner field and an advertiser description, filled
 * through the nested Builder whose setters each return the builder so calls chain before build().
 */
package com.kakao.tv.ad.model

class CreativeExtension(
    builder: Builder
) {
    var adBanner: ADBanner? = builder.adBanner
    /**
     * Unlike the other two fields, this one is read-only after construction.
     */
    val smrAdBanner: ADBanner? = builder.smrAdBanner
    var advertiserDesc: String? = builder.advertiserDesc

    class Builder {
        var adBanner: ADBanner? = null
        var smrAdBanner: ADBanner? = null
        var advertiserDesc: String? = null

        fun adBanner(adBanner: ADBanner?) = apply {
            this.adBanner = adBanner
        }

        fun smrAdBanner(smrAdBanner: ADBanner?) = apply {
            this.smrAdBanner = smrAdBanner
        }

        fun advertiserDesc(advertiserDesc: String?) = apply {
            this.advertiserDesc = advertiserDesc
        }

        fun build() = CreativeExtension(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
