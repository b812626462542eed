/*
 * Wraps a list of country codes and renders it as a comma-separated display string. Names come
 * from an optional lookup, and blank names are dropped. An empty list, or a result with no names
 * left, yields the caller's fallback text.
 */
package com.kakao.rocket.message

import com.kakao.rocket.model.MessageTargetCountries
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.StringUtils

@Serializable
class TargetCountry : java.io.Serializable {
    @JvmField
    var country: List<String>? = null

    fun getTargetCountryStrings(messageTargetCountries: MessageTargetCountries?, emptyText: String): String {
        if (isEmpty) return emptyText
        val targetCountry = StringBuilder()
        if (country != null) {
            for (countryCode in country!!) {
                var countryName = countryCode
                // Without a lookup, the raw code is used as the display name.
                if (messageTargetCountries != null) {
                    countryName = messageTargetCountries.getCountryName(countryCode)
                }
                if (StringUtils.isNotBlank(countryName)) {
                    if (targetCountry.isNotEmpty()) {
                        targetCountry.append(", ")
                    }
                    targetCountry.append(countryName)
                }
            }
        }
        // For example, if every code maps to a blank name, emptyText is returned.
        if (targetCountry.isEmpty()) {
            targetCountry.append(emptyText)
        }
        return targetCountry.toString()
    }

    /**
     * A null list counts as empty.
     */
    val isEmpty: Boolean
        get() = if (country != null) country!!.isEmpty()
        else true

    companion object {
        private const val serialVersionUID = -3825506892114054752L
    }
}
