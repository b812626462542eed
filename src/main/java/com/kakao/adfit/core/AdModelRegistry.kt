package com.kakao.adfit.core

/**
 * The last loaded ad model of each ad unit.
 */
internal object AdModelRegistry {

    /**
     * One loaded model: the request id and the DSP (the model itself tells when it was loaded).
     */
    open class Entry(val id: String, val dspId: String, loadTimeMs: Long)

    private val entries = HashMap<String, Entry>()

    @Synchronized
    fun register(adUnitId: String, entry: Entry) {
        entries[adUnitId] = entry
    }

    /**
     * Removes the unit's model only when it is still the one of the expected request.
     */
    @Synchronized
    fun remove(adUnitId: String, expectedId: String) {
        if (entries[adUnitId]?.id == expectedId) {
            entries.remove(adUnitId)
        }
    }

    @Synchronized
    fun find(adUnitId: String): Entry? = entries[adUnitId]
}
