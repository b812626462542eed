package com.kakao.rocket.ui.fragment

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty

/**
 * Convenience method to get a View Binding from a Fragment with minimal boilerplate.
 *
 * See [FragmentViewBindingDelegate] for more information.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ReadOnlyProperty<Fragment, T> {
    // Each call adds a new observer to the fragment lifecycle, so declare it once per property.
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}
