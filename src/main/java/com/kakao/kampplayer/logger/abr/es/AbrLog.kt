/*
 * AbrLog holds one mutable record of adaptive-bitrate measurements, decision levels, segment
 * downloads, stall and error state, and session identifiers. Its toString turns the record into
 * one line: PREFIX followed by a JSON-style object with snake_case keys, floats at fixed precision
 * and strings quoted and escaped. Equality and hashing cover every field. The record also travels
 * between Android components as a Parcelable, where writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order.
 */
package com.kakao.kampplayer.logger.abr.es

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * Every property has a default, so AbrLog() gives zero floats, false flags, empty strings and an
 * empty scores list, except selectType, which starts as "none". All properties are var, so callers
 * can fill a record step by step before logging it.
 */
data class AbrLog(
    var time: String = "",
    var bandwidth: Float = 0f,
    var adjBandwidth: Float = 0f,
    var ttfb: Float = 0f,
    var adjTtfb: Float = 0f,
    var placeholderBufferLength: Float = 0f,
    var currentBufferLength: Float = 0f,
    var adjBufferLength: Float = 0f,
    var vp: Float = 0f,
    var gp: Float = 0f,
    var scores: MutableList<Float> = mutableListOf(),
    var bolaBufferLevel: Float = 0f,
    var bolaOLevel: Float = 0f,
    var bolaIbrLevel: Float = 0f,
    var slidingWindowLevel: Float = 0f,
    var dynamicLevel: Float = 0f,
    var videoDownloadLevel: Float = 0f,
    var audioDownloadLevel: Float = 0f,
    var selectType: String = "none",
    var startVideoPts: Float = 0f,
    var endVideoPts: Float = 0f,
    var startAudioPts: Float = 0f,
    var endAudioPts: Float = 0f,
    var videoUrl: String = "",
    var audioUrl: String = "",
    var videoDownloadIdx: String = "",
    var audioDownloadIdx: String = "",
    var videoDownloadDuration: Float = 0f,
    var audioDownloadDuration: Float = 0f,
    var videoDownloadBytes: Float = 0f,
    var audioDownloadBytes: Float = 0f,
    var isBufferStalled: Boolean = false,
    var bufferStalledDuration: Float = 0f,
    var errorType: String = "",
    var errorDetails: String = "",
    var contentId: String = "",
    var userId: String = "",
    var playerInfo: String = "",
    var env: String = "",
    var orisaSessionId: String = "",
    var sigmaSessionId: String = "",
    var serverTiming: String = "",
    var networkEnv: String = "",
    var playbackDuration: Float = 0f,
    var totalRebufferDuration: Float = 0f,
    var twoStepDown: Boolean = false,
    var mediaType: String = "",
) : Parcelable {

    // This prints a float with a fixed number of decimals, three by default. For example, 1.5f
    // becomes 1.500, always with a dot.
    private fun format(value: Float, digits: Int = 3): String =
        String.format(Locale.US, "%.${digits}f", value)

    // Scores are printed with seven decimals, joined by commas and wrapped in brackets, so [0.5f,
    // 1f] becomes [0.5000000,1.0000000] and an empty list becomes []. Locale.US keeps the decimal
    // separator a dot whatever the device locale is.
    private fun formatScores(values: List<Float>, digit: Int = 7): String =
        values.joinToString(",", "[", "]") { String.format(Locale.US, "%.${digit}f", it) }

    // The value is wrapped in double quotes, with backslashes, quotes and control line breaks
    // escaped. An empty String becomes "".
    private fun quote(value: String): String = "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"")
        .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\""

    // This builds a log line rather than the usual data-class text. Each value is turned into its
    // JSON form first, and the pieces are then joined in constructor order. The result starts with
    // PREFIX, so that leading text must be removed before the rest is parsed as JSON.
    override fun toString(): String {
        // 실수 변환
        val timeStr = quote(time)
        // Three decimals round small values away: a bandwidth of 0.0004f prints as 0.000, and
        // 1234.5678f prints as 1234.568.
        val bandwidthStr = format(bandwidth)
        val adjBandwidthStr = format(adjBandwidth)
        val ttfbStr = format(ttfb)
        val adjTtfbStr = format(adjTtfb)
        val placeholderBufLenStr = format(placeholderBufferLength)
        val currentBufLenStr = format(currentBufferLength)
        val adjBufLenStr = format(adjBufferLength)
        // vp and gp keep six decimals instead of the default three, so 0.25f prints as 0.250000.
        val vpStr = String.format(Locale.US, "%.6f", vp)
        val gpStr = String.format(Locale.US, "%.6f", gp)
        val scoresStr = formatScores(scores)

        val bolaLevelStr = format(bolaBufferLevel)
        val bolaOStr = format(bolaOLevel)
        val bolaIbrStr = format(bolaIbrLevel)
        val slwStr = format(slidingWindowLevel)
        val dynStr = format(dynamicLevel)
        val videoLevelStr = format(videoDownloadLevel)
        val audioLevelStr = format(audioDownloadLevel)

        // With the default value, select_type is written as the quoted text "none".
        val selectTypeStr = quote(selectType)

        val startVStr = format(startVideoPts)
        val endVStr = format(endVideoPts)
        val startAStr = format(startAudioPts)
        val endAStr = format(endAudioPts)
        // URLs go through quote, so a double quote or backslash inside a URL is escaped, while
        // slashes are left as they are.
        val videoUrlStr = quote(videoUrl)
        val audioUrlStr = quote(audioUrl)
        val videoIdxStr = quote(videoDownloadIdx)
        val audioIdxStr = quote(audioDownloadIdx)

        // Byte counts are Floats and get the same three decimals as durations, so 1048576f prints
        // as 1048576.000.
        val videoDurStr = format(videoDownloadDuration)
        val audioDurStr = format(audioDownloadDuration)
        val videoBytesStr = format(videoDownloadBytes)
        val audioBytesStr = format(audioDownloadBytes)

        // Booleans go into the output bare, as true or false, without quotes, which keeps them
        // JSON booleans.
        val stalledStr = isBufferStalled.toString()
        val stalledDurStr = format(bufferStalledDuration)

        val errorTypeStr = quote(errorType)
        val errorDetailsStr = quote(errorDetails)
        val contentIdStr = quote(contentId)
        val userIdStr = quote(userId)
        val playerInfoStr = quote(playerInfo)
        val envStr = quote(env)
        val orisaStr = quote(orisaSessionId)
        val sigmaStr = quote(sigmaSessionId)
        val serverTimingStr = quote(serverTiming)
        val networkEnvStr = quote(networkEnv)
        val playbackDurStr = format(playbackDuration)
        val totalRebufStr = format(totalRebufferDuration)
        val twoStepStr = twoStepDown.toString()
        val mediaTypeStr = quote(mediaType)

        // The key order here follows the constructor order. A new field needs its own value string
        // above and an append here; otherwise it will not appear in the log line.
        return buildString {
            // PREFIX comes first, with no separator before the opening brace.
            append(PREFIX)
            append(
                "{\"time\":$timeStr,\"bandwidth\":$bandwidthStr,\"adj_bandwidth\":$adjBandwidthStr,\"ttfb\":$ttfbStr,\"adj_ttfb\":$adjTtfbStr,"
            )
            append(
                "\"placeholder_buffer_length\":$placeholderBufLenStr,\"current_buffer_length\":$currentBufLenStr,\"adj_buffer_length\":$adjBufLenStr,"
            )
            append("\"vp\":$vpStr,\"gp\":$gpStr,\"scores\":$scoresStr,")

            append("\"bola_buffer_level\":$bolaLevelStr,\"bola_o_level\":$bolaOStr,\"bola_ibr_level\":$bolaIbrStr,")
            append("\"sliding_window_level\":$slwStr,\"dynamic_level\":$dynStr,")
            append("\"video_download_level\":$videoLevelStr,\"audio_download_level\":$audioLevelStr,\"select_type\":$selectTypeStr,")

            append("\"start_video_pts\":$startVStr,\"end_video_pts\":$endVStr,\"start_audio_pts\":$startAStr,\"end_audio_pts\":$endAStr,")
            append("\"video_url\":$videoUrlStr,\"audio_url\":$audioUrlStr,\"video_download_idx\":$videoIdxStr,\"audio_download_idx\":$audioIdxStr,")
            append("\"video_download_duration\":$videoDurStr,\"audio_download_duration\":$audioDurStr,")
            append("\"video_download_bytes\":$videoBytesStr,\"audio_download_bytes\":$audioBytesStr,")

            append("\"is_buffer_stalled\":$stalledStr,\"buffer_stalled_duration\":$stalledDurStr,")
            append("\"error_type\":$errorTypeStr,\"error_details\":$errorDetailsStr,")
            append("\"content_id\":$contentIdStr,\"user_id\":$userIdStr,\"player_info\":$playerInfoStr,\"env\":$envStr,")
            append("\"orisa_session_id\":$orisaStr,\"sigma_session_id\":$sigmaStr,\"server_timing\":$serverTimingStr,\"network_env\":$networkEnvStr,")
            // This last pair has no trailing comma, so the closing brace that follows ends a
            // well-formed object. If a field is added after media_type, a comma has to go before
            // it.
            append("\"playback_duration\":$playbackDurStr,\"total_rebuffer_duration\":$totalRebufStr,\"two_step_down\":$twoStepStr,\"media_type\":$mediaTypeStr")

            append("}")
        }
    }

    // This replaces the generated data-class equality. It checks every property: strings, booleans
    // and the scores list with ==, and floats with compareTo(...) == 0. A field added to the
    // constructor must also be added here and in hashCode, or two records that differ only in that
    // field will compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbrLog) return false
        // A reference check and a type check come before this chain. The chain then stops at the
        // first field that differs.
        return time == other.time &&
            bandwidth.compareTo(other.bandwidth) == 0 &&
            adjBandwidth.compareTo(other.adjBandwidth) == 0 &&
            ttfb.compareTo(other.ttfb) == 0 &&
            adjTtfb.compareTo(other.adjTtfb) == 0 &&
            placeholderBufferLength.compareTo(other.placeholderBufferLength) == 0 &&
            currentBufferLength.compareTo(other.currentBufferLength) == 0 &&
            adjBufferLength.compareTo(other.adjBufferLength) == 0 &&
            vp.compareTo(other.vp) == 0 &&
            gp.compareTo(other.gp) == 0 &&
            scores == other.scores &&
            bolaBufferLevel.compareTo(other.bolaBufferLevel) == 0 &&
            bolaOLevel.compareTo(other.bolaOLevel) == 0 &&
            bolaIbrLevel.compareTo(other.bolaIbrLevel) == 0 &&
            slidingWindowLevel.compareTo(other.slidingWindowLevel) == 0 &&
            dynamicLevel.compareTo(other.dynamicLevel) == 0 &&
            videoDownloadLevel.compareTo(other.videoDownloadLevel) == 0 &&
            audioDownloadLevel.compareTo(other.audioDownloadLevel) == 0 &&
            selectType == other.selectType &&
            startVideoPts.compareTo(other.startVideoPts) == 0 &&
            endVideoPts.compareTo(other.endVideoPts) == 0 &&
            startAudioPts.compareTo(other.startAudioPts) == 0 &&
            endAudioPts.compareTo(other.endAudioPts) == 0 &&
            videoUrl == other.videoUrl &&
            audioUrl == other.audioUrl &&
            videoDownloadIdx == other.videoDownloadIdx &&
            audioDownloadIdx == other.audioDownloadIdx &&
            videoDownloadDuration.compareTo(other.videoDownloadDuration) == 0 &&
            audioDownloadDuration.compareTo(other.audioDownloadDuration) == 0 &&
            videoDownloadBytes.compareTo(other.videoDownloadBytes) == 0 &&
            audioDownloadBytes.compareTo(other.audioDownloadBytes) == 0 &&
            isBufferStalled == other.isBufferStalled &&
            bufferStalledDuration.compareTo(other.bufferStalledDuration) == 0 &&
            errorType == other.errorType &&
            errorDetails == other.errorDetails &&
            contentId == other.contentId &&
            userId == other.userId &&
            playerInfo == other.playerInfo &&
            env == other.env &&
            orisaSessionId == other.orisaSessionId &&
            sigmaSessionId == other.sigmaSessionId &&
            serverTiming == other.serverTiming &&
            networkEnv == other.networkEnv &&
            playbackDuration.compareTo(other.playbackDuration) == 0 &&
            totalRebufferDuration.compareTo(other.totalRebufferDuration) == 0 &&
            twoStepDown == other.twoStepDown &&
            mediaType == other.mediaType
    }

    // The hash is a running result, multiplied by 31 before each field's hash is added, over the
    // same fields that equals compares. Because every field is mutable, changing a record while it
    // is a key in a hash-based set or map leaves it filed under its old hash.
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + bandwidth.hashCode()
        result = 31 * result + adjBandwidth.hashCode()
        result = 31 * result + ttfb.hashCode()
        result = 31 * result + adjTtfb.hashCode()
        result = 31 * result + placeholderBufferLength.hashCode()
        result = 31 * result + currentBufferLength.hashCode()
        result = 31 * result + adjBufferLength.hashCode()
        result = 31 * result + vp.hashCode()
        result = 31 * result + gp.hashCode()
        // The scores list adds its own content-based hash, so two lists with the same floats in
        // the same order give the same value.
        result = 31 * result + scores.hashCode()
        result = 31 * result + bolaBufferLevel.hashCode()
        result = 31 * result + bolaOLevel.hashCode()
        result = 31 * result + bolaIbrLevel.hashCode()
        result = 31 * result + slidingWindowLevel.hashCode()
        result = 31 * result + dynamicLevel.hashCode()
        result = 31 * result + videoDownloadLevel.hashCode()
        result = 31 * result + audioDownloadLevel.hashCode()
        result = 31 * result + selectType.hashCode()
        result = 31 * result + startVideoPts.hashCode()
        result = 31 * result + endVideoPts.hashCode()
        result = 31 * result + startAudioPts.hashCode()
        result = 31 * result + endAudioPts.hashCode()
        result = 31 * result + videoUrl.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + videoDownloadIdx.hashCode()
        result = 31 * result + audioDownloadIdx.hashCode()
        result = 31 * result + videoDownloadDuration.hashCode()
        result = 31 * result + audioDownloadDuration.hashCode()
        result = 31 * result + videoDownloadBytes.hashCode()
        result = 31 * result + audioDownloadBytes.hashCode()
        result = 31 * result + isBufferStalled.hashCode()
        result = 31 * result + bufferStalledDuration.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + errorDetails.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + playerInfo.hashCode()
        result = 31 * result + env.hashCode()
        result = 31 * result + orisaSessionId.hashCode()
        result = 31 * result + sigmaSessionId.hashCode()
        result = 31 * result + serverTiming.hashCode()
        result = 31 * result + networkEnv.hashCode()
        result = 31 * result + playbackDuration.hashCode()
        result = 31 * result + totalRebufferDuration.hashCode()
        result = 31 * result + twoStepDown.hashCode()
        result = 31 * result + mediaType.hashCode()
        return result
    }

    // Zero says the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Fields are written in constructor order, and Creator.createFromParcel reads them back in
    // that same order. Parcel data carries no field names, so inserting, removing or reordering a
    // write here without the matching read shifts every later value into the wrong property.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeFloat(bandwidth)
        dest.writeFloat(adjBandwidth)
        dest.writeFloat(ttfb)
        dest.writeFloat(adjTtfb)
        dest.writeFloat(placeholderBufferLength)
        dest.writeFloat(currentBufferLength)
        dest.writeFloat(adjBufferLength)
        dest.writeFloat(vp)
        dest.writeFloat(gp)
        // The list length goes first so the reader knows how many floats follow. A list of three
        // scores writes 3 and then three floats.
        dest.writeInt(scores.size)
        scores.forEach { dest.writeFloat(it) }
        dest.writeFloat(bolaBufferLevel)
        dest.writeFloat(bolaOLevel)
        dest.writeFloat(bolaIbrLevel)
        dest.writeFloat(slidingWindowLevel)
        dest.writeFloat(dynamicLevel)
        dest.writeFloat(videoDownloadLevel)
        dest.writeFloat(audioDownloadLevel)
        dest.writeString(selectType)
        dest.writeFloat(startVideoPts)
        dest.writeFloat(endVideoPts)
        dest.writeFloat(startAudioPts)
        dest.writeFloat(endAudioPts)
        dest.writeString(videoUrl)
        dest.writeString(audioUrl)
        dest.writeString(videoDownloadIdx)
        dest.writeString(audioDownloadIdx)
        dest.writeFloat(videoDownloadDuration)
        dest.writeFloat(audioDownloadDuration)
        dest.writeFloat(videoDownloadBytes)
        dest.writeFloat(audioDownloadBytes)
        // Booleans are stored as an int, 1 for true and 0 for false. The reader maps any nonzero
        // int back to true.
        dest.writeInt(if (isBufferStalled) 1 else 0)
        dest.writeFloat(bufferStalledDuration)
        dest.writeString(errorType)
        dest.writeString(errorDetails)
        dest.writeString(contentId)
        dest.writeString(userId)
        dest.writeString(playerInfo)
        dest.writeString(env)
        dest.writeString(orisaSessionId)
        dest.writeString(sigmaSessionId)
        dest.writeString(serverTiming)
        dest.writeString(networkEnv)
        dest.writeFloat(playbackDuration)
        dest.writeFloat(totalRebufferDuration)
        // This flag uses the same 1 or 0 int encoding as isBufferStalled.
        dest.writeInt(if (twoStepDown) 1 else 0)
        dest.writeString(mediaType)
    }

    // Creator rebuilds an AbrLog by reading the parcel in the exact order that writeToParcel wrote
    // it. Named arguments only make the code easier to read; what counts is the order in which the
    // reads run. Each readString() result is forced non-null with !!, so a null string read at any
    // position throws a NullPointerException, and no partial record is returned.
    class Creator : Parcelable.Creator<AbrLog> {
        override fun createFromParcel(parcel: Parcel): AbrLog = AbrLog(
            time = parcel.readString()!!,
            bandwidth = parcel.readFloat(),
            adjBandwidth = parcel.readFloat(),
            ttfb = parcel.readFloat(),
            adjTtfb = parcel.readFloat(),
            placeholderBufferLength = parcel.readFloat(),
            currentBufferLength = parcel.readFloat(),
            adjBufferLength = parcel.readFloat(),
            vp = parcel.readFloat(),
            gp = parcel.readFloat(),
            scores = run {
                // The count written before the scores decides how many floats follow. A count of
                // zero reads none and leaves scores as an empty list.
                val count = parcel.readInt()
                // The ArrayList is created with room for count items, and then exactly count
                // floats are read, in the order they were written.
                ArrayList<Float>(count).apply { repeat(count) { add(parcel.readFloat()) } }
            },
            bolaBufferLevel = parcel.readFloat(),
            bolaOLevel = parcel.readFloat(),
            bolaIbrLevel = parcel.readFloat(),
            slidingWindowLevel = parcel.readFloat(),
            dynamicLevel = parcel.readFloat(),
            videoDownloadLevel = parcel.readFloat(),
            audioDownloadLevel = parcel.readFloat(),
            selectType = parcel.readString()!!,
            startVideoPts = parcel.readFloat(),
            endVideoPts = parcel.readFloat(),
            startAudioPts = parcel.readFloat(),
            endAudioPts = parcel.readFloat(),
            videoUrl = parcel.readString()!!,
            audioUrl = parcel.readString()!!,
            videoDownloadIdx = parcel.readString()!!,
            audioDownloadIdx = parcel.readString()!!,
            videoDownloadDuration = parcel.readFloat(),
            audioDownloadDuration = parcel.readFloat(),
            videoDownloadBytes = parcel.readFloat(),
            audioDownloadBytes = parcel.readFloat(),
            isBufferStalled = parcel.readInt() != 0,
            bufferStalledDuration = parcel.readFloat(),
            errorType = parcel.readString()!!,
            errorDetails = parcel.readString()!!,
            contentId = parcel.readString()!!,
            userId = parcel.readString()!!,
            playerInfo = parcel.readString()!!,
            env = parcel.readString()!!,
            orisaSessionId = parcel.readString()!!,
            sigmaSessionId = parcel.readString()!!,
            serverTiming = parcel.readString()!!,
            networkEnv = parcel.readString()!!,
            playbackDuration = parcel.readFloat(),
            totalRebufferDuration = parcel.readFloat(),
            twoStepDown = parcel.readInt() != 0,
            mediaType = parcel.readString()!!,
        )

        /**
         * Android calls this to allocate typed arrays for parcelled arrays. It returns a list of
         * null entries of the requested size, which are filled in later.
         */
        override fun newArray(size: Int): Array<AbrLog?> = arrayOfNulls(size)
    }

    // PREFIX and CREATOR belong to the class rather than to any one record.
    companion object {
        /**
         * toString puts this marker at the start of every log line.
         */
        const val PREFIX: String = "LOG-ABR:"

        @JvmField
        val CREATOR: Parcelable.Creator<AbrLog> = Creator()
    }
}
