package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class ChatNotification(
    var profile: Profile? = null,
    var count: Int = 0,
    var id: Long = 0
) : java.io.Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flattens the object to a [Parcel].
     *
     * @param dest the [Parcel] in which the object should be written
     * @param flags additional control flags on the way in which the object should be written
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 flag goes before the profile so a null profile reads back as null;
        // createFromParcel reads the fields in this same order.
        if (profile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profile?.writeToParcel(dest, flags)
        }
        dest.writeInt(count)
        dest.writeLong(id)
    }

    companion object {
        /**
         * Keep this fixed: changing it makes earlier Java-serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID = 6533294993683115021L

        @JvmField
        val CREATOR: Parcelable.Creator<ChatNotification?> = object : Parcelable.Creator<ChatNotification?> {
            /**
             * Returns a new [ChatNotification] instance, constructed from the
             * data in [source].
             *
             * @param source the [Parcel] containing the object's data
             */
            override fun createFromParcel(source: Parcel): ChatNotification {
                // Reads the flag, the profile, count and id in exactly the order writeToParcel
                // writes them; any change to the order must be made to both.
                return ChatNotification(
                    if (source.readInt() == 0) null else Profile.CREATOR.createFromParcel(source),
                    source.readInt(), source.readLong()
                )
            }

            /**
             * Returns an array of the given size, intended for unmarshalling
             * arrays of [ChatNotification] objects.
             *
             * @param size number of array elements
             * @return array capable of holding `size` number of
             * [ChatNotification] objects.
             */
            override fun newArray(size: Int): Array<ChatNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
