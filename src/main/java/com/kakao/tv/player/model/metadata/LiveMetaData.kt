package com.kakao.tv.player.model.metadata

/**
 * LiveMetaData holds information about a live broadcast
 */
class LiveMetaData private constructor(builder: Builder) {
    /**
     * LiveLink id
     */
    var liveLinkId = builder.liveLinkId
    /**
     * Cover Image url
     */
    var coverImageUrl: String? = builder.coverImageUrl
    /**
     * Title of the LiveMetaData
     */
    var title: String? = builder.title
    /**
     * Id of the channel
     */
    var channelId: Long = builder.channelId
    /**
     * Channel Image url
     */
    var channelImage: String? = builder.channelImage
    /**
     * Channel Name
     */
    var channelName: String? = builder.channelName
    /**
     * The number of concurrent users
     */
    var ccuCount: String? = builder.ccuCount
    /**
     * The number of views
     */
    var playCount: String? = builder.playCount
    /**
     * Whether to hide this video in kakao tv
     */
    var shouldHideInKakaoTV = builder.shouldHideInKakaoTV
    /**
     * Whether to display HD label
     */
    var shouldShowHDLabel = builder.shouldShowHDLabel
    /**
     * A flag that defines whether to have a paid product placement or not
     */
    var isPaidProductPlacementNotify = builder.isPaidProductPlacementNotify

    /**
     * Init method for [LiveMetaData]
     *
     * @param builder  builder
     * @constructor init
     */
    init {
        // Property initializers run first and read the same builder; this block then runs, in
        // declaration order with them, before the constructor returns.
        liveLinkId = builder.liveLinkId
        coverImageUrl = builder.coverImageUrl
        title = builder.title
        channelId = builder.channelId
        channelImage = builder.channelImage
        channelName = builder.channelName
        ccuCount = builder.ccuCount
        playCount = builder.playCount
        shouldHideInKakaoTV = builder.shouldHideInKakaoTV
        shouldShowHDLabel = builder.shouldShowHDLabel
        isPaidProductPlacementNotify = builder.isPaidProductPlacementNotify
    }

    /**
     * The Builder class provides the necessary interface to build a [LiveMetaData]
     */
    class Builder {
        /**
         * Internal, so the private LiveMetaData constructor can read these fields while callers
         * outside the module go through the setters.
         */
        internal var liveLinkId: String? = null
        internal var coverImageUrl: String? = null
        private var reservedThumbnail: String? = null
        private var reserveTime: String? = null
        internal var title: String? = null
        /**
         * A non-null Long that stays 0 when channelId() is never called, so an unset id and a real
         * 0 look the same.
         */
        internal var channelId: Long = 0
        internal var channelImage: String? = null
        internal var channelName: String? = null
        internal var ccuCount: String? = null
        internal var playCount: String? = null
        internal var enableDVR = false
        internal var shouldHideInKakaoTV = false
        /**
         * The HD label is the only flag that defaults to true; the other three start false.
         */
        internal var shouldShowHDLabel = true
        internal var isPaidProductPlacementNotify = false

        /**
         * Called when trying to create [LiveMetaData] that uses liveLinkId builder
         * @param liveLinkId liveLinkId
         */
        fun liveLinkId(liveLinkId: String?): Builder {
            // Null is accepted and overwrites any earlier value. Each setter returns this builder
            // so calls can be chained, and the last call wins.
            this.liveLinkId = liveLinkId
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses coverImageUrl builder
         * @param coverImageUrl coverImageUrl
         */
        fun coverImageUrl(coverImageUrl: String?): Builder {
            this.coverImageUrl = coverImageUrl
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses reservedThumbnail builder
         * @param reservedThumbnail reservedThumbnail
         */
        fun reservedThumbnail(reservedThumbnail: String?): Builder {
            this.reservedThumbnail = reservedThumbnail
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses reserveTime builder
         * @param reserveTime reserveTime
         */
        fun reserveTime(reserveTime: String?): Builder {
            this.reserveTime = reserveTime
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses title builder
         * @param title title
         */
        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses channelId builder
         * @param channelId channelId
         */
        fun channelId(channelId: Long): Builder {
            this.channelId = channelId
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses channelImage builder
         * @param channelImage channelImage
         */
        fun channelImage(channelImage: String?): Builder {
            this.channelImage = channelImage
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses channelName builder
         * @param channelName channelName
         */
        fun channelName(channelName: String?): Builder {
            this.channelName = channelName
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses ccuCount builder
         * @param ccuCount ccuCount
         */
        fun ccuCount(ccuCount: String?): Builder {
            this.ccuCount = ccuCount
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses playCount builder
         * @param playCount playCount
         */
        fun playCount(playCount: String?): Builder {
            this.playCount = playCount
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses enableDVR builder
         * @param enableDVR enableDVR
         */
        fun enableDVR(enableDVR: Boolean): Builder {
            this.enableDVR = enableDVR
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses shouldHideInKakaoTV builder
         * @param shouldHideInKakaoTV shouldHideInKakaoTV
         */
        fun shouldHideInKakaoTV(shouldHideInKakaoTV: Boolean): Builder {
            this.shouldHideInKakaoTV = shouldHideInKakaoTV
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses shouldShowHDLabel builder
         * @param shouldShowHDLabel shouldShowHDLabel
         */
        fun shouldShowHDLabel(shouldShowHDLabel: Boolean): Builder {
            this.shouldShowHDLabel = shouldShowHDLabel
            return this
        }

        /**
         * Called when trying to create [LiveMetaData] that uses isPaidProductPlacementNotify builder
         * @param isPaidProductPlacementNotify isPaidProductPlacementNotify
         */
        fun isPaidProductPlacementNotify(isPaidProductPlacementNotify: Boolean): Builder {
            this.isPaidProductPlacementNotify = isPaidProductPlacementNotify
            return this
        }

        /**
         * Calling build will trigger the generation of liveMetaData
         * @return LiveMetaData
         */
        fun build(): LiveMetaData {
            // No field is required, so a bare builder yields null strings, channelId 0 and the HD
            // label shown. Each call copies the builder's current values into a new object, so
            // setters called afterwards don't change objects already built.
            return LiveMetaData(this)
        }
    }

    companion object {
        /**
         * Static method for creating a [Builder]
         * @return Builder
         */
        @JvmStatic
        fun builder(): Builder {
            // The LiveMetaData constructor is private, so every instance comes from
            // Builder.build(). @JvmStatic lets Java callers write LiveMetaData.builder().
            return Builder()
        }
    }


}
