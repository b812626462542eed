/*
 * Queued IO task that asks BitmapLoadUtils to delete the "imageEditor" repository directory.
 */
package com.kakao.rocket.ui.picker

import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils

internal class RemoveImageEditRepositoryRunnable : IOTaskQueue.NamedRunnable() {
    override fun run() {
        BitmapLoadUtils.removeRepositoryDirectory("imageEditor")
    }
}
