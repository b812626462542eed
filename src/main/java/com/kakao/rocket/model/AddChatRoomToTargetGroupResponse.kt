/*
 * Holds the result counts for adding chat rooms to a target group. It supports both kotlinx
 * serialization and Android Parcelable transport.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AddChatRoomToTargetGroupResponse (
    val code : Int = 0,
    val failCount: Int = 0,
    val successCount: Int = 0,
    val tryCount: Int = 0
) : Parcelable {

    /**
     * Returning 0 reports that the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four ints in constructor order. createFromParcel must read them in that same
     * order, or the fields come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeInt(failCount)
        dest.writeInt(successCount)
        dest.writeInt(tryCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddChatRoomToTargetGroupResponse> = Creator()
    }

    class Creator : Parcelable.Creator<AddChatRoomToTargetGroupResponse> {
        override fun createFromParcel(parcel: Parcel): AddChatRoomToTargetGroupResponse {
            return AddChatRoomToTargetGroupResponse(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddChatRoomToTargetGroupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
