/*
 * Pairs each partner kind's string code with the string resource used as its title.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R

enum class PartnerType(val type: String, val titleResId: Int) {
    INDIVIDUAL("individual", R.string.bizinfo_partner_type_individual),
    BUSINESS("business", R.string.bizinfo_partner_type_company)
}
