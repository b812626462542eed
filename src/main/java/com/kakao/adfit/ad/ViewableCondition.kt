package com.kakao.adfit.ad

/**
 * The viewable condition of one ad, taken from its answer's [AdInfo].
 */
internal class ViewableCondition private constructor(
    private val dwellTimeMillis: Long?,
    private val visibleRatio: Float?,
) {
    fun dwellTimeMillis(): Long? = dwellTimeMillis

    fun visibleRatio(): Float? = visibleRatio

    companion object {
        /**
         * No answer options give no ad options, so the defaults apply.
         */
        fun from(adInfo: AdInfo?): ViewableCondition? =
            adInfo?.let { ViewableCondition(it.dwellTimeMillis, it.visibleRatio) }
    }
}
