/*
 * Lets code change a CompoundButton without firing the listener stored by setListener, by
 * detaching that listener around the change and reattaching it afterwards.
 */
package com.kakao.rocket.widget

import android.widget.CompoundButton

class CompoundButtonHelper(val compoundButton: CompoundButton) {
	private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

	/**
	 * With invokeListener true, the listener stays attached and fires normally; otherwise the
	 * stored listener is restored afterwards, which is null if setListener was never called.
	 */
	fun doRun(invokeListener: Boolean = false, consumer: (CompoundButton) -> Unit) {
		if (invokeListener) {
			consumer(this.compoundButton)
		} else {
			this.compoundButton.setOnCheckedChangeListener(null)
			consumer(this.compoundButton)
			this.compoundButton.setOnCheckedChangeListener(this.onCheckedChangeListener)
		}
	}

	/**
	 * Set listeners here rather than on the button directly, or doRun would reattach the old one.
	 */
	fun setListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener
		this.compoundButton.setOnCheckedChangeListener(onCheckedChangeListener)
	}
}
