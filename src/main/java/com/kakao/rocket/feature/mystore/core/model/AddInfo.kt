/*
 * Holds the optional extra info for a my-store entry (offered services, intro, homepages, photos
 * and tags) and carries it across Android parcels by hand. writeToParcel writes each field in a
 * fixed order as an int flag (0 for null, 1 for present), followed for lists by a size and then
 * each element. Creator.createFromParcel reads back exactly that sequence, so any field added,
 * removed or reordered must change both methods together.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AddInfo(val offerService: List<AddInfoData>? = null,
                            val myStoreIntro: AddInfoData? = null,
                            val homepageList: List<AddInfoData>? = null,
                            val photoList: List<PhotoData>? = null,
                            val tagList: List<Tag>? = null) : Parcelable {
    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 then size 0, so the
        // reader can tell null from empty.
        if (offerService == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offerService.size)
            // Elements are written by their own writeToParcel with no type marker, so the reader
            // must know the element type.
            offerService.forEach { it.writeToParcel(dest, flags) }
        }

        if (myStoreIntro == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A single item, so no size follows its flag.
            myStoreIntro.writeToParcel(dest, flags)
        }

        if (homepageList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(homepageList.size)
            homepageList.forEach { it.writeToParcel(dest, flags) }
        }

        if (photoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(photoList.size)
            photoList.forEach { it.writeToParcel(dest, flags) }
        }

        if (tagList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagList.size)
            tagList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by name when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AddInfo> {
        override fun createFromParcel(parcel: Parcel): AddInfo {
            // Reads the presence flag written first by writeToParcel; 0 yields null.
            val offerServiceNullable = parcel.readInt()
            val offerService: ArrayList<AddInfoData>? =
                    if (offerServiceNullable == 0) null else {
                        val offerServiceSize = parcel.readInt()
                        // With flag 1 and size 2, capacity is preset to 2 and two AddInfoData
                        // records are read in order.
                        ArrayList<AddInfoData>(offerServiceSize).apply {
                            repeat(offerServiceSize) {
                                add(AddInfoData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }

            val myStoreIntro: AddInfoData? =
                    if (parcel.readInt() == 0) null else {
                        AddInfoData.CREATOR.createFromParcel(parcel)
                    }

            val homepageList: ArrayList<AddInfoData>? =
                    if (parcel.readInt() == 0) null else {
                        val homepageListSize = parcel.readInt()
                        ArrayList<AddInfoData>(homepageListSize).apply {
                            repeat(homepageListSize) {
                                add(AddInfoData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }

            val photoList: ArrayList<PhotoData>? =
                    if (parcel.readInt() == 0) null else {
                        val photoListSize = parcel.readInt()
                        ArrayList<PhotoData>(photoListSize).apply {
                            repeat(photoListSize) {
                                add(PhotoData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }

            val tagList: ArrayList<Tag>? =
                    if (parcel.readInt() == 0) null else {
                        val tagListSize = parcel.readInt()
                        ArrayList<Tag>(tagListSize).apply {
                            repeat(tagListSize) {
                                add(Tag.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }

            // Arguments follow the declared property order.
            return AddInfo(offerService, myStoreIntro, homepageList, photoList, tagList)
        }

        override fun newArray(size: Int) = arrayOfNulls<AddInfo?>(size)
    }
}
