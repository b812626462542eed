/*
 * Carries a quality configuration, a set of numeric durations, sizes, fractions and buffer
 * settings plus one flag, as a Parcelable value. The outer PlaybackParams holds only that
 * configuration, and both its write and read steps hand off to QualityConfig. The parcel therefore
 * holds exactly the configuration's fields, written one after another with no header or length.
 * Reading back depends on taking the values in the same order and types as they were written.
 */
package com.kakao.kampplayer.player

import android.os.Parcel
import android.os.Parcelable

data class PlaybackParams(
    val qualityConfig: QualityConfig = QualityConfig()
) : Parcelable {

    data class QualityConfig @JvmOverloads constructor(
        val minDurationForQualityIncreaseMs: Long = 4000,
        val maxDurationForQualityDecreaseMs: Long = 5_000,
        val minDurationToRetainAfterDiscardMs: Long = 25_000,
        val maxWidthToDiscard: Int = 1279,
        val maxHeightToDiscard: Int = 719,
        val bandwidthFraction: Float = 0.7f,
        val bufferedFractionToLiveEdgeForQualityIncrease: Float = .75f,
        val playbackBufferMs: Int = 0,
        val playbackBufferAfterBufferMs: Int = 0,
        val minBufferMs: Int = 5_000,
        val maxBufferMs: Int = 5_000,
        val backBufferDurationMs: Int = 0,
        val retainBackBufferFromKeyframe: Boolean = false
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<QualityConfig> {
            override fun createFromParcel(parcel: Parcel): QualityConfig {
                // Arguments are read by position in the order writeToParcel wrote them. Adding or
                // reordering a field means changing both methods together; otherwise every value
                // after the change is read from the wrong slot.
                return QualityConfig(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<QualityConfig?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three longs, two ints, two floats and five ints, then the boolean as 1 or 0,
         * which the reader turns back with != 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(minDurationForQualityIncreaseMs)
            dest.writeLong(maxDurationForQualityDecreaseMs)
            dest.writeLong(minDurationToRetainAfterDiscardMs)
            dest.writeInt(maxWidthToDiscard)
            dest.writeInt(maxHeightToDiscard)
            dest.writeFloat(bandwidthFraction)
            dest.writeFloat(bufferedFractionToLiveEdgeForQualityIncrease)
            dest.writeInt(playbackBufferMs)
            dest.writeInt(playbackBufferAfterBufferMs)
            dest.writeInt(minBufferMs)
            dest.writeInt(maxBufferMs)
            dest.writeInt(backBufferDurationMs)
            dest.writeInt(if (retainBackBufferFromKeyframe) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlaybackParams> {
        override fun createFromParcel(parcel: Parcel): PlaybackParams {
            // The parcel holds nothing but the configuration, so it is read directly here,
            // matching the delegated write below.
            return PlaybackParams(QualityConfig.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PlaybackParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        qualityConfig.writeToParcel(dest, flags)
    }
}
