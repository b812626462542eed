/*
 * Models an icon with type, text, a click-through URL and click-tracking URLs, built by chaining
 * Builder setters and calling build().
 */
package com.kakao.tv.ad.model

class Icon(
    builder: Builder
) {
    var iconType: String? = builder.iconType
    var iconText: String? = builder.iconText
    var clickThroughUrl: String? = builder.clickThroughUrl
    var clickTrackingUrls: List<String> = builder.clickTrackingUrls

    class Builder {
        var iconType: String? = null
        var iconText: String? = null
        var clickThroughUrl: String? = null
        var clickTrackingUrls: List<String> = mutableListOf()

        fun iconType(iconType: String?) = apply { this.iconType = iconType }
        fun iconText(iconText: String?) = apply { this.iconText = iconText }
        fun clickThroughUrl(clickThroughUrl: String?) = apply { this.clickThroughUrl = clickThroughUrl }
        /**
         * Replaces the whole list rather than appending, and keeps the caller's list reference, so
         * the built Icon shares it; without this call the list stays empty.
         */
        fun clickTrackingUrls(clickTrackingUrls: List<String>) = apply {
            this.clickTrackingUrls = clickTrackingUrls
        }

        fun build() = Icon(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
