/*
 * Defines the closed set of prompt templates an AI message can use: an attached post, an attached
 * coupon, a text template and a post-plus-coupon marker. Every variant is serializable. The text
 * variant is also an Android Parcelable whose hand-written write and read sequences must keep the
 * same field order.
 */
package com.kakao.rocket.aimessage.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

sealed interface AIMessagePromptTemplate {
    @Serializable
    data class AttachedPost(
        val post: PublishedPost
    ) : AIMessagePromptTemplate

    @Serializable
    data class AttachedCoupon(
        val coupon: Coupon
    ) : AIMessagePromptTemplate

    @Serializable
    data class AddText(
        val id: Long,
        val title: String,
        val description: String,
        val content: String,
        @SerialName("is_activated")
        val isActivated: Boolean,
        val sort: Int
    ) : AIMessagePromptTemplate, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(content)
            // The boolean goes into the parcel as an int, 1 or 0, and createFromParcel turns any
            // nonzero value back into true.
            dest.writeInt(if (isActivated) 1 else 0)
            dest.writeInt(sort)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddText> = object : Parcelable.Creator<AddText> {
                override fun createFromParcel(souce: Parcel ): AddText {
                    // Reads the fields in exactly the order writeToParcel wrote them; each !!
                    // relies on the non-null strings written there, so reordering either side
                    // would misassign fields or throw.
                    return AddText(souce.readLong(), souce.readString()!!, souce.readString()!!, souce.readString()!!, souce.readInt() != 0, souce.readInt())
                }

                override fun newArray(size: Int): Array<AddText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data object AddPostCoupon : AIMessagePromptTemplate
}
