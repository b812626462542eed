/*
 * Returns the hosting activity's ViewModelStore, so the view models created through it live in
 * activity scope.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
