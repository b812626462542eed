package com.kakao.rocket.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class ViewBindingDestroyObserver<T : ViewBinding>(private val delegate: FragmentViewBindingDelegate<T>) : DefaultLifecycleObserver {

	/**
	 * When the observed lifecycle is destroyed, the binding is released.
	 */
	override fun onDestroy(owner: LifecycleOwner) {
		// Drops the binding so it does not outlive its view; the next access creates a fresh one.
		this.delegate.binding = null
	}
}
