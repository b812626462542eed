/*
 * Pairs a phone number with a nullable charging flag.
 */
package com.kakao.rocket.channelmanagement.detail.ui

data class BusinessInfoPhoneNumberState(
    val phoneNumber: String,
    val isPhoneCharged: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as BusinessInfoPhoneNumberState

        return phoneNumber == other.phoneNumber && isPhoneCharged == other.isPhoneCharged
    }

    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        // A null flag hashes to 0, which keeps hashing consistent with `equals`, where two nulls
        // match.
        result = 31 * result + (isPhoneCharged?.hashCode() ?: 0)
        return result
    }
}
