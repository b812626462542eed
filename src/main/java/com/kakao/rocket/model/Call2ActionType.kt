/*
 * Enumerates call-to-action kinds, pairing each with a string resource for button text and a
 * drawable resource for its icon. qrCode and shoppingMall use snake_case serial names, while the
 * rest serialize under their constant names. Parcel transfer writes the constant name and restores
 * the constant by looking that name up.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable

import com.kakao.rocket.R

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Call2ActionType(@JvmField val textRes: Int, @JvmField val icon: Int) : Parcelable {
    more(R.string.act_btn_do_lean_more, R.drawable.ico_action_more),
    app(R.string.act_btn_using_app, R.drawable.ico_action_app),
    order(R.string.act_btn_do_order, R.drawable.ic_action_order),
    store(R.string.act_btn_store, R.drawable.ico_action_store),
    membership(R.string.act_btn_membership, R.drawable.ic_action_mambership),
    @SerialName("qr_code")
    qrCode(R.string.act_btn_code_scan, R.drawable.ico_action_sacn),
    @SerialName("shopping_mall")
    shoppingMall(R.string.act_btn_shopping_mall, R.drawable.ico_action_mall),
    /**
     * Unlike the others, none has 0 instead of a drawable id.
     */
    none(R.string.act_btn_do_not, 0),
    unknown(R.string.act_btn_unknown, R.drawable.ico_action_more);

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the Kotlin constant name, not the SerialName, so qrCode travels as "qrCode"
        // rather than "qr_code".
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Call2ActionType> = Creator()
    }

    class Creator : Parcelable.Creator<Call2ActionType> {

        override fun createFromParcel(parcel: Parcel): Call2ActionType {
            // A null string fails the !! check, and a name matching no constant makes valueOf
            // throw IllegalArgumentException.
            return Call2ActionType.valueOf(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<Call2ActionType?> {
            return arrayOfNulls(size)
        }
    }
}
