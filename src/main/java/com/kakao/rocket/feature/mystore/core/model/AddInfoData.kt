/*
 * Carries one additional-info entry that can be both serialized by kotlinx.serialization and
 * passed through Android Parcels. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order, so any field change needs matching edits in both. Equality and hashing
 * agree, using the same four fields.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AddInfoData(
    val fieldId: String?,
    val textData: String? = null,
    val url: String? = null,
    val ynFlag: String?,
    var grantId: Int? = null,
    var offerServiceText: String? = null
) : Parcelable {
    // Equality ignores the mutable grantId and offerServiceText.
    override fun equals(other: Any?): Boolean {
        if (other is AddInfoData) {
            return fieldId == other.fieldId
                && textData == other.textData
                && url == other.url
                && ynFlag == other.ynFlag
        }
        // Any other type falls back to Any's reference equality, which gives false here.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, with 0 for nulls, so equal objects hash
        // alike; all four null gives 0.
        var result = fieldId?.hashCode() ?: 0
        result = 31 * result + (textData?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (ynFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddInfoData(fieldId=$fieldId, textData=$textData, url=$url, ynFlag=$ynFlag, grantId=$grantId, offerServiceText=$offerServiceText)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldId)
        dest.writeString(textData)
        dest.writeString(url)
        dest.writeString(ynFlag)
        // A null grantId is written as 0; otherwise 1 followed by the value.
        dest.writeInt(grantId?.let {
            // This runs before the outer writeInt, so a grantId of 5 writes 1 then 5.
            dest.writeInt(1)
            it
        } ?: 0)
        dest.writeString(offerServiceText)
    }

    class Creator : Parcelable.Creator<AddInfoData> {
        override fun createFromParcel(parcel: Parcel): AddInfoData {
            // Reads fields in write order; the grant id value is read only when its marker is
            // nonzero.
            return AddInfoData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddInfoData> = Creator()
    }
}
