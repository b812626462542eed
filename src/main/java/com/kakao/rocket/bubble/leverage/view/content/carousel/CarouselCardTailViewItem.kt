/*
 * Supplies the closing "more" card of a carousel. buildLayout inflates the tail layout and
 * attaches it to the given container. updateLayout then looks up the tail's views, sets the more
 * text colour and sends taps on the tail content to the tail's link. buildLayout has to run first,
 * because the lookups expect the inflated views to be present.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.CarouselTail

class CarouselCardTailViewItem(context: Context, leverageInfo: LeverageInfo, private val tail: CarouselTail) :
        CarouselCardViewItem(context, leverageInfo) {

    override fun buildLayout(layout: ViewGroup) {
        // The view is inflated detached (attachToRoot false) and then added once, explicitly.
        layout.addView(inflater.inflate(R.layout.carousel_card_tail_layout, layout, false))
    }

    override fun updateLayout(layout: ViewGroup) {
        // A new holder is made on each update, so the view lookups are repeated on every draw.
        CarouselCardTailViewHolder(layout).also { holder ->
            holder.moreText.setTextColor(context.resources.getColor(R.color.chat_date_dark_color))
            setClickListener(holder.tailContent, tail.link)
        }
    }

    private class CarouselCardTailViewHolder(layout: ViewGroup) {
        val tailContent: View = layout.findViewById<View>(R.id.tail_content)
        val moreIcon: ImageView = layout.findViewById<ImageView>(R.id.more_icon)
        val moreText: TextView = layout.findViewById<TextView>(R.id.more_text)
    }

}
