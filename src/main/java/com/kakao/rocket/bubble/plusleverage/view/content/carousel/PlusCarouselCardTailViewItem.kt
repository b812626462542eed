/*
 * Builds the carousel's trailing tail card. buildLayout inflates the tail layout into the
 * container. updateLayout finds its views, colours the more text and routes clicks on the tail
 * content to the tail's link through the base class's setClickListener. updateLayout needs
 * buildLayout to have run on the same container, because the non-null view fields fail if an id is
 * absent.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselTail

class PlusCarouselCardTailViewItem(context: Context, leverageInfo: PlusLeverageInfo, private var tail: PlusCarouselTail): PlusCarouselCardViewItem(context, leverageInfo) {
    override fun buildLayout(layout: ViewGroup) {
        layout.addView(inflater.inflate(R.layout.plus_leverage_carousel_card_tail_layout, layout, false))
    }

    override fun updateLayout(layout: ViewGroup) {
        // A fresh lookup wrapper is created on every updateLayout; no views are cached between
        // calls.
        val holder = CarouselCardTailViewHolder(layout)
        holder.moreText.setTextColor(context.resources.getColor(R.color.chat_date_dark_color))
        setClickListener(holder.tailContent, tail.link)
    }

    private inner class CarouselCardTailViewHolder(layout: ViewGroup) {
        val tailContent: View = layout.findViewById(R.id.tail_content)
        val moreIcon: ImageView = layout.findViewById(R.id.more_icon)
        val moreText: TextView = layout.findViewById(R.id.more_text)
    }
}
