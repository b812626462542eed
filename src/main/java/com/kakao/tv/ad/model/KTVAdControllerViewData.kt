/*
 * Bundles the values an ad controller view is filled from into an immutable data class. Instances
 * compare equal field by field, and copy() can change a few fields at once; nothing checks the
 * values against each other.
 */
package com.kakao.tv.ad.model

data class KTVAdControllerViewData(val adStep: Int,
                                   val isVisibleAdMoreButton: Boolean,
                                   val hasTextBanner: Boolean,
                                   val adSourceText: String?,
                                   val adBannerText: String?,
                                   val adPodSize: Int,
                                   val adSequence: Int,
                                   val adStrSequence: String?,
                                   val advertiserInfo: String?,
                                   val skipOfDuration: Long,
                                   val skipOffsetSec: Int,
                                   val adClickThroughUrl: String?,
                                   val adTextBannerClickThroughUrl: String?) {
    /**
     * These are the values meant for adStep, but the constructor does not enforce them.
     */
    companion object {
        const val STEP_PRE = 0
        const val STEP_MID = 1
        const val STEP_POST = 2
    }
}
