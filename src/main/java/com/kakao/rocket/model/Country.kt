/*
 * A serializable, mutable country entry that implements ProfileCountryItem and links a profile id
 * to a setup type, ISO string, calling code and selection flag.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.layout.ProfileCountryItem
import kotlinx.serialization.Serializable

@Serializable
data class Country(
    @JvmField var profileId: Int = 0,
    @JvmField var type: CountrySetupType? = null,
    @JvmField var CountryIso: String? = null,
    @JvmField var selected: Boolean = false,
    @JvmField var code: Int = 0,
    @JvmField var displayName: String? = null
): ProfileCountryItem {

}
