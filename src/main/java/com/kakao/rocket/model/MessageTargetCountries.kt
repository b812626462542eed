/*
 * Models a serialized page of countries with paging flags, plus a lookup from ISO code to country
 * name.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class MessageTargetCountries {

    var hasNext: Boolean = false
        private set

    var totalCount: Int = 0
        private set

    val items: ArrayList<Country> = arrayListOf()

    /**
     * Returns the name of the first item whose countryIso equals code exactly; if none matches,
     * the code itself is returned, so "ZZ" yields "ZZ".
     */
    fun getCountryName(code: String) = items.find { it.countryIso == code }?.countryName ?: code

    @Serializable
    class Country {

        var id: Long = 0
            private set

        val countryCode: String = ""

        val countryIso: String = ""

        val countryName: String = ""

        val continent: String = ""

        var friendCount: Int = 0
            private set
    }

}
