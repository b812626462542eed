/*
 * Builds the screen that edits a call-to-action button. A RecyclerView lists the button fields
 * through ButtonMakeAdapter, and a custom decoration draws the dividers between them. Changing the
 * action type gives the adapter a new Call2Action. The save menu item and the type picker dialog
 * pass the user's choices back to the host: save through an EventBus event, the type picker
 * through a dialog fragment.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ButtonMakeActivityBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Call2Action
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.ui.adapter.ButtonMakeAdapter
import com.kakao.rocket.ui.fragment.ButtonMakeSelectDialogFragment
import com.kakao.rocket.util.MetricsUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.button_make_activity)
class ButtonMakeActivityLayout : AbsLayout<ButtonMakeActivityBinding> {

    companion object {
        const val DLG_BTN_SELECT = "buttonSelectDlg"
    }

    class ButtonMakeSaveEvent

    /**
     * Works in two passes: `getItemOffsets` leaves a gap above some rows, and `onDraw` paints
     * dividers into those gaps plus a thicker band under the last row.
     */
    class ButtonMakeItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * These sizes come from dipToPixel in pixels. They are computed once per decoration, so
         * they keep the display metrics from when the decoration was built.
         */
        private val middleLeftMargin = MetricsUtils.dipToPixel(15f)
        private val dividerHeight = MetricsUtils.dipToPixel(0.66f)
        private val lastDividerHeight = MetricsUtils.dipToPixel(10f)
        /**
         * One Paint is shared by every rectangle; its color is set again before each draw.
         */
        private val paint = Paint()

        companion object {
            private const val DIVIDER_COLOR_1 = 0xFFdddddd.toInt()
            private const val DIVIDER_BG_COLOR = 0xFFffffff.toInt()
            private const val DIVIDER_COLOR_2 = 0xFFe6e6e6.toInt()
            private const val DIVIDER_COLOR_3 = 0xFFf2f2f2.toInt()
        }

        /**
         * Leaves a `dividerHeight` gap above the three switch rows and the INPUT2 row; no other
         * row gets an offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val vh = parent.getChildViewHolder(view)
            // Reads the adapter's view type as a ViewType ordinal; a view type outside that range
            // throws.
            val vt = ButtonMakeAdapter.ViewType.values()[vh.itemViewType]
            when (vt) {
                ButtonMakeAdapter.ViewType.SWITCH_ANDROID,
                ButtonMakeAdapter.ViewType.SWITCH_IPHONE,
                ButtonMakeAdapter.ViewType.INPUT2,
                ButtonMakeAdapter.ViewType.SWITCH_APP_LINK -> {
                    outRect.top = dividerHeight
                }
                else -> {
                }
            }
        }

        /**
         * Dividers are drawn only for rows that are attached now, so rows scrolled off screen cost
         * nothing.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // The right edge stops at the right padding; the left edge depends on the row type
            // below.
            val viewWidth = parent.width - parent.paddingRight
            val childCount = parent.childCount

            // An adapter of any other type draws nothing.
            val adapter = parent.adapter as? ButtonMakeAdapter

            if (adapter != null) {
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val vh = parent.getChildViewHolder(child)

                    // Despite its name, this holds the view type, not the adapter position.
                    val position = vh.itemViewType
                    val vt = ButtonMakeAdapter.ViewType.values()[position]

                    when (vt) {
                        ButtonMakeAdapter.ViewType.SWITCH_ANDROID -> {
                            paint.color = DIVIDER_COLOR_1

                            val params = child.layoutParams as RecyclerView.LayoutParams
                            // The rectangle fills the gap made by getItemOffsets. For example,
                            // with child.top 100, topMargin 0 and dividerHeight 2, it spans y 98
                            // to 100.
                            val top = (child.top - params.topMargin - dividerHeight).toFloat()

                            c.drawRect(
                                parent.paddingLeft.toFloat(),
                                top,
                                viewWidth.toFloat(),
                                top + dividerHeight,
                                paint
                            )
                        }
                        // White is painted across the full width, then gray from paddingLeft plus
                        // `middleLeftMargin`, so the line looks indented and the white shows on
                        // the left.
                        ButtonMakeAdapter.ViewType.SWITCH_IPHONE,
                        ButtonMakeAdapter.ViewType.INPUT2 -> {
                            val params = child.layoutParams as RecyclerView.LayoutParams
                            val top = (child.top - params.topMargin - dividerHeight).toFloat()
                            val bottom = top + dividerHeight
                            paint.color = DIVIDER_BG_COLOR
                            c.drawRect(0f, top, viewWidth.toFloat(), bottom, paint)
                            paint.color = DIVIDER_COLOR_2
                            c.drawRect(
                                parent.paddingLeft + middleLeftMargin.toFloat(),
                                top,
                                viewWidth.toFloat(),
                                bottom,
                                paint
                            )
                        }
                        else -> {
                        }
                    }

                    // The last adapter item gets a 10dp band just below its bottom edge. Space for
                    // it is not reserved in getItemOffsets.
                    if (vh.getAdapterPosition() == adapter.itemCount - 1) {
                        if (vh.getAdapterPosition() == adapter.itemCount - 1) {
                            val top = child.bottom.toFloat()
                            val bottom = top + lastDividerHeight
                            paint.color = DIVIDER_COLOR_3
                            c.drawRect(
                                parent.paddingLeft.toFloat(),
                                top,
                                viewWidth.toFloat(),
                                bottom,
                                paint
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigned in `initLayout`, so it can be used once either constructor has finished.
     */
    lateinit var adapter: ButtonMakeAdapter

    protected constructor(
        activity: Activity,
        parentLayoutId: Int,
        layoutId: Int,
        emptyLayoutId: Int
    ) : super(activity, parentLayoutId, layoutId, emptyLayoutId) {
        // Runs after the super constructor, which must already have set `v` from the binding.
        initLayout()
    }

    constructor(activity: Activity) : super(activity) {
        initLayout()
    }

    override fun createViewBinding(v: View): ButtonMakeActivityBinding {
        return ButtonMakeActivityBinding.bind(v)
    }

    private fun initLayout() {
        // The decoration expects this adapter's view types, so the two go in together.
        v.rcviewButtonMake.addItemDecoration(ButtonMakeItemDecoration(activity))

        adapter = ButtonMakeAdapter(context)
        v.rcviewButtonMake.adapter = adapter
    }

    /**
     * Each call sends the adapter a fresh Call2Action for the type, so values entered before are
     * not carried over.
     */
    fun changeActionType(call2ActionType: Call2ActionType) {
        val call2Action = Call2Action(call2ActionType)
        adapter.setCall2ActionData(call2Action)
    }

    /**
     * Always returns true, so the save menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.button_make_activity, menu)
        Logger.d("onCreateOptionsMenu() - menus.size: " + menu?.size())
        return true
    }

    /**
     * Save only posts an event for whoever is listening; it returns false for other items so they
     * fall through to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                R.id.save -> {
                    EventBus.getDefault().post(ButtonMakeSaveEvent())
                    return true
                }
            }
        }

        return false
    }

    fun showButtonSelectDialog(
        currentAction: Call2Action?,
        allActionTypes: ArrayList<Call2ActionType>
    ) {
        // The fixed tag lets the dialog be found again by its tag in the fragment manager.
        ButtonMakeSelectDialogFragment.getDialogInstance(currentAction, allActionTypes).show(fragmentManager, DLG_BTN_SELECT)
    }
}
