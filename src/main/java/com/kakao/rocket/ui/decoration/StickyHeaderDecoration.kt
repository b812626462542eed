/*
 * Pins a section header over the top of a RecyclerView and pushes it upward when the next header
 * scrolls into it. On each draw, onDrawOver takes the adapter position at the top padded edge and
 * asks the SectionCallback for that position's header view. It measures and lays that view out to
 * the list width, then checks whether a header row reaches the pinned header's bottom. If one
 * does, the pinned header is drawn shifted up to sit just above that row; otherwise it is drawn at
 * the top padding.
 */
package com.kakao.rocket.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    /**
     * 헤더를 그리는 메서드. 최상단의 헤더와 다음 헤더가 만났을 경우 움직이는 헤더를 그릴 때, 다음 헤더의 top좌표를 기준으로 최상단의 헤더가
     * 위쪽으로 이동하게 해줌
     */
    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun drawMovedHeader(c: Canvas, contactedTopHeader: View, contactedBottomHeader: View, paddingTop: Int) {
        c.save()
        // With a 100 px header and the next header's top at 60, the translation is -40, so the
        // header's lower 60 px stay visible directly above that header.
        c.translate(0f, (contactedBottomHeader.top - contactedTopHeader.height).toFloat())
        contactedTopHeader.draw(c)
        c.restore()
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // 헤더 레이아웃을 부모(리사이클러뷰) 크기로 재설정
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is exact, so the header spans the list minus its horizontal padding; height is
        // unspecified, so the header takes the height it asks for.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingStart + parent.paddingEnd, view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )

        view.measure(childWidthSpec, childHeightSpec)
        // Laying out at 0, 0 means only the canvas translation decides where the header appears.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * RecyclerView의 contactPoint 와 child의 top, bottom 범위가 일치하는 뷰를 찾음
     */
    private fun getContactedChildView(recyclerView: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val rect = Rect()
            recyclerView.getDecoratedBoundsWithMargins(child, rect)
            // The first child whose decorated bounds cover the point wins, with top inclusive and
            // bottom exclusive; these bounds include margins and item offsets.
            if (rect.bottom > contactPoint) {
                if (rect.top <= contactPoint) {
                    return child
                }
            }
        }
        return null
    }

    private fun getContactedNewHeader(headerView: View, recyclerView: RecyclerView, sectionCallback: SectionCallback): View? {
        // The header was laid out at 0, so its bottom is its height; a 100 px header under 16 px
        // of top padding gives a contact point of 116.
        val contactPoint = headerView.bottom + recyclerView.paddingTop
        val childInContact = getContactedChildView(recyclerView, contactPoint)

        if (childInContact != null) {
            if (sectionCallback.isHeader(recyclerView.getChildAdapterPosition(childInContact))) {
                return childInContact
            }
        }
        return null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val topChild = parent.findChildViewUnder(parent.paddingStart.toFloat(), parent.paddingTop.toFloat()) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val headerView = sectionCallback.getHeaderLayoutView(parent, topChildPosition) ?: return

        fixLayoutSize(parent, headerView)

        val contactedNewHeader = getContactedNewHeader(headerView, parent, sectionCallback)
        if (contactedNewHeader != null) {
            drawMovedHeader(c, headerView, contactedNewHeader, parent.paddingTop)
        } else {
            drawHeader(c, headerView, parent.paddingTop)
        }
    }

    interface SectionCallback {
        fun isHeader(position: Int): Boolean
        fun getHeaderLayoutView(list: RecyclerView, position: Int): View?
    }
}
