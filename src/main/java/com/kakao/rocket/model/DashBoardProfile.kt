/*
 * Holds a dashboard profile that can travel both as kotlinx-serialized data and as an Android
 * Parcel. writeToParcel and the private Parcel constructor form one format and must list fields in
 * the same order. Each nullable enum or list is preceded by an int flag: 0 for null, 1 for
 * present. Enums travel by name, and connections travel as a count followed by each element.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.v4.domain.model.BaseModel
import kotlinx.serialization.Serializable

@Serializable
data class DashBoardProfile(
    var name: String = "",
    val identifyNumber: String? = null,
    val encodedId: String? = null,
    var role: RoleType? = null,
    val aiAgreement: Boolean = false,
    val isBizChat: Boolean = false,
    val messageSpamScore: Int = 0,
    var profileConnections: List<ProfileConnection>? = null,
    val verificationType: VerificationType? = null,
    val deleteAt: Long = 0L
) : Parcelable, BaseModel {
    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later read onto the wrong field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RoleType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            // The count comes before the elements, so an empty list written with size 0 comes back
            // as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<ProfileConnection>(size).apply {
                repeat(size) { this += ProfileConnection.CREATOR.createFromParcel(parcel) }
            }
        } else null,
        if (parcel.readInt() != 0) VerificationType.valueOf(parcel.readString()!!) else null,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(identifyNumber)
        parcel.writeString(encodedId)
        // A 1 followed by the enum name marks a present role, and a lone 0 marks null; valueOf on
        // read throws if that name no longer matches a constant.
        role.also {
            it?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: run { parcel.writeInt(0) }
        }
        parcel.writeInt(if (aiAgreement) 1 else 0)
        parcel.writeInt(if (isBizChat) 1 else 0)
        parcel.writeInt(messageSpamScore)
        // Null and empty lists differ on the wire: null writes only 0, while an empty list writes
        // 1 and then size 0.
        profileConnections?.also { profileConnections ->
            parcel.writeInt(1)
            parcel.writeInt(profileConnections.size)
            profileConnections.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run { parcel.writeInt(0) }
        verificationType.also {
            it?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: run { parcel.writeInt(0) }
        }
        parcel.writeLong(deleteAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DashBoardProfile> {
        override fun createFromParcel(parcel: Parcel): DashBoardProfile {
            return DashBoardProfile(parcel)
        }

        override fun newArray(size: Int): Array<DashBoardProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashBoardProfile> = Creator()
    }
}
