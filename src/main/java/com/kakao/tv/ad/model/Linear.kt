/*
 * Holds a linear ad's skip offset, duration, tracking events, click URLs, media files and icons,
 * filled through a fluent Builder and turned into a Linear by build(). Each Linear property takes
 * the Builder's value at construction, and the lists are the same list objects, not copies.
 */
package com.kakao.tv.ad.model

class Linear constructor(builder: Builder) {
    var skipOffset: SkipOffset? = builder.skipOffset
    var duration: String? = builder.duration
    var trackings: List<Tracking> = builder.trackings
    var clickThroughUrl: String? = builder.clickThroughUrl
    var clickTrackingUrls: List<String> = builder.clickTrackingUrls
    var mediaFiles: MutableList<VastMediaFile> = builder.mediaFiles
    var icons: List<Icon> = builder.icons

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        var skipOffset: SkipOffset? = null
        var duration: String? = null
        var trackings: MutableList<Tracking> = ArrayList()
        var clickThroughUrl: String? = null
        var clickTrackingUrls: List<String> = ArrayList()
        var mediaFiles: MutableList<VastMediaFile> = ArrayList()
        var icons: MutableList<Icon> = ArrayList()

        fun skipOffset(value: SkipOffset?): Builder {
            this.skipOffset = value
            return this
        }

        fun duration(value: String?): Builder {
            this.duration = value
            return this
        }

        fun addTrackingList(value: List<Tracking>): Builder {
            this.trackings.addAll(value)
            return this
        }

        fun clickThroughUrl(value: String?): Builder {
            this.clickThroughUrl = value
            return this
        }

        /**
         * Unlike addTrackingList, mediaFiles and icons, which append, this replaces the list, so
         * only the last call's URLs remain.
         */
        fun clickTrackingUrls(value: List<String>): Builder {
            this.clickTrackingUrls = value
            return this
        }

        fun mediaFiles(value: List<VastMediaFile>): Builder {
            this.mediaFiles.addAll(value)
            return this
        }

        fun icons(value: List<Icon>): Builder {
            this.icons.addAll(value)
            return this
        }

        /**
         * The built Linear keeps these list objects, so adding through this Builder afterwards
         * also changes that Linear.
         */
        fun build(): Linear {
            return Linear(this)
        }
    }
}
