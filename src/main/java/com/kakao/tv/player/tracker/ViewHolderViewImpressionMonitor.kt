/*
 * Tells a ViewImpressionMonitorListener which list positions are completely visible whenever a
 * RecyclerView stops being dragged or lays out without scrolling. Both scroll callbacks and
 * outside callers go through onCheckViewImpressionRange, which takes the layout manager and asks
 * it for the first and last completely visible positions. Only a LinearLayoutManager, or a
 * subclass of it, gives positions; any other manager yields NO_POSITION, so nothing is reported.
 */
package com.kakao.tv.player.tracker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ViewHolder]가 스크롤링 등에 따라 보여진 영역을 확인하기 위한 클래스입니다.
 */
internal class ViewHolderViewImpressionMonitor(
    private val viewImpressionMonitorListener: ViewImpressionMonitorListener
) : RecyclerView.OnScrollListener() {

    /**
     * 현 [RecyclerView.ViewHolder]의 보여진 영역을 확인합니다.
     * [RecyclerView.LayoutManager]가 [LinearLayoutManager]가 아닌 경우 처리되지 않습니다.
     */
    private fun checkViewImpressionRange(layoutManager: RecyclerView.LayoutManager) {
        val start = getFirstVisiblePosition(layoutManager)
        val end = getLastVisiblePosition(layoutManager)
        // Skips the callback if either end is NO_POSITION, as with an empty list or no item fully
        // on screen, so the listener never gets -1.
        if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
            viewImpressionMonitorListener.onListViewImpressionRange(start, end)
        }
    }

    /**
     * [RecyclerView.LayoutManager] 에서 첫번째로 보여지는 아이템을 구합니다.
     */
    private fun getFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * [RecyclerView.LayoutManager] 에서 마지막으로 보여지는 아이템을 구합니다.
     */
    private fun getLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return if (layoutManager is LinearLayoutManager) {
            layoutManager.findLastCompletelyVisibleItemPosition()
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * 현 [RecyclerView.ViewHolder]의 보여진 영역을 체크합니다.
     */
    fun onCheckViewImpressionRange(view: RecyclerView?) {
        view?.layoutManager?.let {
            checkViewImpressionRange(it)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checks when idle or settling, not during a drag, so a range is reported when a fling
        // starts and when scrolling stops.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            onCheckViewImpressionRange(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // RecyclerView sends a zero-delta onScrolled when a layout changes the visible range
        // without scrolling, so this catches the first display and data changes.
        if (dx == 0 && dy == 0) {
            onCheckViewImpressionRange(recyclerView)
        }
    }
}
