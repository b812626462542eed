/*
 * Returns a lambda yielding the host activity's ViewModelStore, resolved only when invoked.
 */
package com.kakao.rocket.comment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private fun Fragment.activityViewModelStoreProducer(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}
