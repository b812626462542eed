/*
 * Models whether a number uses a safe number, is waiting for one or uses none, and extracts the
 * safe number when it is in use.
 */
package com.kakao.rocket.feature.mystore.phonenum.model

import com.kakao.rocket.feature.mystore.core.model.PhoneNumber
import com.kakao.rocket.util.Strings

sealed class SafeNumberState {
    data object NotUsingSafeNumber : SafeNumberState()
    data class UsingSafeNum(val safeNum: String) : SafeNumberState()
    data class WaitingSafeNumber(val authId: String) : SafeNumberState()

    companion object {
        /**
         * The !! dereference relies on Strings.isNotEmptyOrNull rejecting a null safeNum.
         */
        fun from(phoneNumber: PhoneNumber) =
            if (Strings.isNotEmptyOrNull(phoneNumber.safeNum)) {
                UsingSafeNum(phoneNumber.safeNum!!)
            } else {
                NotUsingSafeNumber
            }
    }

    /**
     * Only UsingSafeNum yields a value, so a waiting authId is never returned.
     */
    fun safeNumberOrNull(): String? =
        when (this) {
            is UsingSafeNum -> this.safeNum
            else -> null
        }
}
