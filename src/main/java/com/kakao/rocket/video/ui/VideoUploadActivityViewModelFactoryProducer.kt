/*
 * Supplies the activity's default ViewModel factory, read on each call, to the ViewModelLazy built
 * in VideoUploadActivityViewModelDelegate.
 */
package com.kakao.rocket.video.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class VideoUploadActivityViewModelFactoryProducer(
    private val viewModelsActivity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.viewModelsActivity.defaultViewModelProviderFactory
    }
}
