/*
 * Gives the activity's view-model store whenever called, so callers always reach the activity's
 * current store.
 */
package com.kakao.rocket.chatroom.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("unused")
class ChatRoomActivityViewModelStoreProducer8(private val activity: ComponentActivity) : kotlin.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
