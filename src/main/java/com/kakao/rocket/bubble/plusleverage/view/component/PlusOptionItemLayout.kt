/*
 * Turns a list of options into a grid of option buttons shaped by a layout name.
 * OptionLayout.create picks Tile for "tile" in any case: two equal columns of image buttons with
 * thumbnails. Any other name gives List: one column of full-width text buttons.
 * buildOptionItemLayout inflates the grid and sets its column count and top padding.
 * updateOptionItemLayout then finds R.id.leverage_option_list_layout under the given layout,
 * clears it and adds one button per option.
 */
package com.kakao.rocket.bubble.plusleverage.view.component

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout

import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.model.component.PlusOption
import com.kakao.rocket.extension.setMargin

@Suppress("SpellCheckingInspection")
class PlusOptionItemLayout(optionLayout: String?, private val optionItemList: List<PlusOption>?, private val answer: Int) {

    interface OptionLayout {
        val columnCount: Int
        val paddingTop: Int

        fun createOptionButton(context: Context, index: Int, plusOption: PlusOption): PlusOptionButton

        companion object {
            /**
             * Null or any unknown name falls back to List, so this never fails.
             */
            fun create(layout: String?): OptionLayout {
                return when (layout?.lowercase()) {
                    "tile" -> Tile
                    else -> List
                }
            }

            /**
             * Stricter than create: it is true only for "tile" or "list" in any case, which lets
             * callers tell a real List from the fallback.
             */
            fun isValid(layout: String?): Boolean {
                return when (layout?.lowercase()) {
                    "tile" -> Tile
                    "list" -> List
                    else -> null
                } != null
            }
        }

        data object List : OptionLayout {
            override val columnCount: Int
                get() = 1

            /**
             * Computed once from the system density; 11 dp at density 2.75 is 30.25, truncated to
             * 30 px.
             */
            override val paddingTop: Int = (11 * Resources.getSystem().displayMetrics.density).toInt()

            override fun createOptionButton(context: Context, index: Int, plusOption: PlusOption): PlusOptionButton {
                val params = GridLayout.LayoutParams().apply {
                    width = GridLayout.LayoutParams.MATCH_PARENT
                    height = GridLayout.LayoutParams.WRAP_CONTENT
                }
                return PlusTextOptionButton(context).apply {
                    setNumberingIcon(index)
                    setText(plusOption.title ?: "")
                    setBorder(resources.getColor(R.color.dayonly_gray150a, null), 1f)
                    // Converted to pixels here because setCornerRadius takes pixels, whereas
                    // setBorder takes dp and scales them itself.
                    setCornerRadius(37f * Resources.getSystem().displayMetrics.density)
                    layoutParams = params
                    setMargin(bottom = (11 * Resources.getSystem().displayMetrics.density).toInt())

                    minHeight = (42f * Resources.getSystem().displayMetrics.density).toInt()
                }
            }
        }

        data object Tile : OptionLayout {
            override val columnCount: Int
                get() = 2

            override val paddingTop: Int = 0

            override fun createOptionButton(context: Context, index: Int, plusOption: PlusOption): PlusOptionButton {
                val params = GridLayout.LayoutParams().apply {
                    // Width 0 with column weight 1 splits each row equally between the two
                    // columns.
                    width = 0
                    height = GridLayout.LayoutParams.WRAP_CONTENT
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)

                    // The grid fills two columns row by row. Even indices are left cells and get
                    // an end margin, odd indices are right cells and get a start margin, leaving a
                    // 6 dp gap. Index 2 starts the second row.
                    if (index % 2 == 0) {
                        marginEnd = (3f * Resources.getSystem().displayMetrics.density).toInt()
                    } else {
                        marginStart = (3f * Resources.getSystem().displayMetrics.density).toInt()
                    }
                }
                return PlusImageOptionButton(context).apply {
                    setNumberingIcon(index)
                    setText(plusOption.title ?: "")
                    setBorder(resources.getColor(R.color.dayonly_gray150a, null), 1f)
                    setCornerRadius(6f * Resources.getSystem().displayMetrics.density)
                    layoutParams = params
                    setMargin(bottom = (11f * Resources.getSystem().displayMetrics.density).toInt())

                    loadThumbnail(plusOption.thumbnail)
                }
            }
        }
    }

    /**
     * Filled in option order by updateOptionItemLayout and cleared on each rebuild.
     */
    private val optionButtonList: MutableList<PlusOptionButton> = mutableListOf()
    private val optionLayout: OptionLayout = OptionLayout.create(optionLayout)
    private var onLongClickListener: View.OnLongClickListener? = null
    internal var chatLogId: Long? = null

    /**
     * The inflated root must be a GridLayout or the cast throws. It is inflated unattached and
     * then added explicitly, so each call adds one more grid.
     */
    fun buildOptionItemLayout(inflater: LayoutInflater, layout: ViewGroup) {
        val optionItemLayout = inflater.inflate(R.layout.item_bubble_plus_leverage_option_list_layout, layout, false).apply {
            setMargin((11f * Resources.getSystem().displayMetrics.density).toInt(), (11f * Resources.getSystem().displayMetrics.density).toInt())
            val gridLayout = this as GridLayout
            gridLayout.columnCount = optionLayout.columnCount
            gridLayout.orientation = GridLayout.HORIZONTAL
            gridLayout.setPadding(0, optionLayout.paddingTop, 0, 0)

        }
        layout.addView(optionItemLayout)
    }

    fun setChatLogId(id: Long?) {
        chatLogId = id
    }

    /**
     * Clearing both the grid and optionButtonList first makes repeated calls replace the buttons
     * instead of appending to them. A null option list leaves the grid empty, and a null title
     * becomes an empty string.
     */
    fun updateOptionItemLayout(context: Context, layout: ViewGroup) {
        val optionListLayout = layout.findViewById<ViewGroup>(R.id.leverage_option_list_layout).apply {
            removeAllViews()
        }
        optionButtonList.clear()
        optionItemList?.forEachIndexed { index, option ->
            val optionButton = optionLayout.createOptionButton(context, index, option)
            optionListLayout.addView(optionButton)
            optionButtonList.add(optionButton)
        }
    }
}
