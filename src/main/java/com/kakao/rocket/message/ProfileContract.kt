/*
 * Holds one profile contract as a kotlinx-serializable record: nullable ids, type and title, plus
 * three integer amounts that default to zero.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class ProfileContract {
    @JvmField
    var id: Long? = null
    @JvmField
    var profileId: Int? = null
    @JvmField
    var depositId: Long? = null
    @JvmField
    var messageId: Long? = null
    @JvmField
    var contractType: ProfileContractType? = null
    @JvmField
    var contractTitle: String? = null
    @JvmField
    var amount = 0
    @JvmField
    var estimateAmount = 0
    @JvmField
    var spendAmount = 0
}
