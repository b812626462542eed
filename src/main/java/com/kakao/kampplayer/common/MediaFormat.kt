/*
 * Copies the fields of a media3 Format into a mutable, parcelable value and classifies the track
 * as audio, video or none. The secondary constructor chooses the kind and copies only that kind's
 * fields, plus the bitrates, which it copies for every kind. toString prints the same subset for
 * the recorded trackType. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, because Parcel reads are positional.
 */
package com.kakao.kampplayer.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import com.kakao.tv.tool.util.L

@Keep
class MediaFormat(
    var id: String = "",
    @Const.TrackType var trackType: Int = Const.TYPE_NONE,
    var mimeType: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var frameRate: Float = 0.0f,
    var pixelWidthHeightRatio: Float = 1.0f,
    var projectionData: ByteArray? = null,
    var rotationDegrees: Int = 0,
    var channelCount: Int = 0,
    var sampleRate: Int = 0,
    var pcmEncoding: Int = 1,
    var bitrate: Int = 0,
    var averageBitrate: Int = 0,
    var peakBitrate: Int = 0
) : Parcelable {
    /**
     * Fields of the other kind keep their constructor defaults. For example, a video track still
     * reports pcmEncoding 1 and channelCount 0. projectionData is never copied here and stays
     * null.
     */
    constructor(format: Format) : this() {
        // Format.id can be null. Storing an empty string keeps id non-null, which the non-null
        // read in createFromParcel depends on.
        id = format.id ?: ""

        // The MIME type is checked first. When it is null or unrecognised, dimensions win over
        // audio fields. For example, a null MIME type with width 1280 and channelCount 2 gives
        // TYPE_VIDEO.
        val type = when {
            MimeTypes.isAudio(format.sampleMimeType) -> Const.TYPE_AUDIO
            MimeTypes.isVideo(format.sampleMimeType) -> Const.TYPE_VIDEO
            format.width > 0 || format.height > 0 -> Const.TYPE_VIDEO
            format.channelCount > 0 || format.sampleRate > 0 -> Const.TYPE_AUDIO
            else -> Const.TYPE_NONE
        }

        trackType = type
        mimeType = format.sampleMimeType
        when (type) {
            Const.TYPE_VIDEO -> {
                width = format.width
                height = format.height
                frameRate = format.frameRate
                pixelWidthHeightRatio = format.pixelWidthHeightRatio
                rotationDegrees = format.rotationDegrees
            }

            Const.TYPE_AUDIO -> {
                channelCount = format.channelCount
                sampleRate = format.sampleRate
                pcmEncoding = format.pcmEncoding
            }

            else -> L.w("Unsupported format type")
        }
        // The bitrates are copied even when the type is TYPE_NONE.
        bitrate = format.bitrate
        averageBitrate = format.averageBitrate
        peakBitrate = format.peakBitrate
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return with(StringBuilder()) {
            append("Format(\n\tid:$id,")
            append("\n\ttype:$trackType")
            append("\n\tmimeType:$mimeType")
            // Any trackType other than audio or video prints only the id, type, MIME type and
            // bitrate lines.
            when (trackType) {
                Const.TYPE_VIDEO -> {
                    append("\n\twidth:$width")
                    append("\n\theight:$height")
                    append("\n\tframeRate:$frameRate")
                    append("\n\tpixelWidthHeightRatio:$pixelWidthHeightRatio")
                    append("\n\trotationDegrees:$rotationDegrees")
                }

                Const.TYPE_AUDIO -> {
                    append("\n\tchannelCount:$channelCount")
                    append("\n\tsampleRate:$sampleRate")
                    append("\n\tpcmEncoding:$pcmEncoding")
                }
            }
            append("\n\tbitrate:$bitrate")
            append("\n\taverageBitrate:$averageBitrate")
            append("\n\tpeakBitrate:$peakBitrate")
            toString()
        }
    }

    /**
     * The writes must keep exactly the order used by createFromParcel. Adding, removing or
     * reordering a field on only one side shifts every value read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeInt(trackType)
            writeString(mimeType)
            writeInt(width)
            writeInt(height)
            writeFloat(frameRate)
            writeFloat(pixelWidthHeightRatio)
            // writeByteArray accepts null, and createByteArray then reads it back as null.
            writeByteArray(projectionData)
            writeInt(rotationDegrees)
            writeInt(channelCount)
            writeInt(sampleRate)
            writeInt(pcmEncoding)
            writeInt(bitrate)
            writeInt(averageBitrate)
            writeInt(peakBitrate)
        }
    }

    class Creator : Parcelable.Creator<MediaFormat> {
        override fun createFromParcel(parcel: Parcel): MediaFormat {
            return MediaFormat().apply {
                // The `!!` would throw if a null string had been written. id is a non-null String,
                // so writeToParcel never writes one.
                id = parcel.readString()!!
                trackType = parcel.readInt()
                mimeType = parcel.readString()
                width = parcel.readInt()
                height = parcel.readInt()
                frameRate = parcel.readFloat()
                pixelWidthHeightRatio = parcel.readFloat()
                projectionData = parcel.createByteArray()
                rotationDegrees = parcel.readInt()
                channelCount = parcel.readInt()
                sampleRate = parcel.readInt()
                pcmEncoding = parcel.readInt()
                bitrate = parcel.readInt()
                averageBitrate = parcel.readInt()
                peakBitrate = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<MediaFormat?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFormat> = Creator()
    }
}
