/*
 * Paging factory whose create builds a new MediaListDataSource over the same fixed item list each
 * time.
 */
package com.kakao.rocket.ui.picker.editor

import androidx.paging.DataSource
import com.kakao.rocket.ui.picker.model.MediaItem

class DecideMediaItemsBuilder(private val mediaItems: ArrayList<MediaItem>) : DataSource.Factory<Int, MediaItem>() {
    override fun create(): DataSource<Int, MediaItem> {
        return MediaEditorViewPagerFragment.MediaListDataSource(mediaItems)
    }
}
