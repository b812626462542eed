/*
 * Serializable link fields keyed by short JSON names; callers take the Android scheme directly,
 * choose a mobile web URL via getMobileWebLink, check isValid, and toString writes the object back
 * as JSON.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlusLink(
	@SerialName("LCA") // android custom scheme
	var lca: String? = null,

	@SerialName("LCI")
	var lci: String? = null,

	@SerialName("LCP")
	var lcp: String? = null,

	@SerialName("LCM")
	var lcm: String? = null,

	@SerialName("LPC")
	var lpc: String? = null,

	@SerialName("LMO") // mobile web url
	var lmo: String? = null,

	@SerialName("LEW")
	var lew: String? = null,

	@SerialName("LAT")
	var lat: String? = null,

	@SerialName("LAA")
	var isLaa: Boolean = false,

	@SerialName("LAD")
	var lad: String? = null,

	@SerialName("LA")
	var la: String? = null,

	@SerialName("LI")
	var li: String? = null
) : PlusItemValidatable {

	fun getAndroidCustomScheme(): String? {
		return lca
	}

	// Prefers LEW (flagged true) and falls back to LMO (flagged false).
	fun getMobileWebLink(): Pair<String, Boolean>? {
		// Blank LEW falls to LMO; both blank or null yields null, e.g. LEW "", LMO "m" gives ("m",
		// false).
		val isMobileWeb = Strings.isNotBlankOrNull(lew)
		return if (isMobileWeb) lew?.let { it to isMobileWeb }
		else lmo.takeIf { Strings.isNotBlankOrNull(it) }
			?.let { it to false }
	}

	override val isValid: Boolean
	    get() {
		// Any one non-blank of LCA, LA or LMO makes the link valid; LEW alone does not.
		return Strings.isNotBlankOrNull(lca) || Strings.isNotBlankOrNull(la) || Strings.isNotBlankOrNull(lmo)
	}

	override fun toString(): String {
		return RocketJson.get().encodeToString(serializer(), this)
	}
}
