/*
 * Spaces photo tiles in a RecyclerView grid, putting a gap between neighbouring items and none on
 * the outer edges. getItemOffsets uses imageCount and the item's adapter position to place the
 * item in a row of three or in a trailing pair. getDecoration builds an instance with the count
 * set.
 */
package com.kakao.rocket.ui.chat.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.util.MetricsUtils

class MultiPhotoDecoration : RecyclerView.ItemDecoration() {
    var imageCount = 6
    var lastTopGroupIdx = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position of the last item in the top row: two items per row for 2 or 4 images, three otherwise
        lastTopGroupIdx = if (imageCount % 3 == 0 || (imageCount != 2 && imageCount != 4)) {
            2
        } else 1
        val position = parent.getChildAdapterPosition(view)
        val margin = MetricsUtils.dipToPixel(0.75f)
        outRect.setEmpty()
        // Items after the first row get a top margin, which joins the bottom margin of the row
        // above.
        outRect.top = if (position > lastTopGroupIdx) margin else 0
        // Rows hold three items; leftover items are laid out in pairs at the end
        when (imageCount % 3) {
            // Example with 7 images: positions 0 to 2 form a triple, and 3 to 4 and 5 to 6 are
            // pairs. Positions 3 and 5 leave an even remainder and take a right margin, while 4
            // and 6 take a left margin.
            1 -> {
                outRect.bottom = if (imageCount - position > 2) margin else 0
                if (imageCount - position > 4) {
                    outRect.left = if (position % 3 == 0) 0 else margin
                    outRect.right = if (position % 3 == 2) 0 else margin
                } else if ((imageCount - position) % 2 == 0) {
                    outRect.right = margin
                } else {
                    outRect.left = margin
                }
            }
            2 -> {
                // Example with 5 images: positions 0 to 2 are a triple with bottom margins, and 3
                // and 4 are the closing pair.
                outRect.bottom = if (imageCount - position > 2) margin else 0
                if (imageCount - position > 2) {
                    outRect.left = if (position % 3 == 0) 0 else margin
                    outRect.right = if (position % 3 == 2) 0 else margin
                } else if ((imageCount - position) % 2 == 0) {
                    outRect.right = margin
                } else {
                    outRect.left = margin
                }
            }
            0 -> {
                // Only the last row, made of the final three positions, has no bottom margin.
                outRect.bottom = if (imageCount - position > 3) margin else 0
                outRect.left = if (position % 3 != 0) margin else 0
                outRect.right = if (position % 3 == 2) 0 else margin
            }
        }
    }

    companion object {
        fun getDecoration(imageCount: Int): MultiPhotoDecoration {
            val decoration = MultiPhotoDecoration()
            decoration.imageCount = imageCount
            return decoration
        }
    }
}
