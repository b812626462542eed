/*
 * Holds link targets keyed by short serial names; it picks a mobile web URL, checks usability and
 * prints itself as JSON.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.util.isNotBlankOrNull
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * 링크 정보를 가지고 있다.
 */

@Serializable
class Link(
    @SerialName("LCA") var lca: String? = null,
    @SerialName("LCI") var lci: String? = null,
    @SerialName("LCP") var lcp: String? = null,
    @SerialName("LCM") var lcm: String? = null,
    @SerialName("LPC") var lpc: String? = null,
    @SerialName("LMO") var lmo: String? = null,
    @SerialName("LEW") var lew: String? = null,
    @SerialName("LAT") var lat: String? = null,
    @SerialName("LAA") var isLaa: Boolean = false,
    @SerialName("LAD") var lad: String? = null,
    @SerialName("LA") var la: String? = null,
    @SerialName("LI") var li: String? = null,
) : ItemValidatable {
    /**
     * Returns lca as is, so it may be null or blank.
     */
    fun getAndroidCustomScheme(): String? = lca

    // LEW가 있으면 (LEW, true), 없으면 LMO가 있을 때 (LMO, false)를 돌려준다.
    fun getMobileWebLink(): Pair<String, Boolean>? {
        // The flag is set inside also, so it matches the chosen branch: a blank lew with lmo "m"
        // gives ("m", false).
        var isWeb = false
        val urlStr = when {
            lew.isNotBlankOrNull() -> lew.also { isWeb = true }
            lmo.isNotBlankOrNull() -> lmo.also { isWeb = false }
            else -> null
        }
        return urlStr?.let { it to isWeb }
    }

    /**
     * Only lca, la or lmo count here, so a link with just lew is invalid yet still has a mobile
     * web link.
     */
    override fun isValid(): Boolean {
        return lca.isNotBlankOrNull()
            || la.isNotBlankOrNull()
            || lmo.isNotBlankOrNull()
    }

    /**
     * The output uses serial keys such as "LCA", not property names.
     */
    override fun toString() = RocketJson.get().encodeToString(this)
}
