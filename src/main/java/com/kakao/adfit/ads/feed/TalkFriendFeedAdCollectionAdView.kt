/*
 * Shows collection ad items as square FriendFeedCollectionAdItemView cells, sized so that three
 * fit in the view's width minus a fixed 90dp. When the measured width changes, onLayout recomputes
 * the cell size and the leftover pixels, then rebinds every item. The adapter applies the current
 * size to each bound cell. The item decoration adds 8dp between cells and spreads the leftover
 * pixels.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.adfit.ads.media.CollectionAdView
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.feedcollection.FriendFeedCollectionAdItemView

@ApiVisibility
class TalkFriendFeedAdCollectionAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CollectionAdView(context, attrs, defStyle) {

    /**
     * Starts at 91dp and is replaced on the first layout that leaves room for cells.
     */
    private var itemSize = DensityUtils.dpToPxSize(context, 91)
    private val itemSpacing: Int = DensityUtils.dpToPxSize(context, 8)
    /**
     * Width reserved outside the three cells and never given to them.
     */
    private var horizontalPadding: Int = DensityUtils.dpToPxSize(context, 90)
    /**
     * Pixels left over after dividing the width by three, always between 0 and 2.
     */
    private var remainderWidth: Int = 0
    /**
     * Lets onLayout skip recomputing when a layout pass keeps the same width.
     */
    private var lastMeasuredWidth: Int = 0

    init {
        adapter = object : RecyclerView.Adapter<ItemViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                // Read at creation, but the size may change later, so binding sets it again.
                val size = itemSize
                val context: Context = parent.context
                val itemView = FriendFeedCollectionAdItemView(context)

                val layoutParams = RecyclerView.LayoutParams(size, size)
                itemView.layoutParams = layoutParams
                return ItemViewHolder(itemView)
            }

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                // A faint placeholder replaces whatever image the recycled view showed before.
                holder.itemView.imageView.setImageDrawable(ColorDrawable(Color.argb(10, 0, 0, 0)))
                holder.itemView.apply {
                    // With no collection or an out-of-range position, the cell keeps just the
                    // placeholder.
                    val item = collection?.getOrNull(position)
                    if (item != null) {
                        setItem(item)
                        // Reapplies itemSize because the holder may have been created under an
                        // older size.
                        holder.itemView.layoutParams?.apply {
                            width = itemSize
                            height = itemSize
                        }

                    }
                }
            }

            override fun getItemCount(): Int = collection?.size ?: 0
        }

        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // For example, a remainderWidth of 2 gives positions 0 and 1 one extra pixel on
                // their right, using up the leftover width.
                val position = parent.getChildLayoutPosition(view)
                // Spread the leftover width one pixel per leading item
                if (position < remainderWidth) {
                    outRect.right = 1
                }
                // Spacing goes only before items after the first, so there is no gap at the
                // leading edge.
                if (position > 0) {
                    outRect.left = itemSpacing
                }
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only on layouts that changed and where the width differs from the last one handled.
        if (changed && lastMeasuredWidth != measuredWidth) {
            lastMeasuredWidth = measuredWidth

            val itemWidth = measuredWidth - horizontalPadding
            if (itemWidth > 0) {
                // Example: width 1000 with 270px padding leaves 730, giving size 243 and remainder
                // 1000 - (729 + 270) = 1.
                val size = itemWidth / 3
                if (itemSize != size) {
                    itemSize = size
                    remainderWidth = measuredWidth - (size * 3 + horizontalPadding)
                    // Rebinds everything so onBindViewHolder resizes existing cells to the new
                    // itemSize.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    class ItemViewHolder(val itemView: FriendFeedCollectionAdItemView) : CollectionAdView.BaseViewHolder(itemView)

}
