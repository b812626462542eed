/*
 * Item decoration for the post list that filters rows by view type and position and hands only the
 * rows that pass to the base class's divider drawing.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.ui.adapter.PostListAdapter
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration

/*
Draws dividers only for post items (view type 1), skipping the last two adapter positions.
 */
class PostListDecoration(context: Context) : RocketDividerItemDecoration(context, marginHorizontalDp = 16f) {
    override fun interceptDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State, child: View): Boolean {
        val childAdapterPosition = parent.getChildAdapterPosition(child)
        val viewType = (parent.adapter as? PostListAdapter)?.getItemViewType(childAdapterPosition)
        // If the adapter is not a PostListAdapter, the view type is null and also takes the true
        // branch. For post rows with itemCount 10, only positions 0 to 7 reach the base class, and
        // positions 8 and 9 return true.
        return if (viewType != 1) {
            true
        } else {
            if (parent.getChildAdapterPosition(child) < state.itemCount - 2) {
                super.interceptDraw(c, parent, state, child)
            } else {
                true
            }
        }
    }
}
