/*
 * Collects one VAST ad's impression URLs, error URLs and creatives; each builder method appends
 * one item and returns the builder for chaining.
 */
package com.kakao.tv.ad.model

/**
 * VAST Ad Model 객체.
 */
class VastAdModel(builder: Builder) {
    /**
     * The model takes the builder's lists by reference, so items added to the builder after build
     * also appear here.
     */
    var impressionTrackingUrls = builder.impressionTrackingUrls
    var errorUrl = builder.errorUrl
    var creatives = builder.creatives

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        var impressionTrackingUrls = mutableListOf<String>()
        var errorUrl: MutableList<String> = mutableListOf()
        var creatives: MutableList<Creative> = mutableListOf()

        fun addImpressionTrackingUrl(value: String) = this.apply { impressionTrackingUrls.add(value) }
        fun addErrorUrl(value: String) = this.apply { errorUrl.add(value) }
        fun creatives(value: Creative) = this.apply { creatives.add(value) }

        fun build() = VastAdModel(this)
    }
}
