package com.kakao.tv.ad.util

import com.kakao.tv.ad.model.VastMediaFile
import java.util.Collections
import java.util.Comparator
import kotlin.math.abs

/**
 * Picks the vast media file whose size fits the device size best.
 */
class VastMediaFilePicker(deviceWidth: Int, deviceHeight: Int) {

    companion object {
        private const val TAG = "VastMediaFilePicker"
    }

    private var deviceArea = 0

    init {
        deviceArea = deviceWidth * deviceHeight
    }

    /**
     * Drops media files without URL, then picks the one whose size is closest to the device size;
     * on equal distance the lower bit rate comes first.
     */
    fun pickMediaFile(mediaFileList: MutableList<VastMediaFile>): VastMediaFile? {
        // Entries without URL are removed from the caller's list, and the sort below reorders that
        // list too.
        val iterator = mediaFileList.iterator()
        while (iterator.hasNext()) {
            val url = iterator.next().url
            if (url.isNullOrEmpty()) {
                iterator.remove()
            }
        }

        when (mediaFileList.size) {
            0 -> return null
            1 -> return mediaFileList.first()
            else -> {
                mediaFileList.run {
                    Collections.sort(this, AreaComparator())
                    return this.first()
                }
            }
        }
    }

    fun pickMediaFileUrl(mediaFileList: MutableList<VastMediaFile>): String? {
        return pickMediaFile(mediaFileList)?.url
    }

    private inner class AreaComparator : Comparator<VastMediaFile> {
        override fun compare(file1: VastMediaFile, file2: VastMediaFile): Int {
            val area1 = file1.width * file1.height
            val area2 = file2.width * file2.height

            // Distance is by area only, not aspect ratio. Example: on a 1920x1080 device
            // (2073600), 1280x720 is 1152000 away and 3840x2160 is 6220800 away, so 1280x720 wins.
            val area1Value = abs(area1 - deviceArea)
            val area2Value = abs(area2 - deviceArea)

            return if (area1Value < area2Value) {
                -1
            } else if (area1Value > area2Value) {
                1
            } else {
                file1.bitrate - file2.bitrate
            }
        }
    }
}
