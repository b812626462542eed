/*
 * Carries an address record that can be serialized or passed between Android components as a
 * Parcelable, and builds a display string from its address and detail parts.
 */
package com.kakao.rocket.model

import android.os.Parcelable
import com.kakao.rocket.util.StringUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Address(
    @JvmField var nationalType: String? = null,
    @JvmField var zipCode: String? = null,
    @JvmField var address: String? = null,
    @JvmField var detail: String? = null,
    @JvmField var fullAddress: String? = null,
    @JvmField var localCid: Long = 0,
    @JvmField var localName: String? = null,
) : Parcelable {

    fun getAddressString(): String {
        val strAddr = StringBuilder()
        if (StringUtils.isNotBlank(this.address)) {
            strAddr.append(this.address)
            // The space is added only when the address passes the check, so "A" and "B" give "A
            // B", a missing address leaves just the detail, and a lone address keeps a trailing
            // space.
            strAddr.append(" ")
        }
        if (StringUtils.isNotBlank(this.detail)) {
            strAddr.append(this.detail)
        }
        return strAddr.toString()
    }
}
