package com.kakao.rocket.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Watches the fragment: once it is created, every view lifecycle it gets is observed by a
 * [ViewBindingDestroyObserver], so the delegate's binding is dropped with each destroyed view.
 */
internal class ViewBindingLifecycleObserver<T : ViewBinding>(private val delegate: FragmentViewBindingDelegate<T>) : DefaultLifecycleObserver {

	override fun onCreate(owner: LifecycleOwner) {
		delegate.fragment.viewLifecycleOwnerLiveData.observe(owner) { viewLifecycleOwner ->
			viewLifecycleOwner?.lifecycle?.addObserver(ViewBindingDestroyObserver(delegate))
		}
	}
}
