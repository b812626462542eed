/*
 * Returns the hosting activity's view model store, so every fragment of that activity shares its
 * view models.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
