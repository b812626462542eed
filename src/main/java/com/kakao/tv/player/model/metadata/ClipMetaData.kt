/*
 * Holds a clip's display metadata: ids, counts, titles, image and link URLs, and flags. Instances
 * are made only through Builder, which builder() returns. Each setter stores one value and returns
 * the same Builder, so calls can be chained. build() then copies every Builder field into a new
 * ClipMetaData. Fields not set keep their defaults: 0 for numbers, false for flags and null for
 * strings.
 */
package com.kakao.tv.player.model.metadata

/**
 * The constructor is private, so Builder.build() is the only way to create an instance.
 */
class ClipMetaData private constructor(builder: Builder) {
    /**
     * These are public vars, so a built object can still be changed; the defaults here are
     * replaced at once by the init block.
     */
    var clipId: Long = 0
    var clipLinkId: Long = 0
    var coverImageUrl: String? = null
    var title: String? = null
    var playCount: Long = 0
    var commentCount: Long = 0
    var channelId: Long = 0
    var channelName: String? = null
    var createTime: String? = null
    var shouldHideInKakaoTV: Boolean = false
    var shouldShowHDLabel: Boolean = false
    var isPaidProductPlacementNotify: Boolean = false
    var firstFrameThumbnail: String? = null
    var nextItemUrl: String? = null

    /**
     * Copies each value when build() runs, so later changes to the same Builder do not reach an
     * object that was already built.
     */
    init {
        clipId = builder.clipId
        clipLinkId = builder.clipLinkId
        coverImageUrl = builder.coverImageUrl
        title = builder.title
        playCount = builder.playCount
        commentCount = builder.commentCount
        channelId = builder.channelId
        channelName = builder.channelName
        createTime = builder.createTime
        shouldHideInKakaoTV = builder.shouldHideInKakaoTV
        shouldShowHDLabel = builder.shouldShowHDLabel
        isPaidProductPlacementNotify = builder.isPaidProductPlacementNotify
        firstFrameThumbnail = builder.firstFrameThumbnail
        nextItemUrl = builder.nextItemUrl

    }

    /**
     * Holds values until build(); one Builder can be reused, and each build() makes a separate
     * object.
     */
    class Builder {
        /**
         * Internal visibility lets the outer class's init read these fields, while callers outside
         * the module must use the setter methods.
         */
        internal var clipId: Long = 0
        internal var clipLinkId: Long = 0
        internal var coverImageUrl: String? = null
        internal var title: String? = null
        internal var playCount: Long = 0
        internal var commentCount: Long = 0
        internal var channelId: Long = 0
        internal var channelName: String? = null
        internal var createTime: String? = null
        internal var shouldHideInKakaoTV: Boolean = false
        internal var shouldShowHDLabel: Boolean = false
        internal var isPaidProductPlacementNotify: Boolean = false
        internal var firstFrameThumbnail: String? = null
        internal var nextItemUrl: String? = null

        /**
         * Every setter returns this for chaining, does no validation, and overwrites any earlier
         * value for the same field.
         */
        fun clipId(clipId: Long): Builder {
            this.clipId = clipId
            return this
        }

        fun clipLinkId(clipLinkId: Long): Builder {
            this.clipLinkId = clipLinkId
            return this
        }

        fun coverImageUrl(coverImageUrl: String?): Builder {
            this.coverImageUrl = coverImageUrl
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun playCount(playCount: Long): Builder {
            this.playCount = playCount
            return this
        }

        fun commentCount(commentCount: Long): Builder {
            this.commentCount = commentCount
            return this
        }

        fun channelId(channelId: Long): Builder {
            this.channelId = channelId
            return this
        }

        fun channelName(channelName: String?): Builder {
            this.channelName = channelName
            return this
        }

        fun createTime(createTime: String?): Builder {
            this.createTime = createTime
            return this
        }

        fun shouldHideInKakaoTV(shouldHideInKakaoTV: Boolean): Builder {
            this.shouldHideInKakaoTV = shouldHideInKakaoTV
            return this
        }

        fun shouldShowHDLabel(shouldShowHDLabel: Boolean): Builder {
            this.shouldShowHDLabel = shouldShowHDLabel
            return this
        }

        fun isPaidProductPlacementNotify(isPaidProductPlacementNotify: Boolean): Builder {
            this.isPaidProductPlacementNotify = isPaidProductPlacementNotify
            return this
        }

        fun firstFrameThumbnail(firstFrameThumbnail: String?): Builder {
            this.firstFrameThumbnail = firstFrameThumbnail
            return this
        }

        fun nextItemUrl(nextItemUrl: String?): Builder {
            this.nextItemUrl = nextItemUrl
            return this
        }

        /**
         * Each call makes a new instance from the Builder's current values.
         */
        fun build(): ClipMetaData {
            return ClipMetaData(this)
        }
    }

    companion object {

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
