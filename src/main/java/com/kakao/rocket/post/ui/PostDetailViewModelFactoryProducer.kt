/*
 * Returns the activity's default ViewModelProvider factory, the fallback when the post detail
 * delegate has no factory producer.
 */
package com.kakao.rocket.post.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

internal class PostDetailViewModelFactoryProducer(private val activity: ComponentActivity) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
