/*
 * Lets fragments declare a binding property with by viewBinding(factory), which is backed by a
 * caching FragmentViewBindingDelegate.
 */
package com.kakao.rocket.widget

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T)
	: ReadOnlyProperty<Fragment, T> = FragmentViewBindingDelegate(this, viewBindingFactory)
