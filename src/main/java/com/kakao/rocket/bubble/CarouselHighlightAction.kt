/*
 * Applies a highlight action to each carousel card that is laid out at positions 0 until count.
 * When the content has a head, the first card passes its header group with LEVERAGE_CAROUSEL_HEAD
 * and the NBSP-replaced keyword. Every other card passes its whole item view with the given
 * searchable id and the plain keyword.
 */
package com.kakao.rocket.bubble

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.content.CarouselContent
import com.kakao.rocket.bubble.leverage.view.content.carousel.CarouselCardItemViewHolder
import com.kakao.rocket.search.ChatLogSearchHelper
import kotlin.jvm.internal.Lambda

internal class CarouselHighlightAction(
    private val count: Int,
    private val carousel: RecyclerView,
    private val content: Content,
    private val carouselAction: (View, TextDecorator.Companion.SearchableViewId, String) -> Unit,
    private val searchable: TextDecorator.Companion.SearchableViewId) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        for (idx in 0 until count) {
            // A position with no bound holder, or with a holder of another type, yields null and
            // is skipped. For example, count 3 with only positions 0 and 1 laid out acts on two
            // cards.
            val carouselCardItemHolder = carousel.findViewHolderForLayoutPosition(idx) as? CarouselCardItemViewHolder
            carouselCardItemHolder?.itemView?.let {
                // The cast is only evaluated at position 0 and throws if content is not a
                // CarouselContent.
                if (idx == 0 && (content as CarouselContent).head != null) {
                    it.findViewById<ViewGroup>(R.id.leverage_item_carousel_header)?.apply {
                        carouselAction(this, TextDecorator.Companion.SearchableViewId.LEVERAGE_CAROUSEL_HEAD, ChatLogSearchHelper.getReplaceNBSPKeyword())
                    }
                } else {
                    carouselAction(it, searchable, ChatLogSearchHelper.getNotNullKeyword())
                }
            }
        }
    }
}
