/*
 * A LinearLayout that makes its direct CheckBox children act like radio buttons. After inflation,
 * each child gets a listener that unchecks the other children and forwards the change to a single
 * optional listener. Only children present at onFinishInflate are wired up.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

@SuppressLint("ViewConstructor")
class CheckBoxViewGroup @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private var childCheckedListener: ChildCheckedListener? = null

  private fun setupChildren() {
    children.forEach { view ->
      if (view is android.widget.CheckBox) {
        // Unchecking the others fires their own listeners first, each reporting false, before this
        // child's callback runs. Setting isChecked to its current value does not fire the listener
        // again.
        view.setOnCheckedChangeListener { _, isChecked ->
          uncheckedOtherViews(view)
          view.isChecked = isChecked
          childCheckedListener?.onCheckedChanged(view, isChecked)
        }
      }
    }
  }

  private fun uncheckedOtherViews(target: android.widget.CheckBox) {
    children.forEach { view ->
      if (view != target && view is android.widget.CheckBox && view.isChecked) {
        view.isChecked = false
      }
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    setupChildren()
  }

  /**
   * childIndex counts only design-system CheckBox children, and an out-of-range index does
   * nothing. Checking a box fires its listener, which unchecks the rest.
   */
  fun setCheck(childIndex: Int) {
    children
      .filter { it is CheckBox }
      .toList().getOrNull(childIndex)?.let { view ->
        (view as? CheckBox)?.let { checkBox ->
          checkBox.isChecked = true
        }
      }
  }

  fun setOnChildCheckedListener(listener: ChildCheckedListener) {
    childCheckedListener = listener
  }

  fun interface ChildCheckedListener {
    fun onCheckedChanged(view: android.widget.CheckBox, isChecked: Boolean)
  }
}
