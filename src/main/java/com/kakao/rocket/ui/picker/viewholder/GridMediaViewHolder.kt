/*
 * Supplies the shared binding logic for one cell of a media picker grid. Subclasses supply the
 * thumbnail loading, the accessibility text and any extra views. bind stores the item and then
 * runs a fixed sequence: click handlers, selection badges, sent-media bar, image, content
 * description, spread view and finally the subclass hook bindExtra. updateSelection and
 * updateSentMedia redo only part of that sequence from the stored item, so they expect bind to
 * have run on this holder first. A null item is handled throughout and clears listeners, the image
 * and the selection badges.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.util.Metrics
import kotlin.math.max

/**
 * viewHeight is used only in the init block to size the spread area. GridMoreMediaViewHolder,
 * GridPermissionSettingViewHolder and GridUnknownViewHolder pass 0, which leaves that height at
 * Metrics.toPx(24).
 */
abstract class GridMediaViewHolder(itemView: View, viewHeight: Int) : RecyclerView.ViewHolder(itemView) {

    protected val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    /**
     * The optional views are nullable because findViewById returns null when a layout lacks the
     * id. Every use goes through ?. or a Views helper, so such layouts still bind.
     */
    protected val ivError: ImageView? = itemView.findViewById(R.id.iv_error)

    protected val spreadView: View? = itemView.findViewById(R.id.spread)
    protected val spreadIndicator: View? = itemView.findViewById(R.id.spread_indicator)

    private val selectMask: View? = itemView.findViewById(R.id.select_mask)
    private val selectFrame: View? = itemView.findViewById(R.id.select_frame)
    private val selectionOrder: TextView? = itemView.findViewById(R.id.select_order)
    private val selectionToggle: CheckBox? = itemView.findViewById(R.id.select_toggle)

    private val sentMediaBar: View? = itemView.findViewById(R.id.sent_media_bar)

    /**
     * Set by bind and read back by updateSelection, updateSentMedia and subclasses such as
     * GridPhotoViewHolder.onViewRecycled. It keeps the last bound item until the next bind.
     */
    protected var item: MediaItem? = null

    init {
        spreadView?.run {
            // The spread height is 24 percent of the cell height but never below Metrics.toPx(24).
            // A 300 px cell gives 300 * 24 / 100 = 72, and integer division truncates, so 250
            // gives 60. If layoutParams is null nothing is set.
            layoutParams?.height = max(Metrics.toPx(24), viewHeight * 24 / 100)
        }
    }

    /**
     * a11y() runs before the subclass description on every path. bind, updateSelection and
     * updateSentMedia all call this after changing selection or sent-media views.
     */
    private fun checkContentDescription(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller
    ) {
        a11y()
        setContentDescription(sentMedias, item, multiImagePickerController)
    }

    protected abstract fun setContentDescription(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller
    )

    /**
     * A null item clears the thumbnail so a reused holder does not keep the previous picture. Only
     * non-null items reach the subclass loadImage.
     */
    private fun checkLoadImage(item: MediaItem?, multiImagePickerController: MultiImagePickerContract.Controller) {
        if (item == null) {
            thumbnail.setImageDrawable(null)
        } else {
            loadImage(item, multiImagePickerController)
        }
    }

    protected abstract fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller)

    /**
     * With no item, or in single-selection mode, both badges are hidden. Otherwise hasOrder picks
     * either the numbered badge (updateOrder) or the toggle (updateToggle), and only that one is
     * made visible.
     */
    private fun setSelection(item: MediaItem?, multiImagePickerController: MultiImagePickerContract.Controller) {
        if (item != null && !multiImagePickerController.isSingleSelection) {
            if (multiImagePickerController.hasOrder()) {
                Views.visible(selectionOrder)
                Views.gone(selectionToggle)
                updateOrder(item)
            } else {
                Views.gone(selectionOrder)
                Views.visible(selectionToggle)
                updateToggle(item.isCheckedState)
            }
        } else {
            Views.gone(selectionOrder)
            Views.gone(selectionToggle)
        }
    }

    private fun setSentMedia(sentMedias: Set<String>?, item: MediaItem?) {
        // The bar shows only when the item is non-null, the set is non-null and the set contains
        // the item's uri. A null set hides it.
        Views.visibleOrGone(sentMediaBar, item != null && sentMedias != null && sentMedias.contains(item.uri))
    }

    private fun updateOrder(item: MediaItem?) {
        // A null item counts as unchecked. The text stays empty unless checked; for example, a
        // checked item with selectedOrder 3 shows "3". Mask and frame use visibleOrGone here,
        // while updateToggle uses visibleOrInvisible.
        val checked = item?.isCheckedState ?: false
        selectionOrder?.isSelected = checked
        selectionOrder?.text = if (checked && item != null) "${item.selectedOrder}" else ""
        Views.visibleOrGone(selectMask, checked)
        Views.visibleOrGone(selectFrame, checked)
    }

    private fun updateToggle(checked: Boolean) {
        Views.visibleOrInvisible(selectMask, checked)
        Views.visibleOrInvisible(selectFrame, checked)
        selectionToggle?.isSelected = checked
    }

    /**
     * The item field is stored before anything else, so code that reads it during binding sees the
     * new item. bindExtra runs last, after every base view has been set.
     */
    fun bind(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller,
        referrerInfoForTracker: String
    ) {
        this.item = item
        setViewEvent(item, multiImagePickerController, referrerInfoForTracker)
        setSelection(item, multiImagePickerController)
        setSentMedia(sentMedias, item)
        checkLoadImage(item, multiImagePickerController)
        checkContentDescription(sentMedias, item, multiImagePickerController)
        setSpreadVisibility(multiImagePickerController)
        bindExtra(item)
    }

    protected abstract fun bindExtra(item: MediaItem?)

    /**
     * With a null item all three listeners are cleared, so a reused cell cannot act on a stale
     * item. The lambdas capture the item passed in, but isSingleSelection is read at click time. A
     * tap opens the detail in single-selection mode and toggles selection otherwise. The long
     * click only returns true. The spread area always opens the detail with the current flag.
     */
    protected open fun setViewEvent(
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller,
        referrerInfoForTracker: String
    ) {
        if (item == null) {
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            spreadView?.setOnClickListener(null)
        } else {
            itemView.setOnClickListener {
                if (multiImagePickerController.isSingleSelection) {
                    multiImagePickerController.showDetail(item, ArrayList(), true, "p", referrerInfoForTracker)
                } else {
                    multiImagePickerController.updateSelection(item)
                }
            }

            itemView.setOnLongClickListener { true }

            spreadView?.setOnClickListener {
                multiImagePickerController.showDetail(
                    item,
                    ArrayList(),
                    multiImagePickerController.isSingleSelection,
                    "p",
                    referrerInfoForTracker
                )
            }
        }
    }

    /**
     * Refreshes only the badges and the description from the stored item. It does not reload the
     * image or reset listeners.
     */
    fun updateSelection(sentMedias: Set<String>?, multiImagePickerController: MultiImagePickerContract.Controller) {
        setSelection(item, multiImagePickerController)
        checkContentDescription(sentMedias, item, multiImagePickerController)
    }

    fun updateSentMedia(sentMedias: Set<String>?, multiImagePickerController: MultiImagePickerContract.Controller) {
        setSentMedia(sentMedias, item)
        checkContentDescription(sentMedias, item, multiImagePickerController)
    }

    /**
     * These three are empty hooks. GridPhotoViewHolder overrides onViewRecycled to cancel its
     * image loads.
     */
    open fun onViewAttachedToWindow() = Unit

    open fun onViewDetachedFromWindow() = Unit

    open fun onViewRecycled() = Unit

    /**
     * useSpreadView shows or hides the spread area and its indicator together.
     */
    protected open fun setSpreadVisibility(multiImagePickerController: MultiImagePickerContract.Controller) {
        if (multiImagePickerController.useSpreadView()) {
            spreadView?.let { Views.visible(it) }
            Views.visible(spreadIndicator)
        } else {
            spreadView?.let { Views.gone(it) }
            Views.gone(spreadIndicator)
        }
    }
}
