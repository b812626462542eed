package com.kakao.rocket.feature.mystore.photo.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 마이 스토어 사진 등록 Grid 마진 처리
 */
class GridDecoration(private val columnCount: Int) : RecyclerView.ItemDecoration() {

    /**
     * 4 dp converted with the system display density and truncated. At density 2.75 this gives 11
     * px.
     */
    private val margin: Int = (4 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        outRect.bottom = margin
        // Chooses the column from the adapter position. With a margin of 12, the first column gets
        // 8 on the right, middle columns get 4 on each side, and the last column gets 8 on the
        // left. With one column, the 0 branch always matches first.
        when (position % columnCount) {
            0 -> {
                outRect.right = (margin * (2f / 3f)).toInt()
            }
            columnCount - 1 -> {
                outRect.left = (margin * (2f / 3f)).toInt()
            }
            else -> {
                outRect.left = (margin * (1f / 3f)).toInt()
                outRect.right = (margin * (1f / 3f)).toInt()
            }
        }
    }
}
