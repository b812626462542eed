/*
 * Holds the options for one media pick: the ImageEditConfig given at construction, four mutable
 * flags and an optional list of preselected items. The nested Builder creates a single
 * PickMediaOptions up front, and each setter writes straight into it and returns the builder for
 * chaining.
 */
package com.kakao.rocket.ui.picker

import com.kakao.rocket.ui.picker.model.MediaItem

class PickMediaOptions(val config: ImageEditConfig) {
    var isNeedImageQuality: Boolean = false
    var selectedMediaItems: ArrayList<MediaItem>? = null
    var isSendablePhotoToFile: Boolean = false
    var hasPostOptions = false

    class Builder(config: ImageEditConfig) {
        private val options: PickMediaOptions

        init {
            options = PickMediaOptions(config)
        }

        fun setNeedImageQuality(isNeedImageQuality: Boolean): Builder {
            options.isNeedImageQuality = isNeedImageQuality
            return this
        }

        fun setSelectedMediaItems(selectedMediaItems: ArrayList<MediaItem>?): Builder {
            options.selectedMediaItems = selectedMediaItems
            return this
        }

        fun setSendablePhotoToFile(isSendablePhotoToFile: Boolean): Builder {
            options.isSendablePhotoToFile = isSendablePhotoToFile
            return this
        }

        fun setHasPostOptions(hasPostOptions: Boolean): Builder {
            options.hasPostOptions = hasPostOptions
            return this
        }

        /**
         * Returns the same instance on every call, so a setter called after build() still changes
         * an object already handed out.
         */
        fun build(): PickMediaOptions {
            return options
        }
    }
}
