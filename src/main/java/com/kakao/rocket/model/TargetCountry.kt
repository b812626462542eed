/*
 * Country record; id and friendCount have private setters, and the text fields are initialized to
 * empty strings.
 */
package com.kakao.rocket.model

class TargetCountry {
    var id: Long = 0
        private set
    val countryCode = ""
    val countryIso = ""
    val countryName = ""
    val continent = ""
    var friendCount: Int = 0
        private set
}
