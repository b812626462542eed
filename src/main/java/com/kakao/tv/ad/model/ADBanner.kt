/*
 * Carries one banner ad's display text, image and click URLs, timing strings and tracking URL
 * lists, plus a Type. Instances come either from Builder, through builder() and chained setters
 * ending in build(), or from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because Parcel values are read back purely by
 * position.
 */
package com.kakao.tv.ad.model

import android.os.Parcel
import android.os.Parcelable

class ADBanner : Parcelable {

    enum class Type {
        TEXT_BANNER, MID_TEXT_BANNER, REMIND_BANNER, OTHER_BANNER
    }

    /**
     * Defaults to OTHER_BANNER, both here and in Builder, so a banner built without type() is
     * still typed.
     */
    var type = Type.OTHER_BANNER

    var title: String? = null
    var bannerUrl: String? = null
    var clickThroughUrl: String? = null
    var duration: String? = null
    var displayPer: String? = null
    var impressionTrackingUrls: List<String>? = null
    var clickTrackingUrls: List<String>? = null

    /**
     * Copies each builder field once; setting the builder again later does not change this banner.
     */
    constructor(builder: Builder) {
        title = builder.title
        bannerUrl = builder.bannerUrl
        clickThroughUrl = builder.clickThroughUrl
        duration = builder.duration
        displayPer = builder.displayPer
        impressionTrackingUrls = builder.impressionTrackingUrls
        clickTrackingUrls = builder.clickTrackingUrls
        type = builder.type
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, two string lists, then the
     * type ordinal.
     */
    private constructor(parcel: Parcel) {
        title = parcel.readString()
        bannerUrl = parcel.readString()
        clickThroughUrl = parcel.readString()
        duration = parcel.readString()
        displayPer = parcel.readString()
        // A list written as null by writeStringList comes back as null here, so both tracking
        // lists stay nullable after a round trip.
        impressionTrackingUrls = parcel.createStringArrayList()
        clickTrackingUrls = parcel.createStringArrayList()
        // The type travels as its ordinal, e.g. MID_TEXT_BANNER as 1, so reordering Type's
        // constants changes how already written parcels decode, and an ordinal outside 0..3
        // throws.
        type = Type.values()[parcel.readInt()]
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves out type and both tracking URL lists.
     */
    override fun toString(): String {
        return "ADBanner [title=" + title + ", bannerUrl=" + bannerUrl + ", clickThroughUrl=" +
                clickThroughUrl + ", duration=" + duration + ", displayPer=" + displayPer + "]"
    }

    /**
     * Any change to this sequence must be matched in the Parcel constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(bannerUrl)
        dest.writeString(clickThroughUrl)
        dest.writeString(duration)
        dest.writeString(displayPer)
        dest.writeStringList(impressionTrackingUrls)
        dest.writeStringList(clickTrackingUrls)
        dest.writeInt(type.ordinal)
    }

    /**
     * Holds mutable copies of every ADBanner field; each setter returns the same Builder so calls
     * can be chained before build().
     */
    class Builder {

        var title: String? = null
        var bannerUrl: String? = null
        var clickThroughUrl: String? = null
        var duration: String? = null
        var displayPer: String? = null
        var impressionTrackingUrls: List<String>? = null
        var clickTrackingUrls: List<String>? = null
        var type = Type.OTHER_BANNER

        fun title(value: String?): Builder {
            title = value
            return this
        }

        fun bannerUrl(value: String?): Builder {
            bannerUrl = value
            return this
        }

        fun clickThroughUrl(value: String?): Builder {
            clickThroughUrl = value
            return this
        }

        fun duration(value: String?): Builder {
            duration = value
            return this
        }

        fun displayPer(value: String?): Builder {
            displayPer = value
            return this
        }

        fun impressionTrackingUrls(value: List<String>?): Builder {
            impressionTrackingUrls = value
            return this
        }

        fun clickTrackingUrls(value: List<String>?): Builder {
            clickTrackingUrls = value
            return this
        }

        fun type(value: Type): Builder {
            type = value
            return this
        }

        /**
         * Hands this builder to ADBanner's constructor, which reads the current values.
         */
        fun build(): ADBanner {
            return ADBanner(this)
        }
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, the name Android's Parcelable mechanism looks
         * up to recreate ADBanner instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ADBanner> = object : Parcelable.Creator<ADBanner> {
            override fun createFromParcel(parcel: Parcel): ADBanner {
                return ADBanner(parcel)
            }

            override fun newArray(size: Int): Array<ADBanner?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Static so Java callers can write ADBanner.builder() without going through Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
