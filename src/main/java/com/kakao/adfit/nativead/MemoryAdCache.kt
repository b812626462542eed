/*
 * Holds up to two TalkNativeAd objects, primary and secondary, per ad unit id in memory. Each unit
 * gets a slot the first time either put method is called for it.
 */
package com.kakao.adfit.nativead

object MemoryAdCache {

    class AdSlot {
        var primary: TalkNativeAd? = null
        var secondary: TalkNativeAd? = null
    }

    private val adSlots = HashMap<String, AdSlot>()

    fun putPrimary(adUnitId: String, nativeAd: TalkNativeAd) {
        val slot = adSlots[adUnitId] ?: AdSlot().also {
            adSlots[adUnitId] = it
        }
        slot.primary = nativeAd
    }

    fun putSecondary(adUnitId: String, nativeAd: TalkNativeAd) {
        val slot = adSlots[adUnitId] ?: AdSlot().also {
            adSlots[adUnitId] = it
        }
        slot.secondary = nativeAd
    }

    fun getPrimary(adUnitId: String): TalkNativeAd? {
        return adSlots[adUnitId]?.primary
    }

    fun getSecondary(adUnitId: String): TalkNativeAd? {
        return adSlots[adUnitId]?.secondary
    }

    /**
     * A null nativeId clears the primary ad whatever it is. Only the primary ad is cleared here;
     * the secondary ad is left as it is.
     */
    fun clearPrimaryIfMatches(adUnitId: String, nativeId: String?) {
        val slot = adSlots[adUnitId] ?: return
        if (nativeId == null || (slot.primary?.id == nativeId)) {
            slot.primary = null
        }
    }

}
