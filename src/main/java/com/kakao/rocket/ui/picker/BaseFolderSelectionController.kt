/*
 * Shows a drop-down popup of media folders for the image picker and reports the choice through the
 * listener. show() builds the content view once, reuses it on later calls with the new bucket ID,
 * and wraps it in a fresh PopupWindow sized from the subclass's itemCount and the list's measured
 * width. Until hasBucketList() is true, a progress layout stands in for the folder list. Picking a
 * folder, the drawer row or the other-apps row calls the listener and then dismisses the popup.
 * onConfigurationChanged resizes a popup that is already showing.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.databinding.FolderSelectorForMultiselectionLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.viewholder.FolderSelectionViewHolder
import com.kakao.rocket.util.Metrics

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 이미지 선택기에서 폴더를 선택할 때 사용하는 `PopupWindow`를 구현하기 위한 클래스.
 *
 * [FolderSelectionAdapter] 또는 [PagedListFolderSelectionAdapter]를 사용한다
 *
 * @see FolderSelectionController
 */
abstract class BaseFolderSelectionController(
    private val context: Context,
    private val listener: MultiImagePickerActivity.FolderSelectionListener
) {
    /**
     * Set once, when the content view is built, to an adapter chosen by the concrete controller;
     * it stays null for any controller other than the two handled there.
     */
    protected var adapter: RecyclerView.Adapter<FolderSelectionViewHolder>? = null
    private var contentView: View? = null
    /**
     * Replaced by a new window on every show(), so dismiss() and isShowing act on the latest one
     * only.
     */
    protected var popupWindow: PopupWindow? = null

    /**
     * Both flags are read only when the content view is first built, so changing them after the
     * first show() does not change the drawer or other-apps rows.
     */
    var showDrawer = false
    var showRequestOtherApps = false

    /**
     * Folder list and loading indicator, swapped by updateLayouts and hideProgress; both are null
     * until the content view exists.
     */
    protected var layoutFolders: View? = null
    protected var layoutProgress: View? = null

    /**
     * 현재 선택된 버킷 ID
     */
    protected var currentBucketId: Long = 0

    abstract val itemCount: Int

    /**
     * Fixes the height at 70% of the screen once the list would overflow it. Example: heightPixels
     * 2400 gives screenHeight 1680; with an ITEM_HEIGHT of 144 px, availHeight is 11, so 11 or
     * more items get a fixed 1680 px and 10 or fewer wrap their content.
     */
    protected val popupWindowHeight: Int
        get() {
            val screenHeight = (context.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).roundToInt()
            val availHeight = (screenHeight / ITEM_HEIGHT).toInt()
            return if (itemCount > availHeight - 1) {
                screenHeight // max height
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

    /**
     * 최소 너비와 최대 너비 사이에서 폴더 목록의 너비에 맞춘다.
     */
    protected val popupWindowWidth: Int
        get() {
            val defaultWidth = context.resources.getDimensionPixelSize(R.dimen.popup_window_min_width)

            // measure(0, 0) passes unspecified specs, so measuredWidth is the list's natural
            // width. Paging controllers always take the maximum width; others are clamped, e.g.
            // with min 200 and max 300, a measured 350 gives 300 and a measured 150 gives 200.
            val contentView = layoutFolders ?: return defaultWidth
            contentView.measure(0, 0)
            if (contentView.measuredWidth == 0) return defaultWidth

            val maxWidth = context.resources.getDimensionPixelOffset(R.dimen.popup_window_max_width)
            return if (this is PagingDataFolderSelectionController) {
                maxWidth
            } else {
                min(maxWidth, max(contentView.measuredWidth, defaultWidth))
            }
        }

    /**
     * contentView is assigned last and marks the view as built. On later calls this only pushes
     * the new bucket ID into the adapter, redraws every row so the highlight moves, and resizes
     * and re-toggles the layouts for the current item count.
     */
    private fun createContentViewIfNeeded(currentBucketId: Long) {
        if (contentView != null) {
            adapter?.run {
                if (this is FolderSelectionAdapter) {
                    this.currentBucketId = currentBucketId
                } else if (this is PagedListFolderSelectionAdapter) {
                    this.currentBucketId = currentBucketId
                }
                this@BaseFolderSelectionController.currentBucketId = currentBucketId
                notifyDataSetChanged()
            }
            resizeContentViewIfNeed(layoutFolders, popupWindowHeight)
            updateLayouts()
            return
        }

        val inflater = LayoutInflater.from(context)
        val binding = FolderSelectorForMultiselectionLayoutBinding.inflate(inflater, null, false)

        binding.rvFolders.run {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)

            // Choosing a bucket in either adapter reports it to the listener and then closes the
            // popup.
            adapter = when (this@BaseFolderSelectionController) {
                is FolderSelectionController -> FolderSelectionAdapter(currentBucketId) { bucket ->
                    listener.onBucketSelected(bucket)
                    dismiss()
                }
                is PagingDataFolderSelectionController -> PagedListFolderSelectionAdapter(currentBucketId) { bucket ->
                    listener.onBucketSelected(bucket)
                    dismiss()
                }
                else -> null
            }.also {
                this@BaseFolderSelectionController.adapter = it
            }
        }
        binding.openOther.run {
            Views.visibleOrGone(this,showRequestOtherApps)
            setOnClickListener {
                listener.onRequestOtherApps()
                dismiss()
            }
            a11y()
        }
        binding.openDrawer.run {
            Views.visibleOrGone(this,showDrawer)
            setOnClickListener {
                listener.onRequestOpenDrawer()
                dismiss()
            }
            a11y()
        }
        Views.visibleOrGone(
            binding.layoutFoldersLine,
            showDrawer || showRequestOtherApps
        )
        layoutFolders = binding.layoutFolders
        layoutProgress = binding.layoutProgress

        updateLayouts()

        contentView = binding.root
    }

    abstract fun hasBucketList(): Boolean

    /**
     * Reassigning layoutParams makes the view request a new layout; a null view or null params
     * leaves everything unchanged.
     */
    private fun resizeContentViewIfNeed(view: View?, popupWindowHeight: Int) {
        val lp: ViewGroup.LayoutParams? = view?.layoutParams

        lp?.height = popupWindowHeight

        view?.layoutParams = lp
    }

    private fun updateLayouts() {
        if (hasBucketList()) {
            Views.visible(layoutFolders)
            Views.gone(layoutProgress)
        } else {
            Views.gone(layoutFolders)
            Views.visible(layoutProgress)
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * Hides the progress layout and shows the list at the height that the current item count calls
     * for.
     */
    protected fun hideProgress() {
        Views.gone(layoutProgress)

        layoutFolders?.apply {
            layoutParams.height = popupWindowHeight
            Views.visible(this)
        }
    }

    val isShowing: Boolean
        get() = popupWindow?.isShowing ?: false

    /**
     * Unlike popupWindowHeight, a short list gets an explicit height of itemCount * ITEM_HEIGHT,
     * e.g. 5 items at 144 px give 720 px. The window keeps its width, and the folder layout is
     * resized to the same height.
     */
    fun onConfigurationChanged(anchorView: View) {
        if (!isShowing) {
            return
        }

        val screenHeight = (context.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).roundToInt()
        val availHeight = (screenHeight / ITEM_HEIGHT).toInt()
        val windowHeight = if (itemCount > availHeight - 1) {
            screenHeight
        } else {
            itemCount * ITEM_HEIGHT
        }

        popupWindow?.run {
            update(anchorView, 0, Y_OFFSET, width, windowHeight)
            resizeContentViewIfNeed(layoutFolders, windowHeight)
        }
    }

    /**
     * Without an anchor this does nothing. Being focusable and outside-touchable, with a
     * background set, lets a touch outside close the popup; the negative Y_OFFSET pulls it up over
     * the anchor's bottom edge.
     */
    fun show(anchorView: View?, currentBucketId: Long) {
        anchorView ?: return

        createContentViewIfNeeded(currentBucketId)

        val popupWindow = PopupWindow(
            contentView,
            popupWindowWidth,
            popupWindowHeight
        )

        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = context.resources.getDimension(R.dimen.popup_window_elevation)
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.daynight_popup_window_bg))
        popupWindow.showAsDropDown(anchorView, 0, Y_OFFSET)
        // Touches that the list and rows don't consume reach the content root, close the popup and
        // are consumed.
        popupWindow.contentView.setOnTouchListener { _, _ ->
            if (popupWindow.isShowing) {
                dismiss()
            }
            true
        }

        this.popupWindow = popupWindow
    }

    companion object {
        private val ITEM_HEIGHT = Metrics.toPx(48)
        private val Y_OFFSET = Metrics.toPx(-16)
        private const val X_OFFSET = 0
        private const val MAX_HEIGHT_RATIO = 0.7f
    }
}
