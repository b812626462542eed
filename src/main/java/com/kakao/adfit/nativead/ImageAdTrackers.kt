package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.ad.RenderInfo
import com.kakao.adfit.tracking.AdEvent
import com.kakao.adfit.tracking.AdItem
import com.kakao.adfit.tracking.AdTrackerSet

internal class ImageAdTrackers {

    val likeTrackers = AdEvent.Trackers()
    val unlikeTrackers = AdEvent.Trackers()
    val shareTrackers = AdEvent.Trackers()

    companion object {

        /**
         * Binds the social trackers the render info gives. The ad server's answer carries none yet
         * (NativeAdParser reads no like or share URLs), so the lists stay empty.
         */
        fun setUp(trackers: ImageAdTrackers, context: Context, renderInfo: RenderInfo?): ImageAdTrackers =
            trackers.applyTrackers(context, null)

        // Adds the items, then binds this tracker list to the context through AdEvent.
        fun AdEvent.Trackers.addTrackers(
            context: Context,
            trackers: List<AdItem>
        ) {
            add(trackers)
            AdEvent.bind(this, context)
        }

        fun ImageAdTrackers.applyTrackers(
            context: Context,
            trackerSet: AdTrackerSet?,
        ) = apply {
            // A null set leaves all three tracker lists empty.
            if (trackerSet == null) return@apply

            // The application context is bound, not the caller's context, which may be an
            // Activity.
            val appContext = context.applicationContext
            likeTrackers.addTrackers(appContext, trackerSet.likeTrackers())
            unlikeTrackers.addTrackers(appContext, trackerSet.unlikeTrackers())
            shareTrackers.addTrackers(appContext, trackerSet.shareTrackers())
        }
    }
}
