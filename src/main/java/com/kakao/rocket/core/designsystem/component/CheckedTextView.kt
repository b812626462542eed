/*
 * An abstract checked text view that toggles on every click and keeps a list of check listeners.
 * The listeners are notified only when onCheckedChanged is called explicitly, since toggling does
 * not call it.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

abstract class CheckedTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatCheckedTextView(context, attrs) {

  private val onCheckedChangeListeners: MutableList<OnCheckedChangeListener> = mutableListOf()

  init {
    setup()
  }

  private fun setup() {
    // This is set during construction, so any later setOnClickListener call replaces the toggling.
    setOnClickListener { toggle() }
  }

  /**
   * Duplicates are kept, so a listener added twice is notified twice. remove drops only its first
   * occurrence.
   */
  fun addOnCheckedChangeListener(listener: OnCheckedChangeListener) {
    onCheckedChangeListeners.add(listener)
  }

  fun onCheckedChanged(
    view: AppCompatCheckedTextView,
    isChecked: Boolean
  ) {
    onCheckedChangeListeners.forEach { listener ->
      listener.onCheckedChanged(view, isChecked)
    }
  }

  fun removeAllCheckedChangeListener() {
    onCheckedChangeListeners.clear()
  }

  fun removeOnCheckedChangeListener(listener: OnCheckedChangeListener) {
    onCheckedChangeListeners.remove(listener)
  }

  fun interface OnCheckedChangeListener {
    fun onCheckedChanged(view: AppCompatCheckedTextView, isChecked: Boolean)
  }
}
