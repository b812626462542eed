/*
 * Returns the activity's default view model factory each time it is invoked, as a factory-producer
 * function.
 */
package com.kakao.rocket.chatroom.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
