/*
 * Packs player state into one Parcelable so it can be passed through a Parcel: the live flag, link
 * id, playback position, ad and playing flags, video profile and a saved ad banner. Callers get a
 * Builder from builder(), set only the values they need and call build(). The private constructor
 * then copies each Builder field once. The Parcel constructor reads values back by position, so it
 * and writeToParcel must keep the same field order.
 */
package com.kakao.tv.player.models.skip

import android.os.Parcel
import android.os.Parcelable

import com.kakao.tv.ad.model.AdBannerSavedInstance
import com.kakao.tv.player.common.KakaoTVEnums
import com.kakao.tv.player.view.KakaoTVPlayerView

class SkipTransfer : Parcelable {
    val isLive: Boolean
    val linkId: Long
    val currentPosition: Long
    val isAdPlaying: Boolean
    val isPlaying: Boolean
    val currentProfile: KakaoTVEnums.VideoProfile
    val adBannerSavedInstance: AdBannerSavedInstance?

    private constructor(builder: Builder) {
        isLive = builder.isLive
        linkId = builder.linkId
        currentPosition = builder.currentPosition
        isAdPlaying = builder.isAdPlaying
        isPlaying = builder.isPlaying
        currentProfile = builder.currentProfile
        adBannerSavedInstance = builder.adBannerSavedInstance
    }

    /**
     * Reads in the exact order writeToParcel writes: a flag, two longs, two flags, the profile
     * ordinal, then the banner.
     */
    constructor(parcel: Parcel) {
        isLive = parcel.readByte() != 0.toByte()
        linkId = parcel.readLong()
        currentPosition = parcel.readLong()
        isAdPlaying = parcel.readByte() != 0.toByte()
        isPlaying = parcel.readByte() != 0.toByte()
        // Profile is stored by its ordinal
        currentProfile = KakaoTVEnums.VideoProfile.values()[parcel.readInt()]
        // If a null banner was written, this reads back null.
        adBannerSavedInstance = parcel.readParcelable<AdBannerSavedInstance>(AdBannerSavedInstance::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean takes one byte, 1 or 0. On read, any non-zero byte counts as true.
        dest.writeByte((if (isLive) 1 else 0).toByte())
        dest.writeLong(linkId)
        dest.writeLong(currentPosition)
        dest.writeByte((if (isAdPlaying) 1 else 0).toByte())
        dest.writeByte((if (isPlaying) 1 else 0).toByte())
        // Reordering or inserting VideoProfile constants shifts the ordinals, so a parcel written
        // before such a change reads back a different profile. An ordinal out of range throws when
        // it is read.
        dest.writeInt(currentProfile.ordinal)
        dest.writeParcelable(adBannerSavedInstance, flags)
    }

    class Builder {
        internal var isLive: Boolean = false
        internal var linkId: Long = 0
        internal var currentPosition: Long = 0
        internal var adBannerSavedInstance: AdBannerSavedInstance? = null
        internal var isAdPlaying: Boolean = false
        internal var isPlaying: Boolean = false
        /**
         * Defaults to the player view's DEFAULT_PROFILE, so build() gives a non-null profile even
         * if currentProfile is never called.
         */
        internal var currentProfile: KakaoTVEnums.VideoProfile = KakaoTVPlayerView.DEFAULT_PROFILE

        fun isLive(isLive: Boolean): Builder {
            this.isLive = isLive
            return this
        }

        fun linkId(linkId: Long): Builder {
            this.linkId = linkId
            return this
        }

        fun currentPosition(currentPosition: Long): Builder {
            this.currentPosition = currentPosition
            return this
        }

        /**
         * Accepts only a non-null banner. If this is never called, the field stays null.
         */
        fun adBannerSavedInstance(adBannerSavedInstance: AdBannerSavedInstance): Builder {
            this.adBannerSavedInstance = adBannerSavedInstance
            return this
        }

        fun isAdPlaying(isAdPlaying: Boolean): Builder {
            this.isAdPlaying = isAdPlaying
            return this
        }

        fun isPlaying(isPlaying: Boolean): Builder {
            this.isPlaying = isPlaying
            return this
        }

        fun currentProfile(currentProfile: KakaoTVEnums.VideoProfile): Builder {
            this.currentProfile = currentProfile
            return this
        }

        fun build(): SkipTransfer {
            return SkipTransfer(this)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkipTransfer> = object : Parcelable.Creator<SkipTransfer> {
            override fun createFromParcel(source: Parcel): SkipTransfer {
                return SkipTransfer(source)
            }

            override fun newArray(size: Int): Array<SkipTransfer?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
