/*
 * Defines the interface for reporting what the user does with feed content, all keyed by content
 * id: views, likes, bookmarks and their cancellations. The constructor is internal, so callers get
 * instances only from create, which returns a FeedSessionTracker.
 */
package com.kakao.adfit.ads.feed

import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.nativead.FeedSessionTracker

@ApiVisibility
abstract class FeedAdSessionInfo internal constructor() {

    @ApiVisibility
    class ContentInfo(
        val id: String,
        val liked: Boolean,
        val bookmarked: Boolean,
    )

    abstract fun onViewContent(id: String)

    abstract fun onLikeContent(id: String)

    abstract fun onLikeCancelContent(id: String)

    abstract fun onBookmarkContent(id: String)

    abstract fun onBookmarkCancelContent(id: String)

    abstract fun setViewedContent(contents: List<ContentInfo>)

    companion object {

        @ApiVisibility
        fun create(): FeedAdSessionInfo {
            return FeedSessionTracker()
        }
    }
}
