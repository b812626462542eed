/*
 * Holds one creative's id, sequence, linear part and lists of extensions, companion ads and
 * non-linear ads. Callers get a Builder from builder(), chain its setters, then call build(),
 * which reads each builder field into the new Creative.
 */
package com.kakao.tv.ad.model

class Creative(
    builder: Builder
) {
    var id: String? = builder.id
    var sequence: String? = builder.sequence
    /**
     * This and the two lists below are the builder's own instances, not copies, so items added to
     * that builder after build() also show up here.
     */
    var creativeExtensions: MutableList<CreativeExtension> = builder.creativeExtensions
    var linear: Linear? = builder.linear
    var companionAds: List<CompanionAd> = builder.companionAds
    var nonLinearAds: List<NonLinear> = builder.nonLinearAds

    class Builder {
        var id: String? = null
        var sequence: String? = null
        var linear: Linear? = null
        var creativeExtensions = mutableListOf<CreativeExtension>()
        var companionAds = mutableListOf<CompanionAd>()
        var nonLinearAds = mutableListOf<NonLinear>()

        fun id(id: String?) = apply { this.id = id }
        fun sequence(sequence: String?) = apply { this.sequence = sequence }
        /**
         * Appends one item per call, keeping call order and duplicates.
         */
        fun creativeExtensions(creativeExtension: CreativeExtension) = apply {
            this.creativeExtensions.add(creativeExtension)
        }
        fun linear(linear: Linear?) = apply { this.linear = linear }
        fun companionAds(companionAd: CompanionAd) = apply {
            this.companionAds.add(companionAd)
        }
        fun nonLinearAds(nonLinearAd: NonLinear) = apply {
            this.nonLinearAds.add(nonLinearAd)
        }

        fun build() = Creative(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
