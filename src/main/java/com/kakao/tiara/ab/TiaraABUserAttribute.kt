package com.kakao.tiara.ab

import com.kakao.tiara.ab.config.IdType

/**
 * User attributes used to bucket a user into a [com.kakao.tiara.ab.config.Variation]
 * of an experiment.
 */
class TiaraABUserAttribute(
    id: String,
    val idType: IdType,
    val targetGender: TiaraABTargetGender = TiaraABTargetGender.UNKNOWN,
    val targetAge: TiaraABTargetAge = TiaraABTargetAge.UNKNOWN,
    targetCustom: Map<String, String> = emptyMap()
) {
    /**
     * The app passes the user ID as id.
     */
    val userId: String = id

    var targetCustom = targetCustom

    /**
     * For example, {"tier": "gold"} becomes {"custom_tier": "gold"}.
     */
    init {
        // Custom attribute keys are stored with a "custom_" prefix
        val attr = mutableMapOf<String, String>()
        targetCustom.map {
            attr["custom_${it.key}"] = it.value
        }
        // Stores a read-only copy. A map assigned later through the setter is kept unprefixed.
        this.targetCustom = attr.toMap()
    }
}
