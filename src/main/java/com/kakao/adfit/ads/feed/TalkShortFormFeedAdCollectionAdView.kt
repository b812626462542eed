/*
 * Shows a horizontal list of short-form collection ads through a RecyclerView adapter. A
 * collection of one to three items is collapsed into a single cell that fills the list, and larger
 * collections show as 72 dp squares with 10 dp gaps between them. After every scroll and layout,
 * the list updates the fade padding of a FadeEdgeLayout parent based on how close the view is to
 * the end of its content.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.adfit.ads.media.CollectionAdView
import com.kakao.adfit.catalog.FadeEdgeLayout
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.feedcollection.ShortFormCollectionAdItemView
import com.kakao.adfit.feedcollection.ShortFormCollectionAdSingleItemView
import kotlin.math.max

@ApiVisibility
class TalkShortFormFeedAdCollectionAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CollectionAdView(context, attrs, defStyle) {

    open class ImageViewHolder(val adItemView: ShortFormCollectionAdItemView) :
        CollectionAdView.ViewHolder(adItemView)

    class VideoViewHolder(view: ShortFormCollectionAdSingleItemView) : ImageViewHolder(view)

    /**
     * Set only while attached and only when the direct parent is a FadeEdgeLayout; otherwise
     * updateFadeEdges does nothing.
     */
    private var fadeLayout: FadeEdgeLayout? = null

    init {
        setAdapter(object : RecyclerView.Adapter<ImageViewHolder>() {
            override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
                // The placeholder is reset first, so a position with no matching item shows only
                // the placeholder. With one to three items, only position 0 exists and it shows
                // the first item.
                holder.adItemView.refreshPlaceholder()
                collection?.getOrNull(position)?.let {
                    holder.adItemView.setItem(it)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
                val context = parent.context
                // Type 1 is the single cell that fills the list; any other type gets a 72 dp
                // square.
                return when (viewType) {
                    1 -> {
                        val adItemView = ShortFormCollectionAdSingleItemView(context)
                        adItemView.layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        VideoViewHolder(adItemView)
                    }

                    else -> {
                        val adItemView = ShortFormCollectionAdItemView(context)
                        val size = DensityUtils.dpToPx(context, 72)
                        adItemView.layoutParams =
                            RecyclerView.LayoutParams(size, size)
                        ImageViewHolder(adItemView)
                    }
                }
            }

            override fun getItemCount(): Int {
                val size = collection?.size ?: 0
                // A size of 3 gives one cell, 4 gives four cells, and an empty or null collection
                // gives none.
                return if (size in 1..3) {
                    1
                } else {
                    size
                }
            }

            override fun getItemViewType(position: Int): Int {
                // The type depends only on the total count, so all cells in one list share a
                // single type.
                return if (itemCount == 1) {
                    1
                } else {
                    2
                }
            }
        })

        addItemDecoration(SpacingItemDecoration())
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateFadeEdges()
            }
        })
    }

    /**
     * The fade padding grows as the end comes near. With a range of 1000, an extent of 400, an
     * offset of 580 and a fadeWidth of 48, 20 px remain, so the padding is 48 − 20 = 28. Content
     * that fits on screen gets the full width, and no content gets 0.
     */
    private fun updateFadeEdges() {
        val fadeLayout = fadeLayout ?: return
        val scrollOffset = computeHorizontalScrollOffset()
        val scrollExtent = computeHorizontalScrollExtent()
        val scrollRange = computeHorizontalScrollRange()

        val length = fadeLayout.fadeWidth
        when {
            scrollRange <= scrollExtent -> {
                fadeLayout.fadePadding = if (scrollRange <= 0) {
                    0f
                } else {
                    length
                }
            }

            scrollRange - (scrollOffset + scrollExtent) <= length -> {
                fadeLayout.fadePadding = max(length - (scrollRange - (scrollOffset + scrollExtent)), 0f)
            }

            else -> {
                fadeLayout.fadePadding = 0f
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fadeLayout = parent as? FadeEdgeLayout
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeLayout = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The content size can change without any scroll, so the fade edges are also recomputed
        // after each layout.
        updateFadeEdges()
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            // The first cell, and a view with no position (-1), get no leading gap.
            if (position <= 0) {
                return
            }

            val context = parent.context
            outRect.left = DensityUtils.dpToPx(context, 10)
        }
    }

    companion object
}
