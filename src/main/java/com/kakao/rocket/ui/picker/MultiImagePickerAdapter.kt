/*
 * Wraps the paged grid adapter and runs drag-to-select over its items. onLongPress sets the anchor
 * item and toggles it; each onMove applies the same action from the anchor to the current position
 * through the controller; onActionUp resets the drag state and reports the result. The action is
 * fixed at the anchor: a checked anchor makes the drag uncheck, and an unchecked one makes it
 * check up to the controller's maxSelectableCount. Refused items are remembered, so each one
 * triggers only one toast per drag. Refresh calls go to either the drawer adapter or the grid
 * adapter, depending on isDrawer.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.widget.Toast
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.extension.toward
import com.kakao.rocket.ui.picker.model.MediaItem

/**
 * Only a GridGalleryAdapter is kept; with any other adapter getItem returns null and drags do
 * nothing.
 */
internal class MultiImagePickerAdapter(adapter: PagedListAdapter<*, *>, private val multiImagePickerController: MultiImagePickerContract.Controller,
                                       private val context: Context) {
    private var drawerAdapter: PagedListAdapter<*, *>? = null
    private var gridGalleryAdapter: GridGalleryAdapter? = null
    private var isDrawer = false

    /**
     * True when the anchor item was already checked, which turns the drag into deselection.
     */
    private var unselectionMode = false
    /**
     * Records at long press whether a selection already existed; every updateSelection call
     * receives it, and onActionUp returns its negation as the canceled flag.
     */
    private var updateSelectionList = false
    private var startPosition: Int = -1
    /**
     * The last end position handled, or -1 when no drag is in progress; unselectRange needs its
     * old value.
     */
    private var prevEndPosition: Int = -1
    /**
     * Positions the controller refused during this drag, kept so that moving over them again does
     * not show the toast again.
     */
    private val invalidItemPositionSet: MutableSet<Int> by lazy { LinkedHashSet<Int>() }
    private var errorToast: Toast? = null

    init {
        if (adapter is GridGalleryAdapter) {
            this.gridGalleryAdapter = adapter
        }
    }

    val adapter: PagedListAdapter<*, *>?
        get() = if (isDrawer) {
            drawerAdapter
        } else {
            gridGalleryAdapter
        }

    private fun selectRange(startPosition: Int, endPosition: Int) {
        val range = startPosition toward endPosition
        var errorDone = false
        for (i in range) {
            val item = getItem(i)
            if (item is MediaItem) {
                // In deselection mode only checked items change; in selection mode only unchecked
                // items change, and only while the controller's count, read again for each item,
                // is below the maximum.
                if ((unselectionMode && item.isCheckedState) ||
                        (!unselectionMode && !item.isCheckedState && multiImagePickerController.selectedItemCount < multiImagePickerController.maxSelectableCount)) {
                    val validResult = multiImagePickerController.updateSelection(item, false, updateSelectionList)
                    // A false result means the controller refused the item; handleErrorToast is
                    // false, so this class shows one toast for the whole batch.
                    if (!validResult && !invalidItemPositionSet.contains(i)) {
                        invalidItemPositionSet.add(i)
                        errorDone = true
                    }
                }
            }
        }
        if (errorDone) {
            showNotSelectableToast()
        }
        // In selection mode, any part of the range the finger has pulled back from is cleared.
        if (!unselectionMode) {
            unselectRange(startPosition, endPosition)
        }
        // Updated after unselectRange, which compares against the previous end.
        prevEndPosition = endPosition
    }

    /**
     * If the anchor is not a MediaItem, startPosition stays -1 and later moves do nothing.
     */
    private fun selectRangeStart(startPosition: Int) {
        val item = getItem(startPosition)
        if (item is MediaItem) {
            this.startPosition = startPosition
            prevEndPosition = startPosition
            unselectionMode = item.isCheckedState

            multiImagePickerController.updateSelection(item, true, updateSelectionList)
        }
    }

    /**
     * Cancels the previous toast so that quick repeated refusals do not queue several toasts.
     */
    private fun showNotSelectableToast() {
        errorToast?.run {
            cancel()
        }
        errorToast = Toast.makeText(context, R.string.media_picker_drag_not_selectable_item, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

    /**
     * It only acts when the range has shrunk. Example: start 5, previous end 9, new end 7 gives
     * max(8, 6) = 8, so positions from 9 to 8 are unchecked. If the new end crosses to 3, max(4,
     * 6) = 6 clears 9 to 6 and keeps the anchor. Start 10, previous 4, new end 6 gives min(5, 9) =
     * 5.
     */
    private fun unselectRange(startPosition: Int, endPosition: Int) {
        if (prevEndPosition != -1) {
            val updatedEndPosition = when {
                startPosition < prevEndPosition && prevEndPosition > endPosition ->
                    //오른쪽으로 드래그, 줄어듬
                    Math.max(endPosition + 1, startPosition + 1)
                startPosition > prevEndPosition && prevEndPosition < endPosition ->
                    //왼쪽으로 드래그, 줄어듬
                    Math.min(endPosition - 1, startPosition - 1)
                else -> return
            }
            val range = prevEndPosition toward updatedEndPosition
            for (i in range) {
                val item = getItem(i)
                if (item is MediaItem) {
                    if (item.isCheckedState) {
                        multiImagePickerController.updateSelection(item, false, updateSelectionList)
                    }
                    // Forgetting the refusal means the toast can appear again if the drag comes
                    // back over this position.
                    invalidItemPositionSet.remove(i)
                }
            }
        }
    }

    /**
     * Must be called before onMove, because startPosition is -1 otherwise.
     */
    fun onLongPress(position: Int) {
        updateSelectionList = multiImagePickerController.selectedItemCount > 0
        selectRangeStart(position)
    }

    fun onMove(endPosition: Int) {
        selectRange(startPosition, endPosition)
    }

    /**
     * The toast reference is dropped without calling cancel, so the last toast finishes showing.
     */
    fun onActionUp(): Pair<Boolean, Int> {
        val canceled = !updateSelectionList
        val latestPosition = prevEndPosition
        unselectionMode = false
        updateSelectionList = false
        startPosition = -1
        prevEndPosition = -1
        invalidItemPositionSet.clear()
        errorToast = null
        return Pair(canceled, latestPosition)
    }

    @Suppress("UNCHECKED_CAST")
    fun submitList(pagedList: PagedList<*>?) {
        // The cast assumes the list holds MediaItem elements; only the grid adapter receives the
        // list.
        gridGalleryAdapter?.submitList(pagedList as PagedList<MediaItem>)
    }

    fun getItem(position: Int): Any? {
        return gridGalleryAdapter?.getMediaItem(position)
    }

    fun notifyUpdated(position: Int) {
        if (isDrawer) {
            drawerAdapter?.notifyItemChanged(position)
        } else {
            gridGalleryAdapter?.notifyUpdated(position)
        }
    }

    fun notifySelectionUpdated(position: Int) {
        if (isDrawer) {
            drawerAdapter?.notifyItemChanged(position)
        } else {
            gridGalleryAdapter?.notifySelectionUpdated(position)
        }
    }

    /**
     * Does nothing in drawer mode.
     */
    fun notifySentMediaCheckUpdated(sentMediaVisible: Boolean) {
        if (!isDrawer) {
            gridGalleryAdapter?.notifySentMediaCheckUpdated(sentMediaVisible)
        }
    }
}
