/*
 * Returns the activity's default ViewModel factory each time it is invoked, behaving the same as
 * DefaultFactoryProvider1.
 */
package com.kakao.rocket.chatroom.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider10(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
