/*
 * Builds and shows a popup menu anchored to a view, with a RecyclerView list and an optional row
 * of fixed bottom items. Callers set items with addItem or setItems, or bottom items with
 * withBottomItem, and then call show. show inflates the content, sizes it, places it on the side
 * of the anchor facing the screen centre, and registers a back-press callback. On dismissal the
 * callback is removed and onShowStateChanged gets false; show reports true. The sizing helpers
 * read bindingContent, so updateSize and getPopupWindowHeight work only after show has run once.
 */
package com.kakao.talk.core.ui.widget.popup

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.component.popup.PopupMenuItem
import com.kakao.rocket.core.designsystem.databinding.ItemTdPopupWindowBottomBinding
import com.kakao.rocket.core.designsystem.databinding.TdPopupWindowBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TdPopupWindow(
    private val context: Context,
    customAdapter: RecyclerView.Adapter<*>? = null,
    private val onShowStateChanged: ((Boolean) -> Unit)? = null,
) {

    /**
     * When a custom adapter is given, requireAdapter makes addItem and setItems throw. show feeds
     * menuList only to an adapter that is a TdPopupWindowAdapter.
     */
    private val useCustomAdapter = customAdapter != null
    /**
     * The unchecked cast lets any adapter type be assigned to rcv.adapter in createContentView.
     */
    private val adapter =
        (customAdapter ?: TdPopupWindowAdapter(context)) as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val menuList = mutableListOf<PopupMenuItem>()
    private val bottomFixedItemList = mutableListOf<PopupMenuItem>()

    private lateinit var bindingContent: TdPopupWindowBinding
    private var popupWindow: PopupWindow? = null
    /**
     * This is copied into PopupWindow.inputMethodMode at each show, so changes made after show
     * take effect only on the next show.
     */
    private var mInputMethodMode: Int = 0
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Each item added here runs the caller's listener and then dismisses the popup.
     */
    fun addItem(@StringRes titleRes: Int, listener: () -> Unit) {
        requireAdapter()
        menuList.add(object : PopupMenuItem(context.getString(titleRes)) {
            override fun onClick() {
                listener()
                dismiss()
            }
        })
    }

    fun addItem(title: String, listener: () -> Unit) {
        requireAdapter()
        menuList.add(object : PopupMenuItem(title) {
            override fun onClick() {
                listener()
                dismiss()
            }
        })
    }

    /**
     * If the anchor's left edge is past the screen midpoint, the popup is shifted left so its
     * right edge lines up inside the anchor's right edge. For example, a popup 300 wide and an
     * anchor 100 wide give -300 + 100 - X_OFFSET. Otherwise the popup is pushed right by X_OFFSET.
     */
    private fun calculateOffsetX(anchorView: View): Int {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val isRightWindow = context.resources.displayMetrics.widthPixels / 2 < location[0]
        return if (isRightWindow) {
            -getPopupWindowWidth() + anchorView.width - X_OFFSET
        } else {
            X_OFFSET
        }
    }

    /**
     * showAsDropDown places the popup below the anchor. For an anchor in the lower half,
     * subtracting the popup and anchor heights moves it above. For example, height 400, anchor 50
     * and Y_OFFSET 36 give -414.
     */
    private fun calculateOffsetY(anchorView: View): Int {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        val isBottomWindow = context.resources.displayMetrics.heightPixels / 2 < location[1]
        return if (isBottomWindow) {
            -getPopupWindowHeight() - anchorView.height + Y_OFFSET
        } else {
            -Y_OFFSET
        }
    }

    private fun clearBackPressedCallback() {
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
    }

    /**
     * A fresh binding is inflated on every call, so the bottom rows are rebuilt and earlier views
     * are discarded. This must run before either size helper measures the content.
     */
    private fun createContentView() {
        bindingContent = TdPopupWindowBinding.inflate(LayoutInflater.from(context))
        if (getUseFixedBottom()) {
            bindingContent.bottomContainer.isVisible = true
            bottomFixedItemList.forEach { item ->
                val bottomBinding = ItemTdPopupWindowBottomBinding.inflate(
                    LayoutInflater.from(context),
                    bindingContent.bottomContainer,
                    true
                )
                // The text and the tinted icon share one colour.
                val iconColor = context.getColor(R.color.daynight_gray900s)
                bottomBinding.txtItem.apply {
                    setTextColor(iconColor)
                    text = item.getName(context)
                }
                if (item.hasIcon()) {
                    val icon = AppCompatResources.getDrawable(context, item.drawableResId)?.apply {
                        setTint(iconColor)
                    }
                    bottomBinding.txtItem.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
                bottomBinding.root.apply {
                    setBackgroundResource(R.drawable.daynight_selector_transparent_popup_item)
                    setOnClickListener {
                        // Bottom rows call performClick directly. They skip the dismiss that show
                        // attaches to adapter row clicks.
                        item.performClick()
                    }
                }
            }
        } else {
            bindingContent.bottomContainer.isVisible = false
        }
        bindingContent.contentContainer.setBackgroundColor(context.getColor(R.color.daynight_white001s))

        bindingContent.rcv.also { rcv ->
            rcv.layoutManager = LinearLayoutManager(rcv.context)
            rcv.adapter = adapter
        }
    }

    /**
     * The measured height is capped at 70% of the screen height. On a 2000px-tall screen, 1400 is
     * returned for any content taller than that. The lateinit bindingContent must already be set.
     */
    private fun getPopupWindowHeight(): Int {
        val maxHeight = (context.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).roundToInt()
        bindingContent.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = bindingContent.root.measuredHeight
        return if (height > maxHeight) {
            maxHeight
        } else {
            height
        }
    }

    /**
     * The width is clamped between the min and max dimensions. With min 200 and max 400, a
     * measured 500 gives 400 and 150 gives 200. A zero measurement, or a binding that is not yet
     * inflated, returns the min directly.
     */
    private fun getPopupWindowWidth(): Int {
        val popupMinWidth = context.resources.getDimensionPixelSize(R.dimen.popup_window_min_width)
        val popupMaxWidth = context.resources.getDimensionPixelSize(R.dimen.popup_window_max_width)
        val w = if (::bindingContent.isInitialized) {
            bindingContent.contentContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = bindingContent.contentContainer.measuredWidth
            if (width == 0) return popupMinWidth else max(popupMinWidth, width)

        } else {
            return popupMinWidth
        }
        return min(w, popupMaxWidth)
    }

    private fun getUseFixedBottom(): Boolean {
        return bottomFixedItemList.isNotEmpty()
    }

    /**
     * The early return stops repeated show or handleBackPressForPopup calls from stacking
     * callbacks. Nothing is registered if the context does not resolve to a ComponentActivity.
     */
    private fun registerBackPressedCallback() {
        if (onBackPressedCallback != null) {
            return
        }
        val activity = context.getActivity()
        if (activity is ComponentActivity) {
            lateinit var callback: OnBackPressedCallback
            callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
            activity.onBackPressedDispatcher.addCallback(callback)
            onBackPressedCallback = callback
        }
    }

    private fun requireAdapter() {
        if (useCustomAdapter) {
            throw RuntimeException("You have custom adapter! Deny add item directly. Please Use a custom adapter!")
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    @Deprecated(message = "Popup back 처리는 show()에서 OnBackPressedDispatcher callback으로 자동 등록됩니다.")
    fun handleBackPressForPopup() {
        registerBackPressedCallback()
    }

    fun isShowing() = popupWindow?.isShowing == true

    fun keepKeyboardVisible() {
        popupWindow?.apply {
            isFocusable = false
            isOutsideTouchable = true
        }
    }

    /**
     * The popup is closed rather than repositioned, because its offsets were computed from the old
     * display metrics.
     */
    fun onConfigurationChanged() {
        if (!isShowing()) {
            return
        }
        dismiss()
    }

    fun setInputMethodMode(mode: Int): TdPopupWindow {
        mInputMethodMode = mode
        return this
    }

    fun setItems(items: List<PopupMenuItem>): TdPopupWindow {
        requireAdapter()
        menuList.clear()
        menuList.addAll(items)
        return this
    }

    fun setOnDismissListener(dismissListener: () -> Unit) {
        // This is a no-op before show(). After show(), it replaces the default listener and still
        // removes the back callback and reports false to onShowStateChanged.
        popupWindow?.setOnDismissListener {
            clearBackPressedCallback()
            onShowStateChanged?.invoke(false)
            dismissListener()
        }
    }

    fun show(
        anchorView: View?,
        xOffset: Int = 0,
        yOffset: Int = 0
    ): TdPopupWindow {
        // A null anchor shows nothing and fires no state callback.
        anchorView ?: return this
        createContentView()
        popupWindow = PopupWindow(context).apply {
            inputMethodMode = mInputMethodMode
            elevation = context.resources.getDimension(R.dimen.popup_window_elevation)
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_popup))

            (bindingContent.rcv.adapter as? TdPopupWindowAdapter?)?.let { tdAdapter ->
                tdAdapter.setItemList(menuList)
                // Adapter row clicks run the item's click and then close the popup.
                tdAdapter.onClickListener = {
                    it.performClick()
                    this@TdPopupWindow.dismiss()
                }
            }
            // The width is read after createContentView, so the new binding is measured.
            width = getPopupWindowWidth()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView = bindingContent.root
            // A focusable popup receives back and outside touches; keepKeyboardVisible turns this
            // off after show.
            isFocusable = true
            showAsDropDown(
                anchorView,
                xOffset + calculateOffsetX(anchorView),
                yOffset + calculateOffsetY(anchorView)
            )
            // Any touch that reaches the content view itself, and is not consumed by a child row,
            // dismisses the popup and is consumed.
            contentView.setOnTouchListener { _, _ ->
                if (isShowing) {
                    this@TdPopupWindow.dismiss()
                }
                true
            }
            // This default listener is replaced if setOnDismissListener is called later.
            setOnDismissListener {
                clearBackPressedCallback()
                onShowStateChanged?.invoke(false)
            }
        }
        // Registration happens after showAsDropDown, so a back press closes this popup before
        // other handlers run.
        registerBackPressedCallback()
        onShowStateChanged?.invoke(true)
        return this
    }

    /**
     * The content is re-measured after it changes. Both the window and the root layout height get
     * the capped height.
     */
    fun updateSize() {
        popupWindow?.update(
            getPopupWindowWidth(), getPopupWindowHeight()
        )
        bindingContent.root.layoutParams = bindingContent.root.layoutParams.apply {
            height = getPopupWindowHeight()
        }
    }

    /**
     * This must be called before show, because createContentView reads bottomFixedItemList when it
     * builds the bottom row.
     */
    fun withBottomItem(list: List<PopupMenuItem>): TdPopupWindow {
        bottomFixedItemList.clear()
        bottomFixedItemList.addAll(list)
        return this
    }

    companion object {
        /**
         * Offsets of 8 and 12 dp are converted to pixels with the system density; at density 3
         * they give 24 and 36.
         */
        private val X_OFFSET = (8 * Resources.getSystem().displayMetrics.density).toInt()
        private val Y_OFFSET = (12 * Resources.getSystem().displayMetrics.density).toInt()
        private const val MAX_HEIGHT_RATIO = 0.7f
    }
}
