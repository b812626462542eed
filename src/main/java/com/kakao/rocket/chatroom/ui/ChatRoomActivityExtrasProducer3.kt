/*
 * Yields view-model creation extras from the optional producer when present, or else from the
 * activity's default creation extras.
 */
package com.kakao.rocket.chatroom.ui

import androidx.activity.ComponentActivity

@Suppress("unused")
class ChatRoomActivityExtrasProducer3(
    private val extrasProducer: (kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras>)?,
    private val activity: ComponentActivity
) : kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // Each invocation reads the extras afresh instead of storing an earlier result.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
