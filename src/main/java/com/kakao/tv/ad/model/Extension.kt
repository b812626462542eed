/*
 * Describes an extension entry: its type, a GDN flag, time offset, SDK ad data, minimum playtime,
 * timeout, ad break and text, filled through chained Builder setters and fixed by build().
 */
package com.kakao.tv.ad.model

class Extension(
        builder: Builder
) {
    var type: String? = builder.type
    /**
     * Not nullable; it stays false unless useGdn(true) was called on the builder.
     */
    var useGdn = builder.useGdn
    var timeOffset: String? = builder.timeOffset
    var sdkAdData: SdkAdData? = builder.sdkAdData
    var minPlaytime: String? = builder.minPlaytime
    var timeout: String? = builder.timeout
    val adBreak: AdBreak? = builder.adBreak
    val text: String? = builder.text

    class Builder {
        var type: String? = null
        var useGdn = false
        var timeOffset: String? = null
        var sdkAdData: SdkAdData? = null
        var minPlaytime: String? = null
        var timeout: String? = null
        var adBreak: AdBreak? = null
        var text: String? = null

        /**
         * This and the other setters with non-null parameters cannot put null back once a value is
         * set; only sdkAdData and text accept null.
         */
        fun type(type: String) = apply { this.type = type }
        fun useGdn(useGdn: Boolean) = apply { this.useGdn = useGdn }
        fun timeOffset(timeOffset: String) = apply { this.timeOffset = timeOffset }
        fun sdkAdData(sdkAdData: SdkAdData?) = apply { this.sdkAdData = sdkAdData }
        fun minPlaytime(minPlaytime: String) = apply { this.minPlaytime = minPlaytime }
        fun timeout(timeout: String) = apply { this.timeout = timeout }
        fun adBreak(adBreak: AdBreak) = apply { this.adBreak = adBreak }
        fun text(text: String?) = apply { this.text = text }

        fun build() = Extension(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
