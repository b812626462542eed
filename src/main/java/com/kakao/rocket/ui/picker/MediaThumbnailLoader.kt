/*
 * Contract for loading thumbnails into image views by position, with cancellation and release.
 */
package com.kakao.rocket.ui.picker

import android.widget.ImageView

interface MediaThumbnailLoader {

    val width: Int

    val height: Int

    fun loadThumbnail(view: ImageView, position: Long)

    fun cancel(view: ImageView)

    fun release()

    val duration: Long

}
