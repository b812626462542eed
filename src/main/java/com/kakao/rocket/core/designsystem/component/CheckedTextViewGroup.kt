/*
 * Makes the direct CheckedTextView children of a LinearLayout act as one choice group. After
 * inflation, each such child gets a click listener that first unchecks every other checked child
 * and then toggles the clicked one. In Option style (the default) a click on the already-checked
 * child leaves it checked. In Grouping style the same click unchecks it, so the group can end with
 * nothing checked. The programmatic setters go through performClick, so they follow the same path
 * and notify the ChildCheckedListener.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.kakao.rocket.core.designsystem.R

class CheckedTextViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var groupStyle: GroupStyle = GroupStyle.Option
    private var childCheckedListener: ChildCheckedListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckedTextViewGroup)
        groupStyle = with(GroupStyle) {
            typedArray.getInt(R.styleable.CheckedTextViewGroup_groupStyle, 0).convertToGroupStyle()
        }
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children exist only once inflation is finished, so listeners are attached here; views
        // added later with addView get no group listener.
        setupChildren()
    }

    private fun setupChildren() {
        children.forEach {
            if (it is CheckedTextView) {
                it.setOnClickListener { clickedView ->
                    // 이전에 선택된 View를 선택하지 않은 상태로 변경한다.
                    uncheckedOtherViews(clickedView as CheckedTextView)

                    // Option 타입 + 현재 선택된 View인 경우는 선택을 해제하지 않고 return 한다.
                    if (!((groupStyle == GroupStyle.Option) && (clickedView.isChecked))) {
                        // Reached in Grouping style, or when the clicked view was unchecked; in
                        // Option style a click on the checked view skips this block, so no
                        // listener fires.
                        clickedView.toggle()
                        // The group listener runs before the view's own onCheckedChanged, and both
                        // receive the state after the toggle.
                        childCheckedListener?.onCheckedChanged(clickedView, clickedView.isChecked)
                        clickedView.onCheckedChanged(clickedView, clickedView.isChecked)
                    }
                }
            }
        }
    }

    /**
     * Only siblings that are checked are changed; each gets onCheckedChanged(false), but the
     * group's ChildCheckedListener is not told.
     */
    private fun uncheckedOtherViews(checkedView: CheckedTextView) {
        children.forEach {
            if (it != checkedView) {
                if (it is CheckedTextView) {
                    if (it.isChecked) {
                        it.isChecked = false
                        it.onCheckedChanged(it, false)
                    }
                }
            }
        }
    }

    /**
     * Returns the id of the first checked CheckedTextView in layout order, or null when none is
     * checked.
     */
    fun getCheckedViewId(): Int? {
        return children.find { (it is CheckedTextView) && it.isChecked }?.id
    }

    /**
     * childIndex counts only CheckedTextView children and skips other views; an out-of-range index
     * does nothing.
     */
    fun setCheck(childIndex: Int) {
        children.filter { it is CheckedTextView }.toList().getOrNull(childIndex)?.performClick()
    }

    /**
     * Matches any direct child by id, not only CheckedTextView; if no child has the id, nothing
     * happens.
     */
    fun setCheckByViewId(viewId: Int) {
        children.find { (it.id == viewId) }?.performClick()
    }

    fun setOnChildCheckedListener(listener: ChildCheckedListener) {
        this.childCheckedListener = listener
    }

    companion object {
        enum class GroupStyle {
            Option,
            Grouping;

            companion object {
                /**
                 * 1 maps to Grouping; every other value, including the 0 read when the attribute
                 * is absent, maps to Option.
                 */
                fun Int.convertToGroupStyle(): GroupStyle {
                    return when (this) {
                        1 -> Grouping
                        else -> Option
                    }
                }
            }
        }
    }

    fun interface ChildCheckedListener {
        fun onCheckedChanged(view: CheckedTextView, isChecked: Boolean)
    }
}
