/*
 * Supplier that returns the same fragment instance it was built with on every call.
 */
package com.kakao.tv.sis.bridge.viewer.original

import androidx.fragment.app.Fragment

private class FragmentProducer<out T : Fragment>(
    private val fragment: T
) : () -> T {
    override fun invoke() = fragment
}
