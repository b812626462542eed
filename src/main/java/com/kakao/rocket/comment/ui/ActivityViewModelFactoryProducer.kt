/*
 * Returns a lambda that, when invoked, yields the host activity's default ViewModel factory.
 */
package com.kakao.rocket.comment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private fun Fragment.activityViewModelFactoryProducer(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
