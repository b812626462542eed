/*
 * Placeholder item shown in place of leverage content. It opts out of the default view and of
 * clicks. On build it inflates the skeleton layout, attaches it and starts its shimmer at once.
 */
package com.kakao.rocket.bubble.leverage.view.content.skeleton

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem

class SkeletonViewItem(context: Context, leverageAttachment: LeverageAttachment) :
    LeverageViewItem(context, leverageAttachment.leverageInfo) {

    override fun isDefaultView() = false
    override fun isClickable() = false

    override fun buildLayout(layout: ViewGroup) {
        LayoutInflater.from(context).inflate(R.layout.leverage_skeleton_item, layout, false)
            .also {
                layout.addView(it)
                // This looks up the shimmer area through the container, so it only finds it
                // because addView has already run.
                layout.findViewById<ShimmerFrameLayout>(R.id.shimmer_area).apply {
                    setShimmer(ShimmerFactory.create(context))
                    startShimmer()
                }
            }
    }

    /**
     * Left empty, because the skeleton has no data to redraw.
     */
    override fun updateLayout(layout: ViewGroup) {}

}
