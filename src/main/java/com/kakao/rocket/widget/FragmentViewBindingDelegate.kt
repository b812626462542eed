/*
 * Creates a ViewBinding from the fragment's root view on first access and caches it in binding. At
 * construction the delegate passes itself to a ViewBindingLifecycleObserver that is added to the
 * fragment's lifecycle. binding is internal, so code outside the class can reset the cache, and
 * the next getValue then builds a fresh binding.
 */
package com.kakao.rocket.widget

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingDelegate<T : ViewBinding>(
	val fragment: Fragment,
	val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
	internal var binding: T? = null

	init {
		// observes the fragment's lifecycle
		fragment.lifecycle.addObserver(ViewBindingLifecycleObserver(this))
	}

	override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
		this.binding?.also { return it }
		// throws an illegal state.
		if (!this.fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
			throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
		}
		// calls the viewBindingFactory factory to get a viewbiding
		return viewBindingFactory(thisRef.requireView()).apply { this@FragmentViewBindingDelegate.binding = this }
	}
}
