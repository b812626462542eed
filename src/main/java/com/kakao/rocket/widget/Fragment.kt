package com.kakao.rocket.widget

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import n6.a_2

/**
 * Binds lazily from the fragment's view on first access and caches the result.
 */
fun <T : a_2> Fragment.viewBinding(viewBindingFactory: (View) -> T)
	: ReadOnlyProperty<Fragment, T> = FragmentViewBindingDelegate(this, viewBindingFactory)
