/*
 * Computes the pixel offsets around each cell of the picker's grid RecyclerView. On every
 * getItemOffsets call it installs a GridSpanSizeLookup on the grid layout manager, then sorts the
 * position into a full-row item (span size equals span count) or an ordinary cell. Full-row items
 * get column spacing on both sides plus a top gap. Ordinary cells get column spacing based on
 * their column, and a top gap unless they are in the first row. Horizontal gaps use colSpace and
 * vertical gaps use the activity's gridSpace; a layout manager that is not a GridLayoutManager
 * gets only the default offsets.
 */
package com.kakao.rocket.ui.picker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.talk.util.DimenUtils
import kotlin.math.roundToInt

internal class GridItemDecoration(private val activity: MultiImagePickerActivity) : RecyclerView.ItemDecoration() {
    /**
     * Two dp converted to pixels for the current display, used as the full horizontal gap.
     */
    val colSpace = DimenUtils.dpToPx(activity, 2f)
    /**
     * A negative position, such as the value returned for a view no longer bound to the adapter,
     * never counts as a full-row item.
     */
    private fun isPermissionItem(layoutManager: GridLayoutManager, position: Int): Boolean {
        if (position >= 0) {
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            return spanSize == layoutManager.spanCount
        }
        return false
    }

    private fun setMediaItemSpace(position: Int, layoutManager: GridLayoutManager, outRect: Rect) {
        // The column comes from position modulo spanCount. With spanCount 4: column 0 gets
        // right=colSpace; column 3 gets left=colSpace; column 1 gets half on both sides; column 2
        // gets left=colSpace and right=half. With spanCount 1 every position matches the first
        // branch, because when picks the first matching case.
        when (position % layoutManager.spanCount) {
            0 //좌측 컬럼은 right space 만 추가한다.
            -> outRect.right = colSpace
            layoutManager.spanCount - 1 //우측 컬럼은 left space 만 추가한다.
            -> outRect.left = colSpace
            else //가운데 컬럼 분리간격은 left + right space
            -> {
                outRect.left = if (position % layoutManager.spanCount - 1 == 0 /* 좌측 컬럼 바로 옆 */) (colSpace / 2f).roundToInt() else colSpace
                outRect.right = (colSpace / 2f).roundToInt()
            }
        }
        // With spanCount 3, positions 0 to 2 get no top offset and position 3 onward get
        // gridSpace.
        if (position >= layoutManager.spanCount) { // 첫째줄을 뺀 셀들은 top
            outRect.top = activity.gridSpace
        }
    }

    /**
     * Full-row items ignore their position, so even one at index 0 gets the top gap.
     */
    private fun setPermissionItemSpace(outRect: Rect) {
        outRect.right = colSpace
        outRect.left = colSpace
        outRect.top = activity.gridSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager
        val layoutManager = manager as? GridLayoutManager ?: return
        // A fresh lookup is assigned before isPermissionItem runs, so the span check below uses
        // one tied to this activity and manager.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(activity, layoutManager)
        if (isPermissionItem(layoutManager, position)) {
            setPermissionItemSpace(outRect)
        } else {
            setMediaItemSpace(position, layoutManager, outRect)
        }
    }
}
