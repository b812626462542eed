/*
 * Holds the settings for playing one video and lets them move between Android components through a
 * Parcel or be read from JSON by a Moshi adapter. The private Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Most nullable fields are preceded by an int flag: 0
 * means null and 1 means a value follows. videoLocation, seekUrl and intro have no flag because
 * writeParcelable and writeString already encode null. Android rebuilds instances through CREATOR.
 */
package com.kakao.tv.player.model.katz

import android.os.Parcel
import android.os.Parcelable
import com.kakao.tv.player.model.KampLocation
import com.kakao.tv.player.model.VideoLocation
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi pairs this class with KatzPlayJsonAdapter, and the JSON key resumeOffset fills
 * resumeOffsetSec.
 */
@JsonClass(generateAdapter = true)
open class KatzPlay(
    open val videoLocation: VideoLocation?,
    open val kampLocation: KampLocation?,
    open val vmapReq: Map<String, Any>?,
    open val pvt: Pvt?,
    open val qoe: Qoe?,
    open val feedBackData: FeedbackData?,
    open val seekingDisabled: Boolean?,
    open val seekUrl: String?,
    open val skipOnErrorOfAdApi: Boolean?,
    open val skipOnErrorOfAdContents: Boolean?,
    @Json(name = "resumeOffset") open val resumeOffsetSec: Long?,
    open val actionReq: KatzActionRequest?,
    open val finishActionReq: KatzActionRequest?,
    open val intro: String?,
    override val purchase: PurchaseData?
) : Purchasable(purchase), Parcelable {
    /**
     * Each argument consumes parcel data in the order writeToParcel produced it. Adding or
     * reordering a field therefore needs the same change in both places, or every later read is
     * shifted. A Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(KatzPlay::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcelableCreator<KampLocation>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The map is stored as its size followed by key/value pairs
            val size = parcel.readInt()
            // LinkedHashMap keeps insertion order, so entries come back in the order writeToParcel
            // iterated them.
            val map = LinkedHashMap<String?, Any?>(size)
            repeat(size) {
                // readValue relies on the type tag that writeValue stored before each value, and
                // uses this class loader for Parcelable values.
                map[parcel.readString()] = parcel.readValue(KatzPlay::class.java.classLoader)
            }
            map as Map<String, Any>
        },
        if (parcel.readInt() == 0) null else Pvt.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Qoe.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FeedbackData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcelableCreator<KatzActionRequest>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<KatzActionRequest>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PurchaseData.CREATOR.createFromParcel(parcel))

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(videoLocation, flags)
        // Each let block ends with a Unit call, so the elvis branch writes the 0 flag only when
        // the property is null.
        kampLocation?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        vmapReq?.let {
            dest.writeInt(1)
            // For example, the map {a=1, b=true} is written as flag 1, size 2, "a", 1, "b", true.
            dest.writeInt(it.size)
            for ((key, value) in it) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        } ?: dest.writeInt(0)

        pvt?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        qoe?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        feedBackData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        seekingDisabled?.let {
            dest.writeInt(1)
            dest.writeInt((if (it) 1 else 0))
        } ?: dest.writeInt(0)

        // This has no flag, which matches the plain readString in the constructor.
        dest.writeString(seekUrl)

        skipOnErrorOfAdApi?.let {
            dest.writeInt(1)
            dest.writeInt((if (it) 1 else 0))
        } ?: dest.writeInt(0)

        skipOnErrorOfAdContents?.let {
            dest.writeInt(1)
            dest.writeInt((if (it) 1 else 0))
        } ?: dest.writeInt(0)

        resumeOffsetSec?.let {
            dest.writeInt(1)
            // A present offset is written as flag 1 followed by a long. For example, 90 becomes 1
            // and then 90L.
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        actionReq?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        finishActionReq?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeString(intro)

        // Purchase data is written last to match the final constructor argument.
        purchase?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * This creator delegates to the private Parcel constructor, and newArray returns an all-null
     * array of the requested size.
     */
    class Creator : Parcelable.Creator<KatzPlay> {
        override fun newArray(size: Int): Array<KatzPlay?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): KatzPlay {
            return KatzPlay(parcel)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KatzPlay> = Creator()
    }

}
