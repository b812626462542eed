package com.kakao.rocket.ui.fragment

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [FragmentViewBindingDelegate]: A property delegate for a Fragment and a callback invoked to
 * bind the view for that Fragment to a type or [ViewBinding].
 *
 * Pass this callback an invoke of bind{YourBindingClass}() (eg. FragmentProfileBinding::bind)
 * to have the Fragment automatically bind to it's view.
 *
 * In general, use this within your Fragments with viewBinding(FragmentProfileBinding::bind)
 */
internal class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    init {
        // Observe the view lifecycles of the Fragment and destroy the binding when a view
        // lifecycle is destroyed.
        // In the non-delegate world this would be the same as doing this:
        //
        // override onDestroyView()
        //   _binding = null
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A fresh clear observer is attached to each new view lifecycle. The null emitted when
            // the view goes away is ignored.
            val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.addObserver(
                    BindingClearOnDestroyObserver(this@FragmentViewBindingDelegate)
                )
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is scoped by the fragment lifecycle rather than the view's.
                // Removing it in onDestroy keeps the LiveData from holding the delegate.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    internal var binding: T? = null

    // When using this delegate as a property, calling getValue will generate a binding class
    // using the value returned by thisRef.requireView().
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // The cached binding is reused until the view lifecycle's ON_DESTROY clears it.
        binding?.let { return it }

        // Only DESTROYED fails INITIALIZED, so this rejects a view whose lifecycle has already
        // ended.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        return viewBindingFactory(thisRef.requireView()).also { this@FragmentViewBindingDelegate.binding = it }
    }
}
