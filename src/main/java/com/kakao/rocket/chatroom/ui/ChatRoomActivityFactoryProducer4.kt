/*
 * Returns the activity's default view-model factory, read from the activity on every call rather
 * than stored.
 */
package com.kakao.rocket.chatroom.ui

import androidx.activity.ComponentActivity

@Suppress("unused")
class ChatRoomActivityFactoryProducer4(private val activity: ComponentActivity) : kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
