/*
 * Supplies the activity's ViewModelStore, so the ViewModel is scoped to the activity and kept
 * across configuration changes.
 */
package com.kakao.rocket.video.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class VideoUploadActivityViewModelStoreProducer(
    private val viewModelsActivity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.viewModelsActivity.viewModelStore
    }
}
