/*
 * Returns the activity's viewModelStore, read again at every call rather than captured once.
 */
package com.kakao.rocket.channelmanagement.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
